package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** The "see more" tile of a home section: its look and the link it opens. */
@Table(name = "SeeMoreSetting")
public class SeeMoreSetting extends Model {
    @Column(name = "seeMoreSettingId")
    private Long seeMoreSettingId;
    @Column(name = "linkId")
    private String linkId;
    @Column(name = "title")
    private String title;
    @Column(name = "image")
    private String image;
    @Column(name = "icon")
    private String icon;
    @Column(name = "type")
    private String type;

    public SeeMoreSetting() {
    }

    /** The stored link with this id, or null. */
    public static Link getLinkInfo(String linkId) {
        return Link.findByLinkId(linkId);
    }

    public Long getSeeMoreSettingId() {
        return seeMoreSettingId;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
