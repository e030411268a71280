/*
 * Takes the app info fetched for a download and, from the installed package and any cached
 * DownloadTask, either starts the linked-app service or toggles the cached task's status.
 * processDownloadEvent first derives ExternalDownloadUtils.downloadState and currentTask. After
 * checking the download root path and the network, it calls startLinkedAppService for states 4 and
 * 0, or flips the task between statuses 3 and 0. The secondary constructor sets type 0 and carries
 * the context, force flag and scene info that this path uses.
 */
package com.talvono.appstore.corelib.utils

import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.download3.DownloadTaskUtils
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.network.data.LinkedAppInfoBean
import logging.Logger
import com.bumptech.glide.request.Request
import java.util.Collections
import java.util.WeakHashMap

class ExternalDownloader() {
    // 1 when tracking requests, 0 when created for a download
    var type = 1
        private set
    /**
     * Backed by a WeakHashMap, so requests held only here may be collected; requestList keeps
     * strong references.
     */
    val requestSet: MutableSet<Request> = Collections.newSetFromMap(WeakHashMap())
    val requestList: MutableList<Request> = mutableListOf()
    var forceDownload = false
    var context: ContextWrapper? = null
    var sceneInfo: String? = null

    constructor(
        context: ContextWrapper?,
        forceToDownload: Boolean,
        sceneInfo: String?
    ) : this() {
        type = 0
        this.context = context
        forceDownload = forceToDownload
        this.sceneInfo = sceneInfo
    }

    /**
     * A null request counts as removed. A request found in either collection is cleared once, even
     * if it was in both.
     */
    fun removeRequest(request: Request?): Boolean {
        if (request == null) {
            return true
        }

        val removedFromTargetTracker = requestSet.remove(request)
        val removedFromPendingRequests = requestList.remove(request)
        val isRemoved = removedFromTargetTracker || removedFromPendingRequests
        if (isRemoved) {
            request.clear()
        }

        return isRemoved
    }

    fun processDownloadEvent(simpleAppInfo: LinkedAppInfoBean) {
        Logger.e("ExternalDownloadUtils : ", "startDownload getAppInfo onSuccess")
        // -1 is written before any checks. If the first try throws, the state stays -1 and the
        // second block takes its else branch.
        ExternalDownloadUtils.downloadState = -1
        try {
            val remoteVersionCode = simpleAppInfo.verCode
            val packageName = simpleAppInfo.pName
            var downloadLocalApkExist = false
            if (!AppSettings.isEmpty(packageName)) {
                try {
                    val packageManager = AppHelper.appContext().packageManager
                    val info: PackageInfo? = packageManager.getPackageInfo(
                        packageName!!,
                        PackageManager.GET_CONFIGURATIONS
                    )
                    downloadLocalApkExist = if (info != null) true else false
                } catch (ignore: Exception) {
                }
            }
            // An uninstalled package yields 0, so any positive remote version counts as newer. A
            // null context or pName throws NullPointerException, which the outer catch swallows.
            val localVersionCode: Long = try {
                context!!.packageManager.getPackageInfo(simpleAppInfo.pName!!, 0).versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }
            // Remote 12 with local 15 gives true; remote 16 with local 15 gives false.
            val isLocalApkOld = remoteVersionCode <= localVersionCode
            ExternalDownloadUtils.currentTask =
                AppHelper.findDownloadTask(simpleAppInfo.taskId)
            // A cached task is dropped when the package is not installed, its files are
            // incomplete, and its status is anything other than 3, 0 or 1.
            if (ExternalDownloadUtils.currentTask != null && !downloadLocalApkExist && !DownloadTaskUtils.allFilesExist(
                    ExternalDownloadUtils.currentTask!!
                )
            ) {
                val taskState = ExternalDownloadUtils.currentTask!!.status
                if (taskState != 3) {
                    if (taskState != 0) {
                        if (taskState != 1) ExternalDownloadUtils.currentTask =
                            null
                    }
                }
            }
            if (!TextUtils.isEmpty(simpleAppInfo.pName)) {
                // Chosen in order: status 7 gives 9. Complete files for an uninstalled package, or
                // an installed version at least as new as the remote, give 8. Otherwise statuses
                // 3, 1, 0 and 6 map to 4, 2, 1 and 8, and anything else, or no task, maps to 0.
                ExternalDownloadUtils.downloadState = if (ExternalDownloadUtils.currentTask !=
                    null && ExternalDownloadUtils.currentTask!!.status == 7
                ) {
                    9
                } else if (!downloadLocalApkExist && ExternalDownloadUtils.currentTask != null &&
                    DownloadTaskUtils.allFilesExist(
                        ExternalDownloadUtils.currentTask!!
                    ) || downloadLocalApkExist && isLocalApkOld
                ) {
                    8
                } else {
                    if (ExternalDownloadUtils.currentTask != null) {
                        if (ExternalDownloadUtils.currentTask!!.status == 3) {
                            4
                        } else if (ExternalDownloadUtils.currentTask!!.status == 1) {
                            2
                        } else if (ExternalDownloadUtils.currentTask!!.status == 0) {
                            1
                        } else if (ExternalDownloadUtils.currentTask!!.status == 6) {
                            8
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                }
            }
        } catch (ex: Exception) {
        }

        try {
            if (TextUtils.isEmpty(simpleAppInfo.pName)) {
                Logger.a("ExternalDownloadUtils : processDownLoadEvent detailInfoBto.getpName()==null")
            } else {
                val sdPath = AppHelper.downloadRootPath()
                if (!TextUtils.isEmpty(simpleAppInfo.pName)) {
                    // Both early returns come before the service starts, so a missing download
                    // root or no network leaves downloadState set but does nothing else.
                    if (TextUtils.isEmpty(sdPath)) {
                        Logger.e(
                            "ExternalDownloadUtils : ",
                            "processDownLoadEvent sdPath is null"
                        )
                        return
                    }
                    if (!DeviceUtils.isNetworkConnected()) {
                        Logger.e(
                            "ExternalDownloadUtils : ",
                            "processDownLoadEvent network disconnect"
                        )
                        return
                    }
                }
                Logger.a("ExternalDownloadUtils : processDownLoadEvent mState =" + ExternalDownloadUtils.downloadState)
                when (ExternalDownloadUtils.downloadState) {
                    // Every state other than 4 and 0, including -1, goes to the else branch. That
                    // branch needs a non-null currentTask or throws into the catch below.
                    4, 0 -> ExternalDownloadUtils.startLinkedAppService(
                        context,
                        simpleAppInfo,
                        forceDownload,
                        sceneInfo
                    )

                    else -> if (ExternalDownloadUtils.currentTask!!.status == 3) {
                        // Status 3 becomes 0 with downloadState 1. Status 0 becomes 3 with
                        // downloadState 4 after downloadedSize is reloaded. Other statuses change
                        // nothing.
                        ExternalDownloadUtils.downloadState = 1
                        ExternalDownloadUtils.currentTask!!.status = 0
                    } else if (ExternalDownloadUtils.currentTask!!.status == 0) {
                        ExternalDownloadUtils.downloadState = 4
                        ExternalDownloadUtils.currentTask!!.status = 3
                        ExternalDownloadUtils.currentTask!!.downloadedSize =
                            ExternalDownloadUtils.currentTask!!.loadDownloadedSize()
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    override fun toString(): String {
        return when (type) {
            1 -> super.toString() + "{numRequests=" + requestSet.size + ", isPaused=" + forceDownload + "}"
            else -> super.toString()
        }
    }
}
