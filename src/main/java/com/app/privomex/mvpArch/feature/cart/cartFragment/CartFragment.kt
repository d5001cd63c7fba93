/*
 * Shows one store's cart and hands off to the checkout. The lines are read from the device store
 * (CartLineStore) into a list shared with the line adapter; with the server cart on, each change
 * goes to the presenter first and the list is read again when the answer comes back. Any change to
 * lines or tip drops the held checkout key; a new key is asked after a tip change or when Checkout
 * is pressed, and only the key asked by Checkout opens the checkout. The presenter is created in
 * onCreate, attached in onViewCreated, detached in onDestroyView and destroyed in onDestroy.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidapi.ActionFunction
import app.callbacks.CallbackDispatcher
import app.callbacks2.MessageDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.cart.recommendationDialog.RecommendationBasketAdapter
import com.app.foodmandu.feature.cart.recommendationDialog.RecommendationBasketViewHolder
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.util.Util
import java.util.Locale

/**
 * A store's cart: its lines (quantity, note, remove), the lines the store cannot serve now, items
 * recommended with it, the rider tip and the total. "Clear" empties the cart (asked first,
 * MessageDispatcher kind 5); "Checkout" asks a checkout key for the total and opens the checkout.
 */
class CartFragment : MasterFragmentNew(), CartFragmentView {
    @JvmField
    var presenter: CartFragmentPresenter? = null

    @JvmField
    var restaurantId: String? = null

    /** The product id (as text) of the line being removed. */
    @JvmField
    var itemIdText: String? = null

    /** The sheet open over the cart (ActionFunction kind 4 closes it). */
    @JvmField
    var bottomSheetFragment: DialogFragment? = null

    /** Items recommended with this cart; the section shows only when there are some. */
    var recommendations: List<RecommendationItem> = emptyList()

    /**
     * This list object is handed to CartItemAdapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old lines.
     */
    private val foods = ArrayList<Food>()
    /**
     * Lines sent for server removal, in send order; onItemRemoved with a null product id takes the
     * oldest of them.
     */
    private val pendingRemovals = ArrayList<Food>()
    private var itemsAdapter: CartItemAdapter? = null
    private var subTotalAdapter: CartSubTotalAdapter? = null
    private var tipAmount = "0"
    /**
     * Set the first time the unavailable-items dialog opens, so later reloads of the lines do not
     * open it again for the life of this fragment.
     */
    private var unavailableShown = false

    /** The key of a checkout for the current total; null until asked, or after the total changed. */
    private var checkoutKey: String? = null
    /**
     * Set by requestCheckoutKey and read in onCheckoutKey: true only when the key was asked by the
     * Checkout button.
     */
    private var openCheckoutWithKey = false

    private var progressBar: ProgressBar? = null
    private var subtotalText: TextView? = null
    private var totalText: TextView? = null
    private var emptyText: TextView? = null
    private var checkoutButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restaurantId = arguments?.getString(ARG_RESTAURANT_ID)
        presenter = CartFragmentPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the adapter below receives the presenter, so actions started from the
        // lines find an attached view.
        presenter?.attachView(this)
        val context = requireContext()
        progressBar = view.findViewById(R.id.progress_cart)
        subtotalText = view.findViewById(R.id.tv_cart_subtotal)
        totalText = view.findViewById(R.id.tv_cart_total)
        emptyText = view.findViewById(R.id.tv_cart_empty)
        checkoutButton = view.findViewById(R.id.btn_checkout)

        val back = view.findViewById<View>(R.id.iv_cart_back)
        // The back arrow shows only when newInstance asked for it; a missing argument hides it.
        back.visibility = if (arguments?.getBoolean(ARG_SHOW_BACK) == true) View.VISIBLE else View.GONE
        back.setOnClickListener { activity?.onBackPressed() }

        itemsAdapter = CartItemAdapter(context, foods, presenter, object : CartItemAdapter.OnCartItemListener {
            override fun onQuantityChange(food: Food, quantity: Int) = changeQuantity(food, quantity)

            override fun onItemRemoved(food: Food) = removeLocally(food)

            override fun onItemEdited() {
                presenter?.loadCart()
            }
        })
        view.findViewById<RecyclerView>(R.id.rv_cart_items).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }

        // The tip choices are the resource list plus one last "other" entry; picking that entry
        // opens the tip sheet in onTipPicked instead of setting a value.
        val tips = resources.getStringArray(R.array.rider_tip_options).toList() + getString(R.string.tip_other)
        subTotalAdapter = CartSubTotalAdapter(context, emptyList(), tips) { tip -> onTipPicked(tip) }
        view.findViewById<RecyclerView>(R.id.rv_cart_subtotal).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subTotalAdapter
        }

        view.findViewById<RecyclerView>(R.id.rv_cart_recommendations).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Shows whatever recommendations are already held; at first the list is empty, which hides
        // the section.
        showRecommendations(recommendations)

        view.findViewById<View>(R.id.btn_clear_cart).setOnClickListener { askClearCart() }
        checkoutButton?.setOnClickListener { startCheckout() }
    }

    override fun onResume() {
        super.onResume()
        // With the server cart, the lines are shown once the cart has loaded (showCart calls
        // loadLines); otherwise they are read straight from the device.
        if (Util.useServerCart()) presenter?.loadCart() else loadLines()
    }

    override fun onDestroyView() {
        // Disposes the adapter's running requests before the presenter loses its view, so their
        // results are not delivered to this view afterwards.
        itemsAdapter?.compositeDisposable?.clear()
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** Shows the lines saved for the store, and once the ones it cannot serve now. */
    private fun loadLines() {
        view?.findViewById<TextView>(R.id.tv_cart_store_name)?.text = Restaurant.searchByResturantId(restaurantId)?.name
        // A reload can change the total, so the key asked for the old total is dropped and
        // Checkout will ask for a new one.
        checkoutKey = null
        foods.clear()
        foods.addAll(CartLineStore.lines(restaurantId))
        itemsAdapter?.notifyDataSetChanged()
        emptyText?.visibility = if (foods.isEmpty()) View.VISIBLE else View.GONE
        checkoutButton?.isEnabled = foods.isNotEmpty()
        showTotals()
        // Only an explicit false counts as unavailable; a null availability is treated as
        // available.
        val unavailable = foods.filter { it.available == false }
        if (unavailable.isNotEmpty() && !unavailableShown) {
            unavailableShown = true
            val dialog = UnavailableItemsDialogFragment()
            dialog.items = unavailable
            dialog.onRemoveItem = { food -> removeUnavailable(food) }
            // "Remove all" sends each line through removeAny, so a line in the server cart is
            // removed there, whereas removeUnavailable uses CallbackDispatcher.
            dialog.onRemoveAll = { unavailable.forEach { removeAny(it) } }
            dialog.show(childFragmentManager, UnavailableItemsDialogFragment::class.java.simpleName)
        }
    }

    private val subtotal: Double
        get() = foods.sumOf { it.lineTotal }

    private fun showTotals() {
        val tip = tipAmount.toDoubleOrNull() ?: 0.0
        subtotalText?.text = getString(R.string.cart_subtotal, money(subtotal))
        totalText?.text = getString(R.string.cart_total, money(subtotal + tip))
    }

    /**
     * Locale.US keeps a dot as the decimal sign whatever the device language, so 370.5 shows as
     * the currency text followed by "370.50".
     */
    private fun money(amount: Double) = getString(R.string.text_currency) + String.format(Locale.US, "%.2f", amount)

    private fun onTipPicked(tip: String) {
        if (tip == getString(R.string.tip_other)) {
            val sheet = RiderTipBottomSheetFragment()
            sheet.onTipChosen = { amount ->
                setTip(amount)
                ActionFunction(this, 4).invoke()
            }
            bottomSheetFragment = sheet
            sheet.show(childFragmentManager, RiderTipBottomSheetFragment::class.java.simpleName)
        } else {
            setTip(tip)
        }
    }

    /** The tip changes the total, so a checkout key for the new total is asked at once. */
    private fun setTip(tip: String) {
        // A negative or unparsable tip becomes "0" and a valid one is kept as typed: "50" stays
        // "50", while "-5" and "abc" both become "0".
        tipAmount = tip.toDoubleOrNull()?.let { if (it < 0) "0" else tip } ?: "0"
        subTotalAdapter?.selectedTip = tipAmount
        showTotals()
        // The key is asked without opening the checkout; Checkout then uses it directly if it has
        // arrived.
        requestCheckoutKey(false)
    }

    private fun changeQuantity(food: Food, quantity: Int) {
        // A quantity of zero or less is treated as removing the line.
        if (quantity <= 0) {
            removeAny(food)
            return
        }
        // The server is asked only when the server cart is on and the product has a server cart
        // line; otherwise the quantity is changed on the device and the lines are read again.
        if (Util.useServerCart() && CartItem.getCartByProductId(food.foodId) != null) {
            presenter?.changeQuantity(FoodCart(restaurantId?.toIntOrNull(), food.foodId.toString(), quantity.toFloat(), food.comment))
        } else {
            CartLineStore.setQuantity(food, quantity)
            loadLines()
        }
    }

    /** Removes a line the store cannot serve, through the server cart when it is there (CallbackDispatcher 18). */
    private fun removeUnavailable(food: Food) {
        if (Util.useServerCart() && CartItem.getCartByProductId(food.foodId) != null) {
            // Holds the product id of the line being removed until clearSelection resets it.
            itemIdText = food.foodId.toString()
            CallbackDispatcher(this, 18).invoke(food.foodId)
        } else {
            removeLocally(food)
        }
    }

    /** Removes a line, through the server cart when it is there (ActionDispatcher 24). */
    private fun removeAny(food: Food) {
        val cartItem = CartItem.getCartByProductId(food.foodId)
        if (Util.useServerCart() && cartItem != null) {
            // Queued before the request is sent, so an answer without a product id can still find
            // the line.
            pendingRemovals.add(food)
            presenter?.removeItem(cartItem.shoppingCartItemId)
        } else {
            removeLocally(food)
        }
    }

    private fun removeLocally(food: Food) {
        CartLineStore.remove(food)
        loadLines()
        // Once the last line is gone the screen closes; otherwise the server cart is reloaded so
        // totals and recommendations match the remaining lines.
        if (foods.isEmpty()) activity?.finish() else if (Util.useServerCart()) presenter?.loadCart()
    }

    /** The selection of a line to remove is over. */
    fun clearSelection() {
        itemIdText = null
    }

    private fun askClearCart() {
        // A server cart with an id is cleared after the info dialog through MessageDispatcher kind
        // 5; otherwise the device cart is deleted straight after confirmation and the screen
        // closes.
        if (Util.useServerCart() && ShoppingCart.findByRestaurantId(restaurantId)?.shoppingCartId != null) {
            Util.showInfo(context, getString(R.string.cart_clear_confirm), getString(R.string.cart_clear_title),
                MessageDispatcher(this, 5), true, getString(R.string.cart_clear_yes))
        } else {
            Util.showConfirmationDialog(context, getString(R.string.cart_clear_confirm)) { dialog, _ ->
                dialog.dismiss()
                restaurantId?.let { CartSqlite.deleteShoppingCart(it) }
                activity?.finish()
            }
        }
    }

    private fun startCheckout() {
        // A guest is asked to log in first (as the checkout does); the lines stay on the device for after the login.
        if (!Util.isLoggedIn()) {
            // Marks the login as a redirect and clears any old session before the login screen
            // opens.
            BaseMvpActivity.loginRedirected = true
            Util.clearUserSession()
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // Read once into a local, so the null check and the handover use the same value.
        val key = checkoutKey
        if (key != null) {
            (activity as? CartActivity)?.openCheckout(restaurantId, key, tipAmount)
        } else {
            requestCheckoutKey(true)
        }
    }

    /** Asks a checkout key for the total with the tip; with [openAfter] the checkout then opens. */
    private fun requestCheckoutKey(openAfter: Boolean) {
        checkoutKey = null
        openCheckoutWithKey = openAfter
        val tip = tipAmount.toDoubleOrNull() ?: 0.0
        // The tip as a percent of the subtotal: a tip of 50 on 400 gives 50*100/400 = 12.5, sent
        // as "12.50"; an empty cart sends "0", which avoids dividing by zero.
        val percent = if (subtotal > 0) String.format(Locale.US, "%.2f", tip * 100 / subtotal) else "0"
        // The amount sent is the subtotal plus the tip, e.g. 400 + 50 = 450.0.
        presenter?.getCheckoutKey((subtotal + tip).toFloat(), tipAmount, percent)
    }

    private val recommendationListener = object : RecommendationBasketViewHolder.Listener {
        override fun onAddClicked(position: Int, quantity: Int) = sendRecommendation(position, quantity)

        override fun onMinusClicked(position: Int, quantity: Int) = sendRecommendation(position, quantity)
    }

    /** A recommended item goes into the server cart with [quantity]. */
    private fun sendRecommendation(position: Int, quantity: Int) {
        // A position with no item, or an item without a link, does nothing.
        val link = recommendations.getOrNull(position)?.recommendationLink ?: return
        if (!Util.useServerCart()) {
            Util.showMessage(context, getString(R.string.cart_login_to_add))
            return
        }
        // The store id comes from the recommendation link, not from this cart's restaurantId.
        presenter?.changeQuantity(FoodCart(link.vendorId?.toInt(), link.menuId.toString(), quantity.toFloat(), null))
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showProgress() {
        Util.showProgress(activity)
    }

    override fun hideProgress() {
        Util.hideProgress()
    }

    override fun showError(message: String?) {
        hideLoading()
        // Both kinds of progress are hidden because the failed request may have shown either one.
        Util.hideProgress()
        Util.showMessage(context, message ?: getString(R.string.cart_error_generic))
    }

    override fun showCart(carts: List<*>) {
        hideLoading()
        loadLines()
        // Only the server item whose restaurant id text equals this cart's supplies
        // recommendations; with no match the section is hidden.
        showRecommendations(carts.filterIsInstance<ShoppingCartResponseItem>().firstOrNull { it.getmRestaurantId() == restaurantId }
            ?.recommendations.orEmpty())
    }

    /** Shows the items recommended with this cart; the section shows only when there are some. */
    private fun showRecommendations(items: List<RecommendationItem>) {
        recommendations = items
        view?.findViewById<RecyclerView>(R.id.rv_cart_recommendations)?.apply {
            visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter is set each time, so the list always reflects the latest items.
            adapter = RecommendationBasketAdapter(items, recommendationListener)
        }
    }

    override fun onCartCleared() {
        Util.hideProgress()
        activity?.finish()
    }

    override fun onQuantityChanged(foodCart: FoodCart?) {
        presenter?.loadCart()
    }

    override fun onItemRemoved(productId: Int?) {
        // A given product id is looked up among the shown lines; without one, the oldest pending
        // removal is used; if nothing matches, nothing is removed.
        val food = if (productId != null) foods.firstOrNull { it.foodId == productId } else pendingRemovals.removeFirstOrNull()
        food?.let { removeLocally(it) }
    }

    override fun onFavouriteChanged() {
        hideLoading()
    }

    override fun onCheckoutKey(checkoutKey: String?) {
        // Stored even when the checkout is not opened, so a later Checkout press can use it
        // without asking again.
        this.checkoutKey = checkoutKey
        if (openCheckoutWithKey) {
            // Cleared before opening, so a key arriving later, after a tip change, does not open
            // the checkout a second time.
            openCheckoutWithKey = false
            (activity as? CartActivity)?.openCheckout(restaurantId, checkoutKey, tipAmount)
        }
    }

    companion object {
        private const val ARG_RESTAURANT_ID = "restaurantId"
        private const val ARG_SHOW_BACK = "showBack"

        /** The cart of store [restaurantId]; [showBack] shows the back arrow. */
        @JvmStatic
        fun newInstance(restaurantId: String?, showBack: Boolean): CartFragment = CartFragment().apply {
            // Passed as arguments so they survive the fragment being recreated; onCreate and
            // onViewCreated read them back.
            arguments = Bundle().apply {
                putString(ARG_RESTAURANT_ID, restaurantId)
                putBoolean(ARG_SHOW_BACK, showBack)
            }
        }
    }
}
