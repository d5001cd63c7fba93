/*
 * Caches the store-tab settings from the app-info reply as an ActiveAndroid row. The constructor
 * takes its values in the same order as AppInfoResponse.Store's fields. deleteAll clears the
 * table, and the getters return each stored value as it is, nulls included.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** The store entry settings (menu button, banner, linked vendor) from the app-info response. */
@Table(name = "StoreConfig")
public class StoreConfig extends Model {
    /**
     * Every field is a boxed type, so a value missing from the reply stays null. Unboxing
     * getShowStoreMenu or getOutOfService into a primitive boolean then throws
     * NullPointerException.
     */
    @Column(name = "showStoreMenu")
    private Boolean showStoreMenu;
    @Column(name = "image")
    private String image;
    @Column(name = "subTitle")
    private String subTitle;
    @Column(name = "outOfService")
    private Boolean outOfService;
    @Column(name = "storeId")
    private Integer storeId;
    @Column(name = "title")
    private String title;
    @Column(name = "buttonText")
    private String buttonText;
    @Column(name = "vendorId")
    private Integer vendorId;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads.
     */
    public StoreConfig() {
    }

    /**
     * The arguments are positional, and several share a type: two Booleans, two Integers and four
     * Strings. Swapping storeId and vendorId, or any two strings, still compiles.
     */
    public StoreConfig(Boolean showStoreMenu, String image, String subTitle, Boolean outOfService, Integer storeId,
                       String title, String buttonText, Integer vendorId) {
        this.showStoreMenu = showStoreMenu;
        this.image = image;
        this.subTitle = subTitle;
        this.outOfService = outOfService;
        this.storeId = storeId;
        this.title = title;
        this.buttonText = buttonText;
        this.vendorId = vendorId;
    }

    /**
     * The delete has no where clause, so every stored row is removed.
     */
    public static void deleteAll() {
        new Delete().from(StoreConfig.class).execute();
    }

    public Boolean getShowStoreMenu() {
        return showStoreMenu;
    }

    public String getImage() {
        return image;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Boolean getOutOfService() {
        return outOfService;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Integer getVendorId() {
        return vendorId;
    }
}
