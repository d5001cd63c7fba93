// Stand-in for the chat SDK (not served): the data of one chat push message.
package com.synevik.library.repository.models.push

class HCPushDataModel(
    private val senderName: String?,
    private val avatarUrl: String?,
    private val payload: Any?,
    private val notificationId: Int,
    private val color: String?,
    private val senderType: String?,
    private val mergeIntoShown: Boolean
) {
    /** Sender name. */
    fun senderName(): String? = senderName

    /** Sender avatar URL. */
    fun avatarUrl(): String? = avatarUrl

    /** Data handed on to the notification helper. */
    fun payload(): Any? = payload

    fun notificationId(): Int = notificationId

    /** Avatar colour, as Color.parseColor reads it. */
    fun color(): String? = color

    /** "agent" or "customer". */
    fun senderType(): String? = senderType

    /** Whether the message joins the notification already shown under notificationId(). */
    fun mergeIntoShown(): Boolean = mergeIntoShown
}
