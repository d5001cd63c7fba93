/*
 * Closes the cancel-tip dialog when a message arrives, then tells the fragment's listener it has
 * finished. Every kind dismisses first and then calls onFinish, and a null dialog or listener is
 * skipped.
 */
package app.cart.canceltip

import android.os.Handler
import android.os.Message

import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment

class CancelTipDismissHandler(private val fragment: CancelTipDialogFragment, private val kind: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        val dialogFragment = fragment
        when (kind) {
            0 -> {
                dialogFragment.dialog?.dismiss()
                dialogFragment.listener?.onFinish()
            }
            else -> {
                dialogFragment.dialog?.dismiss()
                dialogFragment.listener?.onFinish()
            }
        }
        return false
    }
}
