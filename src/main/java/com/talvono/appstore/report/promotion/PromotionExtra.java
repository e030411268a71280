/*
 * Optional error details nested under an event's extra key; its one field is serialized as
 * errorMsg.
 */
package com.talvono.appstore.report.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PromotionExtra {
    @SerializedName("errorMsg")
    @Expose
    public String errorMsg;

    public PromotionExtra() {}

    public PromotionExtra(int i) {}

    public final void setErrorMsg(String str) {
        errorMsg = str;
    }
}
