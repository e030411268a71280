/*
 * Gson request body for the left-hand category list, sending one reqType value that defaults to 0.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortLeftReq extends BaseReq {
    @Expose
    @SerializedName("reqType")
    private int reqType;

    public int getReqType() {
        return this.reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
