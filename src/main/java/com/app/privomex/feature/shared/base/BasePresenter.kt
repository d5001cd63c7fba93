package com.app.foodmandu.feature.shared.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.app.foodmandu.apiInterface.PrivomexApiInterface
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.network.ApiServiceFactory
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate
import java.lang.ref.WeakReference

/**
 * Base of the screens' presenters (Mosby 3 style): holds the attached view weakly, runs view
 * actions only while a view is attached, keeps the presenter's subscriptions in one
 * CompositeDisposable (disposed when the presenter is destroyed) and gives the Single of the
 * session token that requests start from.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V> {

    /** The attached view; null or cleared when none is attached. */
    @JvmField
    var viewRef: WeakReference<V>? = null

    /** The presenter's subscriptions. */
    @JvmField
    val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /** Same as [compositeDisposable]. */
    @JvmField
    val disposables: CompositeDisposable? = compositeDisposable

    /** The app's API, for presenters that call it themselves. */
    @JvmField
    val apiInterface: PrivomexApiInterface? = ApiServiceFactory.api

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    override fun detachView(retainInstance: Boolean) = detachView()

    override fun destroy() {
        detachView()
        compositeDisposable?.dispose()
    }

    /** Runs [action] on the attached view at once; does nothing when no view is attached. */
    fun ifViewAttached(action: MvpBasePresenter.ViewAction<in V>) {
        val view = viewRef?.get() ?: return
        action.run(view)
    }

    /**
     * The Authorization value of the session ("<token type> <access token>"), read from the stored
     * session when subscribed. An expired token of a Google login is refreshed first; when that
     * fails the Single fails.
     */
    fun baseSingle(): SingleCreate<String> = SingleCreate(SingleOnSubscribe { emitter: SingleEmitter<String> ->
        if (Util.isTokenExpired() && FoodManduRestClient.canRefreshToken()) {
            val error = FoodManduRestClient.refreshAccessToken()
            if (error != null) {
                emitter.onError(Throwable(error))
                return@SingleOnSubscribe
            }
        }
        emitter.onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
    })

    /** Same as [baseSingle]. */
    fun getToken(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun createBaseSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun createViewSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun createSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun prepareRequest(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun createSourceSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun tokenSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun getTokenSingle(): SingleCreate<String> = baseSingle()

    /** Same as [baseSingle]. */
    fun createRequestSingle(): SingleCreate<String> = baseSingle()

    /**
     * Sends the lines a guest left on the device (CartSqlite.guestLines) to the user's server cart
     * one by one (one load at a time; a line the server answers with a refusal leaves the device; when
     * no answer comes, the lines stay and the load fails), then loads the user's server carts through
     * [fetch] (given the token), saves them on the device
     * (CartSqlite.saveServerCarts), shows the server's reason for each refused line and hands the
     * carts to [onSaved] on the attached view; a failure goes to [onError].
     */
    @Suppress("UNCHECKED_CAST")
    fun loadServerCarts(fetch: (String) -> Any?, onSaved: (V, List<*>) -> Unit, onError: (V, Throwable) -> Unit) {
        val refused = ArrayList<Throwable>()
        baseSingle().flatMap { token ->
            synchronized(CartSqlite) {
                Observable.fromIterable(CartSqlite.guestLines()).concatMapCompletable { line ->
                    ShoppingCartRepository().addItemsToCart(token, FoodCart(line.restaurantId?.toIntOrNull(), line.foodId.toString(), line.quantity, line.comment), null)
                        .ignoreElement().doOnError { if (it is BaseRepository.ApiError) { refused.add(it); CartLineStore.remove(line) } }
                        .onErrorComplete { it is BaseRepository.ApiError }
                }.blockingGet()
            }?.let { throw it }
            fetch(token) as Single<Any>
        }.applySchedulers()
            ?.subscribe({ carts ->
                CartSqlite.saveServerCarts(carts)
                ifViewAttached { view ->
                    refused.forEach { Util.showMessage((view as? Fragment)?.activity ?: view as? Context, it.localizedMessage) }
                    onSaved(view, carts as List<*>)
                }
            }, { error -> ifViewAttached { view -> onError(view, error) } })
            ?.let { compositeDisposable?.add(it) }
    }
}
