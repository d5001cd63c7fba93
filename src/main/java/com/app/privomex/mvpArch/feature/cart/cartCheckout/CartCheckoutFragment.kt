/*
 * Runs the checkout of one store's cart, from loading to the success dialog. onCreate reads the
 * store id, checkout key and tip from the arguments and passes them, with the stored user id, to
 * the presenter. onViewCreated wires the lists and buttons and asks the presenter for the cart.
 * Results come back through the CartCheckoutView methods: first the stored lines and addresses,
 * then fresh addresses and vouchers for a logged-in user, and a new total after every change.
 * Place order validates first. onCheckoutValidated then pays in cash, through the gateway or
 * through the rbEsewa option, and placeOrder sends the order.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import R.CartCheckoutCallback
import R.CartCheckoutRunnable
import R.CartScrollRunnable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidapi.ActionFunction
import app.privomex.dispatch.CaseDispatcher
import app.reactive.CartCheckoutSource
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartCheckoutFragmentBinding
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.checkout.EsewaCheckoutData
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment.Companion.toDetail
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.util.Util
import payment.PaymentGateway
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The checkout of one store's cart: the address to deliver to (or pickup), the delivery date and
 * time, the cart lines (each can be edited or removed), a note, a voucher, the payment (cash, eSewa
 * or a gateway) and the payable total. Placing the order validates the details first
 * (CartCheckoutCallback), then pays when needed and places it; the success dialog follows.
 */
class CartCheckoutFragment : MasterFragmentNew(), CartCheckoutView, OnCartDeliverToListener {
    /**
     * Created in onCreate with the store, user and tip, and destroyed in onDestroy; it is attached
     * to each new view and detached in onDestroyView.
     */
    @JvmField
    var presenter: CartCheckoutPresenter? = null

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that arrive later find null
     * and skip their view updates.
     */
    @JvmField
    var binding: CartCheckoutFragmentBinding? = null

    /**
     * The stored store for restaurantId, looked up once in onCreate.
     */
    @JvmField
    var restaurant: Restaurant? = null

    /** The key the cart screen opened this checkout with. */
    @JvmField
    var checkoutId: String? = null

    /** The line being edited, and the quantity last asked for it. */
    @JvmField
    var selectedFood: Food? = null

    /**
     * onCartChanged reads this as the new quantity; a line changes locally only when it parses as
     * an Int.
     */
    @JvmField
    var selectedQuantity: String? = null

    /** The note of the line being changed. */
    @JvmField
    var selectedComment: String? = null

    @JvmField
    var storeEditCartBottomSheet: StoreEditCartBottomSheet? = null

    /** The sheet open over the checkout (ActionFunction kind 2 closes it). */
    @JvmField
    var bottomSheetFragment: DialogFragment? = null

    /** What the last "place order" asked for. */
    @JvmField
    var checkoutFlag: Boolean? = null

    @JvmField
    var checkoutText: String? = null

    /**
     * Filled only by onAddressesLoaded. The deliver-to adapter holds this same list, so it is
     * cleared and refilled in place, never replaced.
     */
    @JvmField
    val userAddresses = ArrayList<UserAddressDetail>()

    @JvmField
    var deliverToAdapter: CartCheckoutDeliverToAdapter? = null

    /**
     * Resolved by id from userAddresses in onAddressSelected; its userAddress text is what
     * placeOrder sends.
     */
    @JvmField
    var selectedAddress: UserAddressDetail? = null

    /**
     * The id last picked through selectAddress. onDeliveryAreaResolved drops results for any other
     * id, so a late reply about an earlier pick is ignored.
     */
    @JvmField
    var selectedAddressId: Int? = null

    /**
     * Kept even before the addresses arrive, so onAddressesLoaded can pick it again when no
     * explicit id is passed.
     */
    @JvmField
    var lastAddressId: Int? = null

    /** The picked address's delivery area; null until it is known to be deliverable. */
    @JvmField
    var deliveryArea: Any? = null

    /** Delivery details of the picked address, reset when another is picked. */
    @JvmField
    var addressCharge = 0

    @JvmField
    var addressQuote: Any? = null

    @JvmField
    var addressNote: String? = null

    @JvmField
    var addressFlag = 0

    @JvmField
    var addressIndex = -1

    @JvmField
    var addressZone: Any? = null

    @JvmField
    var addressArea: Any? = null

    /**
     * Follows the order-type radio group: pickup only when rbPickup is checked, home delivery for
     * any other choice.
     */
    @JvmField
    var orderType = OrderType.HOMEDELIVERY

    /**
     * Built by fillSchedule; the date adapter holds this list, so it is refilled in place.
     */
    @JvmField
    val availableDates = ArrayList<AvailableDate>()

    /**
     * Built by fillSchedule; the time adapter holds this list, so it is refilled in place.
     */
    @JvmField
    val timeSlots = ArrayList<TimeSlot>()

    /**
     * Index into availableDates; the default 0 is today.
     */
    @JvmField
    var selectedDateIndex = 0

    /**
     * Index into timeSlots; the default 0 is the as-soon-as-possible slot.
     */
    @JvmField
    var selectedTimeIndex = 0

    /** The details the checkout was last validated with. */
    @JvmField
    var cartUserDetail: CartUserDetail? = null

    /** Whether the delivery days were chosen (a recurring order); otherwise every day is sent. */
    @JvmField
    var deliveryDaysSet = false

    @JvmField
    var orderRemarks: String? = null

    /**
     * 0 when no user row is stored.
     */
    @JvmField
    var userId = 0

    /**
     * The lines on screen. The items adapter holds this list, so showLines refills it in place.
     */
    @JvmField
    val cartItems = ArrayList<Food>()

    /** The number the eSewa payment is made for. */
    @JvmField
    var orderId: String? = null

    @JvmField
    var esewaCheckoutData: EsewaCheckoutData? = null

    /** Whether the typed voucher code is one of the user's active vouchers. */
    @JvmField
    var voucherFound = false

    /**
     * Read from the arguments in onCreate. It is the key for CartLineStore.lines, and its cart is
     * the one deleted after an order.
     */
    private var restaurantId: String? = null
    private var tipAmount = 0.0
    /**
     * The last total from onTotalUpdated; placeOrder sends it and the gateway charges it, so both
     * use the latest accepted price.
     */
    private var total = 0.0
    /**
     * Replaced by onVouchersLoaded; typed codes are checked against it, and it is empty until the
     * first load.
     */
    internal var vouchers: List<VoucherListResponse> = emptyList()
    /**
     * Copies presenter.coupon only when a total arrives, so placeOrder sends only a voucher that
     * has been priced.
     */
    private var appliedVoucher: String? = null
    private var itemsAdapter: CartCheckoutItemAdapter? = null
    /**
     * Main-looper handler for the posted scroll and follow-up runnables; onDestroyView empties its
     * queue so none of them runs after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Hears when the home page was reloaded after the order; nothing to show for it. */
    private val homeReloaded = object : CartCheckoutHomeCallback {
        override fun invoke(result: Any?) = Unit

        override fun onError(message: String?) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restaurantId = arguments?.getString(ARG_RESTAURANT_ID)
        checkoutId = arguments?.getString(ARG_CHECKOUT_ID)
        // A missing or non-numeric tip becomes 0.0: "50" gives 50.0, "abc" gives 0.0.
        tipAmount = arguments?.getString(ARG_TIP)?.toDoubleOrNull() ?: 0.0
        restaurant = Restaurant.searchByResturantId(restaurantId)
        // The stored user's id, or 0 when no UserInfo row exists.
        userId = Select().from(UserInfo::class.java).executeSingle<UserInfo>()?.userId ?: 0
        presenter = CartCheckoutPresenter().also {
            // A store id that is not numeric leaves vendorId null.
            it.vendorId = restaurantId?.toIntOrNull()
            it.userId = userId
            it.tipAmount = tipAmount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CartCheckoutFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        initViews()
        // The cart is loaded only after initViews, so the adapters its results are drawn into
        // already exist.
        presenter?.loadCart()
    }

    override fun onDestroyView() {
        // Posted runnables and the item adapter's subscriptions are dropped before the binding is
        // released, so neither can touch it afterwards.
        handler.removeCallbacksAndMessages(null)
        itemsAdapter?.compositeDisposable?.clear()
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    private fun initViews() {
        val binding = binding ?: return
        val context = requireContext()
        binding.ivCheckoutBack.setOnClickListener { parentFragmentManager.popBackStack() }

        // The adapter is given userAddresses itself, which is why that list is only ever changed
        // in place.
        deliverToAdapter = CartCheckoutDeliverToAdapter(this, userAddresses)
        binding.rvDeliverTo.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDeliverTo.adapter = deliverToAdapter

        binding.rgOrderType.setOnCheckedChangeListener { _, checkedId ->
            orderType = if (checkedId == R.id.rbPickup) OrderType.PICKUP else OrderType.HOMEDELIVERY
        }

        // Filled before the date and time adapters are created, so they show the schedule straight
        // away.
        fillSchedule()
        val dateList = binding.layoutSingleOrder.rvDate
        dateList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dateList.adapter = DeliveryDateAdapter(availableDates, object : OnItemClickListener {
            override fun onClick(position: Int) {
                selectedDateIndex = position
                // The scroll is posted, so it runs after the click is handled; the date list
                // passes 0 and the time list passes 1.
                handler.post(CartScrollRunnable(this@CartCheckoutFragment, position, 0))
            }
        })
        val timeList = binding.layoutSingleOrder.rvTime
        timeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        timeList.adapter = DeliveryTimeAdapter(timeSlots, object : OnItemClickListener {
            override fun onClick(position: Int) {
                selectedTimeIndex = position
                handler.post(CartScrollRunnable(this@CartCheckoutFragment, position, 1))
            }
        })

        // Tapping a row opens the edit sheet; the trailing lambda removes a line from local
        // storage only, without a server call.
        itemsAdapter = CartCheckoutItemAdapter(context, cartItems, presenter?.vendorId, presenter, object : OnItemClickListener {
            override fun onClick(position: Int) = openEditSheet(position)
        }) { food -> removeLocalLine(food) }
        binding.rvCheckoutItems.layoutManager = LinearLayoutManager(context)
        binding.rvCheckoutItems.adapter = itemsAdapter

        binding.btnApplyVoucher.setOnClickListener {
            // The code is trimmed and blank input is ignored, so " ABC " is checked as "ABC".
            val code = binding.etVoucherCode.text?.toString()?.trim().orEmpty()
            // The check uses whatever vouchers are loaded, which is an empty list before
            // onVouchersLoaded.
            if (code.isNotEmpty()) CaseDispatcher(vouchers, this, 26).invoke(code)
        }
        binding.btnPlaceOrder.setOnClickListener {
            // The note is read at tap time, so the latest text goes with the order once validation
            // passes.
            orderRemarks = binding.etOrderNote.text?.toString()?.trim()
            // Only validation starts here; payment and placing the order follow from
            // onCheckoutValidated.
            CartCheckoutCallback(this, 2).invoke(true, getString(R.string.checkout_place_order))
        }
    }

    /** Delivery dates (today and the next two days) and slots ("as soon as possible", then hourly). */
    private fun fillSchedule() {
        // Cleared first, so building a view again does not append a second schedule.
        availableDates.clear()
        val calendar = Calendar.getInstance()
        // The sent value uses a fixed US locale, so it stays in yyyy-MM-dd digits whatever the
        // device language; only the shown label follows the device locale.
        val value = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val day = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
        for (offset in 0 until SCHEDULE_DAYS) {
            val name = when (offset) {
                0 -> getString(R.string.schedule_today)
                1 -> getString(R.string.schedule_tomorrow)
                else -> day.format(calendar.time)
            }
            // Offsets 0 and 1 use the today and tomorrow strings, and offset 2 is labelled with
            // the formatted date. Every date is marked available.
            availableDates.add(AvailableDate(name, value.format(calendar.time), true))
            // Advances one day per loop; Calendar rolls into the next month or year as needed.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        timeSlots.clear()
        timeSlots.add(TimeSlot(getString(R.string.schedule_asap), ASAP, true))
        // Hours 10 to 20 give 11 hourly slots after the ASAP slot. Hour 10 is labelled "10:00 -
        // 11:00" with the value "10:00", and the last is "20:00 - 21:00".
        for (hour in FIRST_SLOT_HOUR until LAST_SLOT_HOUR) {
            timeSlots.add(TimeSlot(String.format(Locale.US, "%02d:00 - %02d:00", hour, hour + 1), String.format(Locale.US, "%02d:00", hour), true))
        }
    }

    /** The line at [position] opens in the edit sheet (quantity, note, favourite, remove). */
    private fun openEditSheet(position: Int) {
        // A position outside cartItems does nothing.
        val food = cartItems.getOrNull(position) ?: return
        selectedFood = food
        val sheet = StoreEditCartBottomSheet()
        // The sheet edits a FoodCart copy of the line; the line itself changes only when
        // onCartChanged succeeds.
        sheet.foodItem = FoodCart(presenter?.vendorId, food.foodId.toString(), food.quantity, food.comment)
        sheet.isToggled = food.isFavourite
        sheet.title = food.name
        // The quantity is truncated to an Int and 0 or less removes the line: 0.5 becomes 0 and
        // removes it, 2.7 becomes 2.
        sheet.onUpdateCart = { foodCart ->
            val quantity = foodCart.quantity?.toInt() ?: 0
            selectedComment = foodCart.comment
            if (quantity <= 0) removeLine(food) else CartCheckoutCallback(this, 0).invoke(food.foodId, quantity.toString())
        }
        sheet.onFavouriteChanged = CartCheckoutCallback(this, 1)
        sheet.onDismissed = ActionFunction(this, 2)
        storeEditCartBottomSheet = sheet
        bottomSheetFragment = sheet
        // Shown on the child manager, so the sheet belongs to this fragment.
        sheet.show(childFragmentManager, StoreEditCartBottomSheet::class.java.simpleName)
    }

    private fun removeLine(food: Food) {
        selectedFood = food
        val cartItem = CartItem.getCartByProductId(food.foodId)
        // The server is asked only when a server cart is in use and the line has a stored server
        // item; otherwise the line is removed locally at once.
        if (Util.useServerCart() && cartItem != null) {
            presenter?.removeLine(cartItem.shoppingCartItemId)
        } else {
            removeLocalLine(food)
        }
    }

    private fun removeLocalLine(food: Food) {
        CartLineStore.remove(food)
        // Redraws from the lines left in local storage for this store, which also reprices the
        // order.
        showLines(CartLineStore.lines(restaurantId))
        // An emptied cart leaves the checkout.
        if (cartItems.isEmpty()) parentFragmentManager.popBackStack()
    }

    private fun showLines(lines: List<Food>) {
        cartItems.clear()
        cartItems.addAll(lines)
        itemsAdapter?.notifyDataSetChanged()
        // Every change is repriced with the tip through the presenter; the result returns as
        // onTotalUpdated or onTotalRefused.
        presenter?.updateTotal(tipAmount, context)
    }

    /** Picks the address at [position] for the order, as tapping it does. */
    private fun selectAddress(position: Int) {
        val address = userAddresses.getOrNull(position) ?: return
        // The highlight moves before anything is sent, so the tap shows at once.
        deliverToAdapter?.selectedPosition = position
        deliverToAdapter?.notifyDataSetChanged()
        selectedAddressId = address.addressId
        // Tells the presenter which address this checkout key now uses.
        presenter?.let { it.execute(tasks.AddressSelectionTask(it, checkoutId, address.addressId)) }
        onAddressSelected(address.addressId)
    }

    /** The address [addressId] was picked. */
    fun onAddressSelected(addressId: Int?) {
        lastAddressId = addressId
        // Null when the id is not in the loaded list.
        selectedAddress = userAddresses.firstOrNull { it.addressId == addressId }
    }

    /**
     * The deliver-to screen confirmed [addressId]: it is picked once the addresses are read again
     * (at once when this screen is showing, otherwise when it shows again).
     */
    fun onDeliverToAddressChosen(addressId: Int?) {
        lastAddressId = addressId
        // Reloads only with a live view, an id and a logged-in user; otherwise only lastAddressId
        // carries the pick to the next onAddressesLoaded.
        if (binding != null && addressId != null && Util.isLoggedIn()) {
            showLoading()
            presenter?.reloadAddresses(addressId)
        }
    }

    /** The voucher [code] is priced with the order; it is used (and shown applied) once the server accepts that total. */
    fun applyVoucher(code: String?) {
        presenter?.coupon = code
        presenter?.updateTotal(tipAmount, context)
    }

    /** Opens the map to set the address's location ([mode] 0) or to add an address ([mode] 1). */
    fun openAddressForm(address: UserAddressDetail?, mode: Int) {
        openScreen(DirectionMapFragment())
    }

    private fun openScreen(fragment: androidx.fragment.app.Fragment) {
        // Replaces this fragment in its own container (id) and adds an unnamed back-stack entry,
        // so Back returns to the checkout.
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Places the validated order, paid with [paymentMethod]. */
    fun placeOrder(paymentMethod: Int) {
        val date = availableDates.getOrNull(selectedDateIndex)
        val slot = timeSlots.getOrNull(selectedTimeIndex)
        // ASAP is sent on its own; any other slot joins the date value and the hour value, such as
        // the yyyy-MM-dd date followed by " 14:00".
        val deliveryTime = if (slot?.value == ASAP) ASAP else "${date?.value} ${slot?.value}"
        // Sends the last priced total, the picked address text, the accepted voucher and the note.
        presenter?.placeOrder(
            total.toFloat(), selectedAddress?.userLocationData?.userAddress, appliedVoucher, paymentMethod,
            orderRemarks, deliveryTime
        )
    }

    fun showAlert(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showMessage(message: String) {
        Util.showMessage(context, message)
    }

    /** Leaves the checkout once its message is closed (MessageDispatcher kind 4). */
    fun leaveCheckout() {
        activity?.onBackPressed()
    }

    fun showProgressDialog() {
        Util.showProgressDialog(activity)
    }

    override fun showLoading() {
        binding?.progressCheckout?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressCheckout?.visibility = View.GONE
    }

    override fun showProgress() {
        Util.showProgress(activity)
    }

    override fun hideProgress() {
        Util.hideProgress()
    }

    override fun showError(message: String?) {
        hideLoading()
        // Clears both the inline spinner and the global progress, so an error never leaves either
        // showing.
        Util.hideProgress()
        Util.showMessage(context, message ?: getString(R.string.cart_error_generic))
    }

    override fun onStatusResult(statusCode: Int?, message: String?, requestCode: Int) {
        hideLoading()
        // Only 200 counts as success; any other code, null included, shows the message as an
        // error.
        if (statusCode == 200) Util.showMessage(context, message) else showError(message)
    }

    override fun onCartLoaded(cart: CartCheckoutSource.LocalCart) {
        // The stored lines and addresses show first; a logged-in user then gets fresh addresses
        // and vouchers from the server.
        showLines(cart.foods)
        onAddressesLoaded(cart.addresses.map { it.toDetail() }, null)
        if (Util.isLoggedIn()) {
            presenter?.loadAddresses()
            presenter?.loadVouchers()
        }
    }

    override fun onTotalUpdated(total: Double) {
        this.total = total
        // Formatted in the US locale with two decimals, so 120.5 shows as 120.50 after the
        // currency text.
        binding?.tvCheckoutTotal?.text = getString(R.string.text_currency) + String.format(Locale.US, "%.2f", total)
        // A voucher counts as applied only once a total priced with it arrives.
        appliedVoucher = presenter?.coupon
        binding?.tvAppliedVoucher?.visibility = if (appliedVoucher == null) View.GONE else View.VISIBLE
        binding?.tvAppliedVoucher?.text = getString(R.string.voucher_applied, appliedVoucher)
    }

    /** The server refused the total (its message shows): a voucher priced with it is dropped and the total priced without it. */
    override fun onTotalRefused() {
        if (presenter?.coupon != null) applyVoucher(null)
    }

    override fun onVouchersLoaded(vouchers: List<VoucherListResponse>) {
        this.vouchers = vouchers
    }

    override fun onAddressesLoaded(addresses: List<UserAddressDetail>, selectAddressId: Int?) {
        userAddresses.clear()
        userAddresses.addAll(addresses)
        // Fresh addresses are kept locally only for a logged-in user.
        if (Util.isLoggedIn()) DirectionMapPresenter().storeAddresses(userId, addresses)
        presenter?.addresses = ArrayList(addresses)
        // The highlight is cleared here and set again by selectAddress below when an address
        // matches.
        deliverToAdapter?.selectedPosition = null
        deliverToAdapter?.notifyDataSetChanged()
        handler.post(CartCheckoutRunnable(this, 1))
        // Picks the explicit id, else the last picked id, else the default address, else nothing.
        // With addresses 5 and 7 (7 the default), lastAddressId 9 and no explicit id, 7 is picked.
        val wanted = selectAddressId ?: lastAddressId
        val index = userAddresses.indexOfFirst { it.addressId == wanted }
            .takeIf { it >= 0 } ?: userAddresses.indexOfFirst { it.isDefault }
        if (index >= 0) selectAddress(index)
    }

    override fun onDeliveryAreaResolved(addressId: Int?, area: Any?) {
        if (addressId != selectedAddressId) return
        deliveryArea = area
        // A null area means the address has no deliverable location, and the user is told.
        if (area == null) showMessage(getString(R.string.deliver_to_no_location))
    }

    override fun onCheckoutValidated() {
        when (binding?.rgPayment?.checkedRadioButtonId) {
            R.id.rbEsewa -> {
                // The current time in milliseconds modulo one billion, so the number has at most
                // nine digits and stays below Int's maximum of 2,147,483,647.
                orderId = (System.currentTimeMillis() % ORDER_NUMBER_RANGE).toString()
                esewaCheckoutData = EsewaCheckoutData()
                // Posted, so the payment starts after this callback returns.
                handler.post(CartCheckoutRunnable(this, 0))
            }
            R.id.rbGateway -> {
                orderId = (System.currentTimeMillis() % ORDER_NUMBER_RANGE).toString()
                // toIntOrNull succeeds here because the number is always below one billion.
                presenter?.loadGatewayParams(GATEWAY, orderId?.toIntOrNull())
            }
            else -> placeOrder(CartCheckoutPresenter.PAYMENT_CASH)
        }
    }

    override fun onGatewayParams(response: ThirdPartyGatewayResponse?) {
        // Charges the last priced total; the order is placed only after a paid result.
        PaymentGateway.pay(requireContext(), GATEWAY, total, orderId.orEmpty()) { result ->
            if (result.paid) {
                placeOrder(CartCheckoutPresenter.PAYMENT_GATEWAY)
            } else if (isAdded) {
                showMessage(getString(R.string.payment_not_completed))
            }
        }
    }

    override fun onCartChanged(message: String?) {
        hideLoading()
        if (message != null) {
            Util.showMessage(context, message)
            return
        }
        val food = selectedFood
        val quantity = selectedQuantity?.toIntOrNull()
        // Changes the line locally only when the quantity or note differs. With a line at 2, a
        // request for 3 updates it; a request for 2 with the same note does nothing.
        if (food != null && quantity != null && (quantity != food.quantity.toInt() || selectedComment != food.comment)) {
            CartLineStore.setQuantity(food, quantity, selectedComment)
            showLines(CartLineStore.lines(restaurantId))
            CartItem.getCartByProductId(food.foodId)?.let {
                // The server line is refreshed afterwards, but only when a stored server item
                // exists.
                presenter?.refreshLine(it.shoppingCartItemId, getString(R.string.cart_updated))
            }
        }
    }

    override fun onCartItemRemoved(productId: Int?) {
        // A null id stands for the line being edited (selectedFood).
        val food = if (productId == null) selectedFood else cartItems.firstOrNull { it.foodId == productId }
        food?.let { removeLocalLine(it) }
    }

    override fun onVoucherAdded(code: String?) {
        Util.showMessage(context, getString(R.string.voucher_added))
        applyVoucher(code)
        presenter?.loadVouchers()
    }

    override fun onOrderPlaced(response: CheckoutResponse?) {
        // The store's local cart is deleted once the order is placed.
        restaurantId?.let { CartSqlite.deleteShoppingCart(it) }
        presenter?.reloadHomePage(activity, homeReloaded)
        val dialog = SuccessDialogFragmentNew()
        // A recommendation is passed only when it has items; otherwise the list is empty.
        dialog.recommendations = listOfNotNull(response?.recommendation?.takeIf { it.items.isNotEmpty() })
        // Closing the success dialog finishes the hosting activity.
        dialog.onClosed = { activity?.finish() }
        dialog.show(parentFragmentManager, SuccessDialogFragmentNew::class.java.simpleName)
    }

    override fun onDeliverToAddressClicked(address: UserAddressDetail?, mode: Int) {
        openScreen(CartDeliverToFragment.newInstance(address?.addressId))
    }

    override fun onDeliverToPositionClicked(position: Int) {
        openScreen(CartDeliverToFragment.newInstance(null))
    }

    companion object {
        /**
         * Fragment tag and back-stack name used by CartActivity.openCheckout.
         */
        const val TAG = "CartCheckoutFragment"
        private const val ARG_RESTAURANT_ID = "restaurantId"
        private const val ARG_CHECKOUT_ID = "checkoutId"
        private const val ARG_TIP = "tipAmount"
        private const val ASAP = "ASAP"
        private const val GATEWAY = "GATEWAY"
        private const val SCHEDULE_DAYS = 3
        private const val FIRST_SLOT_HOUR = 10
        private const val LAST_SLOT_HOUR = 21
        private const val ORDER_NUMBER_RANGE = 1_000_000_000L

        /** The checkout of store [restaurantId]'s cart, opened with [checkoutId] and the rider tip [tipAmount]. */
        @JvmStatic
        fun newInstance(restaurantId: String?, checkoutId: String?, tipAmount: String?): CartCheckoutFragment =
            CartCheckoutFragment().apply {
                // The framework restores the arguments on re-creation, so onCreate reads these
                // instead of fields set by the caller.
                arguments = Bundle().apply {
                    putString(ARG_RESTAURANT_ID, restaurantId)
                    putString(ARG_CHECKOUT_ID, checkoutId)
                    putString(ARG_TIP, tipAmount)
                }
            }
    }
}
