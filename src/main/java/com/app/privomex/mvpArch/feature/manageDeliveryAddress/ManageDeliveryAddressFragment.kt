/*
 * Shows the addresses stored on the device and lets the user delete one, or open the map to add
 * another. The presenter is created in onCreate, attached once the view exists and asked for the
 * list, and it answers through showAddresses. A confirmed delete goes to the server first. After
 * that the local row is removed and the home page is reloaded. Whether the reload succeeds or
 * fails, the list is read again from the device. The binding is nulled in onDestroyView, so view
 * updates that arrive later do nothing.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.dispatch.DeferredTask
import com.activeandroid.query.Delete
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentManageDeliveryAddressBinding
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.showOver

/**
 * The user's saved delivery addresses, the default one first, or a note when there are none.
 * An address can be deleted (the home page is then reloaded, as the default may have changed)
 * and a new one added on the map.
 */
class ManageDeliveryAddressFragment : Fragment(), ManageDeliveryAddressHomePageCallback, HomePageDataCallback, EmptyListener {
    @JvmField
    var binding: FragmentManageDeliveryAddressBinding? = null

    @JvmField
    var presenter: ManageDeliveryAddressPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment instance, not once per view, so it outlives view recreation until
        // onDestroy.
        presenter = ManageDeliveryAddressPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentManageDeliveryAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { StoreDetailDispatcher(this, 9).invoke(null) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnAddAddress.setOnClickListener { showOver(DirectionMapFragment()) }
        presenter?.loadAddresses()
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

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showAddresses(addresses: List<UserAddressDetail>) {
        val binding = binding ?: return
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // A new adapter is built on every call, and its delete callback asks for confirmation
        // before anything is sent.
        binding.recyclerView.adapter = ManageDeliveryAddressAdapter(addresses) { confirmDelete(it) }
        DeferredTask(ArrayList<Any>(addresses), 5, null, this).run()
    }

    private fun confirmDelete(address: UserAddressDetail) {
        // An address without an id cannot be deleted, so no dialog is shown for it.
        val addressId = address.addressId ?: return
        Util.showConfirmationDialog(context, getString(R.string.delete_address_confirm)) { _, _ ->
            presenter?.deleteAddress(addressId.toString())
        }
    }

    override fun onAddressDeleted(addressId: String) {
        // Runs only after the server confirmed the deletion. The id came from Int.toString in
        // confirmDelete, so toInt restores it. Removing the row keeps the next loadAddresses,
        // which reads the device store, from listing it again.
        Delete().from(UserAddress::class.java).where("addressId = ?", addressId.toInt()).execute<UserAddress>()
        // The presenter hid the spinner just before this callback. It is shown again for the home
        // page reload and hidden in onSuccess or onFailure.
        showLoading()
        presenter?.reloadHomePage(activity, this)
    }

    override fun deleteError(message: String?) {
        hideLoading()
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /** The home page was reloaded after a deletion. */
    override fun onSuccess() {
        hideLoading()
        presenter?.loadAddresses()
    }

    /**
     * The local row is already gone, so the list is reloaded even though the reload failed;
     * deleteError only adds the toast.
     */
    override fun onFailure(message: String) {
        deleteError(message)
        presenter?.loadAddresses()
    }

    override fun onEmpty() {
        binding?.emptyView?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    override fun onNotEmpty() {
        binding?.emptyView?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
    }
}
