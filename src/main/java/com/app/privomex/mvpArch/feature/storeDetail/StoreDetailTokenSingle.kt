/*
 * Deletes one cart item, or with the three-argument constructor fetches it, using a string passed
 * at call time and the cart item ID given at construction.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class StoreDetailTokenSingle(
  private val presenter: StoreDetailRevampPresenter,
  private val cartItemId: Int?,
) : Function1<Any?, Any?> {

  // 0 when built with the three-argument constructor, 1 otherwise
  private var mode = 1

  constructor(
    presenter: StoreDetailRevampPresenter, cartItemId: Int?, integer: Int?
  ) : this(presenter, cartItemId) {
    mode = 0
  }

  override fun invoke(p1: Any?) = presenter.run {
    // Null when the presenter has no data interactor.
    dataInteractor?.run {
      if (mode == 0)
        cartRepository.getCartItem(p1 as String, cartItemId, disposables)
      else
        cartRepository.deleteCartItem(p1 as String, cartItemId, disposables)
    }
  }
}
