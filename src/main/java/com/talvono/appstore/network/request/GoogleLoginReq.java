/*
 * Login request body sending an OAuth code together with a grant_type, which is authorization_code
 * by default.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleLoginReq extends BaseReq {
    /**
     * The snake_case name matches the JSON key. setGrant_type can replace the default, and setting
     * null makes Gson's default settings drop the key.
     */
    @SerializedName("grant_type") @Expose private String grant_type = "authorization_code";
    @SerializedName("oauthCode") @Expose private String oauthCode;

    public String getGrant_type() {
        return grant_type;
    }

    public String getOauthCode() {
        return oauthCode;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setOauthCode(String oauthCode) {
        this.oauthCode = oauthCode;
    }
}
