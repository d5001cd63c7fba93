package com.app.foodmandu.model.response.shoppingCarts

/** Body of the add-to-cart / change-quantity request. */
data class FoodCart(
    var vendorId: Int? = null,
    var productId: String? = null,
    var quantity: Float? = null,
    var comment: String? = null
) {
    /**
     * Java form of the defaults constructor: each bit set in mask (bit 0 = vendorId ...) leaves
     * that field at its default instead of the passed value. The last argument is unused.
     */
    constructor(
        vendorId: Int?,
        productId: String?,
        quantity: Float?,
        comment: String?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if (mask and 1 != 0) null else vendorId,
        if (mask and 2 != 0) null else productId,
        if (mask and 4 != 0) null else quantity,
        if (mask and 8 != 0) null else comment
    )
}
