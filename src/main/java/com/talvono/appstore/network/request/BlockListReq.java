/*
 * Request body listing the blocks to fetch under the key blocks. A null list is omitted by Gson's
 * default settings.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BlockListReq extends BaseReq {
    @SerializedName("blocks") @Expose private List<BlockBean> blocks;

    public final List<BlockBean> getBlocks() {
        return this.blocks;
    }

    public final void setBlocks(List<BlockBean> blocks) {
        this.blocks = blocks;
    }
}
