/*
 * One event entry in a promotion report, written by Gson under its annotated names; the scene
 * description is held in sceneInfo but sent as scene, and optional error text travels in the
 * nested extra object.
 */
package com.talvono.appstore.report.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PromotionEventBean {
    @SerializedName("event")
    @Expose
    private String event;

    @SerializedName("extra")
    @Expose
    private PromotionExtra extra;

    /**
     * Public and boxed, so it can be absent: a null value stays out of default Gson output, unlike
     * isUpdate.
     */
    @SerializedName("isEffective")
    @Expose
    public Integer isEffective;

    @SerializedName("scene")
    @Expose
    private String sceneInfo;

    @SerializedName("trackData")
    @Expose
    private String trackData;

    /**
     * A primitive int defaults to 0, so this value is present in every serialized event.
     */
    @SerializedName("isUpdate")
    @Expose
    private int isUpdate;

    public PromotionEventBean() {}

    public PromotionEventBean(int i) {}

    public final String getEvent() {
        return event;
    }

    public final PromotionExtra getExtra() {
        return extra;
    }

    public final String getSceneInfo() {
        return sceneInfo;
    }

    public final String getTrackData() {
        return trackData;
    }

    public final int getIsUpdate() {
        return isUpdate;
    }

    public final void setIsEffective(Integer num) {
        isEffective = num;
    }

    public final void setEvent(String str) {
        event = str;
    }

    public final void setExtra(PromotionExtra promotionExtra) {
        extra = promotionExtra;
    }

    public final void setSceneInfo(String str) {
        sceneInfo = str;
    }

    public final void setTrackData(String str) {
        trackData = str;
    }

    public final void setIsUpdate(int i) {
        isUpdate = i;
    }
}
