/*
 * Gson request body for a label-specific category query. It carries labelId and reqType under
 * those exact JSON keys, and both stay 0 until a setter runs.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortRightReq extends BaseReq {
    @Expose
    @SerializedName("labelId")
    private int labelId;

    @Expose
    @SerializedName("reqType")
    private int reqType;

    public int getLabelId() {
        return this.labelId;
    }

    public int getReqType() {
        return this.reqType;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
