/*
 * Shows the given unavailable foods as a vertical list in a dialog. items is read once in
 * onViewCreated to build the adapter, so it has to be set before the view is created, while the
 * two callbacks are only read at click time. A row tap or the remove-all button runs its callback
 * and then closes the dialog; the close button is handed to ViewClickDispatcher.
 */
package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew

/**
 * The cart lines the store cannot serve now. Tapping one removes it ([onRemoveItem]); "remove all"
 * removes them all ([onRemoveAll]); close keeps them (ViewClickDispatcher kind 20).
 */
class UnavailableItemsDialogFragment : DialogFragment() {

    var items: List<Food> = emptyList()
    var onRemoveItem: ((Food) -> Unit)? = null
    var onRemoveAll: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_unavailable_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_unavailable_items)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = CartItemAdapterNew(items, object : OnItemClickListener {
            override fun onClick(position: Int) {
                // A position outside items, or no onRemoveItem, skips the callback, but the dialog
                // is dismissed anyway.
                items.getOrNull(position)?.let { food -> onRemoveItem?.invoke(food) }
                dismiss()
            }
        })
        view.findViewById<View>(R.id.btn_unavailable_close).setOnClickListener(ViewClickDispatcher(this, 20))
        view.findViewById<View>(R.id.btn_unavailable_remove_all).setOnClickListener {
            // With no onRemoveAll set, the button only closes the dialog.
            onRemoveAll?.invoke()
            dismiss()
        }
    }
}
