// Stand-in for the chat SDK (not served): the knowledge-base language picker, a plain DialogFragment.
package com.synevik.library.utils.locale_picker

import androidx.fragment.app.DialogFragment

class KbLocalePickerDialog : DialogFragment()
