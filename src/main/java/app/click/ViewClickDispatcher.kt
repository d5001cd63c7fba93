/*
 * Routes clicks from many unrelated screens, view holders and widgets through one
 * View.OnClickListener class. Each instance stores a target object and an integer kind at
 * construction, and onClick switches on kind, casts target to the type that kind expects and calls
 * into it. Most kinds make one call, such as dismissing a sheet, popping a back stack or
 * forwarding an adapter position. A few do more: the checkbox kind starts animators and schedules
 * a runnable, and the preferred-location kind builds and queues a network request. Only the casts
 * tie a kind to its target type, so a mismatched pair throws ClassCastException on the first
 * click.
 */
package app.click

import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.handlers.NavigationCallback
import app.network.dispatch.RetryMessageHandler
import app.ui.checkbox.CheckBoxAnimatorListener
import app.ui.checkbox.CheckDelayedRunnable
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.http.HomePageLayoutResponseHandler
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationHomeLayoutListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.synevik.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.file_picker.MediaAdapterListener
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.extensions.openLink
import com.synevik.library.utils.locale_picker.KbLocalePickerDialog
import com.synevik.library.utils.views.HCBrandingView
import com.synevik.library.utils.views.HCSmoothCheckBox
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import com.synevik.library.utils.views.input.HcInputView

/**
 * Shared click listener: [kind] selects which action runs on [target] when the view is clicked.
 */
class ViewClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    View.OnClickListener {

    /**
     * The kind is read on every click. The clicked view v is used only by the numeric keyboard
     * kind and the fallback branch; every other kind ignores which view was clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Forwards the click to the holder's listener with no arguments, so the listener must
            // know which row it belongs to.
            0 -> (target as BaseHolder).listener.onRowClicked()

            1 -> (target as MediaAdapterListener).sheet.dismissSheet()

            2 -> (target as DeliveryHoursBottomSheetFragment).onCloseClicked()

            // The position is read at click time, so it follows any item moves since binding.
            // RecyclerView reports NO_POSITION (-1) when the holder is no longer bound.
            3 -> with(target as ParentAdapterUniversalSearchViewHolder) {
                listener.onParentItemClicked(absoluteAdapterPosition)
            }

            4 -> (target as DeliveryScheduleDialogFragment).dismiss()

            // Uses the same click-time position lookup as kind 3, but passes it to the holder's
            // own onImageClick instead of a listener.
            5 -> with(target as VendorRatingImagesViewHolder) {
                onImageClick(absoluteAdapterPosition)
            }

            6 -> {
                val activity = target as OffersOnDeviceShakeActivity
                // Shows the activity's gameInfo through Util.showInfo with the tag Game_Info and a
                // NavigationCallback built with 0.
                Util.showInfo(activity, activity.gameInfo, "Game_Info", NavigationCallback(0), true, null)
            }

            7 -> (target as OrderHistoryDetailNewFragment).onActionClicked()

            8 -> with(target as HcBottomPopupView) {
                // The fade starts first. Then every queued callback and message on delayHandler is
                // cleared, so nothing posted there, closeTask included, runs after the popup
                // begins to fade.
                this.fadeOut(100L)
                delayHandler.removeCallbacksAndMessages(null)
                delayHandler.removeCallbacks(closeTask)
            }

            9 -> with(target as StoreAddToCartBottomSheet) {
                // The flag is flipped first so that updateToggleState and onToggleChanged both
                // receive the new value. A null foodItem sends a null productId rather than
                // skipping the callback. Kind 10 repeats these steps on the edit-cart sheet.
                isToggled = !isToggled
                updateToggleState(isToggled)
                onToggleChanged(foodItem?.productId, isToggled)
            }

            10 -> with(target as StoreEditCartBottomSheet) {
                isToggled = !isToggled
                updateToggleState(isToggled)
                onToggleChanged(foodItem?.productId, isToggled)
            }

            11 -> (target as KbLocalePickerDialog).dismiss()

            12 -> with(target as HCSmoothCheckBox) {
                // The branch below reads checked after toggle() has run, so it sees the new state.
                toggle()
                // drawingTick and tickProgress are reset after toggle() and before any animator
                // starts, so the first animation frame reads the reset values.
                drawingTick = false
                tickProgress = 0f
                // When checked is true, the fade runs from 1 to 0 with listener mode 2 beside
                // bounce mode 3. Otherwise it runs from 0 to 1 with modes 0 and 1. Each branch
                // starts its two animators back to back, so they run in parallel.
                if (checked) {
                    val animatorUnCheck = ValueAnimator.ofFloat(1f, 0f).apply {
                        // The un-check fade lasts two thirds of animDuration while the bounce lasts
                        // all of it. For example, animDuration = 300 gives 200 ms here and 300 ms
                        // for the bounce.
                        duration = (animDuration / 3 * 2).toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 2))
                    }
                    animatorUnCheck.start()
                    // The bounce has three evenly spaced keyframes. With animDuration = 300 the
                    // value is 0.8 at 150 ms and back to 1 at 300 ms.
                    val animatorBouncing = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
                        duration = animDuration.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 3))
                    }
                    animatorBouncing.start()
                    // This runnable is posted with the same delay animDuration as the bounce
                    // duration, so it runs about when the bounce ends. Only the branch where
                    // checked is true schedules it.
                    postDelayed(CheckDelayedRunnable(this, 1), animDuration.toLong())
                } else {
                    val animatorCheck = ValueAnimator.ofFloat(0f, 1f).apply {
                        // Unlike the un-check fade, this fade uses the whole animDuration, so it
                        // ends together with its bounce.
                        duration = animDuration.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 0))
                    }
                    animatorCheck.start()
                    val animatorBouncing = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
                        duration = animDuration.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 1))
                    }
                    animatorBouncing.start()
                }
            }

            13 -> with(target as CancelTipVH) {
                // Reports the click-time position, which can be -1 for an unbound holder, just as
                // in kind 3.
                listener.onClick(absoluteAdapterPosition)
            }

            14 -> (target as UpdateProfileFragment).let {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached. The null check turns a click on a detached fragment into a no-op.
                if (it.activity != null) {
                    it.requireActivity().onBackPressed()
                }
            }

            // With no fragmentManager the safe call skips the pop, and the click does nothing.
            15 -> (target as DeleteAccountFragment).fragmentManager?.popBackStack()

            16 -> with(target as NumericKeyboard) {
                // TextView keys send their text as the digit, and null text becomes an empty
                // string. ImageView keys count as delete. Views of neither type only get haptic
                // feedback.
                if (v is TextView) {
                    listener?.onDigitPressed((v.text?.toString()) ?: "")
                } else if (v is ImageView) {
                    listener?.onDeletePressed()
                }
                // The haptic feedback runs for every key, even when listener is null.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }

            // Works the same as kind 15, for the important-note fragment.
            17 -> (target as DeleteAccountImportantNoteFragment).fragmentManager?.popBackStack()

            18 -> with(target as RiderTipBottomSheetFragment) {
                // Selects the 150 option and deselects the other four options. The input field and
                // tipAmount both get the string 150, so the shown text matches the stored amount.
                // A null binding skips the view updates but still sets tipAmount.
                RiderTipBottomSheetFragment.selectOption(binding?.tip150Option)
                RiderTipBottomSheetFragment.deselectOption(binding?.firstTipOption)
                RiderTipBottomSheetFragment.deselectOption(binding?.fourthTipOption)
                RiderTipBottomSheetFragment.deselectOption(binding?.fifthTipOption)
                RiderTipBottomSheetFragment.deselectOption(binding?.secondTipOption)
                binding?.tipAmountInput?.setText("150")
                tipAmount = "150"
            }

            19 -> {
                val activity = target as VoucherVaultActivity
                // Needs no attach check, because the target is the activity itself.
                activity.onBackPressed()
            }

            20 -> (target as UnavailableItemsDialogFragment).dismiss()

            21 -> (target as ChangePasswordFragment).let {
                // Uses the same attached-only guard as kind 14.
                if (it.activity != null) {
                    it.requireActivity().onBackPressed()
                }
            }

            // Moves focus to the inner text field, so a click anywhere on the input view acts like
            // a tap on the field.
            22 -> (target as HcInputView).textField.requestFocus()

            // Calls onSearch with an empty string and false on every click, whatever the current
            // search state is.
            23 -> (target as CategoryDetailFragmentNew).onSearch("", false)

            24 -> (target as FavoritesFragment).let {
                // Uses the same guard as kind 14, but calls onBackPressed through a safe call
                // instead of requireActivity().
                if (it.activity != null) {
                    it.activity?.onBackPressed()
                }
            }

            25 -> (target as OrderHistoryFragmentNew).let {
                // Works the same as kind 24, for the order history list.
                if (it.activity != null) {
                    it.activity?.onBackPressed()
                }
            }

            26 -> {
                val activity = target as PreferredLocationActivity
                // The home layout loads only when navigatedFrom equals Splash and permissions are
                // granted. Any other origin just goes back, and so does a Splash origin without
                // permissions.
                if (activity.navigatedFrom == "Splash") {
                    val permissionGranted = PermissionUtils.hasPermissions(activity)
                    if (permissionGranted) {
                        // The progress indicator is shown and the location marked confirmed before
                        // the request is queued, so both happen even if the request later fails.
                        Util.showProgress(activity)
                        PrefUtils.setLocationConfirmed(true)
                        val callback =
                            PreferredLocationHomeLayoutListener(activity)
                        // Latitude and longitude are sent only when LocationPreference.location is
                        // set. Otherwise the request goes out with a null body.
                        val requestBody: RequestParams? = if (LocationPreference.location != null) {
                            val params = RequestParams()
                            params.put("LocationLat", LocationPreference.latitude)
                            params.put("LocationLng", LocationPreference.longitude)
                            params
                        } else {
                            null
                        }
                        // The response goes to HomePageLayoutResponseHandler, which reports to the
                        // listener built above. RetryMessageHandler wraps that handler together
                        // with the body and the endpoint path before the rest client queues it.
                        FoodManduRestClient.enqueue(
                            RetryMessageHandler(
                                activity,
                                HomePageLayoutResponseHandler(
                                    activity,
                                    callback
                                ),
                                requestBody,
                                "General/HomePageLayoutV2"
                            )
                        )
                    } else {
                        activity.onBackPressed()
                    }
                } else {
                    activity.onBackPressed()
                }
            }

            28 -> {
                // The listener is read once into a local, so the null check and the call use the
                // same reference.
                val listener = (target as HcChatsListFragment).listener
                // When listener is null the click has no effect.
                if (listener != null) {
                    // Only the sixth argument is passed; the mask 2015 leaves the others at their defaults.
                    HcChatsListFragment.Listener.DefaultImpls.openChat(
                        listener,
                        null,
                        null,
                        false,
                        false,
                        false,
                        true,
                        false,
                        null,
                        null,
                        false,
                        0,
                        2015
                    )
                }
            }

            else -> if (v.alpha == 1f) (target as HCBrandingView).let {
                // Every kind outside 0-26 and 28 lands here and needs an HCBrandingView target. The
                // link opens only while the clicked view's alpha is exactly 1f, so a view that is
                // faded or mid-fade ignores clicks.
                it.context.openLink(
                    "https://synevik.com/?utm_source=hc-android-sdk&utm_medium=referral&utm_campaign=chat-link"
                )
            }
        }
    }
}
