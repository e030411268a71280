/*
 * Holds one app's detail record: Gson fills it from JSON keys named by @SerializedName, Android
 * passes it between components as a Parcelable, and the download layer uses it through
 * AppDownloadTask. Most download members hand this object to DownloadTaskUtils, so file paths, the
 * task key, extra sizes and request objects all come from the fields held here. The parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel is read by
 * position. getExpandAppInfo changes the shared expendAppInfo on every call, rebuilding its OBB
 * list from obb and obbPatch.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.download.ui.DynamicPackageInfo
import com.talvono.appstore.downloader.model.DownloadRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import java.io.File

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor on the JVM that Gson
 * can use; keys missing from the JSON keep these defaults.
 */
class AppDetailInfoBto(
    @Expose @SerializedName("apkId") val appId: Int = 0,
    @Expose @SerializedName("apkName") val appName: String = "",
    @Expose @SerializedName("iconUrl") val iconUrl: String = "",
    @Expose @SerializedName("pName") val packageName: String = "",
    @Expose @SerializedName("verCode") val versionCode: Long = 0,
    @Expose @SerializedName("verName") val versionName: String = "",
    @Expose @SerializedName("fileSize") val fileSize: Long = 0,
    @Expose @SerializedName("md5") val fileMd5: String = "",
    @Expose @SerializedName("downUrl") val downloadUrl: String = "",
    @Expose @SerializedName("aab") private val aabInfoBto: AabInfoBto? = null,
    @Expose @SerializedName("obb") val obb: ObbInfoBto? = null,
    @Expose @SerializedName("obbPatch") val obbPatch: ObbInfoBto? = null,
    @Expose @SerializedName("expend") var expendAppInfo: ExpandAPPInfoBto = ExpandAPPInfoBto(),
    @Expose @SerializedName("companyType") val appSource: Int = 0,
    @Expose @SerializedName("trackData") val trackData: String? = null,
    @Expose @SerializedName("inAppProduct") val inAppPurchase: Int = 0,
    @Expose @SerializedName("installNotes") val inAppAds: Int = 0,
    @Expose @SerializedName("downNum") val downloadTimes: String? = null,
    @Expose @SerializedName("ageLimit") val ageLimit: String? = null,
    @Expose @SerializedName("bannerInfo") val topBannerInfo: AppDetailTopBannerInfo? = null,
    @Expose @SerializedName("shotInfo") val appShotInfoList: List<AppDetailShotInfo>? = null,
    @Expose @SerializedName("brief") val appBrief: String? = null,
    @Expose @SerializedName("newLabelName") val newLabelName: String = "",
    @Expose @SerializedName("privacyAgreement") val privacyUrl: String? = null,
    @Expose @SerializedName("desc") val appDetailDesc: String = "",
    @Expose @SerializedName("uptime") val updateTime: String = "",
    @Expose @SerializedName("verUptDes") val updateDesc: String? = null,
    @Expose @SerializedName("company") val developerName: String? = null,
    @Expose @SerializedName("developerEmail") val developerEmail: String? = null,
    @Expose @SerializedName("developerWebsite") val developerWebsite: String? = null,
    @Expose @SerializedName("dynamicPath") val dynamicPath: List<DynamicPackageInfo>? = null
): Parcelable, AppDownloadTask {

    // Fields are read in the order they were written; expendAppInfo comes last in the parcel.
    constructor(parcel: Parcel) : this(
        appId = parcel.readInt(),
        appName = parcel.readString() ?: "",
        iconUrl = parcel.readString() ?: "",
        packageName = parcel.readString() ?: "",
        versionCode = parcel.readLong(),
        versionName = parcel.readString() ?: "",
        fileSize = parcel.readLong(),
        fileMd5 = parcel.readString() ?: "",
        downloadUrl = parcel.readString() ?: "",
        aabInfoBto = parcel.readParcelable<AabInfoBto>(AabInfoBto::class.java.classLoader),
        obb = parcel.readParcelable<ObbInfoBto>(ObbInfoBto::class.java.classLoader),
        obbPatch = parcel.readParcelable<ObbInfoBto>(ObbInfoBto::class.java.classLoader),
        appSource = parcel.readInt(),
        trackData = parcel.readString(),
        inAppPurchase = parcel.readInt(),
        inAppAds = parcel.readInt(),
        downloadTimes = parcel.readString(),
        ageLimit = parcel.readString(),
        topBannerInfo = parcel.readParcelable<AppDetailTopBannerInfo>(AppDetailTopBannerInfo::class.java.classLoader),
        appShotInfoList = ArrayList<AppDetailShotInfo>().also {
            // readParcelableList clears the list when it reads the null marker, so a null
            // appShotInfoList comes back as an empty list, not null; dynamicPath below behaves the
            // same way.
            parcel.readParcelableList(it, AppDetailShotInfo::class.java.classLoader)
        },
        appBrief = parcel.readString(),
        newLabelName = parcel.readString() ?: "",
        privacyUrl = parcel.readString(),
        appDetailDesc = parcel.readString() ?: "",
        updateTime = parcel.readString() ?: "",
        updateDesc = parcel.readString(),
        developerName = parcel.readString(),
        developerEmail = parcel.readString(),
        developerWebsite = parcel.readString(),
        dynamicPath = ArrayList<DynamicPackageInfo>().also {
            parcel.readParcelableList(it, DynamicPackageInfo::class.java.classLoader)
        },
        expendAppInfo = parcel.readParcelable<ExpandAPPInfoBto>(ExpandAPPInfoBto::class.java.classLoader)
            ?: ExpandAPPInfoBto()
    )

    override fun getBaseApkFullFile(): File =
        DownloadTaskUtils.getBaseApkFile(this)

    override fun getTaskId(): String =
        DownloadTaskUtils.getTaskKey(this)

    // Adds the main file size to whatever DownloadTaskUtils reports as the extra size. For
    // example, fileSize 50,000,000 plus 20,000,000 from getOtherSize gives 70,000,000.
    val totalSize: Long
        get() = iAppFileSize + otherSize

    override fun getBaseApkTempFile(): File =
        DownloadTaskUtils.getBaseApkTempFile(this)

    // Rebuilds the OBB list from the main and patch OBB entries.
    override fun getExpandAppInfo(): ExpandAPPInfoBto {
            // Gson sets fields by reflection and can store null despite the non-null type, so this
            // check restores a usable object before its list is touched.
            if (expendAppInfo == null) {
                expendAppInfo = ExpandAPPInfoBto()
            }
            if (expendAppInfo.obbList == null) {
                expendAppInfo.obbList = ArrayList()
            }
            val obbList = expendAppInfo.obbList!!
            // Clearing first keeps repeated calls from adding the same OBB entries twice; any
            // other entries already in obbList are dropped.
            obbList.clear()
            // Entries with no path are skipped. For example, an obb with a path and a null
            // obbPatch give a one-element list, and two path-less entries give an empty one.
            if (obb != null && !TextUtils.isEmpty(obb.path)) {
                obbList.add(obb)
            }
            if (obbPatch != null && !TextUtils.isEmpty(obbPatch.path)) {
                obbList.add(obbPatch)
            }
            // Returns the same instance that this object holds, so the rebuilt list is also what
            // later reads of expendAppInfo see.
            return expendAppInfo
        }

    override fun getDownloadDir(): String =
        DownloadTaskUtils.getSavePath(this)

    override fun getIAppIconUrl(): String =
        iconUrl

    override fun getIAppFileUrl(): String =
        downloadUrl

    // The raw companyType number from the JSON becomes an IApp.AppSource only here, through
    // fromValue.
    override fun getIAppSource(): IApp.AppSource =
        IApp.AppSource.fromValue(appSource)

    override fun getIAppFileMd5(): String =
        fileMd5

    override fun getOtherSize(): Long =
        DownloadTaskUtils.getTotalSize(this)

    // aabInfoBto is private, so this override is the only way other code can reach it.
    override fun getAabInfo(): AabInfoBto? =
        aabInfoBto

    override fun getIAppVersionCode(): Long =
        versionCode

    override fun getIAppTrackData(): String? =
        trackData

    override fun getIAppFileSize(): Long =
        fileSize

    override fun getIAppPackageName(): String =
        packageName

    override fun getIAppLabel(): String =
        appName

    val configApkJSON: String?
        get() = DownloadTaskUtils.getAabInfoJson(this)

    val configApkFileList: List<File>
        get() = DownloadTaskUtils.getApkFiles(this)

    override fun isOwnSource(): Boolean =
        DownloadTaskUtils.isOwnSource(this)

    val isAllApkFilesExist: Boolean
        get() = DownloadTaskUtils.allFilesExist(this)

    // Deletes the files that DownloadTaskUtils locates from this record's fields, the same helper
    // that builds the paths returned above.
    fun deleteAllFiles() {
        DownloadTaskUtils.deleteDownloadFiles(this)
    }

    override fun toDownloadInfoBean(sceneInfo: String?): DownloadInfoBean {
        return DownloadTaskUtils.createDownloadInfo(sceneInfo, this)
    }

    fun toDownloadRequest(): DownloadRequest {
        return DownloadTaskUtils.createDownloadRequest(this)
    }

    // This cache is not written to the parcel, so an unparcelled copy rebuilds it on first access.
    private var mLabelList: MutableList<String>? = null
    val labelList: MutableList<String>?
        get() {
            if (mLabelList == null) {
                if (!TextUtils.isEmpty(newLabelName)) {
                    // The split does not trim, so "Puzzle, Casual" gives "Puzzle" and " Casual",
                    // and "a,,b" keeps an empty middle label. While newLabelName is empty the
                    // result stays null on every call.
                    mLabelList = newLabelName.split(",").toMutableList()
                }
            }
            // The cached mutable list itself is returned, so a caller's edits persist for all
            // later readers.
            return mLabelList
        }

    // A new field must be written here at the same position where the parcel constructor reads it;
    // otherwise every later field is read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appId)
        parcel.writeString(appName)
        parcel.writeString(iconUrl)
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeString(versionName)
        parcel.writeLong(fileSize)
        parcel.writeString(fileMd5)
        parcel.writeString(downloadUrl)
        parcel.writeParcelable(aabInfoBto, flags)
        parcel.writeParcelable(obb, flags)
        parcel.writeParcelable(obbPatch, flags)
        parcel.writeInt(appSource)
        parcel.writeString(trackData)
        parcel.writeInt(inAppPurchase)
        parcel.writeInt(inAppAds)
        parcel.writeString(downloadTimes)
        parcel.writeString(ageLimit)
        parcel.writeParcelable(topBannerInfo, flags)
        parcel.writeParcelableList(appShotInfoList, flags)
        parcel.writeString(appBrief)
        parcel.writeString(newLabelName)
        parcel.writeString(privacyUrl)
        parcel.writeString(appDetailDesc)
        parcel.writeString(updateTime)
        parcel.writeString(updateDesc)
        parcel.writeString(developerName)
        parcel.writeString(developerEmail)
        parcel.writeString(developerWebsite)
        parcel.writeParcelableList(dynamicPath, flags)
        parcel.writeParcelable(expendAppInfo, flags)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
    // up to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<AppDetailInfoBto> {
        override fun createFromParcel(parcel: Parcel): AppDetailInfoBto {
            return AppDetailInfoBto(parcel)
        }
        override fun newArray(size: Int): Array<AppDetailInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
