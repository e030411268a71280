/*
 * Request body for a promotion report: it wraps one event in a fixed-size, single-element list and
 * takes its base section from the terminal factory. Its source tag uses an underscore, while the
 * overseas request uses a hyphen.
 */
package com.talvono.appstore.report.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public final class PromotionReportReq {
    @SerializedName("base")
    @Expose
    private PromotionTerminal terminalInfo;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("active")
    @Expose
    private List<PromotionEventBean> eventList;

    public PromotionReportReq(PromotionEventBean event) {
        this.terminalInfo = PromotionTerminal.Companion.createTerminal();
        this.source = "ddu_market";
        this.eventList = Arrays.asList(event);
        this.terminalInfo = PromotionTerminal.Companion.createTerminal();
        this.source = "ddu_market";
    }
}
