// Stand-in for the chat SDK (not served): the media picker sheet, a plain BottomSheetDialogFragment with only the members the app code uses.
package com.synevik.library.ui.screens.file_picker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.utils.uri.SUri

class MediaPickerBottomSheet : BottomSheetDialogFragment() {
    /** Gets the picked file; null when nobody listens. */
    @JvmField var u: Listener? = null

    /** Closes the sheet (e4 is the minified name the app code calls). */
    fun e4() = dismiss()

    interface Listener {
        /** A file was picked. */
        fun v0(uri: SUri)
    }
}

/** The media adapter's listener; [a] is the sheet it serves. */
class MediaAdapterListener(@JvmField val a: MediaPickerBottomSheet)
