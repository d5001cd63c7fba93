/*
 * Keeps the chat SDK account fields and the chat user id as one ActiveAndroid row. Every value is
 * set and read through plain accessors, and nothing in this class saves or loads the row.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** Chat SDK account (organisation, app id, secret) from the app-info response, and the chat user id. */
@Table(name = "HelpCrunchCredentials")
public class HelpCrunchCredentials extends Model {
    @Column(name = "organisation")
    private String organisation;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    @Column(name = "appId")
    private int appId;
    @Column(name = "secret")
    private String secret;
    /**
     * Set apart from the three account fields, and like them written to the table only when save()
     * is called.
     */
    @Column(name = "userId")
    private String userId;

    public HelpCrunchCredentials() {
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
