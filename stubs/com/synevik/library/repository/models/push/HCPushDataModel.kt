// Stand-in for the chat SDK (not served): the data of one chat push message. The one-letter accessors
// are the names the app code calls.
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
    fun a(): String? = senderName

    /** Sender avatar URL. */
    fun b(): String? = avatarUrl

    /** Data handed on to the notification helper. */
    fun c(): Any? = payload

    fun d(): Int = notificationId

    /** Avatar colour, as Color.parseColor reads it. */
    fun e(): String? = color

    /** "agent" or "customer". */
    fun g(): String? = senderType

    /** Whether the message joins the notification already shown under d(). */
    fun m(): Boolean = mergeIntoShown
}
