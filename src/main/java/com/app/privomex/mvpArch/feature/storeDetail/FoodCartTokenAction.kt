/*
 * Updates the shopping cart with a string token passed in at call time, optionally resetting the
 * cart view and showing loading first.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FoodCart

class FoodCartTokenAction(
  val resetView: Boolean,
  val view: StoreDetailRevampView,
  val presenter: StoreDetailRevampPresenter,
  val foodCart: FoodCart,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val token = p1 as String
    if (resetView) {
      view.resetCartView()
      view.showCartLoading()
    }
    return presenter.run {
      // Yields null and skips the update when the presenter has no data interactor.
      dataInteractor?.run {
        cartRepository.updateCarts(token, foodCart, disposables)
      }
    }
  }
}
