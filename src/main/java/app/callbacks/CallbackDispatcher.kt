/*
 * Acts as one reusable callback object: the integer branch chosen at construction decides which
 * small action invoke runs, and target is cast to the type that branch expects. Because it
 * implements Kotlin's Function1 and RxJava's Function and Consumer, the same instance can be
 * passed as a plain lambda, as a mapper that must return a SingleSource, or as a subscribe
 * consumer; apply and accept both route into invoke. Most branches either hand a String tag to a
 * presenter's repository together with its disposables, wrap a task in SingleCreate, turn a
 * Throwable into an error message for a view or callback, or update UI state. The only state is
 * the immutable pair target and branch, so a mismatched pairing fails with ClassCastException on
 * the first call rather than at construction.
 */
package app.callbacks

import androidapi.AndroidApiHelper
import app.privomex.dispatch.VendorRatingDismissClickListener
import app.reactive.RxTaskSubscriber
import app.data.rx.RequestDispatcher
import app.callback.ViewSingleTask

import android.app.Dialog
import android.os.Build
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import app.home.LogActionOrAddressTask
import androidx.fragment.app.Fragment

import com.app.foodmandu.R
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutHomeCallback
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailSetListCallback
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.favourites.FavouriteView
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationClickCallback
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNotePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteView
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationSettingsResponse
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.placeholder.HcPlaceholderView

import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/**
 * target is untyped on purpose so one class can serve many receivers; branch must match the
 * target's real type, since every case casts target unconditionally.
 */
class CallbackDispatcher(
    val target: Any?,
    val branch: Int,
) : Function1<Any?, Any?>, io.reactivex.functions.Function<Any, SingleSource<Any?>>, Consumer<Any?> {

    /**
     * The cast succeeds for branches 3, 12, 14, 16 and 26, which return a SingleCreate (a Single,
     * hence a SingleSource); the mapper path is meant for those branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any) = invoke(t) as SingleSource<Any?>

    /**
     * The result of invoke is dropped, so only side effects matter when used as a subscribe
     * consumer.
     */
    override fun accept(t: Any?) {
        invoke(t)
    }

    // The two strings are not used; this always dispatches to branch 3.
    constructor(
        target: CategoryListPresenter,
        first: String?,
        second: String?,
    ) : this(
        target = target,
        branch = 3,
    )

    /**
     * Each case casts p1 with as, so a value of the wrong type throws ClassCastException; the when
     * expression returns the last expression of the chosen case, which is why several cases end
     * with Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Branch 0: a String tag plus the presenter's disposables are handed to the
            // repository's fetchCart, and that call's result is returned.
            0 -> {
                val tag = p1 as String
                val presenter = target as ShoppingCartPresenter
                val interactor = presenter.interactor
                val disposables = presenter.disposables
                interactor.repository.fetchCart(tag, disposables)
            }

            1 -> {
                // Branch 1 ignores p1; both API paths request a fade-out exit (no enter animation,
                // fade_out exit) and then finish the activity.
                val fragmentActivity = target as HCImagePreviewerActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    AndroidApiHelper.fadeOutActivity(fragmentActivity)
                } else {
                    @Suppress("DEPRECATION")
                    fragmentActivity.overridePendingTransition(0, android.R.anim.fade_out)
                }
                fragmentActivity.finish()
            }

            2 -> {
                // localizedMessage can be null, and that null is passed on to onError unchanged.
                val errorString = (p1 as Throwable).localizedMessage
                (target as CategoryDetailSetListCallback).onError(errorString)
            }

            // Branch 3: SingleCreate runs its ActionDispatcher (code 4) once per subscriber, so
            // the repository work starts only when the returned Single is subscribed.
            3 -> {
                val tag = p1 as String
                val presenter = target as CategoryListPresenter
                val repository = presenter.interactor.repository
                SingleCreate(app.appinfo.ActionDispatcher(repository, 4, tag, presenter.disposables))
            }

            4 -> {
                // Branch 4 needs a non-null DeliverySchedule; a null p1 fails the non-null cast.
                val deliverySchedule = p1 as DeliverySchedule
                Routes.showDeliverySchedule(target as Fragment, deliverySchedule)
            }

            5 -> {
                val second = p1 as String
                target as OrderHistoryDetailPresenter
                val interactor = target.interactor
                val disposables = target.disposables
                interactor.repository.fetchDetail(second, disposables)
            }

            6 -> {
                // The cast accepts null, but the !! on the next line then throws
                // NullPointerException, so a null schedule is not tolerated here either.
                val schedule = p1 as DeliverySchedule?
                target as Food
                target.deliveryScheduleIcon = schedule!!.targetIcon
                Unit
            }

            7 -> {
                // The settings response itself is not read; reaching this branch is enough to
                // continue startup.
                val response = p1 as LocationSettingsResponse?
                target as SplashScreenActivity
                target.proceedAfterLocation()
            }

            8 -> {
                val errorString = (p1 as Throwable).localizedMessage
                (target as HomeCategoriesHttpService.HomeCategoriesListener).onError(errorString)
            }

            9 -> {
                // Selection is cleared before the count is shown; a null count is passed through
                // as is.
                val count = p1 as Int?
                target as StoreMenuFragment
                target.clearSelection()
                target.showCount(count)
            }

            10 -> {
                // Branch 10 forwards the search text and the presenter's disposables to the
                // interactor.
                val first = p1 as String
                val presenter = target as HostActivityPresenter
                presenter.interactor.search(first, presenter.disposables)
            }

            11 -> {
                // The Void? cast only accepts null, so the emitted value carries no data; the form
                // is read at click time.
                val ignore = p1 as Void?
                target as UpdateProfileFragment
                val presenter = target.presenter as UpdateProfilePresenter
                val firstName = target.binding?.firstName?.text.toString().trim()
                val lastName = target.binding?.lastName?.text.toString().trim()
                val phoneNumber = target.binding?.phoneNumber?.text.toString().trim()
                // The three trimmed fields go into ViewSingleTask with code 10, which runs only if
                // the presenter's view is still attached.
                presenter.ifViewAttached(ViewSingleTask(firstName, lastName, phoneNumber, presenter, 10))
                Unit
            }

            12 -> {
                val first = p1 as String
                target as UpdateProfilePresenter
                val interactor = target.interactor
                val disposables = target.disposables
                val repository = interactor.repository
                // Branch 12 wraps a RequestDispatcher with code 3; like branch 3 it does nothing
                // until subscribed.
                SingleCreate(RequestDispatcher(repository, 3, first, disposables))
            }

            13 -> {
                // State is reset to NONE before the listener hears of the click, so the listener
                // sees the container already closed; a null listener just skips the notification.
                val position = p1 as Int
                target as AdditionalChatContainer
                target.state = AdditionalChatContainer.State.NONE
                val listener = target.listener
                listener?.onItemClicked(position)
                Unit
            }

            14 -> {
                val tag = p1 as String
                target as DeleteAccountPresenter
                val interactor = target.interactor
                val disposables = target.disposables
                val repository = interactor.repository
                // Branches 14 and 16 build the same ActionDispatcher code 5 from different
                // presenters.
                SingleCreate(app.appinfo.ActionDispatcher(repository, 5, tag, disposables))
            }

            15 -> {
                val errorString = (p1 as Throwable).localizedMessage
                (target as CartCheckoutHomeCallback).onError(errorString)
            }

            16 -> {
                val tag = p1 as String
                target as DeleteAccountImportantNotePresenter
                val interactor = target.interactor
                val disposables = target.disposables
                val repository = interactor.repository
                SingleCreate(app.appinfo.ActionDispatcher(repository, 5, tag, disposables))
            }

            17 -> {
                // The error is shown first and loading hidden after, so both happen for any
                // Throwable; a null message is still passed to showError.
                target as DeleteAccountImportantNoteView
                val errorString = (p1 as Throwable).localizedMessage
                target.showError(errorString)
                target.hideLoading()
            }

            18 -> {
                // Here p1 is a product id: the cart item is looked up only when logged in and the
                // id is non-null, and nothing happens if no item matches.
                val ignore = p1 as Int?
                target as CartFragment
                target.clearSelection()
                if (Util.isLoggedIn()) {
                    val cartItem = if (ignore != null) {
                        CartItem.getCartByProductId(ignore)
                    } else {
                        null
                    }
                    if (cartItem != null) {
                        val presenter = target.presenter as CartFragmentPresenter
                        // itemIdText?.toInt() throws NumberFormatException for non-numeric text
                        // and yields null when the text is null; the task runs with code 7 only if
                        // the view is attached.
                        presenter.ifViewAttached(
                            RxTaskSubscriber(
                                presenter,
                                cartItem.shoppingCartItemId,
                                target.itemIdText?.toInt(),
                                cartItem.shoppingCartId,
                                cartItem.productId,
                                7,
                            )
                        )
                    }
                }
                Unit
            }

            19 -> {
                val first = p1 as String
                target as CartFragmentPresenter
                val interactor = target.interactor
                val disposables = target.disposables
                // Unlike branch 0, interactor and repository are nullable here; if either is null
                // nothing is fetched and the branch returns null.
                interactor?.repository?.fetchCart(first, disposables)
            }

            20 -> {
                val ignore = p1 as Void?
                target as ChangePasswordFragment
                // prepareSubmit runs before the fields are read; passwords are not trimmed, unlike
                // the profile fields in branch 11.
                target.prepareSubmit()
                val presenter = target.presenter as ChangePasswordPresenter
                val oldPassword = target.binding?.oldPassword?.text.toString()
                val newPassword = target.binding?.newPassword?.text.toString()
                val confirmPassword = target.binding?.confirmPassword?.text.toString()
                // Old, new and confirm passwords reach ViewSingleTask with code 11, again only if
                // the view is attached.
                presenter.ifViewAttached(ViewSingleTask(oldPassword, newPassword, confirmPassword, presenter, 11))
                Unit
            }

            21 -> {
                // A null Throwable is allowed; showError then receives null.
                p1 as Throwable?
                target as CartDeliveryToAddressView
                target.showError(p1?.localizedMessage)
            }

            22 -> {
                // The value is set as the raw height in pixels, e.g. 40 gives both blocks a height
                // of 40 px; reassigning layoutParams triggers a new layout pass.
                val percentage = p1 as Int
                target as HcPlaceholderView
                target.views.topBlock.apply {
                    layoutParams = layoutParams.apply { height = percentage }
                }
                target.views.bottomBlock.apply {
                    layoutParams = layoutParams.apply { height = percentage }
                }
                Unit
            }

            23 -> {
                val position = p1 as Int
                target as SendFeedbackFragment
                // An index outside imageUrls throws IndexOutOfBoundsException before any dialog is
                // built.
                val url = target.imageUrls[position]
                // A translucent fullscreen Dialog without a title, cancelable by back or outside
                // touch, shows the picked image loaded by Glide; the close button dismisses it
                // through VendorRatingDismissClickListener code 1.
                val builder = Dialog(
                    target.requireContext(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
                )
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                builder.setCancelable(true)
                builder.setContentView(R.layout.inflate_vendor_rating_image)
                val btnclose: Button = builder.findViewById(R.id.btn_close)
                val ivProfilePic: ImageView = builder.findViewById(R.id.image)
                val requestManager = Glide.with(target.requireContext())
                requestManager.load(url).into(ivProfilePic)
                btnclose.setOnClickListener(VendorRatingDismissClickListener(builder, 1))
                builder.show()
            }

            25 -> {
                val position = p1 as Int
                target as DirectionMapFragment
                // Enforces single selection: every selected city is cleared, then only the one at
                // position is marked; a null list skips both steps.
                target.cityList?.forEach { city ->
                    if (city.isSelected == true) {
                        city.isSelected = false
                    }
                }
                // ?. guards only a null list; a position outside the list still throws.
                target.cityList?.get(position)?.isSelected = true
                // notifyDataSetChanged redraws every row, so both the old and the new selection
                // update.
                target.binding?.recycler?.adapter?.notifyDataSetChanged()
                Unit
            }

            26 -> {
                // p1 is only type-checked and not passed on; the task is built from repository,
                // disposables and code 22.
                p1 as String
                target as DirectionMapPresenter
                val interactor = target.interactor
                val disposables = target.disposables
                val repository = interactor.repository
                SingleCreate(LogActionOrAddressTask(repository, disposables, 22))
            }

            27 -> {
                // map is used only for its side effect of filling list; a null input leaves list
                // empty, and showFavourites is still called with it.
                val favorites = p1 as List<CategoryResult>?
                val list = ArrayList<HomeSubCategoryDTO>()
                favorites?.map {
                    val subCategory = HomeSubCategoryDTO()
                    subCategory.name = it.name
                    subCategory.vendorLocation = it.address1
                    // Missing values get defaults: a null distance becomes 0.0 and a null id
                    // becomes 0.
                    subCategory.distance = it.distance ?: 0.0
                    subCategory.cuisine = it.cuisine
                    subCategory.openingHours = it.openingHours
                    subCategory.vendorNotice = it.vendorNotice
                    // isFavorite of 1 maps to true and anything else to false; isVendorClosed true
                    // maps to 1, false or null to 0.
                    subCategory.setIsFavouriteInt(if (it.isFavorite == 1) true else false)
                    subCategory.vendorId = it.id ?: 0
                    subCategory.logo = it.vendorCoverImageName
                    subCategory.vendorClosed = if (it.isVendorClosed == true) 1 else 0
                    subCategory.image = it.vendorLogoImageName
                    subCategory.promoText = it.promoText
                    subCategory.vendorCloseLabel = it.vendorCloseLabel
                    subCategory.estimatedTime = it.estimatedTime
                    subCategory.deliveryCharge = it.deliveryCharge
                    subCategory.vendorRatingString = it.vendorRatingString
                    subCategory.deliveryDistanceString = it.deliveryDistanceString

                    list.add(subCategory)
                }
                (target as FavouriteView).showFavourites(list)
            }

            28 -> {
                // Same pattern as branches 2, 8 and 15: the Throwable's possibly null message is
                // forwarded to onError.
                val errorString = (p1 as Throwable).localizedMessage
                (target as PreferredLocationClickCallback).onError(errorString)
            }

            else -> {
                // Every branch value not listed above lands here and is treated as a location
                // load, so p1 must be a String and target a PreferredLocationPresenter.
                val tag = p1 as String
                target as PreferredLocationPresenter
                val interactor = target.interactor
                val disposables = target.disposables
                interactor.repository.loadLocations(tag, disposables)
            }

        }
    }
}
