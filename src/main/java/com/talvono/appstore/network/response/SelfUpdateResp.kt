/*
 * Describes a self-update package that Gson fills from JSON and that passes between Android
 * components as a Parcelable. It also serves as an AppDownloadTask for the download code. Task
 * key, save path, APK file lists, extra size, file checks and deletion are handed to
 * DownloadTaskUtils, which receives this object itself. The Parcel constructor and writeToParcel
 * must handle the fields in the same order.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.downloader.model.DownloadRequest
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.ExpandAPPInfoBto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * 升级包
 */
data class SelfUpdateResp(
        var title: String? = null,//标题
        var content: String? = null,
        var policy: Int? = 0,
        var pName: String? = "",
        var ver: Long = 0,
        var verName: String? = null,
        var fileUrl: String? = "",
        @Expose @SerializedName("md5") var fileMd5: String? = "",
        @Expose @SerializedName("totalSize") var fileSize: Long = 0,
        @Expose @SerializedName("companyType") var appSource: Int = 0,
        @Expose @SerializedName("aab") private val aabInfo: AabInfoBto? = null,
        @Expose @SerializedName("expend") var expendAppInfo: ExpandAPPInfoBto? = null,
        @Expose @SerializedName("trackData") var trackData: String? = "",
        //sha256
        @Expose @SerializedName("sha256") var fileSha256: String? = ""
) : Parcelable, AppDownloadTask {

    /**
     * Reads values in exactly the order writeToParcel writes them. policy goes through readValue
     * so a null Int survives the round trip, while ver, fileSize and appSource are read as plain
     * primitives.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readParcelable(AabInfoBto::class.java.classLoader),
            parcel.readParcelable(ExpandAPPInfoBto::class.java.classLoader),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Adding a field means inserting its write here and its read in the Parcel constructor at the
     * same position; otherwise every later value lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeValue(policy)
        parcel.writeString(pName)
        parcel.writeLong(ver)
        parcel.writeString(verName)
        parcel.writeString(fileUrl)
        parcel.writeString(fileMd5)
        parcel.writeLong(fileSize)
        parcel.writeInt(appSource)
        // writeParcelable records a null marker when a value is null, so both nested objects read
        // back as null rather than failing.
        parcel.writeParcelable(aabInfo, flags)
        parcel.writeParcelable(expendAppInfo, flags)
        parcel.writeString(trackData)
        parcel.writeString(fileSha256)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static field that Android's Parcelable mechanism
     * looks up when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<SelfUpdateResp> {
        override fun createFromParcel(parcel: Parcel): SelfUpdateResp {
            return SelfUpdateResp(parcel)
        }

        override fun newArray(size: Int): Array<SelfUpdateResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * aabInfo is a private val, so this override is the only way other code can read it.
     */
    override fun getAabInfo(): AabInfoBto? = aabInfo

    override fun getTaskId(): String =
        DownloadTaskUtils.getTaskKey(this)

    override fun toDownloadInfoBean(sceneInfo: String): DownloadInfoBean {
        return DownloadTaskUtils.createDownloadInfo(sceneInfo, this)
    }

    fun toDownloadRequest(): DownloadRequest {
        return DownloadTaskUtils.createDownloadRequest(this)
    }

    /**
     * Recomputed by DownloadTaskUtils on every access; nothing is cached here.
     */
    val configApkJSON: String?
        get() = DownloadTaskUtils.getAabInfoJson(this)

    val configApkFileList: List<File>
        get() = DownloadTaskUtils.getApkFiles(this)

    override fun getIAppSource(): IApp.AppSource =
        IApp.AppSource.fromValue(appSource)

    fun deleteAllFiles() {
        DownloadTaskUtils.deleteDownloadFiles(this)
    }

    fun isAllApkFilesExist(): Boolean {
        return DownloadTaskUtils.allFilesExist(this)
    }

    override fun getIAppTrackData(): String? =
        trackData

    /**
     * The update package carries no icon URL or label, so both getters return an empty string.
     */
    override fun getIAppIconUrl(): String =
        ""

    override fun getIAppLabel(): String =
        ""

    /**
     * A null package name becomes an empty string, the same way the MD5 and URL getters below map
     * null to empty.
     */
    override fun getIAppPackageName(): String =
        pName ?: ""

    override fun getIAppVersionCode(): Long =
        ver

    override fun getIAppFileSize(): Long =
        fileSize

    override fun getIAppFileMd5(): String = fileMd5 ?: ""

    override fun getIAppFileUrl(): String = fileUrl ?: ""

    /**
     * Adds the base file size to getOtherSize(); for example, fileSize 10_000_000 plus 2_000_000
     * from getOtherSize gives 12_000_000.
     */
    val totalSize: Long
        get() = iAppFileSize + getOtherSize()

    override fun getDownloadDir(): String = DownloadTaskUtils.getSavePath(this)

    override fun isOwnSource(): Boolean {
        return DownloadTaskUtils.isOwnSource(this)
    }

    override fun getBaseApkFullFile(): File? {
        return DownloadTaskUtils.getBaseApkFile(this)
    }

    override fun getBaseApkTempFile(): File? {
        return DownloadTaskUtils.getBaseApkTempFile(this)
    }

    override fun getOtherSize(): Long = DownloadTaskUtils.getTotalSize(this)

    /**
     * Creates an empty ExpandAPPInfoBto on first use and stores it, so every later call returns
     * that same instance and never null.
     */
    override fun getExpandAppInfo(): ExpandAPPInfoBto = expendAppInfo ?: ExpandAPPInfoBto().also { expendAppInfo = it }
}
