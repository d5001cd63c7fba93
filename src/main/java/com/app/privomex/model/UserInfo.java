package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;

/** The signed-in user; its saved addresses are UserAddress rows with the same userId. */
@Table(name = "UserInfo")
public class UserInfo extends Model {
    @Column(name = "userId")
    private Integer userId;
    /** Not a column: filled from the UserAddress table by the loader. */
    private ArrayList<UserAddress> userAddresses;

    public UserInfo() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public ArrayList<UserAddress> getUserAddresses() {
        return userAddresses;
    }

    public void setUserAddresses(ArrayList<UserAddress> userAddresses) {
        this.userAddresses = userAddresses;
    }
}
