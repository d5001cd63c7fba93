// Stand-in for the chat SDK (not served): the media picker sheet, a plain BottomSheetDialogFragment with only the members the app code uses.
package com.synevik.library.ui.screens.file_picker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.utils.uri.SUri

class MediaPickerBottomSheet : BottomSheetDialogFragment() {
    /** Gets the picked file; null when nobody listens. */
    @JvmField var listener: Listener? = null

    /** Closes the sheet. */
    fun dismissSheet() = dismiss()

    interface Listener {
        /** A file was picked. */
        fun onFilePicked(uri: SUri)
    }
}

/** The media adapter's listener; [sheet] is the sheet it serves. */
class MediaAdapterListener(@JvmField val sheet: MediaPickerBottomSheet)
