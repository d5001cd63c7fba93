/*
 * Works as a function value. Kinds 0 and 1 turn push data into an avatar bitmap and show it as a
 * notification, and any other kind builds a store-search request. The constructor fields are
 * untyped and reused per kind, so one slot may hold a notification helper or a presenter, a theme
 * or an Int. The secondary constructor fixes kind 1 and takes its arguments in the order the
 * notification case needs.
 */
package app.push.notifications

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.synevik.library.core.options.theme.HCNotificationsTheme
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.extensions.createAvatarBitmap
import com.synevik.library.utils.extensions.getInitials
import com.synevik.library.utils.notifications.HcNotificationsHelper

import app.callbacks2.SingleActionTask

import io.reactivex.internal.operators.single.SingleCreate

class PushNotificationTask(private val helper: Any?, private val context: Any?, private val pushData: Any?, private val theme: Any?, private val typeface: Any?, private val kind: Int) : (Any?) -> Any? {

    constructor(pushData: HCPushDataModel, theme: HCNotificationsTheme, typeface: Typeface?, helper: HcNotificationsHelper, context: Context) : this(helper, context, pushData, theme, typeface, 1)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> { val drawable = value as Drawable; val data = pushData as HCPushDataModel
                   // Color.parseColor throws IllegalArgumentException if the push color string
                   // cannot be parsed, and then no notification is shown.
                   val bitmap = createAvatarBitmap(Color.parseColor(data.color()), getInitials(data.senderName()), (theme as HCNotificationsTheme).notificationTheme, drawable, typeface as Typeface)
                   (helper as HcNotificationsHelper).showNotification(context as Context, bitmap, data, data.payload()); Unit }
            1 -> { val drawable = value as Drawable?; val data = pushData as HCPushDataModel
                   // Kind 1 accepts a null value and ignores it, building the avatar from the
                   // sender's initials, theme and typeface with no drawable.
                   val bitmap = createAvatarBitmap(Color.parseColor(data.color()), getInitials(data.senderName()), (theme as HCNotificationsTheme).notificationTheme, null, typeface as Typeface)
                   (helper as HcNotificationsHelper).showNotification(context as Context, bitmap, data, data.payload()); Unit }
            else -> { val s = value as String; val presenter = helper as StoreSearchPresenter
                      // Returns the Single without subscribing to it, or null when the presenter
                      // has no interactor. Here context, pushData, theme and typeface carry a
                      // String and Ints for SingleActionTask.
                      presenter.interactor?.let { SingleCreate(SingleActionTask(it.repository, s, context as String?, pushData as Int?, theme as Int?, typeface as Int?, presenter.compositeDisposable)) } }
        }
    }
}
