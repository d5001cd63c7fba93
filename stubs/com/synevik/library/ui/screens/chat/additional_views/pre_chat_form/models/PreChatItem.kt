// Stand-in for the chat SDK (not served): one field of the pre-chat form. The app code uses it as a type only.
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

class PreChatItem
