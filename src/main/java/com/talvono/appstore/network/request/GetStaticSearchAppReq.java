package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for getStaticSearchApp: the market whose hot words and apps are asked for.
 */
public class GetStaticSearchAppReq extends BaseReq {
    @Expose
    @SerializedName("marketId")
    private String marketId;

    public String getMarketId() {
        return this.marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
