/*
 * Turns a token into a SingleCreate around an ApiCallSource. The source carries the restaurant
 * repository, the token, the stored location name and coordinates, the presenter's composite
 * disposable and the constant 1. The kind picks which presenter class the stored base presenter is
 * cast to before its restaurant detail interactor is read. Kinds 0 and 1 yield null when that
 * interactor is null; every other kind reads the interactor without a null check.
 */
package restaurant.sources

import app.reactive.ApiCallSource
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerPresenter
import io.reactivex.internal.operators.single.SingleCreate

/** Builds a [SingleCreate] source on the restaurant repository for a token;
 * [kind] selects the presenter type. Returns null when the presenter has no interactor. */
class RestaurantSourceFactory(
    @JvmField val presenter: BasePresenter<*>,
    @JvmField val userLocationName: String?,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val kind : Int
) : (String) -> Any? {
    override fun invoke(t: String): Any? {
        return when(kind) {
            0->{
                val vendorPresenter = presenter as VendorTypeCheckerPresenter
                // Inside run, restaurantRepository resolves against the interactor. The safe call
                // turns a missing interactor into a null result instead of a source.
                vendorPresenter.restaurantDetailInteractor?.run {
                    SingleCreate(
                        ApiCallSource(
                            restaurantRepository,
                            t,
                            userLocationName,
                            latitude,
                            longitude,
                            vendorPresenter.compositeDisposable,
                            1
                        )
                    )
                }
            }
            1->{
                val storePresenter = presenter as StoreDetailFragmentPresenter
                // Same construction as kind 0, but the disposable comes from the store detail
                // fragment presenter.
                storePresenter.restaurantDetailInteractor?.run {
                    SingleCreate(
                        ApiCallSource(
                            restaurantRepository,
                            t,
                            userLocationName,
                            latitude,
                            longitude,
                            storePresenter.compositeDisposable,
                            1
                        )
                    )
                }
            }
            else->{
                val detailPresenter = presenter as RestaurantDetailPresenter
                // Every kind other than 0 and 1 lands here, so the presenter must be a
                // RestaurantDetailPresenter.
                detailPresenter.restaurantDetailInteractor.run {
                    SingleCreate(
                        ApiCallSource(
                            restaurantRepository,
                            t,
                            userLocationName,
                            latitude,
                            longitude,
                            detailPresenter.compositeDisposable,
                            1
                        )
                    )
                }
            }
        }

    }

}
