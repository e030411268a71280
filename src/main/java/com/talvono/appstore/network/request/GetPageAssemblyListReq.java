/*
 * Paged request for the assembly list of one page, named by pageId, sending start, fixed and
 * assIndex.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPageAssemblyListReq extends BaseReq {
    /**
     * No default page size, so callers set fixedLength or the request asks for fixed 0.
     */
    @SerializedName("fixed") @Expose private int fixedLength;
    @SerializedName("start") @Expose private int start;
    @SerializedName("pageId") @Expose private String pageId;
    /**
     * Kept apart from start. Both begin at 0 and are serialized even when unset.
     */
    @SerializedName("assIndex") @Expose private int assIndex;

    public int getAssIndex() {
        return assIndex;
    }

    public int getFixedLength() {
        return fixedLength;
    }

    public String getPageId() {
        return pageId;
    }

    public int getStart() {
        return start;
    }

    public void setAssIndex(int assIndex) {
        this.assIndex = assIndex;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
