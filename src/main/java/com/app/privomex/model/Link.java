/*
 * Stores a navigation target as an ActiveAndroid row keyed by the string linkId. The
 * package-private findByLinkId is the lookup that ReferenceItem.getLinkInfo and
 * SeeMoreSetting.getLinkInfo both delegate to. The target ids are primitive longs, so an id that
 * was never set reads as 0 and cannot be told apart from a real 0.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** Where a tap leads: a layout name plus vendor, menu, category, order or URL targets. */
@Table(name = "Link")
public class Link extends Model {
    /**
     * The key findByLinkId matches on; if two rows share a linkId, executeSingle returns only one
     * of them.
     */
    @Column(name = "linkId")
    private String linkId;
    @Column(name = "layoutName")
    private String layoutName;
    @Column(name = "type")
    private String type;
    @Column(name = "keyword")
    private String keyword;
    @Column(name = "action")
    private String action;
    @Column(name = "url")
    private String url;
    /**
     * vendor_id and menu_id keep underscores in their column names, while menuCategoryId, orderId
     * and productId do not; raw where clauses must use the exact names.
     */
    @Column(name = "vendor_id")
    private long vendor_id;
    @Column(name = "menu_id")
    private long menu_id;
    @Column(name = "category_id")
    private long category_id;
    @Column(name = "menuCategoryId")
    private long menuCategoryId;
    @Column(name = "orderId")
    private long orderId;
    @Column(name = "productId")
    private long productId;

    /**
     * ActiveAndroid needs this no-argument constructor to build objects for rows it reads.
     */
    public Link() {
    }

    /** The stored link with this id, or null (also for a null id). */
    static Link findByLinkId(String linkId) {
        // Checked first so that no query runs for a null id.
        if (linkId == null) {
            return null;
        }
        // executeSingle limits the query to one row and returns null when none matches.
        return new Select().from(Link.class).where("linkId = ?", linkId).executeSingle();
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(long vendor_id) {
        this.vendor_id = vendor_id;
    }

    public long getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(long menu_id) {
        this.menu_id = menu_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getMenuCategoryId() {
        return menuCategoryId;
    }

    public void setMenuCategoryId(long menuCategoryId) {
        this.menuCategoryId = menuCategoryId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
