/*
 * Terminal description sent as the base section of overseas report requests. Every field starts
 * null and is filled through the setters. The Companion holder, assigned once in the static block,
 * is what report requests call to get a terminal, and a static slot can hold one shared instance.
 */
package com.talvono.appstore.report.overseasStatic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.report2.OverseasTerminalHolder;

public final class OverseasStaticTerminal {
    /**
     * Shared instance that the static accessors read and replace; null until set.
     */
    private static OverseasStaticTerminal exitsTerminal;
    public static final OverseasTerminalHolder Companion;

    @SerializedName("areaCode")
    @Expose
    private String areaCode;

    @SerializedName("channel")
    @Expose
    private String channel;

    @SerializedName("custorm")
    @Expose
    private String custorm;

    @SerializedName("guid")
    @Expose
    private String guid;

    @SerializedName("imei")
    @Expose
    private String imei;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("rofcusbr")
    @Expose
    private String rofcusbr;

    /**
     * Boxed, so it stays null, and default Gson output leaves it out, until resetVerCode assigns
     * the fixed value.
     */
    @SerializedName("verCode")
    @Expose
    private Long verCode;

    static {
        Companion = OverseasTerminalHolder.INSTANCE;
    }

    public OverseasStaticTerminal() {}

    /**
     * The int argument is ignored, so this builds the same empty object as the no-argument
     * constructor.
     */
    public OverseasStaticTerminal(int i) {}

    public static final OverseasStaticTerminal getExitsTerminal() {
        return exitsTerminal;
    }

    public static final void setExitsTerminal(OverseasStaticTerminal overseasStaticTerminal) {
        exitsTerminal = overseasStaticTerminal;
    }


    public final void resetVerCode() {
        verCode = 1063L;
    }

    public final void setAreaCode(String str) {
        areaCode = str;
    }

    public final void setChannel(String str) {
        channel = str;
    }

    public final void setCustorm(String str) {
        custorm = str;
    }

    public final void setGuid(String str) {
        guid = str;
    }

    public final void setImei(String str) {
        imei = str;
    }

    public final void setLanguage(String str) {
        language = str;
    }

    public final void setRofcusbr(String str) {
        rofcusbr = str;
    }
}
