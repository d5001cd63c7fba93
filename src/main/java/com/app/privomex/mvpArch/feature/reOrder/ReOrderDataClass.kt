package com.app.foodmandu.mvpArch.feature.reOrder

/** Body of the reorder request: the order to repeat. */
class ReOrderDataClass(var orderId: String? = null)
