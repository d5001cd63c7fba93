/*
 * Checks a reason-selection dialog when its submit button is clicked. With no radio button
 * checked, it reveals the error text. Otherwise it dismisses the dialog and hands the checked id
 * and the trimmed reason to the callback, except that when choice[0] is 1 an empty reason sets an
 * error on the field and keeps the dialog open.
 */
package com.app.foodmandu.util

import com.app.foodmandu.R
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragmentReasonCallback

class RadioSubmitClickListener(val radioGroup: RadioGroup,
                               val textError: TextView,
                               val choice: IntArray,
                               val enterReasonEditText: EditText,
                               val context: Context,
                               val dialog: Dialog,
                               val callback: OrderHistoryDetailNewFragmentReasonCallback)
    : View.OnClickListener {
    override fun onClick(view: View) {
        if (radioGroup.checkedRadioButtonId == -1) {
            textError.visibility = View.VISIBLE
        } else {
            // choice[0] is read on each click, so a value written into the shared array after
            // construction still takes effect here.
            if (choice[0] == 1) {
                // The trim drops every character at or below space, so a reason of only spaces or
                // newlines counts as empty, and "  late " is sent as "late".
                if (enterReasonEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
                    enterReasonEditText.error = context.getString(R.string.cancel_reason_empty)
                } else {
                    dialog.dismiss()
                    callback.onClick(radioGroup.checkedRadioButtonId, enterReasonEditText.text.toString().trim { it <= ' ' })
                }
            } else {
                dialog.dismiss()
                callback.onClick(radioGroup.checkedRadioButtonId, enterReasonEditText.text.toString().trim { it <= ' ' })
            }

        }
    }
}
