/*
 * Pairs a numeric error code with a message and writes them to a Parcel as an int, then a string.
 * The companion holds preset instances: success, connection failures (901, 902, 909) and download
 * failures (932, 934). All presets are private, so only code inside this class can reach them.
 * CREATOR is a DownloadModelCreator given 1.
 */
package com.talvono.appstore.downloader

import android.os.Parcel
import android.os.Parcelable
import app.download.DownloadModelCreator

class DownloadError(
    @Volatile private var errorCode: Int,
    @Volatile private var errorMessage: String
) : Parcelable {

    companion object {
        private val SUCCESS = DownloadError(0, "success") //成功

        //连接错误
        private val EXCEED_DOWNLOADING_NUM_LIMIT =
            DownloadError(901, "Exceed downloading task num limit") //到达下载任务数量上限
        private val EXCEED_CONNECT_RETRY_TIMES_LIMIT =
            DownloadError(902, "Exceed connections retry limit") //到达连接次数上限
        private val CONNECT_TASK_NOT_MATCH = DownloadError(909, "Connection file mismatch") //连接文件不匹配

        //下载错误
        private val DOWNLOADING_FILE_DELETED = DownloadError(934, "Downloading file is deleted") //下载时文件被删除
        private val EXCEED_DOWNLOAD_RETRY_TIMES_LIMIT =
            DownloadError(932, "Exceeded the download retry limit") //到达下载重试次数上限

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadError> = DownloadModelCreator(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is code first, then message, and any reader must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
    }
}
