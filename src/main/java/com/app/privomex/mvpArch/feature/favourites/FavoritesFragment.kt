/*
 * Shows the favourite vendors in a vertical list backed by the fragment's own copy of the data.
 * When the view is created, the fragment attaches to its presenter, shows the spinner and asks for
 * the favourites. The presenter answers through showFavourites or showError, and both hide the
 * spinner. Each row's view holder gets the presenter's interactor, token source and disposables,
 * so its own favourite requests are tracked with the presenter's. A row whose vendor is no longer
 * a favourite is dropped from the local list with no reload.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity

/** The user's favourite vendors; un-hearting one removes it from the list. */
class FavoritesFragment : Fragment(), FavouriteView {
    /**
     * Created with the fragment and destroyed only in onDestroy, while attach and detach follow
     * the view, so one presenter serves every view the fragment recreates.
     */
    private val presenter = FavouritePresenter()
    /**
     * The adapter reads this list directly, so its contents are replaced in place rather than the
     * reference being swapped.
     */
    private val favourites = ArrayList<HomeSubCategoryDTO>()
    private var progress: ProgressBar? = null
    private var emptyView: TextView? = null
    private var recycler: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_favourites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before loadFavourites runs, because the presenter sends the request only while
        // a view is attached.
        presenter.attachView(this)
        progress = view.findViewById(R.id.pb_favourites)
        emptyView = view.findViewById(R.id.tv_favourites_empty)
        view.findViewById<View>(R.id.iv_back).setOnClickListener(ViewClickDispatcher(this, 24))
        recycler = view.findViewById(R.id.rv_favourites)
        recycler?.layoutManager = LinearLayoutManager(context)
        recycler?.adapter = VendorAdapter()
        progress?.visibility = View.VISIBLE
        presenter.loadFavourites()
    }

    override fun onDestroyView() {
        // Detached before the views go, so answers that come later are not delivered to this view.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun showFavourites(favourites: ArrayList<HomeSubCategoryDTO>) {
        progress?.visibility = View.GONE
        // Cleared and then refilled so that a second load replaces rows instead of appending them:
        // three vendors followed by a load of two leaves two.
        this.favourites.clear()
        this.favourites.addAll(favourites)
        recycler?.adapter?.notifyDataSetChanged()
        // The empty text follows the new list: an empty answer shows it and any vendor hides it.
        emptyView?.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showError(message: String?) {
        progress?.visibility = View.GONE
        context?.let { Toast.makeText(it, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
    }

    private inner class VendorAdapter : RecyclerView.Adapter<CategoryDetailViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_vendor, parent, false),
            presenter.interactor,
            { presenter.createBaseSingle() },
            presenter.compositeDisposable,
            { vendor ->
                BaseMvpActivity.vendorLaunched = true
                // The vendor id is passed as a string extra under "vendorId".
                startActivity(Intent(context, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendor.vendorId.toString()))
            },
            { vendor ->
                if (!vendor.isFavouriteInt) {
                    // Only an un-hearted vendor is removed, and remove drops the first element
                    // equal to it; the list is then redrawn and the empty text rechecked, so
                    // removing the last favourite shows it.
                    favourites.remove(vendor)
                    notifyDataSetChanged()
                    emptyView?.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        )

        override fun getItemCount() = favourites.size

        override fun onBindViewHolder(holder: CategoryDetailViewHolder, position: Int) = holder.bind(favourites[position])
    }
}
