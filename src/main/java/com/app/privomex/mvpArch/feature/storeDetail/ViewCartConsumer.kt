package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FoodCart

/**
 * Success of a cart change sent from the store page (StoreDetailViewAction kind 0): the new cart
 * lines reach the view for the product row [index] that [foodCart] came from.
 */
class ViewCartConsumer(
    private val view: StoreDetailRevampView,
    private val index: Int?,
    private val foodCart: FoodCart
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        view.onLoadingFinished()
        view.onCartUpdated(index, value as List<*>?)
        return Unit
    }
}
