package R

import app.callback.ViewSingleTask
import app.data.rx.ApiCallAction
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate

/**
 * A request step or a result handler of the cart screens, chosen by [kind]. Request steps get the
 * session token and give the request's Single: 3 and 9 send a cart line's quantity and note
 * ([payload] a FoodCart), 4 and 8 a favourite ([payload] a FavouriteItem), 5 removes the cart line
 * [payload], 13 adds a voucher code and 14 changes the password. Result handlers get the answer: 2
 * a checkout line removed and 7 a cart line removed ([payload] the product id), 10 a line's new
 * quantity saved. For the edit-cart dialog 17 sends a line's quantity ([payload] a FoodCart) and 18
 * a favourite ([payload] a FavouriteItem).
 */
class AppInfoHandler(@JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) :
    (Any?) -> Any?, Consumer<Any?>, Function<Any, SingleSource<Any?>> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val view = target as CartCheckoutView
            view.hideProgress()
            view.onCartItemRemoved(payload as Int?)
        }
        3 -> (target as CartCheckoutPresenter).run {
            shoppingCartRepository.addItemsToCart(p1 as String, payload as FoodCart, compositeDisposable)
        }
        4 -> (target as CartCheckoutPresenter).run {
            shoppingCartRepository.addRemoveFavourites(p1 as String, payload as FavouriteItem, compositeDisposable)
        }
        5 -> (target as CartFragmentPresenter).run {
            interactor.repository.deleteCartItem(p1 as String, payload as Int?, compositeDisposable)
        }
        7 -> {
            val view = target as CartFragmentView
            view.hideProgress()
            view.onItemRemoved(payload as Int?)
        }
        8 -> (target as CartFragmentPresenter).run {
            interactor.repository.addRemoveFavourites(p1 as String, payload as FavouriteItem, compositeDisposable)
        }
        9 -> (target as CartFragmentPresenter).run {
            interactor.repository.addItemsToCart(p1 as String, payload as FoodCart, compositeDisposable)
        }
        10 -> {
            val view = target as CartFragmentView
            view.hideLoading()
            view.onQuantityChanged(payload as FoodCart?)
        }
        13 -> (target as VoucherVaultPresenter).run {
            SingleCreate(ApiCallAction(interactor.repository, p1 as String, payload as AddVoucherRequest?, compositeDisposable, 3))
        }
        14 -> (target as ChangePasswordPresenter).run {
            SingleCreate(ViewSingleTask(interactor.repository, p1 as String, payload as ChangePasswordRequest?, compositeDisposable, 17))
        }
        17 -> (target as EditShoppingCartDialogPresenter).run {
            interactor.shoppingCartRepository.addItemsToCart(p1 as String, payload as FoodCart, compositeDisposable)
        }
        18 -> (target as EditShoppingCartDialogPresenter).run {
            interactor.shoppingCartRepository.addRemoveFavourites(p1 as String, payload as FavouriteItem, compositeDisposable)
        }
        else -> throw IllegalStateException("AppInfoHandler kind $kind has no branch here")
    }

    override fun accept(value: Any?) {
        invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any?> = invoke(value) as SingleSource<Any?>
}
