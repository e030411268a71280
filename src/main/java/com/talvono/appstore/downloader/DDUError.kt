/*
 * Holds a download or install result as an integer code plus a message, and writes both to a
 * Parcel as an int followed by a string. Codes group by range: below 1000 are general, the 1000s
 * are download failures, the 2000s are install failures, and 3000 is verification failure. The
 * no-argument constructor means success. Both fields are volatile, so a code set on one thread is
 * seen by readers on other threads.
 */
package com.talvono.appstore.downloader

import android.os.Parcel
import android.os.Parcelable
import app.download.DownloadModelCreator

class DDUError : Parcelable {

    companion object {
        const val SUCCESS = 0 // 成功
        const val UNKNOWN = 1 //未知错误
        const val SD_CARD_LOST = 2 //存储异常
        const val INSUFFICIENT_STORAGE = 3 //空间不足
        const val NETWORK_NOT_AVAILABLE = 4 //网络错误

        // 下载失败
        const val CONNECT_FILE_INFO_MISMATCH = 1001 //连接时，文件信息不匹配
        const val EXCEED_CONNECT_TIMES_LIMIT = 1002 //到达连接次数上限
        const val EXCEED_DOWNLOAD_TIMES_LIMIT = 1003 //到达下载重试次数上限
        const val DOWNLOADING_FILE_DELETED = 1004 //下载时要下载的目标文件被删除
        const val DOWNLOADED_FILE_INFO_MISMATCH = 1005

        // 安装失败
        const val INSTALL_CREATE_SESSION_FAIL = 2001 //创建安装会话失败
        const val INSTALL_WRITE_SESSION_FAIL = 2002 //写入安装会话失败
        const val INSTALL_COMMIT_SESSION_FAIL = 2003 //提交安装会话失败
        const val INSTALL_FILE_NOT_USABLE = 2004

        /**
         * This constant is private, so markVerifyFailed is the only way to reach it from outside.
         * That call changes the code but leaves the message as it was.
         */
        private const val VERIFY_FAILED = 3000 //校验失败

        @JvmField
        val CREATOR: Parcelable.Creator<DDUError> = DownloadModelCreator(0)
    }

    @Volatile
    private var errorCode: Int = 0

    @Volatile
    private var errorMessage: String = "Unknown error"

    fun getErrorCode(): Int {
        return errorCode
    }

    fun getErrorMessage(): String {
        return errorMessage
    }

    /**
     * Only code 0 counts as success, whatever the message says.
     */
    val isSuccess: Boolean get() = errorCode == SUCCESS

    fun markVerifyFailed() {
        this.errorCode = VERIFY_FAILED
    }

    fun setSubFileVerifyFailedMessage() {
        this.errorMessage = "子文件校验失败"
    }

    override fun toString(): String {
        return "errorCode=" + this.errorCode + ", errorMsg=" + this.errorMessage
    }

    constructor() {
        this.errorCode = SUCCESS
        this.errorMessage = "Success"
    }

    /**
     * A null message keeps the default "Unknown error". For example, DDUError(4, null) prints
     * errorCode=4, errorMsg=Unknown error.
     */
    constructor(errorCode: Int, errorMessage: String?) {
        this.errorCode = errorCode
        this.errorMessage = errorMessage ?: this.errorMessage
    }

    override fun describeContents() = 0

    /**
     * Anything reading this back must take the int before the string.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(this.errorCode)
        dest.writeString(this.errorMessage)
    }
}
