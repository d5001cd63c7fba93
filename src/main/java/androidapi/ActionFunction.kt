/*
 * Bundles several unrelated zero-argument callbacks into one Function0, picking the behavior from
 * the integer kind given at construction. Some branches build and return a new object: a download
 * delegate, a wheel scroller runnable or a pre-chat form adapter. The others dismiss or hide a
 * view and return Unit. No state is kept between calls, so each invoke recasts target afresh.
 */
package androidapi

import android.view.View

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.Util
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.PreChatAdapterListener
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.previewer_image.PreviewerDownloadListener
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.views.chat_bot_views.date.HcWheelPicker
import com.synevik.library.utils.views.chat_bot_views.date.WheelScrollerRunnable
import com.synevik.library.utils.views.debug.DebugView
import com.synevik.library.utils.views.search_view.SearchFieldView

/**
 * Runs one of several actions chosen by kind, with target cast to the type that branch expects. A
 * target of another type throws ClassCastException, and any kind without its own branch is treated
 * as the HcPreChatFragment case.
 */
class ActionFunction(val target: Any?, val kind: Int) : Function0<Any?> {

    /**
     * The result type depends on kind, so a caller must know which branch it set up before using
     * the returned value.
     */
    override fun invoke(): Any? = when(kind){
        0 -> {
            val activity = target as HCImagePreviewerActivity
            // The logger is held as a Lazy, so reading value creates it on first access before the
            // cast.
            val logger = (activity.logger as Lazy<*>).value as HcLogger
            val delegate = DownloaderDelegate(activity, logger)
            // The listener is attached before the delegate is returned, so download callbacks
            // reach the activity from the start.
            delegate.listener = PreviewerDownloadListener(activity)
            delegate
        }
        1 -> {
            (target as BottomSheetDialogFixed).dismiss()
            Unit
        }
        2 -> {
            // This Util call runs even when bottomSheetFragment is null and nothing gets
            // dismissed.
            Util.beforeSheetDismiss()
            (target as CartCheckoutFragment).bottomSheetFragment?.dismiss()
            Unit
        }
        // The runnable is only built here, not run or posted.
        3 -> WheelScrollerRunnable(target as HcWheelPicker)

        4 -> {
            Util.beforeSheetDismiss()
            (target as CartFragment).bottomSheetFragment?.dismiss()
            Unit
        }
        5 -> {
            (target as DebugView).visibility = View.GONE
            Unit
        }
        9 -> {
            val view = target as SearchFieldView
            val query = view.views.textField.text.toString()
            // An empty query has length 0 and is still passed on, for example "" is submitted
            // while "ab" (length 2) is dropped and "abc" (length 3) is submitted.
            val length = query.length
            // Queries of one or two characters are not submitted
            if (1 <= length && length < 3) {
                Unit
            } else {
                // With no listener set, the query is silently ignored.
                view.queryListener?.invoke(query)
                Unit
            }
        }
        10 -> {
            (target as StoreDetailActivity).bottomSheetFragment?.dismiss()
            Unit
        }
        else -> {
            val fragment = target as HcPreChatFragment
            // requireContext throws IllegalStateException if the fragment is not attached.
            val context = fragment.requireContext()
            val parsingTools = (fragment.textParsingTools as Lazy<*>).value as TextParsingTools
            // The adapter is returned without being attached to any list.
            PreChatFormAdapter(context, parsingTools, PreChatAdapterListener(fragment))
        }
    }
}
