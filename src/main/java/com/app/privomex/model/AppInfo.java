package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/** Cached app info (version, update flag, counts, social links); rewritten on every app-info response. */
@Table(name = "AppInfo")
public class AppInfo extends Model {
    @Column(name = "copyright")
    private String copyright;
    @Column(name = "version")
    private String version;
    @Column(name = "facebook_url")
    private String facebook_url;
    @Column(name = "website_url")
    private String website_url;
    @Column(name = "twitter_url")
    private String twitter_url;
    @Column(name = "instragram_url")
    private String instragram_url;
    @Column(name = "youtube_url")
    private String youtube_url;
    @Column(name = "linkedin_url")
    private String linkedin_url;
    @Column(name = "tiktok_url")
    private String tiktok_url;
    /**
     * Boxed, so a value the response left out stays null in the column; getForceUpdate turns that
     * null into false.
     */
    @Column(name = "forceUpdate")
    private Boolean forceUpdate;
    /**
     * Boxed Integer that may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    @Column(name = "notificationCount")
    private Integer notificationCount;
    @Column(name = "showChatWindow")
    private Boolean showChatWindow;
    /**
     * Boxed like the other counters, so null when unset and unsafe to unbox without a check.
     */
    @Column(name = "sessionOutInSeconds")
    private Integer sessionOutInSeconds;
    /** Not a column: the numbers are stored as AppContacts rows. */
    private List<AppContacts> contacts;

    public AppInfo() {
    }

    public static List<AppInfo> getAll() {
        return new Select().from(AppInfo.class).execute();
    }

    /**
     * One DELETE without a where clause, so every row goes; AppInfo objects already loaded still
     * hold their values in memory.
     */
    public static void deleteAll() {
        new Delete().from(AppInfo.class).execute();
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public String getTwitter_url() {
        return twitter_url;
    }

    public void setTwitter_url(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getInstragram_url() {
        return instragram_url;
    }

    public void setInstragram_url(String instragram_url) {
        this.instragram_url = instragram_url;
    }

    public String getYoutube_url() {
        return youtube_url;
    }

    public void setYoutube_url(String youtube_url) {
        this.youtube_url = youtube_url;
    }

    public String getLinkedin_url() {
        return linkedin_url;
    }

    public void setLinkedin_url(String linkedin_url) {
        this.linkedin_url = linkedin_url;
    }

    public String getTiktok_url() {
        return tiktok_url;
    }

    public void setTiktok_url(String tiktok_url) {
        this.tiktok_url = tiktok_url;
    }

    /** False when the response had no value. */
    public Boolean getForceUpdate() {
        // Boolean.TRUE.equals gives false for both null and FALSE, so this getter never returns
        // null.
        return Boolean.TRUE.equals(forceUpdate);
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * Returns the raw field, so null is possible; an if-test on it unboxes and would throw on
     * null.
     */
    public Boolean getShowChatWindow() {
        return showChatWindow;
    }

    public void setShowChatWindow(Boolean showChatWindow) {
        this.showChatWindow = showChatWindow;
    }

    public Integer getSessionOutInSeconds() {
        return sessionOutInSeconds;
    }

    public void setSessionOutInSeconds(Integer sessionOutInSeconds) {
        this.sessionOutInSeconds = sessionOutInSeconds;
    }

    public List<AppContacts> getContacts() {
        return contacts;
    }

    public void setContacts(List<AppContacts> contacts) {
        this.contacts = contacts;
    }
}
