/*
 * Hosts a store's cart and, on request, its checkout in the single R.id.cart_container. The cart
 * fragment is added only on a fresh start; after re-creation the fragment manager restores
 * whatever was showing. openCheckout swaps the checkout in and records that on the back stack
 * under CartCheckoutFragment.TAG, so Back returns to the cart.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment

/**
 * Holds a store's cart (extra "cartRestaurantId"; "isCartActionbar" shows the back arrow) and then
 * its checkout.
 */
class CartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        // Skipped when restoring, because the manager already brings back the fragment that was
        // shown.
        if (savedInstanceState == null) {
            val restaurantId = intent.getStringExtra(EXTRA_RESTAURANT_ID)
            // Defaults to false, so no back arrow shows unless the caller asks for it.
            val showBack = intent.getBooleanExtra(EXTRA_ACTION_BAR, false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.cart_container, CartFragment.newInstance(restaurantId, showBack))
                .commit()
        }
    }

    /** Opens the checkout of store [restaurantId]'s cart with [checkoutKey] and the rider tip [tipAmount]. */
    fun openCheckout(restaurantId: String?, checkoutKey: String?, tipAmount: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.cart_container, CartCheckoutFragment.newInstance(restaurantId, checkoutKey, tipAmount), CartCheckoutFragment.TAG)
            .addToBackStack(CartCheckoutFragment.TAG)
            .commit()
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "cartRestaurantId"
        const val EXTRA_ACTION_BAR = "isCartActionbar"
    }
}
