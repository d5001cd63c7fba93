/*
 * Routes one callback argument to one of many behaviours, chosen by the integer kind fixed at
 * construction, so one Function1 type can serve many screens as a success handler, error handler
 * or request factory. The constructor slots context, presenter and view have no fixed meaning:
 * each branch of invoke casts them to what its kind needs, so callers must fill the right slots
 * for their kind or a ClassCastException follows. Five private handlers and the inline kind 16
 * take an AppInfoResponse, wipe the local app-info tables, save fresh rows, notify the screen, may
 * show an update dialog and post an AppInfoEvent. Other kinds build deferred RxJava Singles, start
 * home-layout tasks on a worker thread, fetch notifications, call a DAO or build a chat push
 * notification.
 */
package app.appinfo

import com.app.foodmandu.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.callback.ViewSingleTask
import app.callbacks2.MessageDispatcher
import app.mainactivity.MainViewCallback
import app.push.notifications.PushNotificationTask
import app.reactive.RestaurantDetailEmitter
import app.reactive.RxTaskSubscriber
import app.splash.FunctionAdapter
import coil.Coil
import coil.request.ImageRequest
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainActivityDeliverySchedule
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.feature.bottomNav.home.HomeDeliverySchedule
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.feature.homeCategories.CategoryListHomeCategories
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountHomePageLayout
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.account.AccountView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNewSetList
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationDeliverySchedule
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenHomePageLayout
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.toSingle
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.utils.extensions.ColorsKt
import com.synevik.library.utils.extensions.DrawableToBitmapTarget
import com.synevik.library.utils.extensions.ImageViewKt
import com.synevik.library.utils.extensions.StringKt
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.HcColorDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import org.greenrobot.eventbus.EventBus

/**
 * kind is read only in invoke: values 0 to 26 each have a branch, and every other value, negative
 * ones included, falls to the else branch. The three Any? slots are reinterpreted per branch. For
 * example, kind 0 reads context as a CategoryListPresenter and presenter as a FragmentActivity,
 * while kind 2 reads presenter as a restaurant id String.
 */
class ResponseDispatcher(
    val context: Any?,
    val kind: Int,
    val presenter: Any?,
    val view: Any?
) : Function1<Any?, Any?> {

    /**
     * Stores an AppInfoResponse for the general notification screen and always returns Unit. If
     * the context is no longer alive it returns at once, skipping even hideProgress; a null
     * response skips all storage and only hides progress. Otherwise it clears the stored app-info
     * tables and rewrites them from the response. It also refreshes HelpCrunch credentials and the
     * delivery schedule, tells the GeneralNotificationView, may show an update dialog and posts an
     * AppInfoEvent.
     */
    private fun handleGeneralAppInfo(p1: Any?): Any {
        // A null p1 is accepted and handled further down; a value of any other type makes this
        // cast throw ClassCastException.
        val response = p1 as AppInfoResponse?
        val context = this.context as Context
        // Util.isAlive decides whether the screen can still be touched. The early return leaves
        // the progress indicator as it is, because hideProgress at the end is never reached.
        if (!Util.isAlive(context)) {
            return Unit
        }
        if (response != null) {
            // All seven tables are emptied before anything is written, so afterwards each holds
            // only rows built from this response, and AppInfo.getAll()[0] in the update check
            // reads the row saved below. The order matters: saving first and deleting afterwards
            // would wipe the new data.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice
            if (response.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type
                val link = notice?.link
                if (link != null) {
                    val noticeLink = com.app.foodmandu.model.Link()
                    // Each missing id falls back to 0L, so the Link never carries a null id; type,
                    // keyword, action and url are copied as they are, nulls included.
                    noticeLink.vendor_id = link.vendorId ?: 0L
                    noticeLink.menu_id = link.menuId ?: 0L
                    noticeLink.layoutName = link.layoutName.toString()
                    noticeLink.type = link.type
                    noticeLink.keyword = link.keyword
                    noticeLink.action = link.action
                    noticeLink.category_id = link.categoryId ?: 0L
                    noticeLink.url = link.url
                    noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                    noticeLink.orderId = link.orderId ?: 0L
                }
            }
            val syneVik = response.syneVik
            // The presenter slot must hold a GeneralNotificationPresenter or this cast throws. Its
            // updateShown flag, read and set in the update check below, limits the update dialog
            // to one showing per presenter instance.
            val notificationPresenter = this.presenter as GeneralNotificationPresenter
            // Stays empty unless the first feedback questionnaire supplies a title.
            var feedbackTitle = ""
            if (syneVik != null) {
                // Clearing old credentials and saving new ones sit in separate try blocks, so a
                // failure while deleting still lets the fresh set be written. Either failure only
                // prints a stack trace and processing continues.
                try {
                    val credentialsList = HelpCrunchDbManager.getAllCredentials()
                    if (credentialsList != null && !credentialsList.isEmpty()) {
                        for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    val organisation = syneVik.organisation
                    credentials.setOrganisation(organisation ?: "")
                    val appId = syneVik.appId
                    // appId arrives as text. A null value becomes 0, while a value parseInt cannot
                    // read throws NumberFormatException into the catch below before save() runs,
                    // so no credentials row is written for that response.
                    credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                    val secret = syneVik.secret
                    credentials.setSecret(secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule
            if (deliverySchedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    // deleteAll() is a Single subscribed on the io scheduler and observed on the
                    // main thread. The handler does not wait for it: the rest of this method runs
                    // while the old rows may still be deleting. The
                    // GeneralNotificationDeliverySchedule observer, built with the new schedule
                    // and the same manager, gets the outcome on the main thread later.
                    val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                    val scheduler = AndroidSchedulers.mainThread()
                    SingleObserveOn(subscribed, scheduler)
                        .subscribe(GeneralNotificationDeliverySchedule(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val orderRating = response.orderRating
            if (orderRating != null) {
                orderRating.noticeId
                orderRating.notice
                orderRating.actionTitle
                orderRating.okTitle
                orderRating.imagePath
            }
            val ratingLink = orderRating?.link
            if (ratingLink != null) {
                val noticeLink = com.app.foodmandu.model.Link()
                noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                noticeLink.menu_id = ratingLink.menuId ?: 0L
                noticeLink.layoutName = ratingLink.layoutName.toString()
                noticeLink.type = ratingLink.type
                noticeLink.keyword = ratingLink.keyword
                noticeLink.action = ratingLink.action
                noticeLink.category_id = ratingLink.categoryId ?: 0L
                noticeLink.url = ratingLink.url
                noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                noticeLink.orderId = ratingLink.orderId ?: 0L
            }
            // A fresh AppInfo is built on every call. Social URLs go through ?. so a response
            // without a social block stores null for all seven, and a missing notificationCount or
            // sessionTime is stored as 0.
            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            info.setNotificationCount(response.notificationCount ?: 0)
            val showChatWindow = response.showchatwindow
            // showChatWindow is only set when the server sent it; otherwise the field keeps
            // whatever a new AppInfo starts with.
            if (showChatWindow != null) {
                info.setShowChatWindow(showChatWindow)
            }
            info.setSessionOutInSeconds(response.sessionTime ?: 0)
            val phone = response.phone
            // True for any non-null phone list, an empty one included, in which case the loop runs
            // zero times and setContacts is never called. Each number is saved as AppContacts and
            // appended to the shared VersionHttpService.contacts list, and the whole list is set
            // on info after each append: with numbers A and B, setContacts runs twice and the
            // second call sees both. When that shared list is null, nothing is appended and
            // setContacts gets null.
            if (phone?.size != null) {
                val size = response.phone!!.size
                for (i in 0 until size) {
                    val number = response.phone!![i]
                    val contacts = VersionHttpService.contacts
                    if (contacts != null) {
                        contacts.add(AppContacts(number).saveContact())
                    }
                    info.setContacts(contacts)
                }
            }
            // Saved only after the contacts are attached, and before the update check, which reads
            // this row back through AppInfo.getAll().
            info.save()
            val shakeGame = response.shakeGame
            // A ShakeGameConfig row is written even when shakeGame is absent, with gameId 0, show
            // false and empty start and end strings.
            val gameId = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(gameId, show, start, end).save()

            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            // One CancelTipReason row is saved on every call, with a null title when cancelTip is
            // missing.
            val reason = CancelTipReason()
            reason.setTitle(cancelTip?.title)
            reason.save()
            if (reasons != null) {
                for (i in reasons.indices) {
                    val item = reasons[i]
                    // Each reason becomes its own row in list order; the string template turns a
                    // null item or id into the text "null" for the id.
                    CancelTipFeedback("${item?.id}", item?.value).save()
                }
            }

            val covidFeedback = response.covidFeedback
            val questionaries = covidFeedback?.questionaries
            // Only the first questionnaire is used. An empty or missing list saves neither
            // RateFeedBack nor QaFeedback, leaving those tables empty after the deletes above.
            // Otherwise every item is saved first, then the RateFeedBack holding the first
            // questionnaire's title, or an empty title if it had none.
            if (questionaries != null && !questionaries.isEmpty()) {
                val firstQuestionaries = questionaries[0]
                if (firstQuestionaries != null) {
                    val title = firstQuestionaries.title
                    if (title != null) {
                        feedbackTitle = title
                    }
                }
                val rateFeedBack = RateFeedBack(feedbackTitle)
                val items = firstQuestionaries?.questionaries
                if (items != null) {
                    for (item in items) {
                        QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                    }
                }
                rateFeedBack.save()
            }
            (this.view as GeneralNotificationView).onAppInfoSaved()
            // Runs after the view has been told the data is saved. It needs at least one AppInfo
            // row and a presenter that has not yet shown the dialog; the version compared is the
            // one just stored from the response.
            if (AppInfo.getAll().size != 0 && !notificationPresenter.updateShown) {
                val version = (AppInfo.getAll()[0] as AppInfo).version!!
                var isNewer = false
                // An identical string skips the comparison and leaves isNewer false, so no dialog
                // appears when the server reports the same version.
                if (version != "4.10.0") {
                    // Part-by-part comparison of the server version with the app version
                    val current = (Regex("\\.").split("4.10.0", 0) as List<String>).toTypedArray()
                    val latest = (Regex("\\.").split(version, 0) as List<String>).toTypedArray()
                    // The loop runs over the longer of the two part counts, so extra trailing
                    // parts on either side are visited.
                    var length = current.size
                    if (latest.size > length) {
                        length = latest.size
                    }
                    var index = 0
                    // Walks the parts left to right. For server version 4.11.0: part 0 is 4
                    // against 4, part 1 is 11 against 10 so isNewer becomes true, part 2 is 0
                    // against 0, and index 3 reaches length and breaks. For 4.9.5, part 0 ties and
                    // part 1 finds 9 below 10 and breaks with isNewer still false.
                    while (true) {
                        try {
                            // Stops at the end or at the first part where the server value is
                            // lower. A lower part found after a higher one does not reset the
                            // flag: for 5.0.0, part 0 sets isNewer and part 1 (0 below 10) only
                            // ends the loop.
                            if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                break
                            }
                            if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                isNewer = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (latest.size > current.size) {
                                isNewer = true
                            }
                        }
                        index++
                    }
                }
                if (isNewer) {
                    // The forceUpdate flag comes from the stored row, not the response; both
                    // dialogs get the same message with the server version in it.
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    }
                    // Set only when a dialog was shown, so a presenter that saw no newer version
                    // checks again on its next response.
                    notificationPresenter.updateShown = true
                }
            }
            // Posted for every non-null response once all tables are written, whether or not a
            // dialog appeared.
            EventBus.getDefault().post(AppInfoEvent())
        }
        // Reached for both null and non-null responses, but not after the early return above.
        Util.hideProgress()
        return Unit
    }

    /**
     * Same steps and order as handleGeneralAppInfo, except that the presenter slot must be an
     * OffersNotificationPresenter and the view an OffersNotificationView. The delivery-schedule
     * result goes to OffersNotificationDeliverySchedule.
     */
    private fun handleOffersAppInfo(p1: Any?): Any {
        val response = p1 as AppInfoResponse?
        val context = this.context as Context
        if (!Util.isAlive(context)) {
            return Unit
        }
        if (response != null) {
            // Clears the same seven tables as the general handler; StoreConfig is left alone here,
            // unlike in handleMainAppInfo.
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice
            if (response.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type
                val link = notice?.link
                if (link != null) {
                    val noticeLink = com.app.foodmandu.model.Link()
                    noticeLink.vendor_id = link.vendorId ?: 0L
                    noticeLink.menu_id = link.menuId ?: 0L
                    noticeLink.layoutName = link.layoutName.toString()
                    noticeLink.type = link.type
                    noticeLink.keyword = link.keyword
                    noticeLink.action = link.action
                    noticeLink.category_id = link.categoryId ?: 0L
                    noticeLink.url = link.url
                    noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                    noticeLink.orderId = link.orderId ?: 0L
                }
            }
            val syneVik = response.syneVik
            // Cast before the credential work, so a wrong presenter type throws before any
            // credentials are touched, though after the tables above have already been emptied.
            val notificationPresenter = this.presenter as OffersNotificationPresenter
            var feedbackTitle = ""
            if (syneVik != null) {
                try {
                    val credentialsList = HelpCrunchDbManager.getAllCredentials()
                    if (credentialsList != null && !credentialsList.isEmpty()) {
                        for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    val organisation = syneVik.organisation
                    credentials.setOrganisation(organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                    val secret = syneVik.secret
                    credentials.setSecret(secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule
            if (deliverySchedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    // Asynchronous as in the general handler: OffersNotificationDeliverySchedule
                    // only receives the deletion outcome on the main thread, after this method may
                    // already have returned.
                    val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                    val scheduler = AndroidSchedulers.mainThread()
                    SingleObserveOn(subscribed, scheduler)
                        .subscribe(OffersNotificationDeliverySchedule(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val orderRating = response.orderRating
            if (orderRating != null) {
                orderRating.noticeId
                orderRating.notice
                orderRating.actionTitle
                orderRating.okTitle
                orderRating.imagePath
            }
            val ratingLink = orderRating?.link
            if (ratingLink != null) {
                val noticeLink = com.app.foodmandu.model.Link()
                noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                noticeLink.menu_id = ratingLink.menuId ?: 0L
                noticeLink.layoutName = ratingLink.layoutName.toString()
                noticeLink.type = ratingLink.type
                noticeLink.keyword = ratingLink.keyword
                noticeLink.action = ratingLink.action
                noticeLink.category_id = ratingLink.categoryId ?: 0L
                noticeLink.url = ratingLink.url
                noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                noticeLink.orderId = ratingLink.orderId ?: 0L
            }
            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            info.setNotificationCount(response.notificationCount ?: 0)
            info.setSessionOutInSeconds(response.sessionTime ?: 0)
            val showChatWindow = response.showchatwindow
            if (showChatWindow != null) {
                info.setShowChatWindow(showChatWindow)
            }
            val phone = response.phone
            // Appends to the same shared VersionHttpService.contacts list as the general handler,
            // so numbers saved by either handler accumulate in one list.
            if (phone?.size != null) {
                val size = response.phone!!.size
                for (i in 0 until size) {
                    val number = response.phone!![i]
                    val contacts = VersionHttpService.contacts
                    if (contacts != null) {
                        contacts.add(AppContacts(number).saveContact())
                    }
                    info.setContacts(contacts)
                }
            }
            info.save()
            val shakeGame = response.shakeGame
            val gameId = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(gameId, show, start, end).save()

            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            val reason = CancelTipReason()
            reason.setTitle(cancelTip?.title)
            reason.save()
            if (reasons != null) {
                for (i in reasons.indices) {
                    val item = reasons[i]
                    CancelTipFeedback("${item?.id}", item?.value).save()
                }
            }

            val covidFeedback = response.covidFeedback
            val questionaries = covidFeedback?.questionaries
            if (questionaries != null && !questionaries.isEmpty()) {
                val firstQuestionaries = questionaries[0]
                if (firstQuestionaries != null) {
                    val title = firstQuestionaries.title
                    if (title != null) {
                        feedbackTitle = title
                    }
                }
                val rateFeedBack = RateFeedBack(feedbackTitle)
                val items = firstQuestionaries?.questionaries
                if (items != null) {
                    for (item in items) {
                        QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                    }
                }
                rateFeedBack.save()
            }
            (this.view as OffersNotificationView).onAppInfoSaved()
            // The check uses this presenter's own updateShown flag, so each notification presenter
            // can show the dialog once independently of the others.
            if (AppInfo.getAll().size != 0 && !notificationPresenter.updateShown) {
                val version = (AppInfo.getAll()[0] as AppInfo).version!!
                var isNewer = false
                if (version != "4.10.0") {
                    // Part-by-part comparison of the server version with the app version
                    val current = (Regex("\\.").split("4.10.0", 0) as List<String>).toTypedArray()
                    val latest = (Regex("\\.").split(version, 0) as List<String>).toTypedArray()
                    var length = current.size
                    if (latest.size > length) {
                        length = latest.size
                    }
                    var index = 0
                    while (true) {
                        try {
                            // Equal versions never get here because of the string check above. For
                            // 3.20.1, part 0 finds 3 below 4 and breaks at once with isNewer
                            // false.
                            if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                break
                            }
                            if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                isNewer = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (latest.size > current.size) {
                                isNewer = true
                            }
                        }
                        index++
                    }
                }
                if (isNewer) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    }
                    notificationPresenter.updateShown = true
                }
            }
            EventBus.getDefault().post(AppInfoEvent())
        }
        Util.hideProgress()
        return Unit
    }

    /**
     * Same steps as handleGeneralAppInfo for the order notification screen. The presenter slot
     * must be an OrderNotificationPresenter and the view an OrderNotificationView, and
     * OrderNotificationDeliverySchedule receives the schedule result.
     */
    private fun handleOrderAppInfo(p1: Any?): Any {
        val response = p1 as AppInfoResponse?
        val context = this.context as Context
        if (!Util.isAlive(context)) {
            return Unit
        }
        if (response != null) {
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice
            if (response.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type
                val link = notice?.link
                if (link != null) {
                    val noticeLink = com.app.foodmandu.model.Link()
                    noticeLink.vendor_id = link.vendorId ?: 0L
                    noticeLink.menu_id = link.menuId ?: 0L
                    noticeLink.layoutName = link.layoutName.toString()
                    noticeLink.type = link.type
                    noticeLink.keyword = link.keyword
                    noticeLink.action = link.action
                    noticeLink.category_id = link.categoryId ?: 0L
                    noticeLink.url = link.url
                    noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                    noticeLink.orderId = link.orderId ?: 0L
                }
            }
            val syneVik = response.syneVik
            // The updateShown flag on this presenter is what keeps the update dialog from
            // reappearing for later responses on this screen.
            val notificationPresenter = this.presenter as OrderNotificationPresenter
            var feedbackTitle = ""
            if (syneVik != null) {
                try {
                    val credentialsList = HelpCrunchDbManager.getAllCredentials()
                    if (credentialsList != null && !credentialsList.isEmpty()) {
                        for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    val organisation = syneVik.organisation
                    credentials.setOrganisation(organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                    val secret = syneVik.secret
                    credentials.setSecret(secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule
            if (deliverySchedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    // subscribeOn moves the delete to an io thread; SingleObserveOn then hands the
                    // result to the main thread, where OrderNotificationDeliverySchedule runs.
                    val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                    val scheduler = AndroidSchedulers.mainThread()
                    SingleObserveOn(subscribed, scheduler)
                        .subscribe(OrderNotificationDeliverySchedule(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val orderRating = response.orderRating
            if (orderRating != null) {
                orderRating.noticeId
                orderRating.notice
                orderRating.actionTitle
                orderRating.okTitle
                orderRating.imagePath
            }
            val ratingLink = orderRating?.link
            if (ratingLink != null) {
                val noticeLink = com.app.foodmandu.model.Link()
                noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                noticeLink.menu_id = ratingLink.menuId ?: 0L
                noticeLink.layoutName = ratingLink.layoutName.toString()
                noticeLink.type = ratingLink.type
                noticeLink.keyword = ratingLink.keyword
                noticeLink.action = ratingLink.action
                noticeLink.category_id = ratingLink.categoryId ?: 0L
                noticeLink.url = ratingLink.url
                noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                noticeLink.orderId = ratingLink.orderId ?: 0L
            }
            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            info.setNotificationCount(response.notificationCount ?: 0)
            info.setSessionOutInSeconds(response.sessionTime ?: 0)
            val showChatWindow = response.showchatwindow
            if (showChatWindow != null) {
                info.setShowChatWindow(showChatWindow)
            }
            val phone = response.phone
            if (phone?.size != null) {
                val size = response.phone!!.size
                for (i in 0 until size) {
                    val number = response.phone!![i]
                    val contacts = VersionHttpService.contacts
                    if (contacts != null) {
                        contacts.add(AppContacts(number).saveContact())
                    }
                    info.setContacts(contacts)
                }
            }
            info.save()
            val shakeGame = response.shakeGame
            val gameId = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(gameId, show, start, end).save()

            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            val reason = CancelTipReason()
            reason.setTitle(cancelTip?.title)
            reason.save()
            if (reasons != null) {
                // Iterates the reasons directly rather than by index; the rows saved and their
                // order are the same as in the other handlers.
                for (item in reasons) {
                    CancelTipFeedback("${item?.id}", item?.value).save()
                }
            }

            val covidFeedback = response.covidFeedback
            val questionaries = covidFeedback?.questionaries
            if (questionaries != null && !questionaries.isEmpty()) {
                val firstQuestionaries = questionaries[0]
                if (firstQuestionaries != null) {
                    val title = firstQuestionaries.title
                    if (title != null) {
                        feedbackTitle = title
                    }
                }
                val rateFeedBack = RateFeedBack(feedbackTitle)
                val items = firstQuestionaries?.questionaries
                if (items != null) {
                    for (item in items) {
                        QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                    }
                }
                rateFeedBack.save()
            }
            (this.view as OrderNotificationView).onAppInfoSaved()
            // Reads AppInfo.getAll() again rather than using info, so the stored row drives the
            // check.
            if (AppInfo.getAll().size != 0 && !notificationPresenter.updateShown) {
                val version = (AppInfo.getAll()[0] as AppInfo).version!!
                var isNewer = false
                if (version != "4.10.0") {
                    // Part-by-part comparison of the server version with the app version
                    val current = (Regex("\\.").split("4.10.0", 0) as List<String>).toTypedArray()
                    val latest = (Regex("\\.").split(version, 0) as List<String>).toTypedArray()
                    var length = current.size
                    if (latest.size > length) {
                        length = latest.size
                    }
                    var index = 0
                    while (true) {
                        try {
                            if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                break
                            }
                            // parseInt makes 10 rank above 9, which a plain string comparison
                            // would not. For server 4.9.0, part 1 gives 9 below 10 and the loop
                            // ends with no dialog.
                            if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                isNewer = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (latest.size > current.size) {
                                isNewer = true
                            }
                        }
                        index++
                    }
                }
                if (isNewer) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    }
                    notificationPresenter.updateShown = true
                }
            }
            EventBus.getDefault().post(AppInfoEvent())
        }
        Util.hideProgress()
        return Unit
    }

    /**
     * Handles the app-info response for MainActivity: the context slot must be the MainActivity
     * itself, the presenter a MainActivityPresenter and the view a MainActivityView. Beyond the
     * steps of handleGeneralAppInfo, it also clears and rewrites StoreConfig. After the update
     * check, it reloads data through the presenter's interactor into the attached view. It never
     * calls Util.hideProgress, on any path.
     */
    private fun handleMainAppInfo(p1: Any?): Any {
        val response = p1 as AppInfoResponse?
        val activity = this.context as MainActivity
        if (!Util.isAlive(activity)) {
            return Unit
        }
        if (response != null) {
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            // StoreConfig is cleared only in this handler and rewritten from the store block
            // below, so it holds one row per response.
            StoreConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice
            if (response.notice != null) {
                notice?.noticeId
                notice?.notice
                notice?.actionTitle
                notice?.okTitle
                notice?.imagePath
                notice?.type
                val link = notice?.link
                if (link != null) {
                    val noticeLink = com.app.foodmandu.model.Link()
                    noticeLink.vendor_id = link.vendorId ?: 0L
                    noticeLink.menu_id = link.menuId ?: 0L
                    noticeLink.layoutName = link.layoutName.toString()
                    noticeLink.type = link.type
                    noticeLink.keyword = link.keyword
                    noticeLink.action = link.action
                    noticeLink.category_id = link.categoryId ?: 0L
                    noticeLink.url = link.url
                    noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                    noticeLink.orderId = link.orderId ?: 0L
                }
            }
            val syneVik = response.syneVik
            val mainPresenter = this.presenter as MainActivityPresenter
            var feedbackTitle = ""
            if (syneVik != null) {
                try {
                    val credentialsList = HelpCrunchDbManager.getAllCredentials()
                    if (credentialsList != null && !credentialsList.isEmpty()) {
                        for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    val organisation = syneVik.organisation
                    credentials.setOrganisation(organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                    val secret = syneVik.secret
                    credentials.setSecret(secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule
            if (deliverySchedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                    val scheduler = AndroidSchedulers.mainThread()
                    SingleObserveOn(subscribed, scheduler)
                        .subscribe(MainActivityDeliverySchedule(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val orderRating = response.orderRating
            if (orderRating != null) {
                orderRating.noticeId
                orderRating.notice
                orderRating.actionTitle
                orderRating.okTitle
                orderRating.imagePath
            }
            val ratingLink = orderRating?.link
            if (ratingLink != null) {
                val noticeLink = com.app.foodmandu.model.Link()
                noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                noticeLink.menu_id = ratingLink.menuId ?: 0L
                noticeLink.layoutName = ratingLink.layoutName.toString()
                noticeLink.type = ratingLink.type
                noticeLink.keyword = ratingLink.keyword
                noticeLink.action = ratingLink.action
                noticeLink.category_id = ratingLink.categoryId ?: 0L
                noticeLink.url = ratingLink.url
                noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                noticeLink.orderId = ratingLink.orderId ?: 0L
            }
            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            info.setNotificationCount(response.notificationCount ?: 0)
            info.setSessionOutInSeconds(response.sessionTime ?: 0)
            val showChatWindow = response.showchatwindow
            if (showChatWindow != null) {
                info.setShowChatWindow(showChatWindow)
            }
            val phone = response.phone
            if (phone?.size != null) {
                val size = response.phone!!.size
                for (i in 0 until size) {
                    val number = response.phone!![i]
                    val contacts = VersionHttpService.contacts
                    if (contacts != null) {
                        contacts.add(AppContacts(number).saveContact())
                    }
                    info.setContacts(contacts)
                }
            }
            info.save()
            val shakeGame = response.shakeGame
            val gameId = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(gameId, show, start, end).save()

            val store = response.store
            val showStoreMenu = store?.showStoreMenu
            val image = store?.image
            val subTitle = store?.subTitle
            val outOfService = store?.outOfService
            val storeId = store?.storeId
            val storeTitle = store?.title
            val buttonText = store?.buttonText
            val vendorId = store?.vendorId
            // A StoreConfig row is saved even when the response has no store block, with every
            // constructor argument null.
            StoreConfig(showStoreMenu, image, subTitle, outOfService, storeId, storeTitle, buttonText, vendorId).save()

            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            val reason = CancelTipReason()
            reason.setTitle(cancelTip?.title)
            reason.save()
            if (reasons != null) {
                for (i in reasons.indices) {
                    val item = reasons[i]
                    CancelTipFeedback("${item?.id}", item?.value).save()
                }
            }

            val covidFeedback = response.covidFeedback
            val questionaries = covidFeedback?.questionaries
            if (questionaries != null && !questionaries.isEmpty()) {
                val firstQuestionaries = questionaries[0]
                if (firstQuestionaries != null) {
                    val title = firstQuestionaries.title
                    if (title != null) {
                        feedbackTitle = title
                    }
                }
                val rateFeedBack = RateFeedBack(feedbackTitle)
                val items = firstQuestionaries?.questionaries
                if (items != null) {
                    for (item in items) {
                        QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                    }
                }
                rateFeedBack.save()
            }
            (this.view as MainActivityView).onAppInfoSaved()
            if (AppInfo.getAll().size != 0 && !mainPresenter.updateShown) {
                val version = (AppInfo.getAll()[0] as AppInfo).version!!
                var isNewer = false
                if (version != "4.10.0") {
                    // Part-by-part comparison of the server version with the app version
                    val current = (Regex("\\.").split("4.10.0", 0) as List<String>).toTypedArray()
                    val latest = (Regex("\\.").split(version, 0) as List<String>).toTypedArray()
                    var length = current.size
                    if (latest.size > length) {
                        length = latest.size
                    }
                    var index = 0
                    while (true) {
                        try {
                            if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                break
                            }
                            if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                isNewer = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (latest.size > current.size) {
                                isNewer = true
                            }
                        }
                        index++
                    }
                }
                if (isNewer) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdate(
                            activity,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdate(
                            activity,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    }
                    mainPresenter.updateShown = true
                }
            }
            // Proceeds only while the presenter's viewRef still returns a view; a detached
            // presenter skips the reload but still posts the AppInfoEvent below.
            val viewRef = mainPresenter.viewRef
            val attachedView = viewRef?.get()
            if (attachedView != null) {
                val mainView = attachedView as MainActivityView
                // When load().toSingle() yields null, nothing is subscribed. Otherwise one
                // consumer receives the loaded value and the other any error, each built around
                // the same attached view.
                val single = mainPresenter.interactor.load().toSingle()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        FunctionAdapter(MainViewCallback(mainView, 3), 10),
                        FunctionAdapter(MainViewCallback(mainView, 4), 11)
                    )
                    single.subscribe(observer)
                    // ConsumerSingleObserver is itself a Disposable, so adding it to the
                    // presenter's CompositeDisposable lets the presenter cancel this load together
                    // with its other subscriptions. With no CompositeDisposable, the subscription
                    // runs untracked.
                    val compositeDisposable = mainPresenter.compositeDisposable
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer)
                    }
                }
            }
            // Posted even when the view had detached and no reload was started.
            EventBus.getDefault().post(AppInfoEvent())
        }
        // Unlike the notification handlers, neither the null-response path nor the normal path
        // hides the progress indicator here.
        return Unit
    }

    /**
     * Handles the app-info response for the home screen, with a HomePresenter in the presenter
     * slot and a HomeView in the view slot. Unlike the other handlers, it keeps the server notice,
     * including its title, link text and a product id on the link, and hands it to the view with
     * showNotice at the end. It also passes the saved AppInfo to the view via onAppInfoLoaded and
     * collects phone contacts on the presenter's own list. It does not call Util.hideProgress.
     */
    private fun handleHomeAppInfo(p1: Any?): Any {
        val response = p1 as AppInfoResponse?
        val context = this.context as Context
        if (!Util.isAlive(context)) {
            return Unit
        }
        // Created before the null check but only shown when a response arrived; with a response
        // but no notice, the view receives this empty Notice.
        val homeNotice = com.app.foodmandu.Notice()
        if (response != null) {
            AppInfo.deleteAll()
            AppContacts.deleteAll()
            ShakeGameConfig.deleteAll()
            CancelTipReason.deleteAll()
            CancelTipFeedback.deleteAll()
            QaFeedback.deleteAll()
            RateFeedBack.deleteAll()
            val notice = response.notice
            if (response.notice != null) {
                // Copies every notice field onto the Notice shown later; productId is copied onto
                // the link only in this handler.
                homeNotice.id = notice?.noticeId
                homeNotice.text = notice?.notice
                homeNotice.actionTitle = notice?.actionTitle
                homeNotice.okTitle = notice?.okTitle
                homeNotice.imagePath = notice?.imagePath
                homeNotice.type = notice?.type
                homeNotice.title = notice?.title
                homeNotice.linkText = notice?.linkText
                val link = notice?.link
                if (link != null) {
                    val noticeLink = com.app.foodmandu.model.Link()
                    noticeLink.vendor_id = link.vendorId ?: 0L
                    noticeLink.menu_id = link.menuId ?: 0L
                    noticeLink.layoutName = link.layoutName.toString()
                    noticeLink.type = link.type
                    noticeLink.keyword = link.keyword
                    noticeLink.action = link.action
                    noticeLink.productId = link.productId ?: 0L
                    noticeLink.category_id = link.categoryId ?: 0L
                    noticeLink.url = link.url
                    noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                    noticeLink.orderId = link.orderId ?: 0L
                    // Attaching the link here lets the shown notice carry its target; when the
                    // notice has no link object, the Notice's link is left unset.
                    homeNotice.link = noticeLink
                }
            }
            val syneVik = response.syneVik
            val homePresenter = this.presenter as HomePresenter
            var feedbackTitle = ""
            if (syneVik != null) {
                try {
                    val credentialsList = HelpCrunchDbManager.getAllCredentials()
                    if (credentialsList != null && !credentialsList.isEmpty()) {
                        for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                            credentials.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val credentials = HelpCrunchCredentials()
                    val organisation = syneVik.organisation
                    credentials.setOrganisation(organisation ?: "")
                    val appId = syneVik.appId
                    credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                    val secret = syneVik.secret
                    credentials.setSecret(secret ?: "")
                    credentials.save()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deliverySchedule = response.deliverySchedule
            if (deliverySchedule != null) {
                try {
                    val manager = DeliveryScheduleDbManager()
                    val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                    val scheduler = AndroidSchedulers.mainThread()
                    SingleObserveOn(subscribed, scheduler)
                        .subscribe(HomeDeliverySchedule(deliverySchedule, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val orderRating = response.orderRating
            if (orderRating != null) {
                orderRating.noticeId
                orderRating.notice
                orderRating.actionTitle
                orderRating.okTitle
                orderRating.imagePath
            }
            val ratingLink = orderRating?.link
            if (ratingLink != null) {
                val noticeLink = com.app.foodmandu.model.Link()
                noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                noticeLink.menu_id = ratingLink.menuId ?: 0L
                noticeLink.layoutName = ratingLink.layoutName.toString()
                noticeLink.type = ratingLink.type
                noticeLink.keyword = ratingLink.keyword
                noticeLink.action = ratingLink.action
                noticeLink.category_id = ratingLink.categoryId ?: 0L
                noticeLink.url = ratingLink.url
                noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                noticeLink.orderId = ratingLink.orderId ?: 0L
            }
            // The view cast happens before AppInfo is built, so a wrong view type throws before
            // info is saved but after the tables were cleared and the credentials rewritten.
            val homeView = this.view as HomeView
            val info = AppInfo()
            info.setCopyright(response.copyright)
            info.setVersion(response.version)
            info.setFacebook_url(response.social?.facebook)
            info.setWebsite_url(response.social?.website)
            info.setTwitter_url(response.social?.twitter)
            info.setInstragram_url(response.social?.instagram)
            info.setYoutube_url(response.social?.youtube)
            info.setLinkedin_url(response.social?.linkedin)
            info.setTiktok_url(response.social?.tiktok)
            info.setForceUpdate(response.forceUpdate)
            info.setNotificationCount(response.notificationCount ?: 0)
            info.setSessionOutInSeconds(response.sessionTime ?: 0)
            val showChatWindow = response.showchatwindow
            if (showChatWindow != null) {
                info.setShowChatWindow(showChatWindow)
            }
            val phone = response.phone
            if (phone?.size != null) {
                val size = response.phone!!.size
                for (i in 0 until size) {
                    val number = response.phone!![i]
                    // Contacts collect on homePresenter.contacts instead of
                    // VersionHttpService.contacts, so numbers saved here are not added to the list
                    // the other handlers share.
                    val contacts = homePresenter.contacts
                    if (contacts != null) {
                        contacts.add(AppContacts(number).saveContact())
                    }
                    info.setContacts(contacts)
                }
            }
            info.save()
            // The view gets the freshly saved AppInfo before the shake game, cancel-tip and
            // feedback rows are written, so at that moment those tables are still empty from the
            // deletes above.
            homeView.onAppInfoLoaded(info)
            val shakeGame = response.shakeGame
            val gameId = shakeGame?.gameId ?: 0
            val show = shakeGame?.show ?: false
            val start = shakeGame?.start ?: ""
            val end = shakeGame?.end ?: ""
            ShakeGameConfig(gameId, show, start, end).save()

            val cancelTip = response.cancelTip
            val reasons = cancelTip?.reasons
            val reason = CancelTipReason()
            reason.setTitle(cancelTip?.title)
            reason.save()
            if (reasons != null) {
                for (i in reasons.indices) {
                    val item = reasons[i]
                    CancelTipFeedback("${item?.id}", item?.value).save()
                }
            }

            val covidFeedback = response.covidFeedback
            val questionaries = covidFeedback?.questionaries
            // size > 0 here is the same test as !isEmpty() in the other handlers.
            if (questionaries != null && questionaries.size > 0) {
                val firstQuestionaries = questionaries[0]
                if (firstQuestionaries != null) {
                    val title = firstQuestionaries.title
                    if (title != null) {
                        feedbackTitle = title
                    }
                }
                val rateFeedBack = RateFeedBack(feedbackTitle)
                val items = firstQuestionaries?.questionaries
                if (items != null) {
                    for (i in items.indices) {
                        val item = items[i]
                        QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                    }
                }
                rateFeedBack.save()
            }
            if (AppInfo.getAll().size != 0 && !homePresenter.updateShown) {
                val version = (AppInfo.getAll()[0] as AppInfo).version!!
                var isNewer = false
                if (version != "4.10.0") {
                    // Part-by-part comparison of the server version with the app version
                    val current = (Regex("\\.").split("4.10.0", 0) as List<String>).toTypedArray()
                    val latest = (Regex("\\.").split(version, 0) as List<String>).toTypedArray()
                    var length = current.size
                    if (latest.size > length) {
                        length = latest.size
                    }
                    var index = 0
                    while (true) {
                        try {
                            // A server value of 4.10.1 ties on parts 0 and 1, and only part 2 is
                            // higher (1 against 0), so isNewer is set on the last pass before
                            // index 3 breaks.
                            if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                break
                            }
                            if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                isNewer = true
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            if (latest.size > current.size) {
                                isNewer = true
                            }
                        }
                        index++
                    }
                }
                if (isNewer) {
                    if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                        Util.showForceUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    } else {
                        Util.showUpdate(
                            context,
                            "A new version update ($version) for mealdash is available.\nDo you want to update?"
                        )
                    }
                    homePresenter.updateShown = true
                }
            }
            // Shown after the update check, so when a dialog appeared the notice reaches the view
            // after it.
            homeView.showNotice(homeNotice)
            EventBus.getDefault().post(AppInfoEvent())
        }
        return Unit
    }

    /**
     * Chooses the behaviour by kind. Side-effect branches return Unit, and request-building
     * branches return a not-yet-subscribed Single; kind 4 returns null when its presenter has no
     * interactor. Kinds 14, 15, 17, 19, 21 and 23 return their callee's own result. Most request
     * branches cast p1 to a non-null String token, so a null p1 throws there; kind 9 ignores p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0: context is a CategoryListPresenter, presenter a FragmentActivity or
                // null, and view a CategoryDetailFragmentNewSetList that the callback wraps.
                val response = p1 as HomePageLayoutResponse?
                val setList = view as CategoryDetailFragmentNewSetList
                val callback = CategoryListHomeCategories(setList)
                val categoryListPresenter = context as CategoryListPresenter
                // A new single-thread executor is created on every call and the layout work runs
                // on it (its thread ends after the task), while the task gets a Handler bound to the
                // main looper.
                val executor = Executors.newSingleThreadExecutor()
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                val activity = presenter as FragmentActivity?
                executor.execute(HomeLayoutTask(handler, response, categoryListPresenter, activity, callback, 0))
                // shutdown() does not cancel the task already submitted; it only refuses new ones,
                // so the worker thread ends once HomeLayoutTask finishes and the executor is never
                // reused.
                executor.shutdown()
                // Returns before the layout work has necessarily run; the executor thread does
                // that work after this call.
                Unit
            }
            1 -> {
                // Kind 1: the presenter slot holds an OrderHistoryDetailPresenter that must not be
                // null, since !! throws otherwise. The view slot carries an order id String, where
                // null becomes an empty string, and the context is used to show the message.
                val detailPresenter = presenter as OrderHistoryDetailPresenter?
                val orderId = view as String?
                val appContext = context as Context
                Util.showMessage(appContext, "MsgText", MessageDispatcher(detailPresenter!!, orderId ?: "", appContext))
                Unit
            }
            2 -> {
                // Kind 2: the presenter slot holds the restaurant id used to find a saved
                // ShoppingCart, and the view is an OrderHistoryDetailView. hideLoading runs first
                // on both paths, then the view gets either onCartNotFound or onCartFound with the
                // cart.
                val cart = ShoppingCart.findByRestaurantId(presenter as String?)
                val detailView = view as OrderHistoryDetailView
                if (cart == null) {
                    detailView.hideLoading()
                    detailView.onCartNotFound()
                } else {
                    detailView.hideLoading()
                    detailView.onCartFound(cart)
                }
                Unit
            }
            3 -> {
                // Kind 3 repeats the kind 0 pattern for the splash screen. Context is a
                // SplashScreenPresenter and presenter a BaseMvpActivity or null; view is a
                // HomeCategoriesListener or null, wrapped in SplashScreenHomePageLayout.
                val response = p1 as HomePageLayoutResponse?
                val listener = view as HomeCategoriesHttpService.HomeCategoriesListener?
                val callback = SplashScreenHomePageLayout(listener)
                val splashPresenter = context as SplashScreenPresenter
                val executor = Executors.newSingleThreadExecutor()
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                val activity = presenter as BaseMvpActivity?
                executor.execute(HomeLayoutTask(handler, response, splashPresenter, activity, callback, 1))
                // A fresh executor again per call; after shutdown, its single task still runs to
                // completion.
                executor.shutdown()
                Unit
            }
            4 -> {
                // Kind 4 builds a store-search request for the page in the view slot and the
                // keyword in the presenter slot. When the presenter has no interactor, the branch
                // returns null rather than a Single, so the caller must handle a null result.
                val token = p1 as String
                val storeSearchPresenter = context as StoreSearchPresenter
                val interactor = storeSearchPresenter.interactor
                var single: Any? = null
                if (interactor != null) {
                    val compositeDisposable = storeSearchPresenter.compositeDisposable
                    val repository = interactor.repository
                    val page = view as Int?
                    val keyword = presenter as String?
                    single = SingleCreate(RxTaskSubscriber(repository, token, page, keyword, compositeDisposable, 2))
                }
                single
            }
            5 -> {
                // Kind 5 runs the same home-layout task for the account screen, with an
                // AccountHomePageLayout callback and the AccountPresenter from the context slot.
                val response = p1 as HomePageLayoutResponse?
                val callback = AccountHomePageLayout()
                val accountPresenter = context as AccountPresenter
                val executor = Executors.newSingleThreadExecutor()
                val mainLooper = Looper.getMainLooper()
                val handler = Handler(mainLooper)
                val activity = presenter as FragmentActivity?
                executor.execute(HomeLayoutTask(handler, response, accountPresenter, activity, callback, 2))
                executor.shutdown()
                // hideLoading is called right after the task is handed to the executor, without
                // waiting for it, and only when the presenter's viewRef still returns a view.
                val viewRef = accountPresenter.viewRef
                (viewRef?.get() as AccountView?)?.hideLoading()
                Unit
            }
            6 -> {
                // Kind 6 builds a chat push notification. p1 is the Typeface, or null, used for
                // avatar initials; context is the HCPushDataModel and presenter the
                // HcNotificationsHelper. View is the Context used for resources, image loading and
                // notifications.
                val typeface = p1 as Typeface?
                val model = context as HCPushDataModel
                val avatarUrl = model.avatarUrl()
                val helper = presenter as HcNotificationsHelper
                val appContext = view as Context
                val themeController = helper.themeController
                // With an avatar URL, this branch only enqueues an image request and returns. The
                // two PushNotificationTask instances handed to the target receive the loaded
                // bitmap or the failure later, and no notification is built in this method on that
                // path.
                if (avatarUrl != null) {
                    val notifications = themeController.theme.getNotifications()
                    val url = model.avatarUrl()
                    val onBitmapLoaded = PushNotificationTask(helper, appContext, model, notifications, typeface, 0)
                    val onBitmapFailed = PushNotificationTask(model, notifications, typeface, helper, appContext)
                    val loader = Coil.imageLoader(appContext)
                    val builder = ImageRequest.Builder(appContext)
                    builder.data(url)
                    // Requests an ARGB_8888 bitmap, four bytes per pixel with an alpha channel.
                    builder.bitmapConfig(Bitmap.Config.ARGB_8888)
                    builder.target(DrawableToBitmapTarget(onBitmapLoaded, onBitmapFailed))
                    loader.enqueue(builder.build())
                } else {
                    val notifications = themeController.theme.getNotifications()
                    var parsedColor: Int
                    // Any exception from parsing the model's colour falls back to the theme's
                    // custom main colour when one is set, else to HcColorDelegate.defaultMainColor.
                    try {
                        parsedColor = Color.parseColor(model.color())
                    } catch (e: Exception) {
                        parsedColor = if (themeController.theme.usesCustomMainColor()) {
                            themeController.mainColor()
                        } else {
                            HcColorDelegate.defaultMainColor
                        }
                    }
                    // senderType picks the avatar. "agent" draws initials on the parsed colour,
                    // and "customer" draws the initials over a tinted customer drawable. Any other
                    // value, null included, leaves bitmap null.
                    val senderType = model.senderType()
                    val bitmap: Bitmap? = if (senderType == "agent") {
                        ImageViewKt.createAvatarBitmap(
                            parsedColor, StringKt.getInitials(model.senderName()),
                            notifications.getNotificationTheme(), null, typeface
                        )
                    } else if (senderType == "customer") {
                        val initials = StringKt.getInitials(model.senderName())
                        val resources = appContext.resources
                        // When getDrawable returns null, no tint is applied and createAvatarBitmap
                        // receives a null drawable, as on the agent path.
                        val drawable: Drawable? = resources.getDrawable(R.drawable.hc_customer_avatar, null)
                        if (drawable != null) {
                            // The tint contrasts with the background: a light colour gets the dark
                            // content colour and a dark one the light content colour. SRC_IN keeps
                            // the drawable's shape and replaces its colours with the tint.
                            val tint = if (ColorsKt.isLightColor(parsedColor)) HcColorDelegate.darkContentColor else HcColorDelegate.lightContentColor
                            drawable.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
                        }
                        ImageViewKt.createAvatarBitmap(parsedColor, initials, notifications.getNotificationTheme(), drawable, typeface)
                    } else {
                        null
                    }
                    // mergeIntoShown decides between appending to a notification already on screen
                    // and posting a new one through helper.showNotification with the model's
                    // payload.
                    if (model.mergeIntoShown()) {
                        val wrapper = HcNotificationsHelper.NotificationMessageWrapper(appContext, model, bitmap)
                        val notificationId = model.notificationId()
                        // When no shown notification matches notificationId, nothing is posted on
                        // this path.
                        val notification = helper.findShownNotification(notificationId)
                        if (notification != null) {
                            // Rebuilds the messaging style of the shown notification and appends the new message
                            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                            val oldStyle = style as? NotificationCompat.MessagingStyle
                            // The new builder reuses the old notification's channel, small icon
                            // and content intent and sets auto-cancel, so the update lands on the
                            // same channel and opens the same target.
                            val builder = NotificationCompat.Builder(appContext, notification.channelId)
                            builder.setSmallIcon(notification.icon).setContentIntent(notification.contentIntent).setAutoCancel(true)
                            // The new message's person becomes the messaging style's user; !!
                            // throws if buildMessage returns a message without a person.
                            val person = wrapper.buildMessage().person!!
                            val newStyle = NotificationCompat.MessagingStyle(person)
                            newStyle.setConversationTitle(oldStyle?.conversationTitle)
                            if (oldStyle != null) {
                                val messages = oldStyle.messages
                                if (messages != null) {
                                    // Old messages are copied by text, timestamp and person into
                                    // the new style before the new message is added. The
                                    // conversation keeps its history in the original order, with
                                    // the new message last.
                                    for (message in messages as ArrayList<NotificationCompat.MessagingStyle.Message>) {
                                        newStyle.addMessage(NotificationCompat.MessagingStyle.Message(message.text, message.timestamp, message.person))
                                    }
                                }
                            }
                            newStyle.addMessage(wrapper.buildMessage())
                            builder.setStyle(newStyle)
                            val built = builder.build()
                            // A result of 0 is PackageManager.PERMISSION_GRANTED; without the
                            // POST_NOTIFICATIONS grant, the rebuilt notification is not posted.
                            // Posting with the same notificationId replaces the shown one instead
                            // of adding another.
                            if (ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                                helper.notificationManager.notify(notificationId, built)
                            }
                        }
                    } else {
                        helper.showNotification(appContext, bitmap, model, model.payload())
                    }
                }
                Unit
            }
            7 -> {
                // Kind 7 builds a cart request Single from the context slot's
                // CartFragmentPresenter, with the restaurant id from the view slot and an Int from
                // the presenter slot. SingleCreate does no work until something subscribes.
                val token = p1 as String
                val cartPresenter = context as CartFragmentPresenter
                val interactor = cartPresenter.interactor
                val compositeDisposable = cartPresenter.compositeDisposable
                val repository = interactor.repository
                val restaurantId = view as String?
                val quantity = presenter as Int?
                SingleCreate(RxTaskSubscriber(repository, token, restaurantId, quantity, compositeDisposable, 0))
            }
            8 -> {
                // Kind 8 follows the same pattern for VoucherVaultPresenter, passing the
                // presenter-slot Int before the view-slot Int.
                val token = p1 as String
                val voucherPresenter = context as VoucherVaultPresenter
                val interactor = voucherPresenter.interactor
                val compositeDisposable = voucherPresenter.compositeDisposable
                val repository = interactor.repository
                val firstNumber = presenter as Int?
                val secondNumber = view as Int?
                SingleCreate(RxTaskSubscriber(repository, token, firstNumber, secondNumber, compositeDisposable, 10))
            }
            9 -> {
                // Kind 9 ignores p1 and builds a directions request with origin from the presenter
                // slot and destination from the view slot, using ViewSingleTask instead of
                // RxTaskSubscriber.
                val directionPresenter = context as DirectionMapPresenter
                val interactor = directionPresenter.interactor
                val compositeDisposable = directionPresenter.compositeDisposable
                val repository = interactor.repository
                val origin = presenter as String?
                val destination = view as String?
                SingleCreate(ViewSingleTask(repository, origin, destination, compositeDisposable, 18))
            }
            10 -> {
                // Kind 10 is an OrderHistoryPresenter request; the presenter-slot String is passed
                // before the view-slot String.
                val token = p1 as String
                val orderHistoryPresenter = context as OrderHistoryPresenter
                val interactor = orderHistoryPresenter.interactor
                val compositeDisposable = orderHistoryPresenter.compositeDisposable
                val repository = interactor.repository
                val secondText = view as String?
                val firstText = presenter as String?
                SingleCreate(RxTaskSubscriber(repository, token, firstText, secondText, compositeDisposable, 9))
            }
            11 -> {
                // Kind 11 is a PreferredLocationPresenter request, with the presenter-slot String
                // first and the view-slot String second.
                val token = p1 as String
                val locationPresenter = context as PreferredLocationPresenter
                val interactor = locationPresenter.interactor
                val compositeDisposable = locationPresenter.compositeDisposable
                val repository = interactor.repository
                val firstText = presenter as String?
                val secondText = view as String?
                SingleCreate(RxTaskSubscriber(repository, token, firstText, secondText, compositeDisposable, 1))
            }
            12 -> {
                // Kind 12 is an error handler for universal search. GlobalUtils.errorShown is a
                // process-wide flag: while it stays true, later errors through this branch are
                // ignored. It is set even when the screen is no longer alive.
                val error = p1 as Throwable
                if (!GlobalUtils.errorShown) {
                    GlobalUtils.errorShown = true
                    val appContext = context as Context
                    if (Util.isAlive(appContext)) {
                        Util.hideProgress()
                        val message = error.localizedMessage ?: ""
                        val page = view as Int
                        // Reports the page before the one that failed, never below the page given:
                        // page 3 gives 2, and page 1 stays 1. The view slot must be a non-null Int
                        // and the presenter slot a UniversalSearchView.
                        val previousPage = if (page > 1) page - 1 else page
                        (presenter as UniversalSearchView).onSearchError(previousPage, message)
                    } else {
                        // A screen that is no longer alive gets Util.showUnavailable instead of
                        // the search error.
                        Util.showUnavailable(appContext)
                    }
                }
                Unit
            }
            13 -> {
                // Kind 13 is a universal search request; the keyword from the presenter slot is
                // passed before the page from the view slot, the reverse of kind 4.
                val token = p1 as String
                val searchPresenter = context as UniversalSearchPresenter
                val interactor = searchPresenter.interactor
                val compositeDisposable = searchPresenter.compositeDisposable
                val repository = interactor.repository
                val page = view as Int?
                val keyword = presenter as String?
                SingleCreate(RxTaskSubscriber(repository, token, keyword, page, compositeDisposable, 3))
            }
            14 -> {
                // Kind 14 adapts a suspend DAO call to this callback shape: p1 is the
                // Continuation, context the FilesDao_Impl, presenter a String and view a
                // DFile.Status. The DAO's own return value is passed back; for a suspending call,
                // it may be the coroutine suspension marker rather than a result.
                val continuation = p1 as Continuation<Any?>
                val filesDao = context as FilesDao_Impl
                FilesDao.DefaultImpls.updateStatus(filesDao, presenter as String?, view as DFile.Status?, continuation)
            }
            15 -> {
                val token = p1 as String
                // Kind 15 loads notifications in the "All" category, with two Ints from the
                // presenter and view slots, and returns whatever getNotifications returns.
                val notificationPresenter = context as NotificationPresenter
                val interactor = notificationPresenter.interactor
                val compositeDisposable = notificationPresenter.compositeDisposable
                interactor.getNotifications(token, presenter as Int?, view as Int?, "All", compositeDisposable)
            }
            16 -> {
                // Kind 16 runs the handleGeneralAppInfo steps inline for the all-notifications
                // screen. The presenter slot holds an AllNotificationPresenter, the view slot an
                // AllNotificationView, and the observer is AllNotificationDeliverySchedule.
                val response = p1 as AppInfoResponse?
                val appContext = context as Context
                if (!Util.isAlive(appContext)) {
                    // This return exits invoke itself with Unit, not just the when branch.
                    return Unit
                }
                if (response != null) {
                    AppInfo.deleteAll()
                    AppContacts.deleteAll()
                    ShakeGameConfig.deleteAll()
                    CancelTipReason.deleteAll()
                    CancelTipFeedback.deleteAll()
                    QaFeedback.deleteAll()
                    RateFeedBack.deleteAll()
                    val notice = response.notice
                    if (response.notice != null) {
                        notice?.noticeId
                        notice?.notice
                        notice?.actionTitle
                        notice?.okTitle
                        notice?.imagePath
                        notice?.type
                        val link = notice?.link
                        if (link != null) {
                            val noticeLink = com.app.foodmandu.model.Link()
                            noticeLink.vendor_id = link.vendorId ?: 0L
                            noticeLink.menu_id = link.menuId ?: 0L
                            noticeLink.layoutName = link.layoutName.toString()
                            noticeLink.type = link.type
                            noticeLink.keyword = link.keyword
                            noticeLink.action = link.action
                            noticeLink.category_id = link.categoryId ?: 0L
                            noticeLink.url = link.url
                            noticeLink.menuCategoryId = link.menuCategoryId ?: 0L
                            noticeLink.orderId = link.orderId ?: 0L
                        }
                    }
                    val syneVik = response.syneVik
                    val allPresenter = presenter as AllNotificationPresenter
                    var feedbackTitle = ""
                    if (syneVik != null) {
                        try {
                            val credentialsList = HelpCrunchDbManager.getAllCredentials()
                            if (credentialsList != null && !credentialsList.isEmpty()) {
                                for (credentials in credentialsList as List<HelpCrunchCredentials>) {
                                    credentials.delete()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val credentials = HelpCrunchCredentials()
                            val organisation = syneVik.organisation
                            credentials.setOrganisation(organisation ?: "")
                            val appId = syneVik.appId
                            credentials.setAppId(if (appId != null) Integer.parseInt(appId) else 0)
                            val secret = syneVik.secret
                            credentials.setSecret(secret ?: "")
                            credentials.save()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val deliverySchedule = response.deliverySchedule
                    if (deliverySchedule != null) {
                        try {
                            val manager = DeliveryScheduleDbManager()
                            val subscribed = manager.deleteAll().subscribeOn(Schedulers.io())
                            val scheduler = AndroidSchedulers.mainThread()
                            SingleObserveOn(subscribed, scheduler)
                                .subscribe(AllNotificationDeliverySchedule(deliverySchedule, manager))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val orderRating = response.orderRating
                    if (orderRating != null) {
                        orderRating.noticeId
                        orderRating.notice
                        orderRating.actionTitle
                        orderRating.okTitle
                        orderRating.imagePath
                    }
                    val ratingLink = orderRating?.link
                    if (ratingLink != null) {
                        val noticeLink = com.app.foodmandu.model.Link()
                        noticeLink.vendor_id = ratingLink.vendorId ?: 0L
                        noticeLink.menu_id = ratingLink.menuId ?: 0L
                        noticeLink.layoutName = ratingLink.layoutName.toString()
                        noticeLink.type = ratingLink.type
                        noticeLink.keyword = ratingLink.keyword
                        noticeLink.action = ratingLink.action
                        noticeLink.category_id = ratingLink.categoryId ?: 0L
                        noticeLink.url = ratingLink.url
                        noticeLink.menuCategoryId = ratingLink.menuCategoryId ?: 0L
                        noticeLink.orderId = ratingLink.orderId ?: 0L
                    }
                    val info = AppInfo()
                    info.setCopyright(response.copyright)
                    info.setVersion(response.version)
                    info.setFacebook_url(response.social?.facebook)
                    info.setWebsite_url(response.social?.website)
                    info.setTwitter_url(response.social?.twitter)
                    info.setInstragram_url(response.social?.instagram)
                    info.setYoutube_url(response.social?.youtube)
                    info.setLinkedin_url(response.social?.linkedin)
                    info.setTiktok_url(response.social?.tiktok)
                    info.setForceUpdate(response.forceUpdate)
                    info.setNotificationCount(response.notificationCount ?: 0)
                    info.setSessionOutInSeconds(response.sessionTime ?: 0)
                    val showChatWindow = response.showchatwindow
                    if (showChatWindow != null) {
                        info.setShowChatWindow(showChatWindow)
                    }
                    val phone = response.phone
                    if (phone?.size != null) {
                        val size = response.phone!!.size
                        for (i in 0 until size) {
                            val number = response.phone!![i]
                            // Shares VersionHttpService.contacts with handleGeneralAppInfo,
                            // handleOffersAppInfo, handleOrderAppInfo and handleMainAppInfo.
                            val contacts = VersionHttpService.contacts
                            if (contacts != null) {
                                contacts.add(AppContacts(number).saveContact())
                            }
                            info.setContacts(contacts)
                        }
                    }
                    info.save()
                    val shakeGame = response.shakeGame
                    val gameId = shakeGame?.gameId ?: 0
                    val show = shakeGame?.show ?: false
                    val start = shakeGame?.start ?: ""
                    val end = shakeGame?.end ?: ""
                    ShakeGameConfig(gameId, show, start, end).save()

                    val cancelTip = response.cancelTip
                    val reasons = cancelTip?.reasons
                    val reason = CancelTipReason()
                    reason.setTitle(cancelTip?.title)
                    reason.save()
                    if (reasons != null) {
                        for (i in reasons.indices) {
                            val item = reasons[i]
                            CancelTipFeedback("${item?.id}", item?.value).save()
                        }
                    }

                    val covidFeedback = response.covidFeedback
                    val questionaries = covidFeedback?.questionaries
                    if (questionaries != null && !questionaries.isEmpty()) {
                        val firstQuestionaries = questionaries[0]
                        if (firstQuestionaries != null) {
                            val title = firstQuestionaries.title
                            if (title != null) {
                                feedbackTitle = title
                            }
                        }
                        val rateFeedBack = RateFeedBack(feedbackTitle)
                        val items = firstQuestionaries?.questionaries
                        if (items != null) {
                            for (item in items) {
                                QaFeedback("${item?.id}", item?.title, item?.type, item?.defaultValue).save()
                            }
                        }
                        rateFeedBack.save()
                    }
                    (view as AllNotificationView).onAppInfoSaved()
                    // Guarded by the AllNotificationPresenter's own updateShown flag.
                    if (AppInfo.getAll().size != 0 && !allPresenter.updateShown) {
                        val version = (AppInfo.getAll()[0] as AppInfo).version!!
                        var isNewer = false
                        if (version != "4.10.0") {
                            // Part-by-part comparison of the server version with the app version
                            val current = (Regex("\\.").split("4.10.0", 0) as List<String>)
                                .toTypedArray()
                            val latest = (Regex("\\.").split(version, 0) as List<String>)
                                .toTypedArray()
                            var length = current.size
                            if (latest.size > length) {
                                length = latest.size
                            }
                            var index = 0
                            while (true) {
                                try {
                                    if (index >= length || Integer.parseInt(latest[index]) < Integer.parseInt(current[index])) {
                                        break
                                    }
                                    if (Integer.parseInt(latest[index]) > Integer.parseInt(current[index])) {
                                        isNewer = true
                                    }
                                } catch (e: IndexOutOfBoundsException) {
                                    if (latest.size > current.size) {
                                        isNewer = true
                                    }
                                }
                                index++
                            }
                        }
                        if (isNewer) {
                            if ((AppInfo.getAll()[0] as AppInfo).forceUpdate) {
                                Util.showForceUpdate(
                                    appContext,
                                    "A new version update ($version) for mealdash is available.\nDo you want to update?"
                                )
                            } else {
                                Util.showUpdate(
                                    appContext,
                                    "A new version update ($version) for mealdash is available.\nDo you want to update?"
                                )
                            }
                            allPresenter.updateShown = true
                        }
                    }
                    EventBus.getDefault().post(AppInfoEvent())
                }
                // As in handleGeneralAppInfo, progress is hidden for null and non-null responses
                // alike.
                Util.hideProgress()
                Unit
            }
            17 -> {
                val token = p1 as String
                // Kind 17 is kind 15 with the presenter taken from the context slot as an
                // AllNotificationPresenter; both request the "All" category.
                val allPresenter = context as AllNotificationPresenter
                val interactor = allPresenter.interactor
                val compositeDisposable = allPresenter.compositeDisposable
                interactor.getNotifications(token, presenter as Int?, view as Int?, "All", compositeDisposable)
            }
            // Kinds 18, 20, 22, 25 and 26 delegate to the private handlers, whose Unit becomes the
            // return value.
            18 -> handleGeneralAppInfo(p1)
            19 -> {
                val token = p1 as String
                // Kind 19 requests "General" notifications for a GeneralNotificationPresenter.
                val generalPresenter = context as GeneralNotificationPresenter
                val interactor = generalPresenter.interactor
                val compositeDisposable = generalPresenter.compositeDisposable
                interactor.getNotifications(token, presenter as Int?, view as Int?, "General", compositeDisposable)
            }
            20 -> handleOffersAppInfo(p1)
            21 -> {
                val token = p1 as String
                // Kind 21 requests the "Offer" category.
                val offersPresenter = context as OffersNotificationPresenter
                val interactor = offersPresenter.interactor
                val compositeDisposable = offersPresenter.compositeDisposable
                interactor.getNotifications(token, presenter as Int?, view as Int?, "Offer", compositeDisposable)
            }
            22 -> handleOrderAppInfo(p1)
            23 -> {
                val token = p1 as String
                // Kind 23 requests the "Order" category; the category strings are passed unchanged
                // to getNotifications.
                val orderPresenter = context as OrderNotificationPresenter
                val interactor = orderPresenter.interactor
                val compositeDisposable = orderPresenter.compositeDisposable
                interactor.getNotifications(token, presenter as Int?, view as Int?, "Order", compositeDisposable)
            }
            24 -> {
                val token = p1 as String
                // Kind 24 is a restaurant-detail request built on RestaurantDetailEmitter, with
                // the restaurant id from the presenter slot and the action string from the view
                // slot.
                val restaurantPresenter = context as RestaurantDetailPresenter
                val interactor = restaurantPresenter.interactor
                val compositeDisposable = restaurantPresenter.compositeDisposable
                val action = view as String?
                val repository = interactor.repository
                val restaurantId = presenter as String?
                SingleCreate(RestaurantDetailEmitter(repository, token, restaurantId, action, compositeDisposable, 0))
            }
            25 -> handleMainAppInfo(p1)
            26 -> handleHomeAppInfo(p1)
            else -> {
                // Every kind without its own branch ends here, negative values included. Context
                // must be a CategoryDetailViewHolder, and presenter a HomeSubCategoryDTO whose
                // vendorId becomes the restaurant id text. The action is fixed to "Remove", and
                // the view slot supplies the CompositeDisposable, which may be null.
                val token = p1 as String
                val interactor = (context as CategoryDetailViewHolder).interactor
                val restaurantId = (presenter as HomeSubCategoryDTO).vendorId.toString()
                val repository = interactor.repository
                val compositeDisposable = view as io.reactivex.disposables.CompositeDisposable?
                SingleCreate(RestaurantDetailEmitter(repository, token, restaurantId, "Remove", compositeDisposable, 0))
            }
        }
    }
}
