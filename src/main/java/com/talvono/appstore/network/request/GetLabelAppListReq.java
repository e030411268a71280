/*
 * Paged request for apps under a String label id, sending labelId, start, fixed, parent and
 * reqType beside tInfo.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLabelAppListReq extends BaseReq {
    @SerializedName("labelId") @Expose private String labelId;
    @SerializedName("start") @Expose private int start;
    /**
     * Stored as fixedLength but sent as fixed. Unlike GetAppListLabelReq there is no default of
     * 10, so an unset request sends fixed 0.
     */
    @SerializedName("fixed") @Expose private int fixedLength;
    /**
     * parent and reqType are plain ints sent as given. They start at 0 and are not checked here.
     */
    @SerializedName("parent") @Expose private int parent;
    @SerializedName("reqType") @Expose private int reqType;

    public int getFixedLength() {
        return fixedLength;
    }

    public String getLabelId() {
        return labelId;
    }

    public int getParent() {
        return parent;
    }

    public int getReqType() {
        return reqType;
    }

    public int getStart() {
        return start;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
