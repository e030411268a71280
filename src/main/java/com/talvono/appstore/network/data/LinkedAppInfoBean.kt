/*
 * Describes one downloadable app package, with optional AAB info and OBB files, and serves it to
 * the download code through AppDownloadTask and the IApp getters. Path, task-key and file-list
 * logic is delegated to DownloadTaskUtils with this object passed in, so those helpers read the
 * fields kept here. An instance comes either from Gson through the @Expose fields or from a
 * Parcel; in the Parcel path the init block sets the strings to empty first, and the Parcel
 * constructor then overwrites them in the fixed order that writeToParcel writes.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.download.ui.DynamicPackageInfo
import com.talvono.appstore.downloader.model.DownloadRequest
import com.google.gson.annotations.Expose
import java.io.File

/**
 * 提供 APK 下载信息，支持展示应用信息、显示图标/标签
 */
class LinkedAppInfoBean : Parcelable, AppDownloadTask {

    @Expose
    var apkId: Int
    @Expose
    var apkName: String?
    @Expose
    var pName: String?
    @Expose
    var downUrl: String?
    @Expose
    var md5: String?
    @Expose
    var iconUrl: String?
    @Expose
    var trackData: String? // 追踪数据

    @Expose
    var dynamicPath: List<DynamicPackageInfo>? = null


    var expendAppInfo: ExpandAPPInfoBto

    @Expose
    var verCode: Long

    @Expose
    var aab: AabInfoBto? = null


    @Expose
    var obb: ObbInfoBto? = null

    @Expose
    var obbPatch: ObbInfoBto? = null

    @Expose
    var companyType:Int = 0

    @Expose
    var fileSize:Long = 0

    /**
     * Runs before the Parcel constructor body, which then overwrites all six strings with whatever
     * readString returns, null included; expendAppInfo is set only here.
     */
    init {
        apkName = ""
        pName = ""
        downUrl = ""
        md5 = ""
        iconUrl = ""
        trackData = ""
        expendAppInfo = ExpandAPPInfoBto()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with dynamicPath before verCode
     * and trackData last; any change on one side must be mirrored on the other, or every later
     * field shifts.
     */
    constructor(parcel: Parcel) {
        apkId = parcel.readInt()
        apkName = parcel.readString()
        pName = parcel.readString()
        downUrl = parcel.readString()
        md5 = parcel.readString()
        dynamicPath = parcel.createTypedArrayList(DynamicPackageInfo.CREATOR)
        verCode = parcel.readLong()
        iconUrl = parcel.readString()
        aab = parcel.readParcelable(AabInfoBto::class.java.classLoader)
        obb = parcel.readParcelable(ObbInfoBto::class.java.classLoader)
        obbPatch = parcel.readParcelable(ObbInfoBto::class.java.classLoader)
        companyType = parcel.readInt()
        fileSize = parcel.readLong()
        trackData = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apkId)
        parcel.writeString(apkName)
        parcel.writeString(pName)
        parcel.writeString(downUrl)
        parcel.writeString(md5)
        // writeTypedList(null) writes a marker that createTypedArrayList turns back into null, so
        // a null dynamicPath survives the round trip.
        parcel.writeTypedList(dynamicPath)
        parcel.writeLong(verCode)
        parcel.writeString(iconUrl)
        parcel.writeParcelable(aab, flags)
        parcel.writeParcelable(obb, flags)
        parcel.writeParcelable(obbPatch, flags)
        parcel.writeInt(companyType)
        parcel.writeLong(fileSize)
        parcel.writeString(trackData)
    }

    override fun describeContents(): Int {
        return 0
    }



    // ================================================================================
    //  下载管理 文件查询功能路径
    // ================================================================================

    //下载任务key，用于识别唯一下载任务
    override fun getTaskId(): String = DownloadTaskUtils.getTaskKey(this) // 任务唯一ID

    //文件下载存储目录
    override fun getDownloadDir(): String =
        DownloadTaskUtils.getSavePath(this) //-> String 下载目录

    //AAB基础包的临时文件路径
    override fun getBaseApkTempFile(): File =
        DownloadTaskUtils.getBaseApkTempFile(this)  //-> File 临时文件

    //AAB基础包的最终文件路径
    override fun getBaseApkFullFile(): File =
        DownloadTaskUtils.getBaseApkFile(this)  //-> File 最终文件

    //获取AAB信息的JSON字符串
    fun getConfigApkJSON(): String? =
        DownloadTaskUtils.getAabInfoJson(this)

    //检查所有APK文件是否都存在
    fun isAllApkFilesExist(): Boolean =
        DownloadTaskUtils.allFilesExist(this)

    //获取所有AAB配置包的文件列表
    fun getConfigApkFileList(): List<File> =
        DownloadTaskUtils.getApkFiles(this)



    //删除所有文件
    fun deleteAllFiles() {
        DownloadTaskUtils.deleteDownloadFiles(this)
    }

    //判断是否为自有来源
    override fun isOwnSource(): Boolean =
        DownloadTaskUtils.isOwnSource(this)


    // ================================================================================
    //  IApp 接口实现
    // ================================================================================

    override fun getIAppLabel(): String = apkName ?: ""
    /**
     * Each String getter here maps a null field to an empty string, so among these IApp getters
     * only getIAppTrackData can return null.
     */
    override fun getIAppPackageName(): String = pName ?: ""
    override fun getIAppVersionCode(): Long = verCode
    override fun getIAppIconUrl(): String = iconUrl ?: ""
    override fun getIAppFileSize(): Long = fileSize
    override fun getIAppFileUrl(): String = downUrl ?: ""
    override fun getIAppFileMd5(): String = md5 ?: ""
    /**
     * companyType, 0 unless set, is turned into an IApp.AppSource by fromValue.
     */
    override fun getIAppSource()= IApp.AppSource.fromValue(companyType)
    override fun getIAppTrackData(): String? = trackData


    // ================================================================================
    //  AAB 相关
    // ================================================================================

    override fun getAabInfo(): AabInfoBto? = aab  //获取配置文件信息

    //获取其他包总大小 (非BASE CODE_APK的总大小)
    override fun getOtherSize(): Long =
        DownloadTaskUtils.getTotalSize(this)

    //获取软件的总大小
    fun getTotalSize(): Long = getIAppFileSize() + getOtherSize()

    // ================================================================================
    //  扩展功能
    // ================================================================================

    override fun getExpandAppInfo(): ExpandAPPInfoBto {
        if (expendAppInfo == null) {
            expendAppInfo = ExpandAPPInfoBto()
        }

        if (expendAppInfo.obbList == null) {
            expendAppInfo.obbList = ArrayList()
        }

        // The list is cleared and refilled on every call, so repeated calls do not stack duplicate
        // OBB entries and always reflect the current obb and obbPatch.
        expendAppInfo.obbList!!.clear()

        // An OBB entry is added only when its path is non-empty: with obb.path set and
        // obbPatch.path empty the list holds just obb, and with both set it holds obb, then the
        // patch.
        if (obb != null && !TextUtils.isEmpty(obb!!.path))
            expendAppInfo.obbList!!.add(obb!!)

        if (obbPatch != null && !TextUtils.isEmpty(obbPatch!!.path)) // obb扩展包补丁
            expendAppInfo.obbList!!.add(obbPatch!!)

        // Returns the same expendAppInfo instance and obbList each time, so a list reference a
        // caller keeps is cleared by the next call.
        return expendAppInfo
    }

    // ================================================================================
    //  转换方法
    // ================================================================================

    //转换为 DownloadInfoBean
    override fun toDownloadInfoBean(sourceFileName: String): DownloadInfoBean =
        DownloadTaskUtils.createDownloadInfo(sourceFileName, this)

    //转换为 DownloadRequest
    fun toDownloadRequest(): DownloadRequest =
        DownloadTaskUtils.createDownloadRequest(this)

    /**
     * Entry point for Parcel reads; newArray yields a null-filled array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<LinkedAppInfoBean> {
        override fun createFromParcel(parcel: Parcel): LinkedAppInfoBean {
            return LinkedAppInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<LinkedAppInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
