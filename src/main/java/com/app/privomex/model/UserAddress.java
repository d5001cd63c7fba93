/*
 * Maps a saved delivery address to the ActiveAndroid UserAddress table. The class offers only a
 * no-argument constructor and getters. Field values come from code that writes the fields
 * directly, such as ActiveAndroid when it loads a row. userId ties each row to a UserInfo, which
 * keeps its address list outside the table.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A saved delivery address of the user (userId). */
@Table(name = "UserAddress")
public class UserAddress extends Model {
    /**
     * addressId is a column of its own, apart from the row id that Model's getId returns.
     */
    @Column(name = "addressId")
    private Integer addressId;
    @Column(name = "userId")
    private Integer userId;
    @Column(name = "firstName")
    private String firstName;
    @Column(name = "lastName")
    private String lastName;
    @Column(name = "fullName")
    private String fullName;
    @Column(name = "email")
    private String email;
    @Column(name = "organization")
    private String organization;
    /**
     * The address is held as two free-text lines and is not split into parts.
     */
    @Column(name = "address1")
    private String address1;
    @Column(name = "address2")
    private String address2;
    @Column(name = "phone1")
    private String phone1;
    @Column(name = "phone2")
    private String phone2;
    /**
     * Latitude and longitude are boxed and can each be null, so both need checking before they are
     * used as a position.
     */
    @Column(name = "locationLat")
    private Double locationLat;
    @Column(name = "locationLng")
    private Double locationLng;
    @Column(name = "addressTitle")
    private String addressTitle;
    /**
     * getIsDefault returns null, not false, when the value was never stored.
     */
    @Column(name = "isDefault")
    private Boolean isDefault;

    public UserAddress() {
    }

    public Integer getAddressId() {
        return addressId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getOrganization() {
        return organization;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public Double getLocationLng() {
        return locationLng;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }
}
