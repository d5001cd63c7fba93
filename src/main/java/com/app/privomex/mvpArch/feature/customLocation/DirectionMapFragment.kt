/*
 * Drives an address form backed by DirectionMapPresenter. When the view is created it shows the
 * stored picked location, then loads the user's addresses, which come back through showAddresses
 * to fill a single-choice list. Tapping a row selects it and copies its title, text and
 * coordinates into the form. save() checks the two text fields and sends one AddAddressDTO built
 * from the form and the selected row. A successful save starts a second load, and closeAfterLoad
 * makes that load's result, or its error, close the screen once the fresh list is stored.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDirectionMapBinding
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.util.LocationPreference

/**
 * Adds or changes a delivery address at the picked location: the location chosen on the location
 * screen, or one of the user's addresses picked from the list (whose details then fill the form).
 * Saved, the user's addresses are read again and stored on this device, and the screen closes.
 */
class DirectionMapFragment : Fragment(), DirectionMapView {
    /** A place to pick from; at most one is selected (CallbackDispatcher 25). */
    data class CityItem(val address: UserAddressDetail, var isSelected: Boolean? = false)

    /**
     * Nulled in onDestroyView, so every use goes through ?. or an early return, and a callback
     * that arrives after the view is gone changes nothing.
     */
    @JvmField
    var binding: FragmentDirectionMapBinding? = null

    @JvmField
    var presenter: DirectionMapPresenter? = null

    /**
     * Rebuilt from each loaded list. Until the first load it is null, which the adapter treats as
     * zero rows and save() treats as no addresses.
     */
    @JvmField
    var cityList: MutableList<CityItem>? = null

    /**
     * Read once from the stored UserInfo row in onCreate. When there is no row it stays null, so
     * requests go out with a null user id and loaded addresses are not stored.
     */
    private var userId: Int? = null
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Set only after a successful save, so the reload that the save starts closes the screen
     * instead of redrawing the list.
     */
    private var closeAfterLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DirectionMapPresenter()
        userId = Select().from(UserInfo::class.java).executeSingle<UserInfo>()?.userId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDirectionMapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // A missing or unparseable stored coordinate becomes 0.0, so a fresh screen may show 0.0,
        // 0.0.
        setLocation(
            LocationPreference.latitude?.toDoubleOrNull() ?: 0.0,
            LocationPreference.longitude?.toDoubleOrNull() ?: 0.0
        )
        binding.editAddress.setText(LocationPreference.address ?: "")
        binding.btnSave.setOnClickListener { save() }
        showLoading()
        presenter?.loadAddresses(userId?.toString())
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

    /**
     * Keeps the coordinates that save() sends; tapping a list row overwrites them with that row's
     * coordinates.
     */
    private fun setLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        binding?.tvLocation?.text = getString(R.string.picked_location, latitude, longitude)
    }

    /** A place of the list was tapped: it becomes the only selected one and fills the form. */
    private fun onCityClicked(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // The selection is updated before the form is filled, so a row without details still ends
        // up selected.
        CallbackDispatcher(this, 25).invoke(position)
        val address = cityList?.getOrNull(position)?.address ?: return
        val binding = binding ?: return
        binding.editTitle.setText(address.addressTitle ?: "")
        binding.editAddress.setText(address.userLocationData?.userAddress ?: "")
        address.userLocationData?.let { setLocation(it.latitude, it.longitude) }
    }

    private fun save() {
        val binding = binding ?: return
        val title = binding.editTitle.text.toString().trim()
        val addressText = binding.editAddress.text.toString().trim()
        if (title.isEmpty()) {
            binding.editTitle.error = getString(R.string.address_title_required)
            return
        }
        if (addressText.isEmpty()) {
            binding.editAddress.error = getString(R.string.address_required)
            return
        }
        // With nothing selected, every selected?. field below is null and the DTO's address id is
        // null.
        val selected = cityList?.firstOrNull { it.isSelected == true }?.address
        // The last argument takes the selected row's default flag. With no row selected, the
        // address is default only when no addresses were loaded: an empty list gives true, and
        // three unselected rows give false.
        presenter?.saveAddress(
            AddAddressDTO(
                selected?.addressId,
                userId,
                selected?.firstName,
                selected?.lastName,
                null,
                null,
                selected?.organisation,
                addressText,
                selected?.addressDirection,
                selected?.phone1,
                selected?.phone2,
                latitude,
                longitude,
                title,
                selected?.isDefault ?: cityList.isNullOrEmpty()
            )
        )
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showAddresses(addresses: List<UserAddressDetail>) {
        // The device copy is replaced before the close check, so the list loaded right after a
        // save is stored even though the screen is about to leave.
        userId?.let { presenter?.storeAddresses(it, addresses) }
        if (closeAfterLoad) {
            parentFragmentManager.popBackStack()
            return
        }
        // Every row starts unselected, so a reload clears any earlier pick.
        cityList = addresses.map { CityItem(it) }.toMutableList()
        binding?.recycler?.adapter = CityAdapter()
    }

    override fun onAddressSaved() {
        Toast.makeText(requireContext(), R.string.address_saved, Toast.LENGTH_SHORT).show()
        // The reload sends the user's addresses back through showAddresses, which then stores them
        // and pops this screen.
        closeAfterLoad = true
        showLoading()
        presenter?.loadAddresses(userId?.toString())
    }

    override fun showError(message: String?) {
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        // A failed post-save reload still closes the screen, because the address itself was
        // already saved.
        if (closeAfterLoad) parentFragmentManager.popBackStack()
    }

    private inner class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = cityList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history_filter, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val city = cityList?.getOrNull(position) ?: return
            (holder.itemView.findViewById<View>(R.id.tvFilterName) as TextView).text =
                city.address.addressTitle ?: city.address.userLocationData?.userAddress ?: ""
            (holder.itemView.findViewById<View>(R.id.ivFilterCheck) as ImageView).visibility =
                if (city.isSelected == true) View.VISIBLE else View.INVISIBLE
            // The position is read when the row is tapped, not when it is bound, so it follows
            // rows that have moved since binding.
            holder.itemView.setOnClickListener { onCityClicked(holder.absoluteAdapterPosition) }
        }
    }
}
