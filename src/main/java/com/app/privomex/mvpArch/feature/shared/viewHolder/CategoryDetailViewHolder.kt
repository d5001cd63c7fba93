/*
 * Binds a vendor into the row's text, closed badge, logo and heart, and wires two actions. The
 * heart first fetches a token from tokenSingle. It then builds either a removal through
 * ResponseDispatcher or an add through a RestaurantDetailEmitter wrapped in SingleCreate. Only on
 * success does it flip the vendor's isFavouriteInt, redraw the heart and call onFavouriteChanged.
 * Subscriptions go into the shared disposables, which may be null.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.ResponseDispatcher
import app.reactive.RestaurantDetailEmitter
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.favourites.FavouriteInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * A vendor row of the category and favourites lists. A tap opens the vendor; the heart adds it to
 * or removes it from the favourites.
 */
class CategoryDetailViewHolder(
    view: View,
    @JvmField val interactor: FavouriteInteractor,
    private val tokenSingle: () -> Single<String>,
    private val disposables: CompositeDisposable?,
    private val onVendorClick: (HomeSubCategoryDTO) -> Unit,
    private val onFavouriteChanged: (HomeSubCategoryDTO) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val logo: ImageView = view.findViewById(R.id.iv_vendor_logo)
    private val name: TextView = view.findViewById(R.id.tv_vendor_name)
    private val cuisine: TextView = view.findViewById(R.id.tv_vendor_cuisine)
    private val info: TextView = view.findViewById(R.id.tv_vendor_info)
    private val closed: TextView = view.findViewById(R.id.tv_vendor_closed)
    private val heart: ImageView = view.findViewById(R.id.iv_vendor_favourite)

    fun bind(vendor: HomeSubCategoryDTO) {
        name.text = vendor.name
        cuisine.text = vendor.cuisine
        // Example: time "25 min", distance "" and rating "4.5" give "25 min · 4.5"; null parts
        // drop out and empty ones are filtered, so separators never double up.
        info.text = listOfNotNull(vendor.estimatedTime, vendor.deliveryDistanceString, vendor.vendorRatingString)
            .filter { it.isNotEmpty() }.joinToString(" · ")
        // Only a vendorClosed value of exactly 1 shows the badge; any other value hides it.
        closed.visibility = if (vendor.vendorClosed == 1) View.VISIBLE else View.GONE
        // The label is set even while the badge is hidden, falling back to vendor_closed when the
        // vendor has no label of its own.
        closed.text = vendor.vendorCloseLabel ?: itemView.context.getString(R.string.vendor_closed)
        Glide.with(itemView.context).load(vendor.logo).placeholder(R.drawable.placeholder_image).into(logo)
        // The heart is redrawn on every bind, so a recycled row never shows the previous vendor's
        // state.
        showFavourite(vendor.isFavouriteInt)
        itemView.setOnClickListener { onVendorClick(vendor) }
        heart.setOnClickListener { toggleFavourite(vendor) }
    }

    private fun showFavourite(favourite: Boolean) {
        heart.setImageResource(if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    /** Removes a favourite (ResponseDispatcher's vendor branch) or adds one. */
    private fun toggleFavourite(vendor: HomeSubCategoryDTO) {
        // The direction is read before the request, and success stores its opposite; a second tap
        // while a request is in flight reads the same old value.
        val remove = vendor.isFavouriteInt
        // The token is fetched first, and only then is the add or remove request built with it.
        val request = tokenSingle().flatMap { token ->
            @Suppress("UNCHECKED_CAST")
            if (remove) ResponseDispatcher(this, 27, vendor, disposables).invoke(token) as SingleSource<Any?>
            else SingleCreate(RestaurantDetailEmitter(interactor.repository, token, vendor.vendorId.toString(), "Add", disposables, 0))
        }
        // The safe calls mean that when applySchedulers yields null, nothing is subscribed and no
        // request runs.
        request.applySchedulers()?.subscribe({
            // The row changes only after the request succeeds; on error the heart stays as it was
            // and a toast shows the error's message or something_went_wrong.
            vendor.isFavouriteInt = !remove
            showFavourite(vendor.isFavouriteInt)
            onFavouriteChanged(vendor)
        }, { error ->
            Toast.makeText(itemView.context, error.localizedMessage ?: itemView.context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        })?.let { disposables?.add(it) }
    }
}
