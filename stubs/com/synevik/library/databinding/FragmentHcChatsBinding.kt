// Stand-in for the chat SDK (not served): view binding of the chats-list fragment.
package com.synevik.library.databinding

import android.view.View

import androidx.viewbinding.ViewBinding

class FragmentHcChatsBinding(private val root: View, @JvmField val h: View) : ViewBinding {
    override fun getRoot(): View = root
}
