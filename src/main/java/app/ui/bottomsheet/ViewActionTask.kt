/*
 * Runnable that applies one view action chosen by kind: kinds 0 and 1 expand or half-expand the
 * view's bottom sheet with collapsing skipped, 2 and 3 ask for the soft keyboard, 4 and 5 hide the
 * view, and any other kind expands the sheet while leaving skipCollapsed as it is.
 */
package app.ui.bottomsheet

import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ViewActionTask(val view: View, val kind: Int) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                // BottomSheetBehavior.from throws if the view's layout params do not carry a
                // BottomSheetBehavior.
                val behavior = BottomSheetBehavior.from(view)
                behavior.skipCollapsed = true
                // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                behavior.setState(3)
            }
            1 -> {
                val behavior = BottomSheetBehavior.from(view)
                behavior.skipCollapsed = true
                // State 6 is BottomSheetBehavior.STATE_HALF_EXPANDED.
                behavior.setState(6)
            }
            2 -> (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, whereas kind 2 passes no flags.
            3 -> view.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(view, 1)
            4 -> view.visibility = View.GONE
            5 -> view.visibility = View.GONE
            else -> {
                val behavior = BottomSheetBehavior.from(view)
                behavior.setState(3)
            }
        }
    }
}
