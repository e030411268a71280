/*
 * Update-check request body: a market id plus a list of AppSnapshotBto entries.
 */
package com.talvono.appstore.network.request;

import com.talvono.appstore.network.data.AppSnapshotBto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppsUpdateReq extends BaseReq {
    @SerializedName("marketId") @Expose private String marketId;
    /**
     * The JSON key is spelled appLst, not appList, and the server sees that spelling.
     */
    @SerializedName("appLst") @Expose private List<AppSnapshotBto> appList;

    public List<AppSnapshotBto> getAppList() {
        return appList;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setAppList(List<AppSnapshotBto> appList) {
        this.appList = appList;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
