/*
 * Request body carrying an OAuth code under oauthCode, beside tInfo.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserInfoReq extends BaseReq {
    @SerializedName("oauthCode") @Expose private String oauthCode;

    public String getOauthCode() {
        return oauthCode;
    }

    public void setOauthCode(String oauthCode) {
        this.oauthCode = oauthCode;
    }
}
