package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository

/** Holds the repository favourite vendors are listed, added and removed through. */
class FavouriteInteractor {
    @JvmField
    val repository = FavouriteRepository()
}
