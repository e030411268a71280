/*
 * Gson request body for binding or unbinding a Firebase token. It sends apkType, status and
 * firebaseToken beside the inherited tInfo.
 */
package com.talvono.appstore.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindOrNotFirebaseTokenReq extends BaseReq {
    @SerializedName("apkType") @Expose private int apkType;
    /**
     * apkType and status are primitive ints, so when unset they are still sent as 0 rather than
     * omitted.
     */
    @SerializedName("status") @Expose private int status;
    @SerializedName("firebaseToken") @Expose private String firebaseToken;

    public int getApkType() {
        return apkType;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public int getStatus() {
        return status;
    }

    public void setApkType(int apkType) {
        this.apkType = apkType;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
