package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository

/** Holds the repository the rating is sent through. */
class VendorRatingInteractor {
    @JvmField
    val repository = VendorRatingRepository()
}
