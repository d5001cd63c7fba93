/*
 * Builds the tip options of the cart row anew on every bind, inflating one TextView per tip string
 * into a LinearLayout. Each option's click goes through a TipClickListener holding this holder and
 * its tip, which passes the tip string to the callback given at construction.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
/** The rider-tip row: one option per tip; tapping one passes it to [onTipSelected] (TipClickListener). */
class CartTipsVH(itemView: View, @JvmField val onTipSelected: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val options: LinearLayout = itemView.findViewById(R.id.ll_tip_options)

    /** Shows [tips]; [selectedTip] is marked. */
    fun bind(tips: List<String>, selectedTip: String?) {
        // Clearing first stops a recycled holder from showing the previous bind's options next to
        // the new ones.
        options.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (tip in tips) {
            val option = inflater.inflate(R.layout.item_tip_option, options, false) as TextView
            option.text = tip
            // Matched by string equality: a null selectedTip marks no option, and two equal tip
            // strings would both be marked.
            option.isSelected = tip == selectedTip
            option.setOnClickListener(TipClickListener(this, tip, 0))
            options.addView(option)
        }
    }
}
