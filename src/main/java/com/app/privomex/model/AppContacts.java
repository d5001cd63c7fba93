package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** A contact phone number from the app-info response. */
@Table(name = "AppContacts")
public class AppContacts extends Model {
    @Column(name = "phone")
    private String phone;

    public AppContacts() {
    }

    public AppContacts(String phone) {
        this.phone = phone;
    }

    public static void deleteAll() {
        new Delete().from(AppContacts.class).execute();
    }

    /** Saves this row and returns it, so it can be added to a list in one step. */
    public AppContacts saveContact() {
        save();
        return this;
    }

    public String getPhone() {
        return phone;
    }
}
