/*
 * Delivers one value to a stored view or screen, with kind choosing the cast and which methods
 * receive the value together with the stored flag. All three constructors fill the same three
 * fields. The View constructor fixes kind at 3, and the other two take kind from the caller. Kind
 * 0 and the fallback branch also call onRequestFinished after handing over their data.
 */
package ui.actions

import android.view.View
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteView

/** Invoke a view action */
class ViewActionCallback : (Any?) -> Unit {
    /**
     * Selects the branch in invoke. A value of 3 means the target is a plain View and the incoming
     * data is a Float.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    constructor(kind: Int, view: BaseView, ignored: Int?, flag: Boolean) {
        this.kind = kind
        this.target = view
        this.flag = flag
    }

    constructor(view: View?, flag: Boolean) {
        this.kind = 3
        this.flag = flag
        this.target = view
    }

    constructor(view: BaseView, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = view
        this.flag = flag
    }

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val view = target as DeleteAccountImportantNoteView
                view.onDeleteAccountFormLoaded(data as DeleteAccountFormResponse, flag)
                view.onRequestFinished()
            }
            1 -> {
                val index = data as Int?
                val activity = target as StoreDetailRevampActivity
                // selectItem receives the index, its position from itemPositionOf and true. Only
                // after that does onItemSelected get the index with the stored flag.
                activity.selectItem(index, activity.itemPositionOf(index), true)
                activity.onItemSelected(index, flag)
            }
            2 -> {
                val index = data as Int?
                val fragment = target as StoreDetailRevampFragment
                // Same sequence as kind 1, but run on the fragment rather than the activity.
                fragment.selectItem(index, fragment.itemPositionOf(index), true)
                fragment.onItemSelected(index, flag)
            }
            3 -> {
                // For example, 0.96 makes the view visible and 0.95 hides it. When flag is false,
                // the view is left unchanged.
                val value = data as Float
                if (flag) {
                    // Visible only once the value passes 0.95
                    (target as View?)?.visibility = if (value > 0.95f) View.VISIBLE else View.GONE
                }
            }
            // Kinds 4 to 7 differ only in which notification view the target is cast to. All of
            // them expect a NotificationResponse.
            4 -> (target as AllNotificationView).onNotificationsLoaded(data as NotificationResponse, flag)
            5 -> (target as GeneralNotificationView).onNotificationsLoaded(data as NotificationResponse, flag)
            6 -> (target as OffersNotificationView).onNotificationsLoaded(data as NotificationResponse, flag)
            7 -> (target as OrderNotificationView).onNotificationsLoaded(data as NotificationResponse, flag)
            else -> {
                // Every kind above 7 or below 0 lands here, treating the data as a mutable list of
                // active orders for a HomeView.
                val orders = data as MutableList<ActiveOrdersItem>
                val view = target as HomeView
                view.showActiveOrders(orders, flag)
                view.onRequestFinished()
            }
        }
    }
}
