/*
 * Request body for adding a wish-list entry, serialized by Gson. The JSON keys are the
 * SerializedName values, and tInfo comes from BaseReq. All fields are reference types, so with
 * Gson's default settings any left null are omitted from the JSON. pics is stored by reference, so
 * later changes to the caller's list appear in the body.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddWishListReq extends BaseReq {
    /**
     * Boxed Boolean: an unset value stays null and is dropped from the JSON rather than sent as
     * false.
     */
    @SerializedName("isInstall") @Expose private Boolean isInstall;
    @SerializedName("wishApkName") @Expose private String wishApkName;
    @SerializedName("desc") @Expose private String desc;
    @SerializedName("pics") @Expose private List<String> pics;

    public final String getDesc() {
        return this.desc;
    }

    public final List<String> getPics() {
        return this.pics;
    }

    public final String getWishApkName() {
        return this.wishApkName;
    }

    /**
     * Returns the boxed value, so unboxing it to boolean while it is unset throws
     * NullPointerException.
     */
    public final Boolean isInstall() {
        return this.isInstall;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setInstall(Boolean isInstall) {
        this.isInstall = isInstall;
    }

    public final void setPics(List<String> pics) {
        this.pics = pics;
    }

    public final void setWishApkName(String wishApkName) {
        this.wishApkName = wishApkName;
    }
}
