/*
 * Shows the user's addresses, read from this device's UserAddress table, as a single-choice list.
 * The list reloads whenever the screen resumes, so an address added on DirectionMapFragment
 * appears on return. confirm() takes the adapter's selected position and remembers that address's
 * id. A logged-in user's choice is saved through CartDeliveryToAddressPresenter, with
 * onAddressSaved called back afterwards; otherwise onAddressSaved is called at once.
 * onAddressSaved passes the id to the CartCheckoutFragment found by tag and pops this screen.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.MessageDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentCartDeliverToBinding
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import com.app.foodmandu.util.Util

/**
 * Picks the address to deliver the order to from the user's saved addresses, or adds one (the map
 * screen). The confirmed address is saved as the delivery address (on the server when logged in)
 * and handed to the checkout. Opened to confirm a given address, it asks first and its OK confirms
 * (MessageDispatcher kind 10).
 */
class CartDeliverToFragment : MasterFragmentNew(), CartDeliveryToAddressView, OnCartDeliverToListener {
    @JvmField
    var binding: FragmentCartDeliverToBinding? = null

    @JvmField
    var presenter: CartDeliveryToAddressPresenter? = null

    /**
     * Parallel to details: index i of details holds the converted savedAddresses[i]. confirm()
     * relies on this to send the row behind the picked position.
     */
    private val savedAddresses = ArrayList<UserAddress>()
    /**
     * Handed to the adapter once and refilled in place, never replaced, so notifyDataSetChanged
     * alone refreshes the list.
     */
    private val details = ArrayList<UserAddressDetail>()
    private var adapter: CartDeliverToAdapter? = null
    /**
     * Set by confirm() before any save, and read by onAddressSaved once the save is done.
     */
    private var chosenAddressId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CartDeliveryToAddressPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCartDeliverToBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.rvSavedAddresses.layoutManager = LinearLayoutManager(requireContext())
        adapter = CartDeliverToAdapter(details, this)
        binding.rvSavedAddresses.adapter = adapter
        binding.ivDeliverToBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnAddNewAddress.setOnClickListener { openMap() }
        binding.confirmButton.setOnClickListener { confirm() }
        // Loaded before the confirm argument is read, so the address to confirm can be found in
        // details.
        loadAddresses()
        val confirmId = arguments?.getInt(ARG_CONFIRM_ADDRESS_ID, -1) ?: -1
        // Runs only on a first creation, so a recreated screen does not ask again. An id that is
        // not among the addresses gives index -1, which select() ignores.
        if (confirmId != -1 && savedInstanceState == null) {
            select(details.indexOfFirst { it.addressId == confirmId })
            Util.showMessage(context, getString(R.string.deliver_to_confirm_address), MessageDispatcher(this, 10))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the table again on each return, for example after DirectionMapFragment has stored
        // a new address list.
        loadAddresses()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** The user's addresses saved on the device. */
    private fun loadAddresses() {
        val userId = Select().from(UserInfo::class.java).executeSingle<UserInfo>()?.userId
        savedAddresses.clear()
        // With no stored user, the query uses userId 0.
        savedAddresses.addAll(Select().from(UserAddress::class.java).where("userId = ?", userId ?: 0).execute<UserAddress>())
        details.clear()
        savedAddresses.mapTo(details) { it.toDetail() }
        adapter?.notifyDataSetChanged()
        binding?.tvNoAddress?.visibility = if (details.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun select(position: Int) {
        val adapter = adapter ?: return
        // An out-of-range position, such as -1 from a failed lookup, leaves the selection as it
        // was.
        if (position !in details.indices) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }

    private fun confirm() {
        val position = adapter?.selectedPosition
        // A null position means the adapter has no selection yet.
        if (position == null || position !in details.indices) {
            showError(getString(R.string.deliver_to_pick_address))
            return
        }
        chosenAddressId = details[position].addressId
        // A guest's choice skips the server and goes straight to the checkout.
        if (Util.isLoggedIn()) {
            showLoading()
            presenter?.saveAddress(savedAddresses[position], this)
        } else {
            onAddressSaved()
        }
    }

    private fun openMap() {
        parentFragmentManager.beginTransaction()
            .replace(id, DirectionMapFragment())
            .addToBackStack(null)
            .commit()
    }

    /** The picked address was saved: the checkout takes it and this screen closes. */
    fun onAddressSaved() {
        // If no fragment carries the checkout tag, no id is handed over, but the screen still
        // closes.
        val checkout = parentFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as? CartCheckoutFragment
        checkout?.onDeliverToAddressChosen(chosenAddressId)
        parentFragmentManager.popBackStack()
    }

    override fun onDeliverToAddressClicked(address: UserAddressDetail?, mode: Int) {
        // indexOf matches by equals; an address that is not in the list gives -1, which select()
        // ignores.
        select(details.indexOf(address))
    }

    override fun onDeliverToPositionClicked(position: Int) {
        select(position)
    }

    override fun showLoading() {
        binding?.progressDeliverTo?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressDeliverTo?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        // The spinner is hidden first, so a failed save does not leave it showing.
        hideLoading()
        Util.showMessage(context, message ?: getString(R.string.cart_error_generic))
    }

    companion object {
        private const val ARG_CONFIRM_ADDRESS_ID = "confirmAddressId"

        /** The screen; with [confirmAddressId], that address is picked and the user asked to confirm it. */
        @JvmStatic
        fun newInstance(confirmAddressId: Int?): CartDeliverToFragment = CartDeliverToFragment().apply {
            // A null id is stored as -1, the same value onViewCreated reads as no address to
            // confirm.
            arguments = Bundle().apply { putInt(ARG_CONFIRM_ADDRESS_ID, confirmAddressId ?: -1) }
        }

        /** A saved address as the deliver-to list shows it. */
        @JvmStatic
        fun UserAddress.toDetail(): UserAddressDetail = UserAddressDetail(
            addressId = addressId,
            shippingAddressId = addressId?.toString(),
            firstName = firstName,
            lastName = lastName,
            organisation = organization,
            addressDirection = address2,
            phone1 = phone1,
            phone2 = phone2,
            addressTitle = addressTitle,
            userLocationData = UserLocationData(locationLat ?: 0.0, locationLng ?: 0.0, address1),
            isDefault = isDefault == true
        )
    }
}
