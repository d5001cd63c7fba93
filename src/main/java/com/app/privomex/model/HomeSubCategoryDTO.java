/*
 * Holds one vendor card for list screens as a plain Java bean with no database mapping; each
 * getter and setter only reads or writes its field. The primitive fields distance, isFavouriteInt,
 * vendorId and vendorClosed start as 0 or false, so a card built without them still shows a value.
 * The String fields start as null and are shown as they are set.
 */
package com.app.foodmandu.model;

/**
 * A vendor card as the category, favourites and search lists show it. Java bean so that both the
 * property form (isFavouriteInt = ...) and setIsFavouriteInt(...) work for Kotlin callers.
 */
public class HomeSubCategoryDTO {
    private String name;
    private String vendorLocation;
    /**
     * A primitive double, so a nullable distance such as CategoryResult.distance needs a default
     * before it can be passed to setDistance.
     */
    private double distance;
    private String cuisine;
    private String openingHours;
    private String vendorNotice;
    /**
     * Holds a boolean even though CategoryResult.isFavorite is an Int?, so a caller copying
     * between the two has to convert the value itself.
     */
    private boolean isFavouriteInt;
    /**
     * Primitive, so 0 when unset; a null CategoryResult.id must be given a value before it is
     * copied here.
     */
    private int vendorId;
    private String logo;
    /**
     * An int, while CategoryResult.isVendorClosed is a Boolean?; the mapping between them is not
     * done in this class.
     */
    private int vendorClosed;
    private String image;
    private String promoText;
    private String vendorCloseLabel;
    private String estimatedTime;
    private String deliveryCharge;
    private String vendorRatingString;
    /**
     * Text that sits beside the numeric distance field; the two are set on their own, and nothing
     * here keeps them in step.
     */
    private String deliveryDistanceString;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getVendorLocation() { return vendorLocation; }
    public void setVendorLocation(String vendorLocation) { this.vendorLocation = vendorLocation; }

    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }

    public String getCuisine() { return cuisine; }
    public void setCuisine(String cuisine) { this.cuisine = cuisine; }

    public String getOpeningHours() { return openingHours; }
    public void setOpeningHours(String openingHours) { this.openingHours = openingHours; }

    public String getVendorNotice() { return vendorNotice; }
    public void setVendorNotice(String vendorNotice) { this.vendorNotice = vendorNotice; }

    public boolean getIsFavouriteInt() { return isFavouriteInt; }
    public void setIsFavouriteInt(boolean isFavouriteInt) { this.isFavouriteInt = isFavouriteInt; }

    public int getVendorId() { return vendorId; }
    public void setVendorId(int vendorId) { this.vendorId = vendorId; }

    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }

    public int getVendorClosed() { return vendorClosed; }
    public void setVendorClosed(int vendorClosed) { this.vendorClosed = vendorClosed; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getPromoText() { return promoText; }
    public void setPromoText(String promoText) { this.promoText = promoText; }

    public String getVendorCloseLabel() { return vendorCloseLabel; }
    public void setVendorCloseLabel(String vendorCloseLabel) { this.vendorCloseLabel = vendorCloseLabel; }

    public String getEstimatedTime() { return estimatedTime; }
    public void setEstimatedTime(String estimatedTime) { this.estimatedTime = estimatedTime; }

    public String getDeliveryCharge() { return deliveryCharge; }
    public void setDeliveryCharge(String deliveryCharge) { this.deliveryCharge = deliveryCharge; }

    public String getVendorRatingString() { return vendorRatingString; }
    public void setVendorRatingString(String vendorRatingString) { this.vendorRatingString = vendorRatingString; }

    public String getDeliveryDistanceString() { return deliveryDistanceString; }
    public void setDeliveryDistanceString(String deliveryDistanceString) { this.deliveryDistanceString = deliveryDistanceString; }
}
