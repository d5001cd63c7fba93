package app.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import com.app.foodmandu.util.Util

/** Tidies [fragment]'s screen when its success dialog is confirmed: the keyboard goes away. */
class MessageHandler(private val fragment: Fragment) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        Util.hideKeyboard(fragment.activity)
    }
}
