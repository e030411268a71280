/*
 * Permission-detail request body for one package. It uses the same pName and trackData keys as
 * GetApkDetailReq.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PermissionReq extends BaseReq {
    /**
     * Same JSON key as GetApkDetailReq.packageName, so both can be filled from the same package
     * name.
     */
    @SerializedName("pName") @Expose private String pName;
    @SerializedName("trackData") @Expose private String trackData;

    public final String getPName() {
        return this.pName;
    }

    public final String getTrackData() {
        return this.trackData;
    }

    public final void setPName(String pName) {
        this.pName = pName;
    }

    public final void setTrackData(String trackData) {
        this.trackData = trackData;
    }
}
