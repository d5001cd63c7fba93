package rating

import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView

/** The rating request's outcome for the rating screen: 0 sent, any other kind failed. */
class RatingViewHandler(private val view: VendorRatingView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.onRatingSubmitted()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
