/*
 * Describes one app package download for the download pipeline through the AppDownloadTask
 * interface. It can be built from call arguments, from a stored DownloadBean whose split and OBB
 * lists are JSON strings read with Gson, or from a LinkedAppInfoBean. Each constructor sets the
 * identity and file fields, works out a save directory, and checks whether the package is already
 * installed. Path, key, size and info-bean queries go to DownloadTaskUtils with this task. The
 * progress fields (status, downloadedSize, speed, lastUpdateTime) are plain mutable fields that
 * callers change as the download proceeds.
 */
package app.cache

import android.text.TextUtils
import app.dispatch2.MultiHandler
import app.download.bean.DownloadBean
import app.download2.DownloadAdapter
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.AabInfoBto.ApkInfo as ConfigSplitBTO
import com.talvono.appstore.network.data.AabInfoBto.ApkInfo as DynamicSplitBto
import com.talvono.appstore.network.data.ExpandAPPInfoBto
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.network.data.ObbInfoBto as ObbBTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.regex.Pattern

class DownloadTask : AppDownloadTask {
    //基本信息
    val label: String
    @JvmField val iconUrl: String
    override fun getIAppLabel() = label
    override fun getIAppIconUrl() = iconUrl
    private val iAppSource: IApp.AppSource
    private val iAppPackageName: String
    private val iAppVersionCode: Long
    override fun getIAppSource() = iAppSource
    override fun getIAppPackageName() = iAppPackageName
    override fun getIAppVersionCode() = iAppVersionCode
    // The same values as iAppPackageName and iAppVersionCode, as fields for Java readers.
    @JvmField val packageName: String
    @JvmField val versionCode: Long
    val downloadUrl: String get() = iAppFileUrl
    //资源信息
    val fileName: String
    private val iAppFileUrl: String
    override fun getIAppFileUrl() = iAppFileUrl
    override fun getIAppFileSize(): Long = fileSize
    override fun getIAppFileMd5(): String = fileMd5
    val fileSize: Long
    val fileMd5: String
    val splitApks: List<ConfigSplitBTO?>?
    private var aabInfo: AabInfoBto? = null
    override fun getAabInfo() = aabInfo
    @JvmField val trackData: String?
    override fun getIAppTrackData(): String? = trackData
    @JvmField val sceneInfo: String?
    val fileDir: String
     @JvmField var status : Int = 0
     /**
      * -1 means the size is not known yet; obtainDownloadedSize looks it up only while the value
      * is still -1.
      */
     @JvmField var downloadedSize : Long = -1L
    // used to encode whitespace in download urls
    private val whitespacePattern: Pattern = Pattern.compile("\\s")
     var lastUpdateTime = 0L
     @JvmField var speed: Float = 0f
     var started: Boolean = false
     var cancelled: Boolean = false
    val isOwnApp : Boolean
    var installState: Int = -1
    var priority = -1

    /** The PackageInstaller session reserved for this task (-1 without one); kept in [priority]. */
    var installSessionId: Int
        get() = priority
        set(value) {
            priority = value
        }

    var dynamicSplits: List<DynamicSplitBto?>? = null
    var obbList: List<ObbBTO?>? = null

    constructor(
        label: String?,
        iconUrl: String?,
        source: IApp.AppSource,
        pkgName: String,
        versionCode: Long,
        downloadUrl: String,
        fileSize: Long,
        fileMd5: String,
        aabInfo: AabInfoBto?,
        expandInfo: ExpandAPPInfoBto?,
        trackData: String?,
        sceneInfo: String?,
        dynamicSplits: List<DynamicSplitBto?>?,
        obbList: List<ObbBTO?>?
    ) {

        this.label = label ?: ""
        this.iconUrl = iconUrl ?: ""
        iAppSource = source
        iAppPackageName = pkgName
        iAppVersionCode = versionCode
        packageName = iAppPackageName
        this.versionCode = iAppVersionCode

        //资源信息
        fileName = pkgName + "_" + versionCode + ".apk"
        // blank or "null" urls become empty, spaces are encoded as %20
        iAppFileUrl = if (!TextUtils.isEmpty(downloadUrl.trim { it <= ' ' }) && downloadUrl != "null") {
            whitespacePattern.matcher(downloadUrl).replaceAll("%20")
        } else {
            ""
        }
        this.fileSize = fileSize
        this.fileMd5 = fileMd5
        this.aabInfo = aabInfo
        this.expandInfo = expandInfo
        splitApks = aabInfo?.splitApks

        this.trackData = trackData
        this.sceneInfo = sceneInfo

        // This call receives the partly built task. It runs after the identity, URL and split
        // fields are set, but before lastUpdateTime, isOwnApp and installState are assigned.
        fileDir = DownloadTaskUtils.getSavePath(this)
        lastUpdateTime = System.currentTimeMillis()
        // This is true only when the package name equals the running app's own package name.
        isOwnApp = iAppPackageName == AppHelper.appContext().getPackageName()
        // 2 when AppSettings.isEmpty matches, when no package info comes back, or when the lookup throws; 1 only
        // when package info is found.
        installState =
            if(AppSettings.isEmpty(this.iAppPackageName)) 2 else {
                try {
                    if (AppHelper.appContext().getPackageManager().getPackageInfo(this.iAppPackageName, 16384) == null) 2 else 1
                } catch (e: Exception) {
                    2
                }
            }
        this.dynamicSplits = dynamicSplits
        this.obbList = obbList
    }

    constructor(downloadBean: DownloadBean) {

        label = downloadBean.appName ?: ""
        iconUrl = downloadBean.iconUrl ?: ""
        iAppSource = IApp.AppSource.fromValue(downloadBean.source)
        iAppPackageName = downloadBean.pkgName ?: ""
        iAppVersionCode = downloadBean.versionCode ?: 0L
        packageName = iAppPackageName
        this.versionCode = iAppVersionCode

        //资源信息
        fileName = downloadBean.fileName ?: ""
        iAppFileUrl = downloadBean.fileUrl ?: ""
        // The DownloadBean must carry non-null totalSize, state, curSize and sortTime. Otherwise
        // the !! operators here and below throw a NullPointerException, and the task is not built.
        fileSize = downloadBean.totalSize!!
        fileMd5 = downloadBean.md5 ?: ""
        val typeTokenConfigSplitBTO = object : TypeToken<List<ConfigSplitBTO>?>() {}.type
        // Gson returns null for a null or empty JSON string, so splitApks may be null. It may also
        // hold null entries.
        splitApks = Gson().fromJson(downloadBean.configSplits, typeTokenConfigSplitBTO)
        if(aabInfo == null) {
            // aabInfo is still null here, so a new AabInfoBto is created and given the split list
            // with its null entries removed.
            aabInfo = AabInfoBto()
        }
        aabInfo!!.splitApks = splitApks?.filterNotNull()
        //动态化包名
        // parsed with the same type token as the split list
        dynamicSplits = Gson().fromJson(downloadBean.dynamicSplits, typeTokenConfigSplitBTO)

        //OBB包名
        val typeTokenObbBTO = object : TypeToken<List<ObbBTO>?>() {}.type
        // The OBB list is parsed the same way and may also be null.
        obbList = Gson().fromJson(downloadBean.obbList, typeTokenObbBTO)

        if(expandInfo == null) {
            expandInfo = ExpandAPPInfoBto()
        }
        // The parsed lists are copied into expandInfo without null entries. The OBB list is made
        // mutable.
        expandInfo!!.dynamicSplits = dynamicSplits?.filterNotNull()
        expandInfo!!.obbList = obbList?.filterNotNull()?.toMutableList()

        trackData = downloadBean.trackData
        sceneInfo = downloadBean.sceneInfo
        // A directory saved in the bean is kept as is. It is recomputed only when the bean has
        // none.
        fileDir = downloadBean.fileDir ?: DownloadTaskUtils.getSavePath(this)

        status = downloadBean.state!!
        downloadedSize = downloadBean.curSize!!
        lastUpdateTime = downloadBean.sortTime!!
        isOwnApp = iAppPackageName == AppHelper.appContext().getPackageName()
        installState =
            if(AppSettings.isEmpty(this.iAppPackageName)) 2 else {
                try {
                    if (AppHelper.appContext().getPackageManager().getPackageInfo(this.iAppPackageName, 16384) == null) 2 else 1
                } catch (e: Exception) {
                    2
                }
            }
        // A bean with no session id gives -1.
        priority = downloadBean.installSessionId ?: -1
    }

    /**
     * @param bean LinkedAppInfoBean
     * @param sceneInfo String
     */
    constructor(bean: LinkedAppInfoBean, sceneInfo: String?) {

        label = bean.apkName ?: ""
        iconUrl = bean.iconUrl ?: ""
        iAppSource = IApp.AppSource.fromValue(bean.companyType)
        iAppPackageName = bean.pName?:""
        iAppVersionCode = bean.verCode
        packageName = iAppPackageName
        this.versionCode = iAppVersionCode

        //资源信息
        fileName = iAppPackageName+"_"+iAppVersionCode + ".apk"
        iAppFileUrl = bean.downUrl ?: ""
        fileSize = bean.fileSize
        fileMd5 = bean.md5 ?: ""
        // aabInfo is taken from the bean as is. dynamicSplits, obbList and expandInfo stay null,
        // and status and priority keep their defaults.
        aabInfo = bean.aab
        splitApks = bean.aab?.splitApks

        trackData = bean.trackData
        this.sceneInfo = sceneInfo

        fileDir = DownloadTaskUtils.getSavePath(this)
        lastUpdateTime = System.currentTimeMillis()
        isOwnApp = iAppPackageName == AppHelper.appContext().getPackageName()
        installState =
            if(AppSettings.isEmpty(this.iAppPackageName)) 2 else {
                try {
                    if (AppHelper.appContext().getPackageManager().getPackageInfo(this.iAppPackageName, 16384) == null) 2 else 1
                } catch (e: Exception) {
                    2
                }
            }

    }

    var expandInfo: ExpandAPPInfoBto? = null

    /**
     * Creates the object on first use, so callers always get a non-null value that later calls
     * share.
     */
    override fun getExpandAppInfo(): ExpandAPPInfoBto {
            if (expandInfo == null) {
                expandInfo = ExpandAPPInfoBto()
            }
            return expandInfo!!
        }

    /**
     * Returns fileDir, so a directory restored from a DownloadBean is reflected here; an empty
     * one (NO_FILE_DIR, or no storage when the task was made) is computed again.
     */
    override fun getDownloadDir(): String =
        fileDir.ifEmpty { DownloadTaskUtils.getSavePath(this) }

    /**
     * The base APK file and its temp file are both located by DownloadTaskUtils from this task.
     */
    override fun getBaseApkFullFile(): File? {
        return DownloadTaskUtils.getBaseApkFile(this)
    }

    override fun getBaseApkTempFile(): File? {
        return DownloadTaskUtils.getBaseApkTempFile(this)
    }

    /**
     * Holds the size that DownloadTaskUtils reports beyond the main file. getTotalSize adds this
     * to fileSize.
     */
    override fun getOtherSize() : Long =
       DownloadTaskUtils.getTotalSize(this)

    override fun isOwnSource() : Boolean =
       DownloadTaskUtils.isOwnSource(this)

    /**
     * The same key is used in loadDownloadedSize to ask the adapter for finished bytes.
     */
    override fun getTaskId() : String =
       DownloadTaskUtils.getTaskKey(this)

    override fun toDownloadInfoBean(extra: String?): DownloadInfoBean {
        return DownloadTaskUtils.createDownloadInfo(extra, this)
    }

    /**
     * 获取已下载的大小。
     */
    fun obtainDownloadedSize(): Long {
        // If the lookup itself returns -1, the field stays -1, and every later call queries the
        // adapter again.
        if (downloadedSize == -1L) {
            downloadedSize = loadDownloadedSize()
        }
        return downloadedSize
    }
    /**
     * Reads the finished byte count for this task's key from the DownloadAdapter held by the
     * shared MultiHandler. It does not change downloadedSize.
     */
    fun loadDownloadedSize(): Long {
        var bytes: Long
        val handler = MultiHandler.getInstance(MarketApplication.getRootContext())
        val key = DownloadTaskUtils.getTaskKey(this)
        synchronized(handler) {
            // The read locks on the handler instance. The cast throws ClassCastException when the
            // handler's target is not a DownloadAdapter.
            bytes = (handler.target as DownloadAdapter).getFinishedBytes(key)
        }
        return bytes
    }

    fun getTotalSize():Long {
        // For example, a 50,000,000-byte main file with 10,000,000 other bytes gives 60,000,000.
        return iAppFileSize + otherSize
    }

    fun markFinished() {
        // 6 marks a finished task
        if (status != 6) lastUpdateTime = System.currentTimeMillis()
        status = 6
    }
}
