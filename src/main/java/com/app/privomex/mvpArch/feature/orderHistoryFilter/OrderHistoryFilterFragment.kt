/*
 * Lets the user pick a status and one vendor, starting from the status and vendor name in its
 * arguments. onViewCreated builds the status list at once and asks the presenter for the vendors,
 * which come back through showVendorList, hideProgress or showError. apply reads both selections,
 * posts them with setFragmentResult under RESULT_KEY and pops the screen. Leaving through back
 * posts nothing, so the list keeps its old filter.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOrderHistoryFilterBinding
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.orderHistory.orderHistoryList.filter.OrderHistoryFilterAdapter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew

/**
 * Filters the order history: the status (active or past) and a vendor the user has ordered from.
 * Apply hands the choice back as the fragment result [RESULT_KEY] and closes the screen.
 */
class OrderHistoryFilterFragment : Fragment(), OrderHistoryFilterView {
    @JvmField
    var binding: FragmentOrderHistoryFilterBinding? = null

    @JvmField
    var presenter: OrderHistoryFilterPresenter? = null

    /**
     * statusAdapter lists the two statuses in the order Active, Past; vendorAdapter stays null
     * until the vendor list arrives.
     */
    private var statusAdapter: OrderHistoryFilterAdapter? = null
    private var vendorAdapter: OrderHistoryFilterAdapterNew? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = OrderHistoryFilterPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrderHistoryFilterBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        val statusAdapter = OrderHistoryFilterAdapter(listOf(getString(R.string.orders_active), getString(R.string.orders_past)))
        // Position 1 is chosen only for a PAST argument; a missing or other status selects Active
        // at 0.
        statusAdapter.selectedPosition = if (arguments?.getString(EXTRA_STATUS) == OrderStatus.PAST.name) 1 else 0
        this.statusAdapter = statusAdapter
        binding.rvStatus.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStatus.adapter = statusAdapter
        binding.rvVendors.layoutManager = LinearLayoutManager(requireContext())
        // Clear only unselects the vendor and leaves the status choice as it is; nothing is sent
        // until Apply.
        binding.btnClear.setOnClickListener {
            vendorAdapter?.let {
                it.selectedPosition = -1
                it.notifyDataSetChanged()
            }
        }
        binding.btnApply.setOnClickListener { apply() }
        // The spinner stays until the presenter calls hideProgress.
        binding.progressBar.visibility = View.VISIBLE
        presenter?.getVendorList()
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

    private fun apply() {
        // Position 1 maps to PAST; anything else, including no adapter, maps to ACTIVE.
        val status = if (statusAdapter?.selectedPosition == 1) OrderStatus.PAST else OrderStatus.ACTIVE
        val vendors = vendorAdapter
        // No vendor is sent when none is selected or the vendor list hasn't arrived yet, so Apply
        // then clears the vendor filter.
        val vendorName = if (vendors != null && vendors.selectedPosition >= 0) vendors.vendorName(vendors.selectedPosition) else null
        // The result is set before the screen is popped, so the order list's listener on the same
        // manager gets the status name and the vendor name in one bundle.
        parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle().apply { putString(EXTRA_STATUS, status.name); putString(EXTRA_VENDOR_NAME, vendorName) })
        parentFragmentManager.popBackStack()
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showVendorList(vendors: List<Any?>) {
        val adapter = OrderHistoryFilterAdapterNew(vendors)
        val current = arguments?.getString(EXTRA_VENDOR_NAME)
        if (current != null) {
            // Preselects the first vendor whose name equals the one passed in; if no name matches,
            // the position is -1 and nothing is selected.
            adapter.selectedPosition = vendors.indices.firstOrNull { adapter.vendorName(it) == current } ?: -1
        }
        vendorAdapter = adapter
        binding?.rvVendors?.adapter = adapter
    }

    override fun showError(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The order list reads this key and these extras when it listens for this screen's result.
         */
        const val RESULT_KEY = "orderHistoryFilter"
        const val EXTRA_STATUS = "status"
        const val EXTRA_VENDOR_NAME = "vendorName"

        @JvmStatic
        fun newInstance(status: OrderStatus, vendorName: String?): OrderHistoryFilterFragment {
            val fragment = OrderHistoryFilterFragment()
            // The status is stored by its enum name and read back by that name; a null vendor name
            // means no vendor filter.
            fragment.arguments = Bundle().apply { putString(EXTRA_STATUS, status.name); putString(EXTRA_VENDOR_NAME, vendorName) }
            return fragment
        }
    }
}
