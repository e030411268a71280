/*
 * Recommendation request body sending a package-name list packed into one string, an int site, a
 * label and dl_calback.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntelligentRecommendReq extends BaseReq {
    /**
     * Unlike the other fields, this one is public, so it can be set directly as well as through
     * setpNameList. It is a single String, not a List.
     */
    @SerializedName("pNameList") @Expose public String pNameList;
    @SerializedName("site") @Expose private int site;
    @SerializedName("label") @Expose private String label;
    /**
     * The JSON key is spelled dl_calback exactly, and the server receives that spelling.
     */
    @SerializedName("dl_calback") @Expose private String dl_calback;

    public String getDl_calback() {
        return dl_calback;
    }

    public String getLabel() {
        return label;
    }

    public int getSite() {
        return site;
    }

    public String getpNameList() {
        return pNameList;
    }

    public void setDl_calback(String dl_calback) {
        this.dl_calback = dl_calback;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setpNameList(String pNameList) {
        this.pNameList = pNameList;
    }
}
