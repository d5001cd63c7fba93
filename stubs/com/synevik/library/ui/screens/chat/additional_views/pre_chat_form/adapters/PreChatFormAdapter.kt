// Stand-in for the chat SDK (not served): the pre-chat form adapter. The app code only builds it.
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import android.content.Context
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.PreChatAdapterListener

class PreChatFormAdapter(
    val context: Context,
    val parsingTools: TextParsingTools,
    val listener: PreChatAdapterListener,
)
