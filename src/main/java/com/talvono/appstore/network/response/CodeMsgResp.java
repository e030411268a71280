/*
 * Generic Gson envelope with a code, a message and a typed data payload. Subclasses fix T to their
 * payload type. Callers test isSuccess before reading getData.
 */
package com.talvono.appstore.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeMsgResp<T> {
    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * With these defaults, a body that lacks a code key still reads as success, and msg is ""
     * rather than null.
     */
    public CodeMsgResp() {
        this.code = 200;
        this.msg = "";
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    /**
     * Only an exact 200 counts as success, so any other code is treated as a failure here.
     */
    public final boolean isSuccess() {
        return this.code == 200;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
