/*
 * Builds a list of at most one tip row followed by one row per total. tipRows, which is 0 or 1,
 * offsets every position, so the view type, item count and totals index all derive from it. The
 * tip row is a CartTipsVH that reports picks through onTipSelected, while selectedTip only records
 * the shown choice and redraws row 0. The adapter never sets selectedTip itself, so the highlight
 * moves only when a caller sets it.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH.CartTipsVH

/**
 * Below the cart lines: the rider-tip row (when [tips] has options), then the bill's notes, each
 * opening its description page when tapped (DispatchClickListener kind 1).
 */
class CartSubTotalAdapter(
    @JvmField val context: Context,
    private val totals: List<ShoppingCartTotals>,
    private val tips: List<String>,
    private val onTipSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The tip shown as chosen. */
    var selectedTip: String? = null
        set(value) {
            field = value
            // Row 0 is the tip row only when tips is non-empty; otherwise it is a total and needs
            // no redraw.
            if (tips.isNotEmpty()) notifyItemChanged(0)
        }

    private class TotalHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.tv_total_description)
    }

    private val tipRows: Int
        get() = if (tips.isEmpty()) 0 else 1

    /**
     * Example: with tips, position 0 is TYPE_TIPS and positions 1 onward are totals; without tips,
     * every position is a total.
     */
    override fun getItemViewType(position: Int): Int = if (position < tipRows) TYPE_TIPS else TYPE_TOTAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TIPS) {
            CartTipsVH(inflater.inflate(R.layout.item_cart_tips, parent, false), onTipSelected)
        } else {
            TotalHolder(inflater.inflate(R.layout.item_cart_total, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CartTipsVH) {
            holder.bind(tips, selectedTip)
        } else if (holder is TotalHolder) {
            // Subtracts the tip row, so with tips present position 3 reads totals[2].
            val total = totals[position - tipRows]
            holder.description.text = total.description
            holder.itemView.setOnClickListener(DispatchClickListener(this, total, 1))
        }
    }

    override fun getItemCount(): Int = tipRows + totals.size

    private companion object {
        const val TYPE_TIPS = 0
        const val TYPE_TOTAL = 1
    }
}
