/*
 * Each banner row is inflated with onBannerClick handed to its holder. bind subscribes to the
 * row's clicks through RxView and passes each click to a LambdaDispatcher built from the holder
 * and the bound banner.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.privomexStore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.LambdaDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.StorePromoBanner
import com.jakewharton.rxbinding.view.RxView

/** A vendor's promo banners; a tap hands the banner's link to [onBannerClick] (LambdaDispatcher case 9). */
class StorePromoBannerAdapter(
    private val banners: List<StorePromoBanner?>,
    private val onBannerClick: (String?) -> Unit
) : RecyclerView.Adapter<StorePromoBannerAdapter.StorePromoBannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorePromoBannerViewHolder =
        StorePromoBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_promo_banner, parent, false), onBannerClick)

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: StorePromoBannerViewHolder, position: Int) {
        // Entries may be null, and a null banner is passed to the holder unchanged.
        holder.bind(banners[position])
    }

    class StorePromoBannerViewHolder(itemView: View, @JvmField val onBannerClick: (String?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(banner: StorePromoBanner?) {
            // Each click invokes a new LambdaDispatcher made from this holder and the banner given
            // to this bind call, with the click as its argument.
            RxView.clicks(itemView).subscribe { click -> LambdaDispatcher(this, banner, 9).invoke(click) }
        }
    }
}
