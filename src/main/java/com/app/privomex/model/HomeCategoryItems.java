package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** A home-page section (layout id and name, title, tagline) and the id of its "see more" setting. */
@Table(name = "HomeCategoryItems")
public class HomeCategoryItems extends Model {
    @Column(name = "layoutId")
    private int layoutId;
    /** The section's layout letter ("A" to "O", "CATEGORY", ...). */
    @Column(name = "layoutName")
    private String layoutName;
    @Column(name = "title")
    private String title;
    @Column(name = "tagLine")
    private String tagLine;
    @Column(name = "seeMoreSettingId")
    private Long seeMoreSettingId;

    public HomeCategoryItems() {
    }

    /** The stored "see more" setting with this id, or null. */
    public static SeeMoreSetting getsettings(Long seeMoreSettingId) {
        if (seeMoreSettingId == null) {
            return null;
        }
        return new Select().from(SeeMoreSetting.class).where("seeMoreSettingId = ?", seeMoreSettingId).executeSingle();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getTitle() {
        return title;
    }

    public String getTagLine() {
        return tagLine;
    }

    public Long getSeeMoreSettingId() {
        return seeMoreSettingId;
    }
}
