/*
 * Describes one home-page section item as an ActiveAndroid row and finds its tap target through
 * the static getLinkInfo, which passes linkId to Link.findByLinkId. Only the @Column fields are
 * saved. referenceItemList has no column and no setter here, so it is null on every row
 * ActiveAndroid loads.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

/** An item of a home-page section (image, texts, logo) and the id of the link it opens. */
@Table(name = "ReferenceItem")
public class ReferenceItem extends Model {
    @Column(name = "layoutItemId")
    private int layoutItemId;
    /**
     * Matched against Link.linkId; a null or unknown id makes getLinkInfo return null.
     */
    @Column(name = "linkId")
    private String linkId;
    @Column(name = "imageUrl")
    private String imageUrl;
    @Column(name = "title")
    private String title;
    @Column(name = "subtitle1")
    private String subtitle1;
    @Column(name = "subtitle2")
    private String subtitle2;
    @Column(name = "subtitle3")
    private String subtitle3;
    @Column(name = "logo")
    private String logo;
    @Column(name = "extraInfo1")
    private String extraInfo1;
    @Column(name = "extraInfo2")
    private String extraInfo2;
    /** Not a column: the slider entries nested under this item. */
    private List<ReferenceItem> referenceItemList;

    public ReferenceItem() {
    }

    /** The stored link with this id, or null. */
    public static Link getLinkInfo(String linkId) {
        // Needed because findByLinkId is package-private; code outside this package reaches it
        // through here or through SeeMoreSetting.getLinkInfo.
        return Link.findByLinkId(linkId);
    }

    public int getLayoutItemId() {
        return layoutItemId;
    }

    public void setLayoutItemId(int layoutItemId) {
        this.layoutItemId = layoutItemId;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getSubtitle3() {
        return subtitle3;
    }

    public String getLogo() {
        return logo;
    }

    public String getExtraInfo1() {
        return extraInfo1;
    }

    public String getExtraInfo2() {
        return extraInfo2;
    }

    /**
     * Returns the field itself, so changes the caller makes to it show up in this item; it is null
     * when nothing has set it.
     */
    public List<ReferenceItem> getReferenceItemList() {
        return referenceItemList;
    }
}
