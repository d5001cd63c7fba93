// Stand-in for the chat SDK (not served): the SDK's bottom-sheet dialog, a plain material BottomSheetDialog.
package com.synevik.library.utils.bottom_dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BottomSheetDialogFixed(context: Context) : BottomSheetDialog(context)
