/*
 * Holds one cancel-tip reason, its fid and display value, as an ActiveAndroid row; the
 * two-argument constructor fills a row and deleteAll empties the table.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** One cancel-tip reason (id and text) from the app-info response. */
@Table(name = "CancelTipFeedback")
public class CancelTipFeedback extends Model {
    @Column(name = "fid")
    private String fid;
    @Column(name = "value")
    private String value;

    public CancelTipFeedback() {
    }

    /**
     * Only sets the fields; nothing reaches the table until save() from Model is called.
     */
    public CancelTipFeedback(String fid, String value) {
        this.fid = fid;
        this.value = value;
    }

    public static void deleteAll() {
        new Delete().from(CancelTipFeedback.class).execute();
    }

    public String getFid() {
        return fid;
    }

    public String getValue() {
        return value;
    }
}
