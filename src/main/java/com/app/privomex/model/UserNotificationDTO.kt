package com.app.foodmandu.model

import com.app.foodmandu.model.response.LinkResponse

/** One notification; its link says what tapping it opens. */
data class UserNotificationDTO(
    var id: Int? = null,
    var messageTitle: String? = null,
    var link: LinkResponse? = null
)
