/*
 * Represents one APK of a download, adding the package name, version code and split type to the
 * base file data. isFileValid checks tempFile, and how strict the check is depends on apkType's
 * ordinal. When parcelled, the class name is written first, then the base fields, then this
 * class's three fields. The Parcel constructor reads only the fields, so the Parcel must already
 * be past the class name when it runs.
 */
package com.talvono.appstore.downloader.model

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Parcel
import android.text.TextUtils
import com.bumptech.glide.AppHelper
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo
import download.parcel.DownloadApkFileInfoCreator
import dravilio.SplitType
import app.update.UpdateUtil

/**
 * @description: 代表下载中的一个apk文件，是Download中最小的文件单位
 **/
class DownloadApkFileInfo : AbstractDownloadFileInfo {

    companion object {
        @JvmField
        val CREATOR = DownloadApkFileInfoCreator()
    }

    private val packageName: String
    private val versionCode: Long
    private val apkType: SplitType

    constructor(packageName: String, versionCode: Long, apkType: SplitType, fileName: String, fileSize: Long, fileUrl: String, fileMd5: String, downloadDir: String) : super(fileName, fileSize, fileUrl, fileMd5, downloadDir) {
        this.packageName = packageName
        this.versionCode = versionCode
        this.apkType = apkType
    }

    override fun isFileValid(): Boolean {
        val file = tempFile
        val exits = file.exists()
        if (exits) {
            // 按apkType的序号区分校验方式：1 校验包名和版本号；2、3、4 校验zip格式；其余只校验大小
            when (apkType.ordinal) {
                // Ordinal 1 is the strictest case: the size must match, the archive must parse,
                // and both the package name and version code must match before the zip check runs.
                1 -> {
                    if (!file.exists() || file.length() != fileSize) {
                        return false
                    }
                    // If the archive cannot be parsed, the null result makes the check fail.
                    val packageArchiveInfo: PackageInfo = AppHelper.appContext().packageManager
                        .getPackageArchiveInfo(file.absolutePath, Int.MIN_VALUE) ?: return false
                    val samePackage = TextUtils.equals(packageArchiveInfo.packageName, packageName)
                    // From Android P the long version code is compared; on older releases the int
                    // versionCode is widened.
                    val archiveVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageArchiveInfo.longVersionCode
                    else packageArchiveInfo.versionCode.toLong()
                    val verifyPass = samePackage && versionCode == archiveVersionCode
                    return verifyPass && UpdateUtil.isValidZipFile(tempFile)
                }
                // These ordinals skip the package check and need only a matching size and a
                // readable zip.
                2, 3, 4 -> {
                    return if (file.length() == fileSize) {
                        UpdateUtil.isValidZipFile(tempFile)
                    } else false
                }
                else -> {
                    // Any other ordinal, including 0, checks the size alone.
                    return file.length() == fileSize
                }
            }
        }
        return false
    }

    /**
     * The base fields are read in the order name, size, URL, MD5, directory, matching the super
     * writeToParcel. A null string throws because of the !! operator.
     */
    constructor(parcel: Parcel) : super(parcel.readString()!!, parcel.readLong(), parcel.readString()!!
    , parcel.readString()!!, parcel.readString()!!) {
        packageName = parcel.readString()!!
        versionCode = parcel.readLong()
        // The stored ordinal must be a valid index into SplitType.values(), otherwise this throws.
        apkType = SplitType.values()[parcel.readInt()]
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(DownloadApkFileInfo::class.java.name)
        super.writeToParcel(parcel, i)
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeInt(apkType.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

}
