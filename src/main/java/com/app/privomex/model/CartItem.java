package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** A server cart line: which cart and cart-item id hold a product. */
@Table(name = "CartItem")
public class CartItem extends Model {
    @Column(name = "shoppingCartItemId")
    private Integer shoppingCartItemId;
    @Column(name = "shoppingCartId")
    private Integer shoppingCartId;
    @Column(name = "productId")
    private Integer productId;

    public CartItem() {
    }

    /** The stored line of this product, or null. */
    public static CartItem getCartByProductId(int productId) {
        return new Select().from(CartItem.class).where("productId = ?", productId).executeSingle();
    }

    public Integer getShoppingCartItemId() {
        return shoppingCartItemId;
    }

    public Integer getShoppingCartId() {
        return shoppingCartId;
    }

    public Integer getProductId() {
        return productId;
    }
}
