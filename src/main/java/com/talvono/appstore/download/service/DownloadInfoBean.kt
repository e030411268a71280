package com.talvono.appstore.download.service

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.ExpandAPPInfoBto
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import app.download3.DownloadTaskUtils.createDownloadInfo
import app.download3.DownloadTaskUtils.getBaseApkFile
import app.download3.DownloadTaskUtils.getSavePath
import app.download3.DownloadTaskUtils.getTaskKey
import app.download3.DownloadTaskUtils.getTotalSize
import app.cache.DownloadTask
import app.download4.DownloadInfoBeanCreator
import java.io.File

class DownloadInfoBean : Parcelable, AppDownloadTask {

    /**
     * lateinit, but both constructors assign it before any accessor can run, and readFromParcel
     * overwrites it.
     */
    private lateinit var appSource: IApp.AppSource
    var appName: String = ""
        private set
    private var iconUrl = ""
    var packageName: String = ""
        private set
    private var versionCode: Long = 0L
    private var fileMd5 = ""
    private var fileUrl = ""
    private var fileSize: Long = 0L
    private var aabInfoBto : AabInfoBto? = null
    /**
     * Nullable; getExpandAppInfo fills it with an empty instance on first access.
     */
    private var expendAppInfo : ExpandAPPInfoBto? = null
    private var trackData: String? = null
    private var sceneInfo : String? = null

    constructor(
        taskId: String,
        appSource: IApp.AppSource,
        appName: String?,
        iconUrl: String?,
        packageName: String,
        versionCode: Long,
        fileMd5: String?,
        fileUrl: String?,
        fileSize: Long,
        aabInfoBto: AabInfoBto?,
        expendAppInfo: ExpandAPPInfoBto?,
        trackData: String?,
        sceneInfo : String?
    ) {
        this.appSource = appSource
        this.appName = appName ?: ""
        this.iconUrl = iconUrl ?: ""
        this.packageName = packageName
        this.versionCode = versionCode
        this.fileMd5 = fileMd5 ?: ""
        this.fileUrl = fileUrl ?: ""
        this.fileSize = fileSize
        this.aabInfoBto = aabInfoBto
        this.expendAppInfo = expendAppInfo
        this.trackData = trackData
        this.sceneInfo = sceneInfo
    }

    /**
     * Fields are read in the same order writeToParcel writes them, so moving one line here without
     * the matching write shifts every later value. A null appSource or packageName in the parcel
     * throws NullPointerException through !!.
     */
    constructor(parcel: Parcel) {
        appSource = parcel.readParcelable(IApp.AppSource.javaClass.classLoader)!!
        appName = parcel.readString() ?: ""
        iconUrl = parcel.readString() ?: ""
        packageName = parcel.readString()!!
        versionCode = parcel.readLong()
        fileMd5 = parcel.readString() ?: ""
        fileUrl = parcel.readString() ?: ""
        fileSize = parcel.readLong()
        aabInfoBto = parcel.readParcelable(DownloadInfoBean::class.java.classLoader)
        expendAppInfo = parcel.readParcelable(DownloadInfoBean::class.java.classLoader)
        trackData = parcel.readString()
        sceneInfo = parcel.readString()
    }

    /**
     * Repeats the Parcel constructor on an existing instance and overwrites every field, so it
     * must stay in step with both that constructor and writeToParcel.
     */
    fun readFromParcel(parcel: Parcel) {
        appSource = parcel.readParcelable(IApp.AppSource.javaClass.classLoader)!!
        appName = parcel.readString() ?: ""
        iconUrl = parcel.readString() ?: ""
        packageName = parcel.readString()!!
        versionCode = parcel.readLong()
        fileMd5 = parcel.readString() ?: ""
        fileUrl = parcel.readString() ?: ""
        fileSize = parcel.readLong()
        aabInfoBto = parcel.readParcelable(DownloadInfoBean::class.java.classLoader)
        expendAppInfo = parcel.readParcelable(DownloadInfoBean::class.java.classLoader)
        trackData = parcel.readString()
        sceneInfo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(appSource, flags)
        parcel.writeString(appName)
        parcel.writeString(iconUrl)
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeString(fileMd5)
        parcel.writeString(fileUrl)
        parcel.writeLong(fileSize)
        // Null Parcelables are written as a null marker and come back as null from readParcelable
        // on the read side.
        parcel.writeParcelable(aabInfoBto,flags)
        parcel.writeParcelable(expendAppInfo,flags)
        parcel.writeString(trackData)
        parcel.writeString(sceneInfo)
    }

    fun getSceneInfo() : String? {
        return sceneInfo
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getAabInfo(): AabInfoBto? {
        return aabInfoBto
    }

    /**
     * Creates and stores an empty ExpandAPPInfoBto on first access, so after any call here
     * toEntity passes a non-null expendAppInfo together with its dynamicSplits and obbList.
     */
    override fun getExpandAppInfo(): ExpandAPPInfoBto {
        if (expendAppInfo == null) {
            expendAppInfo = ExpandAPPInfoBto()
        }
        return expendAppInfo!!
    }

    /**
     * dynamicSplits and obbList are taken from expendAppInfo and are null while it has never been
     * set or created.
     */
    fun toEntity() : DownloadTask {
        val entity = DownloadTask(
            appName,iconUrl,appSource,packageName,versionCode,fileUrl,fileSize,fileMd5,
            aabInfoBto,expendAppInfo,trackData,sceneInfo, expendAppInfo?.dynamicSplits,expendAppInfo?.obbList
        )
        return entity
    }

    /**
     * Not cached: getTaskKey is called with this bean on every call.
     */
    override fun getTaskId(): String {
        return getTaskKey(this)
    }

    override fun getIAppLabel(): String {
        return appName
    }

    override fun getIAppPackageName(): String {
        return packageName
    }

    override fun getIAppVersionCode(): Long {
        return versionCode
    }

    override fun getIAppSource(): IApp.AppSource {
        return appSource
    }

    override fun getIAppTrackData(): String? {
        return trackData
    }

    override fun getIAppIconUrl(): String {
        return iconUrl
    }

    override fun getIAppFileSize(): Long {
        return fileSize
    }

    override fun getIAppFileMd5(): String {
        return fileMd5
    }

    override fun getIAppFileUrl(): String {
        return fileUrl
    }

    override fun getDownloadDir(): String {
        return getSavePath(this)
    }

    override fun getOtherSize(): Long {
        return getTotalSize(this)
    }

    override fun isOwnSource(): Boolean {
        return DownloadTaskUtils.isOwnSource(this)
    }

    override fun getBaseApkFullFile(): File {
        return getBaseApkFile(this)
    }

    override fun getBaseApkTempFile(): File {
        return DownloadTaskUtils.getBaseApkTempFile(this)
    }

    override fun toDownloadInfoBean(fileDir: String?): DownloadInfoBean {
        return createDownloadInfo(fileDir, this)
    }

    companion object {

        @JvmField
        val CREATOR = DownloadInfoBeanCreator()
    }
}
