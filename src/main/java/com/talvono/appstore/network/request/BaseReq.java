/*
 * Common base of the request bodies here. It carries terminal info that Gson writes under the key
 * tInfo.
 */
package com.talvono.appstore.network.request;

import com.talvono.appstore.network.data.TerminalInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base 请求对象
 */
public class BaseReq {
    /**
     * Stays null until setTerminalInfo is called, and Gson's default settings then leave tInfo out
     * of the JSON.
     */
    @SerializedName("tInfo") @Expose private TerminalInfo terminalInfo;

    public final TerminalInfo getTerminalInfo() {
        return this.terminalInfo;
    }

    public final void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }
}
