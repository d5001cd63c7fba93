/*
 * Turns a caller-owned list of HomeRow into the home feed's views. getItemViewType maps each row's
 * type string to an int through typeOf, and onCreateViewHolder picks a layout and holder for that
 * int. onBindViewHolder gives the running-orders row its own horizontal list and gives section
 * rows their section, the layout name from layoutNameOf and their items. The rows list is the
 * caller's to clear and refill; the caller must call notifyDataSetChanged afterwards. A type
 * string that matches none of the known names is shown with the fallback holder rather than
 * failing.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.HomeSectionCallbacks
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.HomeSectionViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutAVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCategoryVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutDVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutEVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutFVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutGVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutHVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutIVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.ClickCallback

/** A row of the home feed: its type ("PENDINGORDERS" or a section's layout name) and content. */
class HomeRow(
    val pair: DisplayPair,
    val section: HomeCategoryItems? = null,
    val items: List<ReferenceItem> = emptyList(),
    val orders: List<ActiveOrdersItem> = emptyList()
)

/** The home feed: the running orders, then the stored sections, each in its layout. */
class HomeAdapter(
    val rows: MutableList<HomeRow>,
    private val callbacks: HomeSectionCallbacks,
    private val onOrderClick: ClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count comes straight from the shared rows list, so it changes as soon as the caller
     * edits that list.
     */
    override fun getItemCount(): Int = rows.size

    /**
     * Matching is exact and case-sensitive, so "a" gets TYPE_OTHER, while "CATEGORY" and
     * "CATEGORIES" both get TYPE_CATEGORIES.
     */
    override fun getItemViewType(position: Int): Int = typeOf(rows[position].pair.type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed so the layout params are built, but the view is not attached,
        // because RecyclerView attaches the holder's view itself.
        fun inflate(layout: Int): View = inflater.inflate(layout, parent, false)
        return when (viewType) {
            TYPE_ORDERS -> ActiveOrdersHolder(inflate(R.layout.layout_home_active_orders))
            TYPE_A -> LayoutAVH(inflate(R.layout.layout_home_a), callbacks)
            TYPE_B -> LayoutBVH(inflate(R.layout.layout_home_b), callbacks)
            TYPE_C -> LayoutCVH(inflate(R.layout.layout_home_c), callbacks)
            // The category row reuses the C layout but binds through its own holder.
            TYPE_CATEGORIES -> LayoutCategoryVH(inflate(R.layout.layout_home_c), callbacks)
            TYPE_D -> LayoutDVH(inflate(R.layout.layout_home_d), callbacks)
            TYPE_E -> LayoutEVH(inflate(R.layout.layout_home_e), callbacks)
            TYPE_F -> LayoutFVH(inflate(R.layout.layout_home_f), callbacks)
            TYPE_G -> LayoutGVH(inflate(R.layout.layout_home_g), callbacks)
            TYPE_H -> LayoutHVH(inflate(R.layout.layout_home_h), callbacks)
            TYPE_I -> LayoutIVH(inflate(R.layout.layout_home_i), callbacks)
            TYPE_J -> LayoutIVH(inflate(R.layout.layout_home_j), callbacks)
            TYPE_NEARBY -> LayoutIVH(inflate(R.layout.layout_home_nearby), callbacks)
            // TYPE_K covers both "K" and "O"; any unknown type falls to the fallback holder on the
            // same K layout.
            TYPE_K -> LayoutOVH(inflate(R.layout.layout_home_k), callbacks)
            else -> LayoutOutOfOrderVH(inflate(R.layout.layout_home_k), callbacks)
        }
    }

    /**
     * The holder's class, not the row type, chooses how a row is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // A section row whose section is null is not bound at all.
        when (holder) {
            is ActiveOrdersHolder -> holder.bind(row.orders)
            is HomeSectionViewHolder -> row.section?.let { holder.bind(it, layoutNameOf(row.pair.type), row.items) }
        }
    }

    /** The running orders in a row of cards. */
    inner class ActiveOrdersHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The running-orders layout must contain a RecyclerView with this id, or the holder fails
         * as it is created.
         */
        private val recycler: RecyclerView = view.findViewById(R.id.rv_home_section)

        /**
         * Each bind installs a new layout manager and a new adapter over the given list, so a
         * recycled holder never shows the orders of an earlier row.
         */
        fun bind(orders: List<ActiveOrdersItem>) {
            recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recycler.adapter = object : RecyclerView.Adapter<ActiveOrderViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    ActiveOrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_active_order, parent, false), onOrderClick)

                // The inner adapter keeps the list it was given at bind time; orders added to that
                // list later only show after another bind.
                override fun getItemCount() = orders.size

                override fun onBindViewHolder(holder: ActiveOrderViewHolder, position: Int) = holder.bind(orders[position])
            }
        }
    }

    /**
     * These ints are only view type keys. They must stay distinct, because RecyclerView recycles
     * holders by view type, and a clash would give a row a holder made for another layout.
     */
    companion object {
        const val TYPE_ORDERS = 0
        const val TYPE_A = 1
        const val TYPE_B = 2
        const val TYPE_C = 3
        const val TYPE_CATEGORIES = 4
        const val TYPE_D = 5
        const val TYPE_E = 6
        const val TYPE_F = 7
        const val TYPE_G = 8
        const val TYPE_H = 9
        const val TYPE_I = 10
        const val TYPE_J = 11
        const val TYPE_K = 12
        const val TYPE_NEARBY = 13
        const val TYPE_OTHER = 14

        /**
         * For example, null gives TYPE_OTHER (14), and "O" gives TYPE_K (12).
         */
        fun typeOf(type: String?): Int = when (type) {
            "PENDINGORDERS" -> TYPE_ORDERS
            "A" -> TYPE_A
            "B" -> TYPE_B
            "C" -> TYPE_C
            "CATEGORY", "CATEGORIES" -> TYPE_CATEGORIES
            "D" -> TYPE_D
            "E" -> TYPE_E
            "F" -> TYPE_F
            "G" -> TYPE_G
            "H" -> TYPE_H
            "I" -> TYPE_I
            "J" -> TYPE_J
            "K", "O" -> TYPE_K
            "NEARBY" -> TYPE_NEARBY
            else -> TYPE_OTHER
        }

        /** Unknown layouts are bound with the "O" header ids, which their banner layout has; the category row with the "CATEGORIES" ids. */
        fun layoutNameOf(type: String?): String = when (typeOf(type)) {
            // For example, "X" maps to 14 and is bound as "O", and so is null.
            TYPE_OTHER -> "O"
            // "CATEGORY" is bound as "CATEGORIES"; every other known type, such as "K", keeps its
            // own string.
            TYPE_CATEGORIES -> "CATEGORIES"
            else -> type ?: "O"
        }
    }
}
