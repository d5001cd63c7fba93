package app.orderhistory.ui

import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView

/**
 * Delivers a request result to the order history filter view:
 * kind 0 shows the loaded list, any other kind shows the error message.
 */
public final class OrderHistoryFilterCallback(private val view: OrderHistoryFilterView, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?): Unit {
    when (kind) {
      0 -> {
          val restaurantResponseList = value as List<Nothing>
          // Progress is hidden on both paths before the list or the error reaches the view.
          view.hideProgress()
          view.showVendorList(restaurantResponseList)
      }
      else -> {
          val it = value as Throwable
          view.hideProgress()
          // The message can be null and is passed to the view as it is.
          view.showError(it.message)
      }
    }
  }
}
