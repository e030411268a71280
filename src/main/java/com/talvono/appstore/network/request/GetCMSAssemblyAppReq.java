/*
 * Paged request for the apps of one assembly identified by assId, with start as the offset and
 * fixedLength as the page size.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCMSAssemblyAppReq extends BaseReq {
    @SerializedName("assId") @Expose private String assId;
    @SerializedName("start") @Expose private int start;
    /**
     * Sent under the key fixed. There is no default here, unlike GetCommentListReq's 10, so an
     * unset request sends fixed 0.
     */
    @SerializedName("fixed") @Expose private int fixedLength;

    public String getAssId() {
        return assId;
    }

    public int getFixedLength() {
        return fixedLength;
    }

    public int getStart() {
        return start;
    }

    public void setAssId(String assId) {
        this.assId = assId;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
