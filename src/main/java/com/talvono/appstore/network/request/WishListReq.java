/*
 * Gson request body for reading the wish list in pages, passed to IDataSource.getWishList.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WishListReq extends BaseReq {
    @Expose
    @SerializedName("start")
    private int start;

    @Expose
    @SerializedName("fixed")
    private int fixed;

    /**
     * fixed starts at 20 and start at 0, so a request sent without calling a setter asks for start
     * 0 with fixed 20.
     */
    public WishListReq() {
        this.fixed = 20;
    }

    public final int getFixed() {
        return this.fixed;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
