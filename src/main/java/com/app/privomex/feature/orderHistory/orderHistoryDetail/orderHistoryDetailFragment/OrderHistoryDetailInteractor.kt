package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import app.repository.EmitterTask
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The order detail's repositories: the order (detail, cancel, reorder), the vendor (is it open)
 * and the carts (the vendor's old cart is deleted before a reorder).
 */
class OrderHistoryDetailInteractor {
    @JvmField
    val orderRepository = OrderRepository()

    @JvmField
    val vendorRepository = VendorRepository()

    @JvmField
    val shoppingCartRepository = ShoppingCartRepository()

    /** Same as [orderRepository]. */
    @JvmField
    val repository = orderRepository

    /** The stored delivery schedule of the products with delivery target [targetId]. */
    @Suppress("UNCHECKED_CAST")
    fun checkProductDelivery(targetId: Int?): Single<DeliverySchedule> =
        SingleCreate(EmitterTask(targetId ?: 0, 18)) as Single<DeliverySchedule>
}
