/*
 * The fragment attaches to its presenter in onViewCreated and detaches in onDestroyView, but
 * destroys the presenter only in onDestroy, so one presenter serves every recreated view. A guest
 * never triggers a load; the count text shows a login prompt instead. Each view callback hides
 * progress first. A favourite change reloads the whole list rather than editing it, and a loaded
 * list only sets the count text.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util

/** The favourites tab of the older store page ("vendorId" argument); loaded for a logged-in user. */
class StoreMenuFavouriteFragment : Fragment(), StoreMenuFavouriteView {

    val presenter = StoreMenuFavouritePresenter()
    private var storeId: String? = null
    private var progress: ProgressBar? = null
    private var countText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_favourites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id stays a string and is passed on as is; it is null when the argument is missing.
        storeId = arguments?.getString("vendorId")
        progress = view.findViewById(R.id.storeFavouritesProgress)
        countText = view.findViewById(R.id.storeFavouritesCount)
        presenter.attachView(this)
        // Login is checked once per view creation, so logging in later loads nothing until the
        // view is created again.
        if (Util.isLoggedIn()) {
            presenter.loadFavourites(storeId)
        } else {
            countText?.setText(R.string.store_favourites_login)
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        hideProgress()
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun showFavouriteProducts(products: List<*>) {
        hideProgress()
        // An empty list shows a message instead of a zero count; otherwise the plural is picked by
        // size, so 3 products give the count form with 3.
        countText?.text = if (products.isEmpty()) getString(R.string.store_favourites_empty)
        else resources.getQuantityString(R.plurals.store_favourites_count, products.size, products.size)
    }

    override fun onFavouriteChanged(response: GeneralSuccessResponse?) {
        hideProgress()
        // Reloads with the same store id so the count reflects the added or removed favourite.
        presenter.loadFavourites(storeId)
    }

    /**
     * The product id is not used; only the added-to-cart toast shows.
     */
    override fun refreshProduct(productId: Int?) {
        hideProgress()
        Toast.makeText(requireContext(), R.string.store_added_to_cart, Toast.LENGTH_SHORT).show()
    }
}
