package app.home

import android.content.Context
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.ShoppingCart
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Counts the stored baskets for the home header. Kind 0 is the cart button, which also opens the
 * baskets; any other kind only refreshes the badge.
 */
class CartPriceQuery(val presenter: HomePresenter, val context: Context?, val kind: Int) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val count = ShoppingCart.getTotalCarts()
        (view as HomeView).showCartCount(count, kind == 0)
    }
}
