/*
 * Maps the signed-in user's profile to the ActiveAndroid UserInfo table, with a getter and setter
 * for each column. The address list is a plain field. Saving the row does not store it, and
 * loading the row does not fill it, so it must be set with setUserAddresses. The setter keeps the
 * very list it is given, not a copy.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;

/** The signed-in user; its saved addresses are UserAddress rows with the same userId. */
@Table(name = "UserInfo")
public class UserInfo extends Model {
    /**
     * userId is the account id from the server and is the value UserAddress rows carry. It is not
     * Model's row id.
     */
    @Column(name = "userId")
    private Integer userId;
    @Column(name = "firstName")
    private String firstName;
    @Column(name = "lastName")
    private String lastName;
    @Column(name = "email")
    private String email;
    @Column(name = "phone")
    private String phone;
    /** Not a column: filled from the UserAddress table by the loader. */
    private ArrayList<UserAddress> userAddresses;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads.
     */
    public UserInfo() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns null until setUserAddresses has been called on this object.
     */
    public ArrayList<UserAddress> getUserAddresses() {
        return userAddresses;
    }

    public void setUserAddresses(ArrayList<UserAddress> userAddresses) {
        this.userAddresses = userAddresses;
    }
}
