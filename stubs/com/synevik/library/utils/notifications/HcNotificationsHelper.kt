// Stand-in for the chat SDK (not served): the chat push notification helper, posting plain NotificationCompat
// messaging notifications. Its theme controller and context come from Koin, as the SDK's own helpers do.
package com.synevik.library.utils.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HcNotificationsHelper : KoinComponent {
    private val context: Context by inject()

    /** The theme controller. */
    val themeController: ThemeController by inject()

    /** The notification manager. */
    val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(context) }

    /** The shown notification with this id, or null. */
    fun findShownNotification(id: Int): Notification? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return null
        return manager.activeNotifications.firstOrNull { it.id == id }?.notification
    }

    /**
     * Posts the chat message of [data] under its id, with [avatar] as the sender's icon. [extra] is
     * what data.payload() gives; the stand-in does not use it. Nothing is posted without the
     * POST_NOTIFICATIONS permission.
     */
    fun showNotification(context: Context, avatar: Bitmap?, data: HCPushDataModel, extra: Any?) {
        val message = NotificationMessageWrapper(context, data, avatar).buildMessage()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setLargeIcon(avatar)
            .setStyle(NotificationCompat.MessagingStyle(message.person!!).addMessage(message))
            .setAutoCancel(true)
            .build()
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(data.notificationId(), notification)
        }
    }

    /** One chat message of a push, for a messaging-style notification. */
    class NotificationMessageWrapper(
        private val context: Context,
        private val data: HCPushDataModel,
        private val avatar: Bitmap?,
    ) {
        /** The message, from data's sender name (senderName()) and text (payload(), when it is text), sent now. */
        fun buildMessage(): NotificationCompat.MessagingStyle.Message {
            val person = Person.Builder()
                .setName(data.senderName() ?: "")
                .setIcon(avatar?.let { IconCompat.createWithBitmap(it) })
                .build()
            val text = data.payload() as? CharSequence ?: ""
            return NotificationCompat.MessagingStyle.Message(text, System.currentTimeMillis(), person)
        }
    }

    private companion object {
        const val CHANNEL_ID = "chat_messages"
    }
}
