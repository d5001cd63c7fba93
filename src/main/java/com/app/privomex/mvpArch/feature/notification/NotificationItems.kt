package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.google.gson.Gson

/** The notifications of a page: the entries of the response's list field (whatever its name). */
fun notificationItems(response: NotificationResponse?): List<UserNotificationDTO> {
    if (response == null) return emptyList()
    val gson = Gson()
    val json = gson.toJsonTree(response)
    if (!json.isJsonObject) return emptyList()
    val list = json.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray ?: return emptyList()
    return list.mapNotNull { element -> if (element.isJsonObject) gson.fromJson(element, UserNotificationDTO::class.java) else null }
}
