/*
 * Checked exception carrying an error code, a message and an optional payload. getMessage keeps
 * the errMsg passed to the constructor, even after setErrMsg changes the field that getErrMsg
 * reads.
 */
package com.talvono.appstore.network.listener;

/**
 * 请求失败
 */
public final class ApiException extends Exception {

    public ApiException(int errCode, String errMsg, Object data) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
    }

    /**
     * Only data is final. The code and message can be changed after construction.
     */
    private final Object data;

    private int errCode;

    private String errMsg;

    public final Object getData() {
        return data;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    /**
     * The error code; the same value as getErrCode.
     */
    public final int getCode() {
        // Returns the same field as getErrCode, so a later setErrCode changes both.
        return this.errCode;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    public final void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
