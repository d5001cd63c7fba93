/*
 * Implemented by the favourites screen, which the presenter gives the loaded vendors or an error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The favourite vendors list. */
interface FavouriteView : MvpView {
    fun showFavourites(favourites: ArrayList<HomeSubCategoryDTO>)

    fun showError(message: String?)
}
