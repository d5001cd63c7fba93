package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A vendor as the cart needs it (id, name, address, hours, VAT, service charge, minimum order); stored with its basket. */
@Table(name = "Restaurant")
public class Restaurant extends Model implements Serializable {
    @Column(name = "restaurantId")
    private String restaurantId;
    @SerializedName(value = "name", alternate = {"vendorName"})
    @Column(name = "name")
    private String name;
    @Column(name = "isVatApplicable")
    private boolean isVatApplicable;
    @Column(name = "serviceCharge")
    private Double serviceCharge;
    @Column(name = "minimumOrderAmount")
    private String minimumOrderAmount;
    @Column(name = "subMenuVisible")
    private boolean subMenuVisible;
    @SerializedName(value = "deliveryHour", alternate = {"openingHours"})
    @Column(name = "deliveryHour")
    private String deliveryHour;
    @SerializedName(value = "vendorAddress", alternate = {"vendorLocation"})
    @Column(name = "vendorAddress")
    private String vendorAddress;

    public Restaurant() {
    }

    public Restaurant(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    /** The vendor as a page loaded it ([details], a server answer whose names Restaurant reads), under id [restaurantId]. */
    public static Restaurant fromDetails(Object details, String restaurantId) {
        JsonObject json = new Gson().toJsonTree(details).getAsJsonObject();
        json.addProperty("restaurantId", restaurantId);
        return new Gson().fromJson(json, Restaurant.class);
    }

    /** The stored restaurant with this id, or null (also for a null id). */
    public static Restaurant searchByResturantId(String restaurantId) {
        if (restaurantId == null) {
            return null;
        }
        return new Select().from(Restaurant.class).where("restaurantId = ?", restaurantId).executeSingle();
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getName() {
        return name;
    }

    public boolean isVatApplicable() {
        return isVatApplicable;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public String getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public boolean ifSubMenuVisible() {
        return subMenuVisible;
    }

    public String getDeliveryHour() {
        return deliveryHour;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }
}
