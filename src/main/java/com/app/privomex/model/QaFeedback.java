/*
 * Keeps one feedback-questionnaire question (qid, title, type, default value) as an ActiveAndroid
 * row. The four-argument constructor fills it, the getters read it, and deleteAll clears the whole
 * table.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** One question of the feedback questionnaire from the app-info response. */
@Table(name = "QaFeedback")
public class QaFeedback extends Model {
    @Column(name = "qid")
    private String qid;
    @Column(name = "title")
    private String title;
    /**
     * A free string; nothing here limits which values it may hold.
     */
    @Column(name = "type")
    private String type;
    /**
     * Stored as text, whatever kind of answer the type field describes.
     */
    @Column(name = "defaultValue")
    private String defaultValue;

    public QaFeedback() {
    }

    /**
     * Builds an unsaved row; save() from Model stores it.
     */
    public QaFeedback(String qid, String title, String type, String defaultValue) {
        this.qid = qid;
        this.title = title;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public static void deleteAll() {
        new Delete().from(QaFeedback.class).execute();
    }

    public String getQid() {
        return qid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
