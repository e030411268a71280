/*
 * Request body for an overseas statistics report: the constructor wraps one event in a list and
 * fills in the terminal description and a fixed source tag, and Gson writes the exposed fields
 * under the base, source, active and extra keys.
 */
package com.talvono.appstore.report.overseasStatic;

import com.talvono.appstore.report.uniform.bean.ReportEventBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public final class OverseasStaticReportReq {

    @SerializedName("base")
    @Expose
    private OverseasStaticTerminal terminalInfo;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("active")
    @Expose
    private List<ReportEventBean> eventList;

    /**
     * The constructor never sets this, so it stays null unless assigned elsewhere, and default
     * Gson output leaves null fields out.
     */
    @SerializedName("extra")
    @Expose
    private String extra;

    public OverseasStaticReportReq(ReportEventBean event) {
        this.terminalInfo = OverseasStaticTerminal.Companion.getTerminal();
        this.source = "ddu-market";
        this.eventList = Arrays.asList(event);
        this.terminalInfo = OverseasStaticTerminal.Companion.getTerminal();
        this.source = "ddu-market";
    }
}
