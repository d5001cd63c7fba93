package com.app.foodmandu.feature.deliveryHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonElement

/**
 * A store's delivery hours ("hours" argument, one line a day). The close button runs
 * ViewClickDispatcher kind 2; [onClose] is told before the sheet goes.
 */
class DeliveryHoursBottomSheetFragment : BottomSheetDialogFragment() {

    var onClose: Function0<Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_delivery_hours, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val hours = arguments?.getStringArrayList("hours").orEmpty()
        view.requireViewById<TextView>(R.id.deliveryHoursText).text =
            if (hours.isEmpty()) getString(R.string.delivery_hours_unknown) else hours.joinToString("\n")
        view.requireViewById<View>(R.id.deliveryHoursClose).setOnClickListener(ViewClickDispatcher(this, 2))
    }

    fun onCloseClicked() {
        val close = onClose
        if (close != null) close.invoke() else dismiss()
    }

    companion object {
        /**
         * The lines of a vendor-timing answer (a JSON array): a text as it is, an object's day with
         * its opening and closing time (or closed), one line a day.
         */
        @JvmStatic
        fun linesOf(timing: Any?): ArrayList<String> {
            val lines = ArrayList<String>()
            if (timing !is JsonElement || !timing.isJsonArray) return lines
            for (day in timing.asJsonArray) {
                when {
                    day.isJsonPrimitive -> lines.add(day.asString)
                    day.isJsonObject -> with(day.asJsonObject) {
                        val name = get("day")?.asString
                        lines.add(if (get("isClosed")?.asBoolean == true) "$name: closed" else "$name: ${get("openTime")?.asString} - ${get("closeTime")?.asString}")
                    }
                }
            }
            return lines
        }

        @JvmStatic
        fun newInstance(hours: ArrayList<String>): DeliveryHoursBottomSheetFragment =
            DeliveryHoursBottomSheetFragment().apply {
                arguments = Bundle().apply { putStringArrayList("hours", hours) }
            }
    }
}
