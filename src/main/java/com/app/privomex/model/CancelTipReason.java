/*
 * Keeps the cancel-tip dialog title as a single-column ActiveAndroid row, set through setTitle and
 * removed in bulk by deleteAll.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** Title of the cancel-tip dialog, from the app-info response. */
@Table(name = "CancelTipReason")
public class CancelTipReason extends Model {
    @Column(name = "title")
    private String title;

    public CancelTipReason() {
    }

    public static void deleteAll() {
        new Delete().from(CancelTipReason.class).execute();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes only the object in memory; save() writes it.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
