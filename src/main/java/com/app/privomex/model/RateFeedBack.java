/*
 * Keeps the questionnaire title as a single-column ActiveAndroid row, made by the one-argument
 * constructor and cleared in bulk by deleteAll.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** Title of the feedback questionnaire from the app-info response. */
@Table(name = "RateFeedBack")
public class RateFeedBack extends Model {
    @Column(name = "title")
    private String title;

    public RateFeedBack() {
    }

    /**
     * Only sets the field; save() from Model writes the row.
     */
    public RateFeedBack(String title) {
        this.title = title;
    }

    public static void deleteAll() {
        new Delete().from(RateFeedBack.class).execute();
    }

    public String getTitle() {
        return title;
    }
}
