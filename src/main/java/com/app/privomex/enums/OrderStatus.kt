package com.app.foodmandu.enums

/** Which orders the order-history list shows: the running ones or the finished ones. */
enum class OrderStatus {
    ACTIVE,
    PAST
}
