/*
 * Holds shared download state in one object and starts downloads for linked apps. startDownload
 * builds an ExternalDownloader and launches startDownloadCoroutine on GlobalScope. That path later
 * writes currentTask and downloadState here and may call startLinkedAppService, which packs the
 * app info into an Intent for RuntimeService. notifyDownloadProgress forwards a task to the
 * install session. getSceneInfoList builds the JSON scene list that travels as sceneInfo.
 */
package com.talvono.appstore.corelib.utils

import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.cache.DownloadTask
import com.talvono.appstore.download.service.RuntimeService
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import logging.Logger
import java.text.DecimalFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.install.InstallSessionManager

object ExternalDownloadUtils {
    var downloadState = 0

    var currentTask: DownloadTask? = null

    private val format = DecimalFormat("00")

    @JvmField
    val notifiedProgress = hashMapOf<String, Boolean>()

    @JvmStatic
    fun notifyDownloadProgress(eventInfo: DownloadTask, forceStatus: Boolean) {
        val packageName = eventInfo.packageName
        try {
            // A null package name skips both the check and the map, so such tasks are always
            // forwarded.
            if (packageName != null && notifiedProgress[packageName] == true) {
                return
            }
            if (packageName != null) {
                notifiedProgress.put(packageName, false)
            }
            // forceStatus replaces the task status with 10, which sends the task to cancelDownload
            // instead of startDownload.
            val downloadStatus = if (forceStatus) {
                10
            } else {
                eventInfo.status
            }

            Logger.d(
                "ExternalDownloadUtils : ${eventInfo.label}  downloadStatus: ${downloadStatus} progress: $packageName verCode: ${eventInfo.versionCode}",
            )
            if (downloadStatus == 10) {
                InstallSessionManager.lock.getInstallSession().cancelDownload(eventInfo)
            } else {
                InstallSessionManager.lock.getInstallSession().startDownload(eventInfo, downloadStatus)
            }
        } catch (e: java.lang.Exception) {
            Logger.e("ExternalDownloadUtils : ", "notifyDownloadProgress Exception = ${e.message}")
        }
    }

    fun startLinkedAppService(
        context: ContextWrapper?,
        bean: LinkedAppInfoBean?,
        forceDownload: Boolean,
        sceneInfo: String?
    ) {
        if (currentTask != null) {
            val state = currentTask!!.status
            // A current task with status 0 or 3 sets downloadState to 1 before the service starts;
            // any other status leaves it unchanged.
            if (state == 0 || state == 3) {
                downloadState = 1
            }
        }
        Logger.e("ExternalDownloadUtils : ", "downloadTask downloadLinkedApp")
        Logger.e("UserDownSDK", "downloadLinkedApp...")
        val intent = Intent(context, RuntimeService::class.java)
        intent.putExtra("extraEventKey", 2)
        // bean must implement Parcelable, or this cast throws ClassCastException before the try
        // below; a null bean passes through as null.
        intent.putExtra("key_linked_app_info", bean as Parcelable?)
        intent.putExtra("key_f_download", forceDownload)
        intent.putExtra("eventKeytScene", sceneInfo)
        try {
            // From API 26 startForegroundService is used; older versions call startService
            // directly. Failures are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context!!.startForegroundService(intent)
            } else {
                context!!.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("UserDownSDK", "downloadLinkedApp Exception = ${e.message}")
        }
    }

    fun getSceneInfoList(
        sceneIndex: Int,
        appCheckState: Int,
        scene: String?
    ): String {
        return try {
            // Builds a two-element list and serializes it with Gson: first the caller's scene with
            // id title_1, then an APP entry with id app_1 carrying the index and check state. Any
            // exception yields an empty string.
            val parentSceneInfo = SceneInfo()
            parentSceneInfo.scene = scene
            parentSceneInfo.sceneId = "title_1"
            val parentSceneInfoList: MutableList<SceneInfo> = ArrayList()
            parentSceneInfoList.add(parentSceneInfo)

            val subSceneInfo = SceneInfo()
            subSceneInfo.scene = "APP"
            subSceneInfo.sceneIndex = sceneIndex
            subSceneInfo.sceneId = "app_1"
            subSceneInfo.appCheckState = appCheckState
            // subSceneInfoList starts as a copy of the parent list, so the parent entry always
            // comes first.
            val subSceneInfoList: MutableList<SceneInfo> = ArrayList(parentSceneInfoList)
            subSceneInfoList.add(subSceneInfo)
            Gson().toJson(subSceneInfoList)
        } catch (e: Exception) {
            Logger.e("ExternalDownloadUtils : ", "getSceneInfoList Exception = ${e.message}")
            ""
        }
    }

    fun startDownload(
        context: ContextWrapper?,
        trackData: String,
        forceToDownload: Boolean,
        sceneInfo: String?
    ) {
        Logger.e(
            "ExternalDownloadUtils : ",
            "startDownload trackData = $trackData forceToDownload = $forceToDownload sceneInfo = $sceneInfo"
        )
        val externalDownloader =
            ExternalDownloader(context, forceToDownload, sceneInfo)
        Logger.a("ExternalDownloadUtils : start getSimpleAppData")
        // The work continues on a background coroutine not tied to any lifecycle; this method
        // returns before any request is made.
        GlobalScope.launch {
            startDownloadCoroutine(trackData, externalDownloader)
        }
    }
}
