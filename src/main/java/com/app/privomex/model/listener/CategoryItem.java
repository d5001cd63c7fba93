/*
 * Caches the home-page categories as ActiveAndroid rows keyed by categoryId. getById looks one up,
 * and getters expose the stored values.
 */
package com.app.foodmandu.model.listener;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** A home-page food category (id, title, icon). */
@Table(name = "CategoryItem")
public class CategoryItem extends Model {
    /**
     * categoryId is the server's category id and is what getById matches. It is not Model's row
     * id.
     */
    @Column(name = "categoryId")
    private long categoryId;
    @Column(name = "title")
    private String title;
    @Column(name = "icon")
    private String icon;

    public CategoryItem() {
    }

    /** The stored category with this id, or null. */
    public static CategoryItem getById(long categoryId) {
        // executeSingle returns one matching row, or null when the id is not stored. Duplicate ids
        // yield only one row.
        return new Select().from(CategoryItem.class).where("categoryId = ?", categoryId).executeSingle();
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
