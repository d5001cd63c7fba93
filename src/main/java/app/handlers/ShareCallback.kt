/*
 * Opens a Facebook share dialog over the shake-offers activity, quoting the activity's
 * shareMessage together with a fixed link. Both branches build the same content, so kind does not
 * change what is shared. The method returns false, so the Handler's own handleMessage still runs.
 */
package app.handlers

import android.net.Uri
import android.os.Handler
import android.os.Message

import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class ShareCallback(val activity: OffersOnDeviceShakeActivity, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (this.kind) {
            0 -> {
                val builder = ShareLinkContent.Builder()
                builder.setQuote(this.activity.shareMessage)
                builder.setContentUrl(Uri.parse("https://app.example/fest"))
                val linkContent = builder.build()
                // The dialog is attached to this activity and displays the link content built just
                // above.
                ShareDialog(this.activity).show(linkContent)
            }
            else -> {
                val builder = ShareLinkContent.Builder()
                builder.setQuote(this.activity.shareMessage)
                builder.setContentUrl(Uri.parse("https://app.example/fest"))
                val linkContent = builder.build()
                ShareDialog(this.activity).show(linkContent)
            }
        }
        return false
    }
}
