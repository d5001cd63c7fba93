package app.handlers

import android.net.Uri
import android.os.Handler
import android.os.Message

import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.facebook.internal.FacebookDialogBase
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

/**
 * Opens a link share dialog with the activity's shareMessage. Both kinds build identical content,
 * so kind does not change the result.
 */
class ShareCallback(val activity: OffersOnDeviceShakeActivity, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // Read once per message and used by whichever branch runs.
        val mode = FacebookDialogBase.f
        when (this.kind) {
            0 -> {
                val builder = ShareLinkContent.Builder()
                builder.g = this.activity.shareMessage
                builder.a = Uri.parse("https://app.example/fest")
                val linkContent = ShareLinkContent(builder)
                ShareDialog(this.activity, ShareDialog.i).d(linkContent, mode)
            }
            else -> {
                val builder2 = ShareLinkContent.Builder()
                builder2.g = this.activity.shareMessage
                builder2.a = Uri.parse("https://app.example/fest")
                val linkContent2 = ShareLinkContent(builder2)
                ShareDialog(this.activity, ShareDialog.i).d(linkContent2, mode)
            }
        }
        // Returning false means the Handler still runs its own handleMessage after this callback.
        return false
    }
}
