/*
 * Wraps one target object so it can serve as an RxJava 2 Function and Consumer, a Play services
 * success listener, an input-content commit listener and an RxJava 1 Action1, each casting the
 * target to the type that callback needs. The kind value picks the cast only in apply and accept.
 * The caller must pair each kind with a target of the matching type, because the casts are checked
 * only when a callback runs.
 */
package app.forwarders

import app.actions.ActionConsumer
import app.appinfo.ResponseDispatcher
import app.callbacks.CallbackDispatcher
import app.cart.CartSingleFunction
import app.changepassword.ChangePasswordViewCallback
import app.events.EventCallback
import R.AppInfoHandler
import com.google.android.gms.tasks.OnSuccessListener
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.edit_text.RichEditText
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import restaurant.sources.CommandCallback
import restaurant.sources.RestaurantSourceFactory
import rx.functions.Action1
import android.os.Bundle
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/** Forwards RxJava, Play services, input-connection and RxJava 1 callbacks
 * to the wrapped target; [kind] selects the target's type. */
class ForwardingListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function<Any, SingleSource<*>?>, Consumer<Any?>, OnSuccessListener<Any?>,
    InputConnectionCompat.OnCommitContentListener, Action1<Any?> {
    /**
     * Kinds 6, 9, 12 and 25 and every unlisted kind cast to AppInfoHandler. Kind 16 also requires
     * the item to be a String.
     */
    override fun apply(t: Any): SingleSource<*>? = when (kind) {
        0, 22 -> (target as ResponseDispatcher)(t) as SingleSource<*>?
        3 -> (target as CartSingleFunction)(t) as SingleSource<*>?
        16 -> (target as RestaurantSourceFactory)(t as String) as SingleSource<*>?
        6, 9, 12, 25 -> (target as AppInfoHandler)(t) as SingleSource<*>?
        else -> (target as AppInfoHandler)(t) as SingleSource<*>?
    }

    /**
     * Any kind not listed falls through to ChangePasswordViewCallback, the same as kind 28.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1, 2, 5, 7, 8, 11 -> (target as CartViewCallbackBinding)(t)
            4, 10 -> (target as AppInfoHandler)(t)
            13, 14 -> (target as ActionConsumer)(t)
            17, 18 -> (target as CommandCallback)(t)
            20, 21, 23, 24 -> (target as EventCallback)(t)
            28 -> (target as ChangePasswordViewCallback)(t)
            else -> (target as ChangePasswordViewCallback)(t)
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // Read permission on the content is requested only when the sender grants it through this
        // flag. If the request throws, the commit is reported as not handled.
        if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        val editText = target as RichEditText
        val link = inputContentInfo.linkUri?.toString()
        // A non-blank link URI goes to onLinkCommitted. Otherwise, the content URI is wrapped in
        // an SUri built with the edit text's context and delivered as a file.
        if (link != null && !link.isBlank()) {
            val listener = editText.contentListener
            if (listener != null) {
                listener.onLinkCommitted(link)
                return true
            }
        } else {
            val listener = editText.contentListener
            if (listener != null) {
                listener.onFileCommitted(SUri(editText.context, inputContentInfo.contentUri))
            }
        }
        // True is returned even when no content listener is set, so the content still counts as
        // consumed.
        return true
    }

    /**
     * call and onSuccess ignore kind and always cast the target to a fixed type.
     */
    override fun call(t: Any?) {
        (target as CallbackDispatcher)(t)
    }

    override fun onSuccess(t: Any?) {
        (target as AppInfoHandler)(t)
    }
}
