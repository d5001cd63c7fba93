// Stand-in for the chat SDK (not served): the pre-chat form screen, a plain Fragment with only the members the app code uses.
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import androidx.fragment.app.Fragment
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import org.koin.java.KoinJavaComponent

class HcPreChatFragment : Fragment() {
    /** The text parsing tools, taken from Koin on first use. */
    @JvmField val textParsingTools: Lazy<TextParsingTools> = KoinJavaComponent.inject(TextParsingTools::class.java)

    /** The form's state; Java code writes its GDPR flag. */
    @JvmField val formState = FormState()

    class FormState {
        /** Whether the GDPR box is checked. */
        @JvmField var gdprChecked: Boolean = false
    }
}

/** The pre-chat form adapter's listener; [fragment] is the fragment it serves. */
class PreChatAdapterListener(@JvmField val fragment: HcPreChatFragment)
