package com.app.foodmandu.model.response.shoppingCarts

/** Body of the favourite request; action is "Add" or "Remove". */
data class FavouriteItem(
    var vendorId: String? = null,
    var productId: String? = null,
    var action: String? = null
) {
    /**
     * Java form of the defaults constructor: each bit set in mask (bit 0 = vendorId ...) leaves
     * that field at its default instead of the passed value. The last argument is unused.
     */
    constructor(
        vendorId: String?,
        productId: String?,
        action: String?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if (mask and 1 != 0) null else vendorId,
        if (mask and 2 != 0) null else productId,
        if (mask and 4 != 0) null else action
    )
}
