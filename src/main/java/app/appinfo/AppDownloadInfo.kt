/*
 * Holds one app's download metadata and exposes it as an AppDownloadTask. It is built either from
 * a network AppInfoBto or from a stored AppUpdateEntity, and both constructors fill the same
 * fields, using defaults where the entity may lack a value. Task key, paths, total size, bean
 * creation and the own-source check are passed to DownloadTaskUtils together with this object.
 * Only status and expandAppInfoRef can change after construction.
 */
package app.appinfo

import android.content.pm.PackageManager
import app.db.entity.AppUpdateEntity
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import logging.Logger
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.ExpandAPPInfoBto
import com.google.gson.Gson
import java.io.File

class AppDownloadInfo : AppDownloadTask {

    @JvmField
    val aabInfo: AabInfoBto?

    @JvmField
    val packageName: String?
    @JvmField
    val name: String?
    @JvmField
    val versionCode: Long
    @JvmField
    val versionName: String?
    @JvmField
    val fileSize: Long
    @JvmField
    val md5: String?
    @JvmField
    val downUrl: String?
    @JvmField
    val refId: Int
    @JvmField
    val verUptDes: String?
    @JvmField
    val verUptTime: String?
    @JvmField
    val imgUrl: String?
    @JvmField
    val newLabelName: String?
    @JvmField
    val trackData: String?
    @JvmField
    val minVersion: Int
    @JvmField
    val channel: String?

    @JvmField
    val source: IApp.AppSource
    /**
     * Download or update state: the network constructor starts it at 0, the entity constructor
     * copies the entity's ignored value, and isStatusFinished treats 1 as finished.
     */
    @JvmField
    var status: Int
    /**
     * Left null by the entity constructor; getExpandAppInfo fills it on first read.
     */
    @JvmField
    var expandAppInfoRef: ExpandAPPInfoBto?

    constructor(bto: AppInfoBto, channel: String?) {
        packageName = bto.packageName
        name = bto.name
        versionCode = bto.versionCode
        versionName = bto.versionName
        fileSize = bto.fileSize
        md5 = bto.md5
        downUrl = bto.downUrl
        refId = bto.refId
        verUptDes = bto.verUptDes.also {
            Logger.debug("AppUpData", "--verUpdateDesc----$it")
        }
        verUptTime = bto.verUptTime
        imgUrl = bto.imgUrl
        newLabelName = bto.newLabelName
        trackData = bto.trackData
        // Network data supplies no age limit here, so the value is fixed at 18, the same default
        // the entity constructor falls back to.
        minVersion = 18
        this.channel = channel
        status = 0
        aabInfo = bto.aabInfo
        expandAppInfoRef = bto.expandAppInfo
        source = IApp.AppSource.fromValue(bto.companyType)

        if (!AppSettings.isEmpty(packageName)) {
            //此处判断如果包名非法，不要去查询
            try {
                AppHelper.appContext().packageManager.getPackageInfo(packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // 应用未安装
            }
        }
    }

    constructor(data: AppUpdateEntity) {
        packageName = data.pkgName.orEmpty()
        name = data.appName.orEmpty()
        // A missing version code or file size defaults to -1, while missing strings default to
        // empty.
        versionCode = data.verCode ?: -1
        versionName = data.verName
        fileSize = data.fileSize ?: -1
        md5 = data.fileMD5.orEmpty()
        downUrl = data.fileUrl.orEmpty()
        // appId has no fallback: a null id throws NullPointerException and construction fails.
        refId = data.appId!!
        verUptDes = data.updateDesc.also {
            Logger.debug("AppUpData", "--verUpdateDesc----$it")
        }
        verUptTime = data.updateTime
        imgUrl = data.iconUrl.orEmpty()
        newLabelName = data.appLabels
        trackData = data.trackData
        minVersion = data.ageLimit ?: 18
        channel = data.sceneInfo
        // The entity's ignored value becomes status; for example ignored = 1 makes
        // isStatusFinished() return true, and null gives 0.
        status = data.ignored ?: 0
        // configApks 为 AabInfoBto 的 JSON，解析失败时为 null
        var parsedAabInfo: AabInfoBto? = null
        // Blank configApks skips parsing; any parse error, not only malformed JSON, is swallowed
        // and leaves aabInfo null.
        if (!AppSettings.isEmpty(data.configApks)) {
            try {
                parsedAabInfo = Gson().fromJson(data.configApks, AabInfoBto::class.java)
            } catch (e: Throwable) {
            }
        }
        aabInfo = parsedAabInfo
        source = IApp.AppSource.fromValue(data.sourceId)
        expandAppInfoRef = null

        if (!AppSettings.isEmpty(packageName)) {
            //此处判断如果包名非法，不要去查询
            try {
                AppHelper.appContext().packageManager.getPackageInfo(packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // 应用未安装
            }
        }
    }

    fun isStatusFinished(): Boolean = status == 1

    /**
     * Task key, save path, file locations and total size are all derived by DownloadTaskUtils from
     * this object.
     */
    override fun getTaskId(): String = DownloadTaskUtils.getTaskKey(this)

    override fun getDownloadDir(): String = DownloadTaskUtils.getSavePath(this)

    override fun getBaseApkFullFile(): File = DownloadTaskUtils.getBaseApkFile(this)

    override fun getBaseApkTempFile(): File = DownloadTaskUtils.getBaseApkTempFile(this)

    override fun getOtherSize(): Long = DownloadTaskUtils.getTotalSize(this)

    /**
     * Never returns null: a missing value is replaced by an empty ExpandAPPInfoBto stored in the
     * field, so every later call returns that same instance and changes made to it are kept.
     */
    override fun getExpandAppInfo(): ExpandAPPInfoBto? {
        if (expandAppInfoRef == null) {
            expandAppInfoRef = ExpandAPPInfoBto()
        }
        return expandAppInfoRef
    }

    override fun getAabInfo(): AabInfoBto? = aabInfo

    override fun toDownloadInfoBean(savePath: String): DownloadInfoBean =
        DownloadTaskUtils.createDownloadInfo(savePath, this)

    override fun isOwnSource(): Boolean = DownloadTaskUtils.isOwnSource(this)

    /**
     * The IApp getters map null string fields to empty strings; numeric ones return the stored
     * value, which may be -1 from the entity constructor.
     */
    override fun getIAppPackageName(): String = packageName.orEmpty()

    override fun getIAppVersionCode(): Long = versionCode

    override fun getIAppFileSize(): Long = fileSize

    override fun getIAppFileUrl(): String = downUrl.orEmpty()

    override fun getIAppFileMd5(): String = md5.orEmpty()

    override fun getIAppLabel(): String = name.orEmpty()

    override fun getIAppIconUrl(): String = imgUrl.orEmpty()

    override fun getIAppSource(): IApp.AppSource = source

    override fun getIAppTrackData(): String? = trackData

}
