/*
 * Request body naming the wish-list entries to delete by integer id, under the key wishIds.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DelListReq extends BaseReq {
    @SerializedName("wishIds") @Expose private List<Integer> wishIds;

    public final List<Integer> getWishIds() {
        return this.wishIds;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up in the sent body.
     */
    public final void setWishIds(List<Integer> wishIds) {
        this.wishIds = wishIds;
    }
}
