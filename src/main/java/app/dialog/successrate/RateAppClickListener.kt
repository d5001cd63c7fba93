package app.dialog.successrate

import android.content.Intent
import android.net.Uri
import android.view.View

import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew

/** Click listener for the success dialog: [id] 0 opens the Play Store page, anything else just closes the dialog. */
class RateAppClickListener(val fragment: SuccessDialogFragmentNew, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val context = fragment.context
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context?.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // When the fragment is detached its context is null, so no store page opens, but
                // the dialog is still dismissed.
                context?.run {
                    startActivity(intent)
                }
                fragment.dialog?.dismiss()
            }
            else -> fragment.dialog?.dismiss()
        }
    }
}
