/*
 * Holds stateless helpers around an AppDownloadTask's file set, all under the task's download
 * directory. That set is a base APK named after the task ID, aab split APKs, dynamic splits with
 * their nested splits, and OBB files. The helpers check that files exist, sum sizes, list APK
 * files, choose a save path and delete files. createDownloadRequest feeds all entries to a
 * DownloadQueue in a fixed order and wraps the result as a DownloadRequest. resolveDownloadUrl
 * adds a device-info "d" query parameter when it is absent. createDownloadRequest uses it only for
 * APTOIDE-source base URLs, while createDownloadInfo uses it for every source.
 */
package app.download3

import android.net.Uri
import android.text.TextUtils
import app.download6.DownloadQueue
import app.dispatch.DownloadHelper
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo
import logging.Logger
import app.network.NetworkState
import com.bumptech.glide.AppHelper
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.downloader.model.DownloadRequest
import com.google.gson.Gson
import dravilio.SplitType
import java.io.File

object DownloadTaskUtils {
    /**
     * Returns false at the first missing file, checking in order: aab splits, each dynamic split's
     * own file, OBB files, then the base APK. Null or empty lists are skipped, so a task with none
     * of them depends only on the base APK.
     */
    fun allFilesExist(task: AppDownloadTask): Boolean {
        val dir = File(task.getDownloadDir())
        task.getAabInfo()?.splitApks?.let { splits ->
            if (splits.isNotEmpty()) {
                for (info in splits) {
                    if (!File(dir, info.fullFileName).exists()) {
                        return false
                    }
                }
            }
        }
        task.getExpandAppInfo()?.dynamicSplits?.let { splits ->
            if (splits.isNotEmpty()) {
                for (info in splits) {
                    if (!File(dir, info.fullFileName).exists()) {
                        return false
                    }
                }
            }
        }
        task.getExpandAppInfo()?.obbList?.let { obbList ->
            if (obbList.isNotEmpty()) {
                for (obb in obbList) {
                    if (!File(dir, obb.filename).exists()) {
                        return false
                    }
                }
            }
        }
        return task.getBaseApkFullFile().exists()
    }
    @JvmStatic
    fun deleteDownloadFiles(task: AppDownloadTask) {
        val downloadDir = task.getDownloadDir()
        // isSplit is false when the aab info or its split list is null or empty.
        val isSplit = task.getAabInfo()?.let { aab ->
            aab.splitApks?.let { splits -> splits.isNotEmpty() }
        } ?: false
        // Only a non-empty aab split list sends the whole download directory to AppHelper.deleteTree. Otherwise
        // just the base APK and its temp file are deleted, and the directory stays.
        if (isSplit) {
            AppHelper.deleteTree(File(downloadDir))
        } else {
            task.getBaseApkFullFile().delete()
            task.getBaseApkTempFile().delete()
        }
    }

    @JvmStatic
    fun getTaskKey(task: AppDownloadTask): String {
        // Example: package "com.example.app" with version code 42 gives "com.example.app_42", so
        // two versions of one package get distinct keys.
        return "${task.getIAppPackageName()}_${task.getIAppVersionCode()}"
    }

    fun getBaseApkFile(task: AppDownloadTask): File {
        val downloadDir = File(task.getDownloadDir())
        // Example: task ID "t1" gives "<downloadDir>/t1.apk", the same name createDownloadRequest
        // gives the base entry.
        return File(downloadDir, "${task.getTaskId()}.apk")
    }

    fun getBaseApkTempFile(task: AppDownloadTask): File {
        val downloadDir = File(task.getDownloadDir())
        // The temp file sits beside the base APK with ".apk.tmp" appended to the task ID.
        return File(downloadDir, "${task.getTaskId()}.apk.tmp")
    }

    /**
     * Sums the aab split sizes, each dynamic split plus its nested splits, and every OBB. The base
     * APK size is not added. Example: aab splits of 10 and 20, one dynamic split of 5 with nested
     * splits of 3 and 4, and one OBB of 100 give 142.
     */
    fun getTotalSize(task: AppDownloadTask): Long {
        var totalSize = 0L
        task.getAabInfo()?.splitApks?.forEach { info ->
            totalSize += info.fileSize
        }
        task.getExpandAppInfo()?.dynamicSplits?.forEach { info ->
            if ((info.splits?.size ?: 0) > 0) {
                info.splits!!.forEach { byteSplits ->
                    totalSize += byteSplits.fileSize
                }
            }
            totalSize += info.fileSize
        }
        task.getExpandAppInfo()?.obbList?.forEach {
            totalSize += it.filesize
        }
        return totalSize
    }

    fun getSavePath(task: AppDownloadTask): String {
        // A per-task subdirectory "<baseDir>/<taskId>" is used only when aab splits or OBB files
        // exist. Dynamic splits alone keep the plain base directory.
        val count = task.getAabInfo()?.splitApks
        val hasSplits = count != null && count.isNotEmpty()
        val obbCount = task.getExpandAppInfo()?.obbList
        val hasObbFiles = obbCount != null && obbCount.isNotEmpty()
        return if (hasSplits || hasObbFiles) {
            "${NetworkState.getBaseDir()}${File.separator}${task.getTaskId()}"
        } else {
            NetworkState.getBaseDir()
        }
    }

    /**
     * Lists the aab split files, then each dynamic split followed by its nested splits. The base
     * APK and OBB files are not included, and an empty list is returned when neither group exists.
     */
    fun getApkFiles(task: AppDownloadTask): ArrayList<File> {
        val files = ArrayList<File>()
        task.getAabInfo()?.splitApks?.let { splits ->
            if (splits.isNotEmpty()) {
                val dir = File(task.getDownloadDir())
                for (info in task.getAabInfo()?.splitApks!!) {
                    files.add(File(dir, info.fullFileName))
                }
            }
        }
        task.getExpandAppInfo()?.dynamicSplits?.let { splits ->
            if (splits.isNotEmpty()) {
                val dir = File(task.getDownloadDir())
                for (info in task.getExpandAppInfo()?.dynamicSplits!!) {
                    files.add(File(dir, info.fullFileName))
                    info.splits?.let {
                        if (it.isNotEmpty()) {
                            for (split in it) {
                                files.add(File(dir, split.fullFileName))
                            }
                        }
                    }
                }
            }
        }
        return files
    }

    fun getAabInfoJson(task: AppDownloadTask): String? {
        // Returns null when the task has no aab info. Otherwise a new Gson instance serializes it.
        return task.getAabInfo()?.let { Gson().toJson(it) }
    }

    fun resolveDownloadUrl(url: String): String {
        // An empty URL is returned unchanged without parsing.
        if (TextUtils.isEmpty(url)) {
            return url
        }

        return try {
            val uri = Uri.parse(url)
            val existingD = uri.getQueryParameter("d")
            Logger.e("aptoideDownload", "d.value = $existingD")
            // A URL that already carries a non-empty "d" is returned as is, so calling this twice
            // never adds a second "d".
            if (!TextUtils.isEmpty(existingD)) {
                return url
            }

            val deviceInfo = CommonUtils.buildDeviceInfoParam()
            Logger.e("aptoideDownload", "aptoide download info = $deviceInfo")

            val newUri = uri.buildUpon()
                .appendQueryParameter("d", deviceInfo)
                .build()
            val finalUrl = newUri.toString()
            Logger.e("aptoideDownload", "final url = $finalUrl")
            return finalUrl
        } catch (e: Exception) {
            // Any exception during parsing or building returns the original URL, so a caller
            // always gets a usable string.
            url
        }
    }
    fun createDownloadRequest(task: AppDownloadTask): DownloadRequest {
        val spiltApks = task.getAabInfo()?.splitApks
        val dynamicSplits = task.getExpandAppInfo()?.dynamicSplits
        val obbList = task.getExpandAppInfo()?.obbList
        // Entries are added in this order: base APK, aab splits, dynamic splits each followed by
        // its nested splits, then OBB files.
        val queue = DownloadQueue(task.getTaskId(), task.getDownloadDir())

        // The base entry's URL goes through resolveDownloadUrl only for APTOIDE-source apps. Other
        // sources use the stored URL directly.
        queue.addApkFileInfo(
            pkgName       = task.getIAppPackageName(),
            versionCode   = task.getIAppVersionCode(),
            apkType       = SplitType.BASE,
            apkName       = "${task.getTaskId()}.apk",
            apkSize       = task.getIAppFileSize(),
            apkUrl        = if (task.getIAppSource() == IApp.AppSource.APTOIDE)
                resolveDownloadUrl(task.getIAppFileUrl()) else task.getIAppFileUrl(),
            apkMd5        = task.getIAppFileMd5()
        )

        if (spiltApks != null && spiltApks.isNotEmpty()) {
            for (info in spiltApks) {
                // Each split's SplitType is derived from its fileType by DownloadHelper.typeOf.
                queue.addApkFileInfo(
                    pkgName       = task.getIAppPackageName(),
                    versionCode   = task.getIAppVersionCode(),
                    apkType       = DownloadHelper.typeOf(info.fileType),
                    apkName       = info.fullFileName,
                    apkSize       = info.fileSize,
                    apkUrl        = info.fileUrl,
                    apkMd5        = info.fileMd5
                )
            }
        }

        if (dynamicSplits != null && dynamicSplits.isNotEmpty()) {
            for (info in dynamicSplits) {
                queue.addApkFileInfo(
                    pkgName       = task.getIAppPackageName(),
                    versionCode   = task.getIAppVersionCode(),
                    apkType       = DownloadHelper.typeOf(info.fileType),
                    apkName       = info.fullFileName,
                    apkSize       = info.fileSize,
                    apkUrl        = info.fileUrl,
                    apkMd5        = info.fileMd5
                )
                // Nested splits are queued right after their parent dynamic split.
                val nestedSplits = info.splits
                if (nestedSplits != null && nestedSplits.isNotEmpty()) {
                    for (split in nestedSplits) {
                        queue.addApkFileInfo(
                            pkgName       = task.getIAppPackageName(),
                            versionCode   = task.getIAppVersionCode(),
                            apkType       = DownloadHelper.typeOf(split.fileType),
                            apkName       = split.fullFileName,
                            apkSize       = split.fileSize,
                            apkUrl        = split.fileUrl,
                            apkMd5        = split.fileMd5
                        )
                    }
                }
            }
        }

        if (obbList != null && obbList.isNotEmpty()) {
            for (info in obbList) {
                // OBB entries are typed SplitType.OBB and take their URL from path and their
                // checksum from md5sum.
                queue.addApkFileInfo(
                    pkgName       = task.getIAppPackageName(),
                    versionCode   = task.getIAppVersionCode(),
                    apkType       = SplitType.OBB,
                    apkName       = info.filename,
                    apkSize       = info.filesize,
                    apkUrl        = info.path,
                    apkMd5        = info.md5sum
                )
            }
        }

        // The casts require pendingTasks and activeTasks to hold Strings and holder to hold an
        // ArrayList. Otherwise a ClassCastException is thrown here.
        @Suppress("UNCHECKED_CAST")
        return DownloadRequest(queue.pendingTasks as String, queue.activeTasks as String,
            queue.holder as ArrayList<AbstractDownloadFileInfo>)
    }

    @JvmStatic
    fun isOwnSource(task: AppDownloadTask): Boolean {
        // True only for the OWN source. Every other source, including APTOIDE, gives false.
        return task.getIAppSource() == IApp.AppSource.OWN
    }
    fun createDownloadInfo(string: String?, task: AppDownloadTask): DownloadInfoBean {
        // The file URL passes through resolveDownloadUrl whatever the source, and the caller's
        // string is passed as the last argument.
        return DownloadInfoBean(
            task.getTaskId(), task.getIAppSource(), task.getIAppLabel(), task.getIAppIconUrl(), task.getIAppPackageName(),
            task.getIAppVersionCode(), task.getIAppFileMd5(), resolveDownloadUrl(task.getIAppFileUrl()),
            task.getIAppFileSize(), task.getAabInfo(), task.getExpandAppInfo(),
            task.getIAppTrackData(), string
        )
    }
}
