package app.home

import android.content.Context
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Counts the stored baskets for the home header. Kind 0 is the cart button, which also opens the
 * baskets; any other kind only refreshes the badge, from the server's carts for a logged-in user.
 */
class CartPriceQuery(val presenter: HomePresenter, val context: Context?, val kind: Int) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val show = { homeView: HomeView -> homeView.showCartCount(ShoppingCart.getTotalCarts(), kind == 0) }
        if (kind == 0 || !Util.useServerCart()) show(view as HomeView)
        else presenter.loadServerCarts({ token -> ShoppingCartRepository().fetchCart(token, presenter.disposables) }, { v, _ -> show(v) }, { v, _ -> show(v) })
    }
}
