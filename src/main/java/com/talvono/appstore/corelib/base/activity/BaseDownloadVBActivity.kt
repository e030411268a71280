/*
 * Sends download actions from a screen to a DownloadService bound through RuntimeService. The
 * activity binds with the application context in onResume and unbinds in onPause, so the service
 * is only reached while the screen is in front. Each download action returns false instead of
 * acting when downloadService is null. Dialog InfoEvents of type 1 and 0 reach addDownloadApk with
 * isResume true and false. Subclasses must implement the DownloadCallback download and install
 * callbacks.
 */
package com.talvono.appstore.corelib.base.activity

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import androidx.viewbinding.ViewBinding
import app.cache.DownloadTask
import app.callbacks.DownloadServiceConnection
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.download.service.RuntimeService
import download.DownloadCallback
import app.task.DownloadEvent
import app.task.InfoEvent
import handlers.ActivityHandler
import logging.Logger
import app.network.NetworkState
import app.report.AppEventReporter
import app.download4.DownloadService
import java.io.File
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

/**
 *    desc   : 下载基类
 */
abstract class BaseDownloadVBActivity<VB : ViewBinding> : BaseTitleVBActivity<VB>(), DownloadCallback,
    Observer {
    /**
     * Built in init around a WeakReference to this activity, so the handler holds no strong
     * reference to it; onDestroy clears its queue and sets it to null.
     */
    var handler: ActivityHandler? = null
        protected set

     var downloadService: DownloadService? = null
    /**
     * One connection object per activity: unbindService in onPause must receive the same instance
     * that onResume bound.
     */
    private val serviceConnection = DownloadServiceConnection(this, 0)


    init {
        val activityHandler = ActivityHandler()
        activityHandler.activityRef = WeakReference(this)
        handler = activityHandler
    }

    @Throws(RemoteException::class)
    fun addDownloadApk(taskInfo: DownloadInfoBean?, isResume: Boolean): Boolean {
        when {
            taskInfo != null -> {
                if (packageName == taskInfo.packageName) { //APP自更新包
                    AppHelper.findDownloadTask(taskInfo.getTaskId())
                    val localFile: File = File(
                        File("${NetworkState.getBaseDir()}${File.separator}UpdateSelf"),
                        taskInfo.appName + ".apk"
                    )
                    if (localFile.exists()) {
                        //文件存在,啥都不用处理
                    } else {
                        CommonUtils.showToastRes(2131886568)
                    }
                }
            }
        }

        Logger.log("==================== addDownloadApk  =============================")
        // Copied to a local val so the null check and the call use one value, since the property
        // is a mutable var and cannot be smart cast.
        val downloadService = downloadService
        return if (downloadService != null) {
            // isResume is sent as 1 or 0, the same mapping startDownloadApk uses.
            downloadService.updateDownload(if (isResume) 1 else 0, taskInfo)
            true
        } else {
            Logger.log("====================mDownloadService = null  =============================")
            false
        }
    }

    @Throws(RemoteException::class)
    fun pauseDownloadApk(taskKey: String): Boolean {
        val downloadService = downloadService
        return if (downloadService != null) {
            downloadService.removeTask(taskKey)
            true
        } else {
            false
        }
    }

    @Throws(RemoteException::class)
    open fun startDownloadApk(taskKey: String, isResume: Boolean): Boolean {
        val downloadService = downloadService
        return if (downloadService != null) {
            downloadService.setTaskState(if (isResume) 1 else 0, taskKey)
            true
        } else {
            false
        }
    }

    @Throws(RemoteException::class)
    open fun cancelDownloadApk(taskKey: String): Boolean {
        // The progress notification runs before deletion and any exception from it is swallowed,
        // so a failed lookup or notification never stops deleteTask from being sent.
        try {
            val task: DownloadTask? = AppHelper.findDownloadTask(taskKey)
            if (task != null) {
                ExternalDownloadUtils.notifyDownloadProgress(task, true)
            }
        } catch (e: Exception) {
        }
        return if (downloadService != null) {
            downloadService!!.deleteTask(taskKey)
            true
        } else {
            false
        }
    }

    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        // Downloads resume here only on Wi-Fi or when AppSettings.flowInstallMode is 1, before the
        // base class handles the intent.
        if (DeviceUtils.isWifiNetwork() || AppSettings.flowInstallMode == 1) {
            AppHelper.resumeDownloads(this, false)
        }
        return super.initIntent(savedInstanceState)
    }

    override fun update(o: Observable?, arg: Any?) {}
    override fun onResume() {
        // BIND_AUTO_CREATE creates RuntimeService if it is not running; binding through
        // applicationContext means the unbind in onPause must go through the same context.
        val intent: Intent = Intent(this, RuntimeService::class.java)
        applicationContext.bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        super.onResume()
    }

    override fun onPause() {
        try {
            // The callback is cleared before unbinding, and a RemoteException here is only logged
            // so the unbind still happens.
            downloadService?.registerCallback(null)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        applicationContext.unbindService(serviceConnection)
        super.onPause()
    }

    override fun onDestroy() {
        // Removing all callbacks and messages keeps queued work from running after destroy.
        if (handler != null) handler!!.removeCallbacksAndMessages(null)
        handler = null
        downloadService = null
        super.onDestroy()
    }

    open fun onDownloadServiceConnected() {}
    abstract override fun onDownloadStart(task: DownloadTask)
    abstract override fun onDownloadProgress(task: DownloadTask)
    abstract override fun onInstallError(task: DownloadTask, type: Int)
    abstract override fun onDownloadFailed(task: DownloadTask, type: Int)
    abstract override fun onInstalling(task: DownloadTask)
    abstract override fun onDownloadError(task: DownloadTask, type: Int)
    abstract override fun onInstallSuccess(task: DownloadTask)
    abstract override fun onDownloadComplete(task: DownloadTask)
    abstract override fun onDownloadPause(task: DownloadTask)
    fun onFileBeDeleted(task: DownloadTask) {}
    fun onFileNotMatch(task: DownloadTask) {}
    fun onFileNotUsable(task: DownloadTask) {}
    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        // The base class sees the event first; only InfoEvent types 1 and 0 are handled here and
        // any other type is ignored.
        super.processDialogCallbackEvent(dialogEvent)
        when (dialogEvent) {
            is InfoEvent -> {
                when (dialogEvent.type) {
                    1 -> {
                        val taskInfo: DownloadInfoBean? = dialogEvent.info
                        if (taskInfo != null) {
                            // A click is reported only when no task exists yet for the id, so an
                            // app that already has a task is not reported again.
                            if (null == AppHelper.findDownloadTask(taskInfo.getTaskId())) {
                                AppEventReporter.reportAppButtonClick(taskInfo.getSceneInfo(), taskInfo)
                            }
                            this.addDownloadApk(taskInfo, true)
                        }
                    }
                    0 -> {
                        val appInfo: DownloadInfoBean? = dialogEvent.info
                        if (appInfo != null) {
                            if (null == AppHelper.findDownloadTask(appInfo.getTaskId())) {
                                AppEventReporter.reportAppButtonClick(appInfo.getSceneInfo(), appInfo)
                            }
                            addDownloadApk(appInfo, false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG: String = "DownloadTabBaseActivity"
    }
}
