/*
 * One entry of a block list request: a block id and how many items to ask for, 20 unless changed.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BlockBean {
    @SerializedName("blockId") @Expose private String blockId;
    @SerializedName("size") @Expose private int size = 20;

    public final String getBlockId() {
        return this.blockId;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * No bounds check, so zero or negative sizes are sent as given.
     */
    public final void setSize(int size) {
        this.size = size;
    }
}
