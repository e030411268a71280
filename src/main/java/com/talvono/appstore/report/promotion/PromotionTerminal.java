/*
 * Terminal description sent as the base section of promotion report requests; it has the same
 * shape as the overseas terminal but uses channelId, customerId and projectId fields. Every field
 * starts null. The factory held in Companion, set once in the static block, is what requests call
 * to build a terminal, and a public static slot can hold one shared instance.
 */
package com.talvono.appstore.report.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.promotion.report.PromotionTerminalFactory;

public final class PromotionTerminal {
    /**
     * This field is public as well as reachable through the static accessors, so code can replace
     * it without calling setExitsTerminal.
     */
    public static PromotionTerminal exitsTerminal;
    public static final PromotionTerminalFactory Companion;

    @SerializedName("areaCode")
    @Expose
    public String areaCode;

    @SerializedName("channelId")
    @Expose
    public String channelId;

    @SerializedName("customerId")
    @Expose
    public String customerId;

    @SerializedName("guid")
    @Expose
    public String guid;

    @SerializedName("language")
    @Expose
    public String language;

    @SerializedName("projectId")
    @Expose
    public String projectId;

    /**
     * Null until resetVerCode assigns the fixed value; this is the only field without a setter.
     */
    @SerializedName("verCode")
    @Expose
    private Long verCode;

    static {
        Companion = PromotionTerminalFactory.INSTANCE;
    }

    public PromotionTerminal() {}

    public PromotionTerminal(int i) {}

    public static final PromotionTerminal getExitsTerminal() {
        return exitsTerminal;
    }

    public static final void setExitsTerminal(PromotionTerminal promotionTerminal) {
        exitsTerminal = promotionTerminal;
    }


    public final void resetVerCode() {
        verCode = 1063L;
    }

    public final void setAreaCode(String str) {
        areaCode = str;
    }

    public final void setChannelId(String str) {
        channelId = str;
    }

    public final void setCustomerId(String str) {
        customerId = str;
    }

    public final void setGuid(String str) {
        guid = str;
    }

    public final void setLanguage(String str) {
        language = str;
    }

    public final void setProjectId(String str) {
        projectId = str;
    }
}
