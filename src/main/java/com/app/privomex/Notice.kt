package com.app.foodmandu

import com.app.foodmandu.model.Link

/** Notice shown on the home screen, copied from the app-info response. */
class Notice {
    var id: Int? = null
    var text: String? = null
    var actionTitle: String? = null
    var okTitle: String? = null
    var imagePath: String? = null
    var type: String? = null
    var title: String? = null
    var linkText: String? = null
    var link: Link? = null
}
