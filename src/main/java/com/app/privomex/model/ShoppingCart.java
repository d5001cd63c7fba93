/*
 * Stores one basket per restaurant id in the ActiveAndroid ShoppingCart table. Gson fills the same
 * fields from the server's cart entry, and the JSON key and the column are both "restaurantId".
 * findByRestaurantId looks a basket up by that column, and getTotalCarts counts the rows. The
 * setters change only the object in memory until save() is called.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

/** A basket: one per restaurant id, with its item count and total. Also the server's cart entry. */
@Table(name = "ShoppingCart")
public class ShoppingCart extends Model {
    @Column(name = "shoppingCartId")
    private Integer shoppingCartId;
    /**
     * Gson and the table share the name "restaurantId", so the where clause in findByRestaurantId
     * matches the same value the server sent.
     */
    @SerializedName("restaurantId")
    @Column(name = "restaurantId")
    private String mRestaurantId;
    @Column(name = "vendorName")
    private String vendorName;
    @Column(name = "vendorLogo")
    private String vendorLogo;
    @Column(name = "vendorAddress")
    private String vendorAddress;
    @Column(name = "deliveryHour")
    private String deliveryHour;
    @Column(name = "itemCount")
    private Integer itemCount;
    @Column(name = "totalPrice")
    private Double totalPrice;

    public ShoppingCart() {
    }

    /**
     * Only the id is set, and itemCount, totalPrice and the vendor fields stay null until they are
     * set.
     */
    public ShoppingCart(String restaurantId) {
        this.mRestaurantId = restaurantId;
    }

    /** The stored basket of this restaurant, or null (also for a null id). */
    public static ShoppingCart findByRestaurantId(String restaurantId) {
        // Returning early keeps a null id out of the query's bound argument.
        if (restaurantId == null) {
            return null;
        }
        // executeSingle gives one matching row, or null when none matches. If two rows share an
        // id, only one comes back.
        return new Select().from(ShoppingCart.class).where("restaurantId = ?", restaurantId).executeSingle();
    }

    /** Number of stored baskets. */
    public static int getTotalCarts() {
        // The count has no filter, so a basket whose itemCount is 0 or null still counts.
        return new Select().from(ShoppingCart.class).count();
    }

    /**
     * itemCount and totalPrice are boxed, so null means "not set", which is not the same as 0.
     */
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Integer getShoppingCartId() {
        return shoppingCartId;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getDeliveryHour() {
        return deliveryHour;
    }

    public void setDeliveryHour(String deliveryHour) {
        this.deliveryHour = deliveryHour;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
