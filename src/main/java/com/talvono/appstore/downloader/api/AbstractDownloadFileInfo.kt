/*
 * Describes one file in a download: its source URL, expected size and MD5, and where it sits on
 * disk. Progress is the sum of finishedCount over the PartitionInfo entries added through
 * addPartialInfo. The file counts as complete once that sum reaches fileSize. Data lives in
 * tempFile, named fileName plus ".tmp" and kept beside fullFile. Each subclass supplies its own
 * isFileValid check.
 */
package com.talvono.appstore.downloader.api

import android.os.Parcel
import android.os.Parcelable
import app.dispatch2.PartitionInfo
import app.download.DownloadModelCreator
import java.io.File

/**
 * @description: 代表了下载中最小的一个单元，如果是下载一个文件，则为此文件的类。
 **/
abstract class AbstractDownloadFileInfo(
    val fileName: String, var fileSize: Long, val fileUrl: String,
    val fileMd5: String, val downloadDir: String
) : Parcelable {

    companion object {
        val CREATOR: Parcelable.Creator<AbstractDownloadFileInfo> = DownloadModelCreator(2)
    }

    /**
     * The partitions are never written to the Parcel, so an instance read back from one reports a
     * downloadedSize of 0.
     */
    private var allPartialInfoList: MutableList<PartitionInfo> = ArrayList()
    val fullFile: File = File(File(downloadDir), this.fileName)
    val tempFile: File = File(File(downloadDir), "$fileName.tmp")

    fun addPartialInfo(partialInfo: PartitionInfo) {
        allPartialInfoList.add(partialInfo)
    }

    abstract fun isFileValid(): Boolean

    val downloadedSize: Long
        get() {
            var size = 0L
            for (info in allPartialInfoList) {
                size += info.finishedCount
            }
            return size
        }

    /**
     * Uses >= so that overshoot still counts as done. With partitions at 400 and 600 and a
     * fileSize of 1000, the sum is 1000 and the file is complete. A fileSize of 0 is complete even
     * with no partitions.
     */
    fun isDownloadComplete(): Boolean {
        val downloadLength = downloadedSize
        return downloadLength >= fileSize
    }

    fun deleteFiles() {
        if (tempFile.exists()) {
            tempFile.delete()
        }
        if (fullFile.exists()) {
            fullFile.delete()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five constructor values in order. Subclasses call this after their own header and
     * before their own fields.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeString(fileUrl)
        parcel.writeString(fileMd5)
        parcel.writeString(downloadDir)
    }
}
