/*
 * Request body for one app's details, keyed by package name and sent with an optional trackData
 * string.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetApkDetailReq extends BaseReq {
    /**
     * The Java name differs from the JSON key pName. Renaming the field is harmless, but changing
     * the SerializedName value changes the wire format.
     */
    @SerializedName("pName") @Expose private String packageName;
    @SerializedName("trackData") @Expose private String trackData;

    public String getPackageName() {
        return packageName;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }
}
