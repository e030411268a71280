/*
 * Response envelope for the ad configuration query. Its data is a list of AdConfigBean, and it
 * adds a per-day click limit read from its own JSON key.
 */
package com.talvono.appstore.network.response;

import com.talvono.appstore.network.data.AdConfigBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdConfigResp extends CodeMsgResp<List<? extends AdConfigBean>> {
    /**
     * The Java name differs from the JSON key: this field is filled from productClick. Gson runs
     * the no-argument constructor first, so a response without that key keeps the value 0.
     */
    @Expose
    @SerializedName("productClick")
    private final Integer dailyAppAdClickLimit;

    public AdConfigResp() {
        this.dailyAppAdClickLimit = 0;
    }

    public final Integer getDailyAppAdClickLimit() {
        return this.dailyAppAdClickLimit;
    }
}
