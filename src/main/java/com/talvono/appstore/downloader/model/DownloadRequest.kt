/*
 * Groups the files of one download task under a task id and a directory. getDownloadedSize sums
 * each file's downloadedSize, and totalSize sums the declared fileSize values; both are recomputed
 * on every call. In the Parcel, taskId comes first, then the typed file list, then downloadDir.
 */
package com.talvono.appstore.downloader.model

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo
import download.parcel.DownloadRequestCreator

/**
 * @description: 下载请求
 **/
class DownloadRequest : Parcelable {

    companion object {
        @JvmField
        val CREATOR = DownloadRequestCreator()
    }

    val taskId: String
    val downloadFileList: List<AbstractDownloadFileInfo>
    val downloadDir: String

    constructor(taskId: String, downloadDir: String, downloadFileList: ArrayList<AbstractDownloadFileInfo>) {
        this.taskId = taskId
        this.downloadDir = downloadDir
        this.downloadFileList = downloadFileList
    }

    /**
     * Progress comes from each file's partitions, so files read from a Parcel add nothing here.
     */
    fun getDownloadedSize(): Long {
        var size = 0L
        for (info in downloadFileList) {
            size += info.downloadedSize
        }
        return size
    }

    val totalSize: Long get() {
        var size = 0L
        for (info in downloadFileList) {
            size += info.fileSize
        }
        return size
    }

    constructor(source: Parcel) {
        taskId = source.readString()!!
        val fileList = ArrayList<AbstractDownloadFileInfo>()
        // Entries are read through AbstractDownloadFileInfo.CREATOR, a DownloadModelCreator given
        // 2, whatever subclass wrote them.
        source.readTypedList(fileList, AbstractDownloadFileInfo.CREATOR)
        downloadFileList = fileList
        downloadDir = source.readString()!!
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(taskId)
        // Each entry's own writeToParcel is used, so DownloadApkFileInfo items carry their class
        // name ahead of their fields.
        writeTypedList(downloadFileList)
        writeString(downloadDir)
    }

}
