/*
 * Shows the picture of the delivery schedule set on deliverySchedule. The fragment loads it with
 * Glide, with a placeholder image while it loads, once the view is created.
 */
package com.app.foodmandu.feature.deliverySchedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.bumptech.glide.Glide

/** Shows a delivery schedule's picture; its close button closes it (ViewClickDispatcher kind 4). */
class DeliveryScheduleDialogFragment : DialogFragment() {

    /**
     * Must be set before onViewCreated, which reads it once; a later change does not reload the
     * picture. It is not kept in the arguments, so it is null after the fragment is recreated.
     */
    var deliverySchedule: DeliverySchedule? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delivery_schedule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val icon = view.findViewById<ImageView>(R.id.iv_schedule_icon)
        Glide.with(icon).load(deliverySchedule?.targetIcon).placeholder(R.drawable.placeholder_image).into(icon)
        view.findViewById<View>(R.id.btn_schedule_close).setOnClickListener(ViewClickDispatcher(this, 4))
    }
}
