/*
 * Draws one cancel-tip reason with its text and a tick that shows only when the reason is picked.
 * bind runs on every rebind of a recycled holder, so the text, tick and click listener are reset
 * each time.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.listener.OnItemClickListener

/** A cancel-tip reason with its tick; tapping it (ViewClickDispatcher 13) tells [listener] its position. */
class CancelTipVH(itemView: View, @JvmField val listener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once per holder, not on every bind.
     */
    private val tvReason: TextView = itemView.findViewById<View>(R.id.tvReason) as TextView
    private val ivCheck: ImageView = itemView.findViewById<View>(R.id.ivReasonCheck) as ImageView

    fun bind(reason: CancelTipFeedback, selected: Boolean) {
        tvReason.text = reason.value ?: ""
        // INVISIBLE instead of GONE keeps the tick's space, so the row does not shift when a
        // reason is picked.
        ivCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // A new dispatcher is set on every bind, replacing the one left from the holder's previous
        // row.
        itemView.setOnClickListener(ViewClickDispatcher(this, 13))
    }
}
