/*
 * Represents a menu item both as a Gson-parsed object and as an ActiveAndroid row, so one instance
 * can be read from a response and then saved as a basket line. The twelve-argument constructor
 * fills the core pricing and quantity fields. oldprice, foodImage and deliveryScheduleIcon are
 * filled later through setters. available and productDeliveryTargetId have no setter, so they are
 * filled only by Gson or when ActiveAndroid loads a row.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/** A menu item; saved as a line of the local basket of its restaurant. */
@Table(name = "Food")
public class Food extends Model {
    @Column(name = "foodId")
    private int foodId;
    @Column(name = "name")
    private String name;
    @Column(name = "price")
    private Double price;
    @Column(name = "oldprice")
    private Double oldprice;
    @Column(name = "description")
    private String description;
    @Column(name = "foodImage")
    private String foodImage;
    @Column(name = "isFavourite")
    private boolean isFavourite;
    /**
     * A float, so fractional quantities can be stored; a float keeps only about seven significant
     * digits.
     */
    @Column(name = "quantity")
    private float quantity;
    /** The customer's note for this line. */
    @Column(name = "comment")
    private String comment;
    /**
     * Kept exactly as given; no method here recomputes it from price and quantity, so changing one
     * does not change the other.
     */
    @Column(name = "lineTotal")
    private double lineTotal;
    @Column(name = "isVat")
    private boolean isVat;
    @Column(name = "serviceCharge")
    private Double serviceCharge;
    /**
     * Gson accepts either restaurantId or vendorId from the JSON; if both keys appear, the one
     * read last wins.
     */
    @SerializedName(value = "restaurantId", alternate = {"vendorId"})
    @Column(name = "restaurantId")
    private String restaurantId;
    @Column(name = "minOrder")
    private float minOrder;
    /**
     * Boxed, so null when the server left it out; getAvailable returns that null unchanged.
     */
    @Column(name = "available")
    private Boolean available;
    @Column(name = "productDeliveryTargetId")
    private Integer productDeliveryTargetId;
    @Column(name = "deliveryScheduleIcon")
    private String deliveryScheduleIcon;

    public Food() {
    }

    /**
     * The message argument is stored in the comment column. Fields not set here keep Java
     * defaults: null for the boxed and String fields, and 0 or false for the primitives.
     */
    public Food(int foodId, String name, Double price, String description, boolean isFavourite, float quantity,
                String message, double lineTotal, boolean isVat, Double serviceCharge, String restaurantId,
                float minOrder) {
        this.foodId = foodId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.isFavourite = isFavourite;
        this.quantity = quantity;
        this.comment = message;
        this.lineTotal = lineTotal;
        this.isVat = isVat;
        this.serviceCharge = serviceCharge;
        this.restaurantId = restaurantId;
        this.minOrder = minOrder;
    }

    public int getFoodId() {
        return foodId;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getOldprice() {
        return oldprice;
    }

    public void setOldprice(Double oldprice) {
        this.oldprice = oldprice;
    }

    public String getDescription() {
        return description;
    }

    public String getFoodImage() {
        return foodImage;
    }

    public void setFoodImage(String foodImage) {
        this.foodImage = foodImage;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Changes only memory; save() writes the new flag to the row.
     */
    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public float getQuantity() {
        return quantity;
    }

    public String getComment() {
        return comment;
    }

    public double getLineTotal() {
        return lineTotal;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public Boolean getAvailable() {
        return available;
    }

    public Integer getProductDeliveryTargetId() {
        return productDeliveryTargetId;
    }

    public String getDeliveryScheduleIcon() {
        return deliveryScheduleIcon;
    }

    public void setDeliveryScheduleIcon(String deliveryScheduleIcon) {
        this.deliveryScheduleIcon = deliveryScheduleIcon;
    }
}
