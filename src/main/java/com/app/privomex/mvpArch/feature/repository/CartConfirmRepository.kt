package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Places the order (ViewSingleTask 15: checkoutOrders), lists the user's active vouchers
 * (ViewSingleTask 16) and asks a payment gateway's parameters (ApiCallSource kind 3).
 */
class CartConfirmRepository : BaseRepository()
