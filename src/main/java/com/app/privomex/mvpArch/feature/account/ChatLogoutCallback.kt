package com.app.foodmandu.mvpArch.feature.account

import android.util.Log
import com.synevik.library.core.Callback

/** Told by the chat SDK that its session was closed on logout. */
class ChatLogoutCallback : Callback<Unit> {
    override fun onSuccess(result: Unit) {
        Log.d("AccountFragment", "chat session closed")
    }
}
