/*
 * Gson request body that uploads a user's nickname and avatar as two string fields.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UploadUserInfoReq extends BaseReq {
    /**
     * Both fields start as empty strings, so an untouched request sends "" rather than omitting
     * the key; a setter can still store null, which a Gson without serializeNulls leaves out.
     */
    @Expose
    @SerializedName("nickname")
    private String nickname = "";

    @Expose
    @SerializedName("avatar")
    private String avatar = "";

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
