/*
 * Gson request body for a user feedback submission, used by IDataSource.getUserFeedbackReq. Every
 * field is exposed under the JSON key written on it. A caller builds an instance and fills only
 * what applies, such as the text content and category, the app it concerns (package, apk name and
 * version) or a missing app, plus image lists. Nothing here checks that any field is set or that
 * the fields agree with each other.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFeedbackReq extends BaseReq {
    /**
     * Reference fields left unset stay null, so a Gson without serializeNulls drops those keys
     * entirely rather than sending empty values.
     */
    @Expose
    @SerializedName("apkName")
    private String apkName;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Two separate image lists are sent: feedBackImgs and picsUrl. The list passed in is stored as
     * given, so changes the caller makes to that list before serialisation also change what is
     * sent.
     */
    @Expose
    @SerializedName("feedBackImgs")
    private List<String> feedBackImgs;

    @Expose
    @SerializedName("openId")
    private String openId;

    @Expose
    @SerializedName("packageName")
    private String packageName;

    @Expose
    @SerializedName("picsUrl")
    private List<String> picsUrl;

    @Expose
    @SerializedName("unFindApp")
    private String unFindApp;

    /**
     * A primitive long, so an unset version code is sent as 0 rather than being omitted.
     */
    @Expose
    @SerializedName("versionCode")
    private long versionCode;

    @Expose
    @SerializedName("versionName")
    private String versionName;

    public String getApkName() {
        return this.apkName;
    }

    public String getCategory() {
        return this.category;
    }

    public String getContent() {
        return this.content;
    }

    public List<String> getFeedBackImgs() {
        return this.feedBackImgs;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public List<String> getPicsUrl() {
        return this.picsUrl;
    }

    public String getUnFindApp() {
        return this.unFindApp;
    }

    public long getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedBackImgs(List<String> feedBackImgs) {
        this.feedBackImgs = feedBackImgs;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPicsUrl(List<String> picsUrl) {
        this.picsUrl = picsUrl;
    }

    public void setUnFindApp(String unFindApp) {
        this.unFindApp = unFindApp;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
