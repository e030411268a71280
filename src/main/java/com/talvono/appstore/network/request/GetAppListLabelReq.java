/*
 * Paged request for apps under a label: start is the offset, fixed is the page size (10 by
 * default) and resId is another int sent as given. Every numeric field is primitive, so each is
 * always present in the JSON.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAppListLabelReq extends BaseReq {
    @SerializedName("start") @Expose private int start;
    /**
     * The default of 10 holds unless setFixed is called. start and resId begin at 0.
     */
    @SerializedName("fixed") @Expose private int fixed = 10;
    @SerializedName("label") @Expose private String label;
    @SerializedName("resId") @Expose private int resId;

    public int getFixed() {
        return fixed;
    }

    public String getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }

    public int getStart() {
        return start;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Stored without checks, so a negative offset passes through to the server.
     */
    public void setStart(int start) {
        this.start = start;
    }
}
