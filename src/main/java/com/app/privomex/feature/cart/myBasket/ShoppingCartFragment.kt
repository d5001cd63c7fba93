/*
 * Lists the saved baskets and lets the user delete them all. On resume it either asks
 * ShoppingCartPresenter to load the carts (when Util.useServerCart() is true) or calls showCarts
 * directly. showCarts reads every local ShoppingCart row into the list given to
 * ShoppingCartAdapter, then sets the empty text and the delete-all button. The presenter is
 * created in onCreate, attached in onViewCreated, detached in onDestroyView and destroyed in
 * onDestroy. Deleting all clears the baskets on the device first; only then does it ask the
 * presenter to delete the server copies, and onCartsDeleted reloads afterwards.
 */
package com.app.foodmandu.feature.cart.myBasket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartView
import com.app.foodmandu.util.Util

/**
 * The saved baskets, one per store: dragged to reorder, swiped to delete, tapped to open the store's
 * cart (ShoppingCartAdapter). "Delete all" removes every basket, on the server too when logged in.
 */
class ShoppingCartFragment : Fragment(), ShoppingCartView {
    @JvmField
    var presenter: ShoppingCartPresenter? = null

    private var list: RecyclerView? = null
    private var emptyText: TextView? = null
    private var deleteAll: Button? = null
    private var progressBar: ProgressBar? = null
    /**
     * This same list object is handed to ShoppingCartAdapter, and showCarts refills it in place
     * with clear and addAll instead of replacing it.
     */
    private val carts = ArrayList<ShoppingCart>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ShoppingCartPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shopping_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        list = view.findViewById(R.id.rv_baskets)
        emptyText = view.findViewById(R.id.tv_empty_baskets)
        progressBar = view.findViewById(R.id.progress_baskets)
        deleteAll = view.findViewById(R.id.btn_delete_all_baskets)
        list?.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ShoppingCartAdapter(requireContext(), carts)
        adapter.fragment = this
        // Whenever the adapter reports removed rows, showEmptyState re-checks the empty text and
        // the delete-all button without reloading the baskets.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmptyState()
        })
        list?.adapter = adapter
        deleteAll?.setOnClickListener { confirmDeleteAll() }
    }

    override fun onResume() {
        super.onResume()
        // With server carts the presenter fetches them; otherwise the ShoppingCart rows stored on
        // the device are shown at once.
        if (Util.useServerCart()) presenter?.loadCarts() else showCarts()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        // After this, showCarts still refills carts but has no adapter left to notify.
        list = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    override fun showCarts() {
        carts.clear()
        carts.addAll(Select().from(ShoppingCart::class.java).execute<ShoppingCart>())
        list?.adapter?.notifyDataSetChanged()
        showEmptyState()
    }

    private fun showEmptyState() {
        val empty = carts.isEmpty()
        emptyText?.visibility = if (empty) View.VISIBLE else View.GONE
        deleteAll?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun confirmDeleteAll() {
        Util.showConfirmationDialog(context, getString(R.string.basket_delete_all_confirm)) { dialog, _ ->
            dialog.dismiss()
            // The server ids are joined before the local delete, because showCarts then empties
            // carts. For example, baskets with ids 12 and 15 give "12,15", and a basket with no id
            // is skipped.
            val serverIds = carts.mapNotNull { it.shoppingCartId }.joinToString(",")
            carts.mapNotNull { it.getmRestaurantId() }.forEach { CartSqlite.deleteShoppingCart(it) }
            showCarts()
            // A guest, or baskets that have no server id, give an empty string, so no server
            // request and no loading bar.
            if (Util.useServerCart() && serverIds.isNotEmpty()) {
                showLoading()
                presenter?.deleteCarts(serverIds)
            }
        }
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Once the server delete is done, the carts are fetched again through the presenter.
     */
    override fun onCartsDeleted() {
        presenter?.loadCarts()
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic cart error text.
        Util.showMessage(context, message ?: getString(R.string.cart_error_generic))
    }
}
