package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food

/** One cart line: the food's name, quantity and line total, with its note, quantity and remove buttons. */
class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tv_item_name)
    val quantity: TextView = itemView.findViewById(R.id.tv_item_quantity)
    val price: TextView = itemView.findViewById(R.id.tv_item_price)
    val unavailable: TextView = itemView.findViewById(R.id.tv_item_unavailable)
    val comment: ImageView = itemView.findViewById(R.id.iv_item_comment)
    val minus: View = itemView.findViewById(R.id.btn_item_minus)
    val plus: View = itemView.findViewById(R.id.btn_item_plus)
    val delete: View = itemView.findViewById(R.id.iv_item_delete)

    /** Shows [food]; the note icon shows only when the line has a note. */
    fun bind(food: Food) {
        val context = itemView.context
        name.text = food.name
        quantity.text = food.quantity.toInt().toString()
        price.text = context.getString(R.string.text_currency) + String.format("%.2f", food.lineTotal)
        // Only a line the store cannot serve now holds the words, so an available one never reads them.
        unavailable.text = if (food.available == false) context.getString(R.string.cart_item_unavailable) else null
        unavailable.visibility = if (food.available == false) View.VISIBLE else View.GONE
        comment.visibility = if (food.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** Shows a cart line's note in a dialog; nothing without a context. */
        @JvmStatic
        fun showComment(context: Context?, comment: String?) {
            context ?: return
            AlertDialog.Builder(context)
                .setTitle(R.string.cart_item_note)
                .setMessage(comment.orEmpty())
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
