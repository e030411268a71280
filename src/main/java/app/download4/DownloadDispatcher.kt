/*
 * Routes download tasks to a separately bound downloader service and reports download, install and
 * delete events to Firebase and the static reporter, plus the promotion service for own-source
 * tasks. enqueue is the entry point. It stops early for installing or already-downloaded tasks and
 * records each task in taskMap. Then it either calls startDownload when isConnected is true, or
 * queues a NotifyTask in pendingTasks and rebinds. startDownload and startTasks compare the remote
 * task status with local state in dataHolder before starting, resetting or pausing. The fields are
 * assigned from outside and most methods use !!, so context, taskMap, dataHolder and pendingTasks
 * must be set before those methods run.
 */
package app.download4

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import app.galletix.DispatchHandler
import app.cache.DownloadTask
import app.callbacks.DownloadServiceConnection
import app.download.DownloadException
import app.download.ipc.DownloadService
import app.download.ipc2.BinderDeathRecipient
import app.download3.DownloadTaskUtils
import app.promotion.report.PromotionReportService
import app.report.AppEventReporter
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.download.service.RuntimeService
import com.talvono.appstore.downloader.model.DownloadRequest
import com.talvono.appstore.downloader.service.DownloaderService
import com.talvono.appstore.report.promotion.PromotionEventBean
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import download.DownloadTaskManager
import download.PendingTask
import install.InstallManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import app.network.NetworkState
import com.talvono.appstore.corelib.utils.UpdateNotifier
import app.download6.DownloadQueue
import tasks.MainThreadTask
import java.util.concurrent.ConcurrentHashMap

class DownloadDispatcher {
    @JvmField
    var reporter: DownloadCallbackStub? = null
    @JvmField
    var connection: DownloadServiceConnection? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var util: DispatchHandler? = null
    @JvmField
    var mRetryCount = 0
    @JvmField
    var installer: BinderDeathRecipient? = null
    /**
     * Filled by enqueue under the getTaskKey key; startDownload reads it back by request.taskId,
     * and startTasks passes each key to the service's getTaskStatus.
     */
    @JvmField
    var taskMap: ConcurrentHashMap<String, DownloadTask>? = null
    @JvmField
    var dataHolder: DownloadTaskManager? = null
    /**
     * Starts requested while disconnected; enqueue appends to it under the dispatcher's own lock.
     */
    @JvmField
    var pendingTasks: ArrayList<PendingTask>? = null
    /**
     * May be null, so callers copy it into a local and treat null as not connected.
     */
    @JvmField
    var service: DownloadService? = null

    @JvmField
    var started = false

    /**
     * Volatile so a write from another thread is seen by enqueue, reBindRemote, startDownload and
     * startTasks, which all read it before using the service.
     */
    @Volatile
    @JvmField
    var isConnected: Boolean = false

    companion object {
        // firebase and server
        @JvmStatic
        fun reportInstallStart(task: DownloadTask) {
            if (DownloadTaskUtils.allFilesExist(task)) {
                if (!task.isOwnApp) {
                    val reportBeans = ArrayList<ReportEventBean>()
                    val appEventBean = ReportEventBean()
                    appEventBean.eid = "installStart"
                    appEventBean.scene = task.sceneInfo
                    appEventBean.appTrack = task.trackData
                    appEventBean.upDown = if (task.installState == 2) 0 else 1
                    reportBeans.add(appEventBean)
                    // Firebase receives the raw sceneInfo first. The same bean is then reused with
                    // scene converted by jsonToSceneInfoJson for the static report, so this order
                    // matters.
                    AppEventReporter.reportToFirebase(
                        appEventBean.eid!!,
                        appEventBean
                    )
                    appEventBean.scene = AppEventReporter.jsonToSceneInfoJson(task.sceneInfo)
                    AppEventReporter.reportStatic(appEventBean)

                    if (DownloadTaskUtils.isOwnSource(task)) {
                        val promotionEventBean = PromotionEventBean(0)
                        promotionEventBean.event = "installStart"
                        promotionEventBean.trackData = task.trackData
                        promotionEventBean.sceneInfo = task.sceneInfo
                        promotionEventBean.isUpdate = if (task.installState == 2) 0 else 1
                        launchReportPromotionEvent(promotionEventBean)
                        Logger.e(
                            "PromotionReporter",
                            "\u5f00\u59cb\u5b89\u88c5\u4e0a\u62a5[\u63a8\u5e7f]: \u573a\u666f\u503c = ${promotionEventBean.sceneInfo},"
                                    + " event = ${promotionEventBean.event}, isUpdate = ${promotionEventBean.isUpdate}, appTrack = ${promotionEventBean.trackData}"
                        )
                    }

                    Logger.e(
                        "UniformEventReporter",
                        "\u5b89\u88c5\u5f00\u59cb\u4e0a\u62a5...\u573a\u666f\u503c = ${appEventBean.scene},"
                                + " eid = ${appEventBean.eid}, isUpdate = ${appEventBean.upDown}, appTrack = ${appEventBean.appTrack}"
                    )
                }

                Logger.print("Down", "\u4e0b\u8f7d\u5b8c\u6210 \u5f00\u59cb\u5b89\u88c5")
                // Reached for own-app tasks too; for them only the reporting is skipped.
                InstallManager.postInstallEvent(task)
            }
        }

        // firebase and server
        @JvmStatic
        fun reportDownloadFinish(task: DownloadTask) {
            if (!task.isOwnApp) {
                val reportBeans = ArrayList<ReportEventBean>()
                val appEventBean = ReportEventBean()
                appEventBean.eid = "downloadFinish"
                appEventBean.scene = task.sceneInfo
                appEventBean.appTrack = task.trackData
                appEventBean.upDown = if (task.installState == 2) 0 else 1
                reportBeans.add(appEventBean)
                AppEventReporter.reportToFirebase(
                    appEventBean.eid!!,
                    appEventBean
                )
                appEventBean.scene = AppEventReporter.jsonToSceneInfoJson(task.sceneInfo)
                AppEventReporter.reportStatic(appEventBean)

                if (DownloadTaskUtils.isOwnSource(task)) {
                    val promotionEventBean = PromotionEventBean(0)
                    promotionEventBean.event = "downloadFinish"
                    promotionEventBean.trackData = task.trackData
                    promotionEventBean.sceneInfo = task.sceneInfo
                    promotionEventBean.isUpdate = if (task.installState == 2) 0 else 1
                    launchReportPromotionEvent(promotionEventBean)
                    Logger.e(
                        "PromotionReporter",
                        "\u4e0b\u8f7d\u5b8c\u6210\u4e0a\u62a5[\u63a8\u5e7f]: \u573a\u666f\u503c = ${promotionEventBean.sceneInfo},"
                                + " event = ${promotionEventBean.event}, isUpdate = ${promotionEventBean.isUpdate}, appTrack = ${promotionEventBean.trackData}"
                    )
                }

                Logger.e(
                    "UniformEventReporter",
                    "\u4e0b\u8f7d\u5b8c\u6210\u4e0a\u62a5...\u573a\u666f\u503c = ${appEventBean.scene},"
                            + " eid = ${appEventBean.eid}, isUpdate = ${appEventBean.upDown}, appTrack = ${appEventBean.appTrack}"
                )
            }
        }

        // sends the promotion event in the background; failures go to the error callback
        private fun launchReportPromotionEvent(promotionEventBean: PromotionEventBean) {
            val promotionReportReq = PromotionReportReq(promotionEventBean)
            val onSuccess: (Any?) -> Unit = {}
            val onError: (Throwable) -> Unit = {}
            // Runs on GlobalScope, so the caller returns at once and the request is bound to no
            // lifecycle; an uncaught throwable goes through the handler to onError.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> onError(throwable) }) {
                PromotionReportService.requestWithRetry(0L, onSuccess, onError) {
                    PromotionReportService.reportPromotion(promotionReportReq)
                }
            }
        }

        // version code of the installed package, or null when it cannot be read
        private fun installedVersionCode(packageName: String?): Long? {
            val pkgInfo: PackageInfo
            try {
                val pm = com.bumptech.glide.AppHelper.appContext().packageManager
                pkgInfo = pm.getPackageInfo(packageName!!, 16384)
                // From API 28, longVersionCode holds the full 64-bit code, while older releases
                // expose only the int versionCode, widened here. Any exception, such as a null
                // packageName hitting !! or a missing package, yields null.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pkgInfo.longVersionCode
                } else {
                    pkgInfo.versionCode.toLong()
                }
            } catch (e: Exception) {
                return null
            }

        }
    }

    /**
     * Reports the deletion when its status calls for it, then removes the task from dataHolder. It
     * sets status -1 with zero downloaded bytes, deletes the files and asks the service to cancel
     * by task key. A null task is ignored.
     */
    fun deleteTask(task: DownloadTask?) {
        if (task != null) {
            var isNew = false
            val status = task.status
            val pkgName = task.packageName

            // Statuses 2, 3, 4 and 5 mark the task as new, which the queue-size check at the end
            // requires.
            if (status in 2..5) {
                isNew = true
            }

            val appEventBean = ReportEventBean()
            // Statuses 6 to 8 report delUninstalled only when all files exist and either
            // AppSettings.isEmpty(pkgName) is true or the installed version differs from the task's.
            // Status -1 reports nothing. Any other status reports delDownloading.
            val delEventId = if (status == 6 || status == 7 || status == 8) {
                if (DownloadTaskUtils.allFilesExist(task)) {
                    // Example: installed code 40 against task code 41 reports delUninstalled,
                    // while equal codes report nothing unless isEmpty is true.
                    if (com.bumptech.glide.AppSettings.isEmpty(pkgName) || installedVersionCode(pkgName) != task.versionCode) {
                        "delUninstalled"
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else if (status == -1) {
                null
            } else {
                "delDownloading"
            }
            if (delEventId != null) {
                appEventBean.eid = delEventId
                appEventBean.scene = task.sceneInfo
                appEventBean.appTrack = task.trackData
                // Here upDown comes from isAppInstalled, unlike the install and finish reports,
                // which derive it from installState.
                appEventBean.upDown = AppEventReporter.isAppInstalled(pkgName)
                AppEventReporter.reportToFirebase(
                    appEventBean.eid!!,
                    appEventBean
                )
                appEventBean.scene = AppEventReporter.jsonToSceneInfoJson(task.sceneInfo)
                AppEventReporter.reportStatic(appEventBean)
                Logger.e(
                    "UniformEventReporter", "\u5220\u9664\u4efb\u52a1\u4e0a\u62a5...\u573a\u666f\u503c = ${appEventBean.scene},"
                            + " eid = ${appEventBean.eid}, isUpdate = ${appEventBean.upDown}, appTrack = ${appEventBean.appTrack}"
                )
            }

            // Local state is cleared before the remote cancel, so the task is gone locally even
            // when the service is missing or throws; those failures are only logged or swallowed.
            dataHolder!!.removeTask(task)
            task.status = -1
            task.downloadedSize = 0
            DownloadTaskUtils.deleteDownloadFiles(task) // delete files
            try {
                val s = service ?: throw DownloadException("Remote service not connected")
                s.cancel(DownloadTaskUtils.getTaskKey(task))
            } catch (e: DownloadException) {
                Logger.log("DownloadDispatcher : ", "service is unbinded")
            } catch (remote: RemoteException) {
            }
            if (isNew && taskMap != null && taskMap!!.size == 0 && dataHolder != null && context != null) {
                synchronized(dataHolder!!) {
                    Logger.log(
                        "DataHolder : ",
                        "mAvailableArray.size()=" + dataHolder!!.queue.size + "||mPausedArray.size()" + dataHolder!!.pendingList.size + "||mSuspendArray.size()" + dataHolder!!.waitingList.size
                    )
                    val pausedArray = dataHolder!!.pendingList
                    val availableArray = dataHolder!!.queue
                    val suspendArray = dataHolder!!.waitingList
                    val sizeSum = availableArray.size + pausedArray.size + suspendArray.size
                }
            }
        }
    }

    /**
     * Resumes dataHolder's pending tasks through enqueue, but only while the main activity is on
     * top. Otherwise each task has the current notification cancelled, gets a progress
     * notification with false, and is skipped. The check runs per task, so a change during the
     * loop splits the batch.
     */
    fun autoContinueTasks(isWifi: Boolean) {
        val pauseTasks = dataHolder!!.getPendingTasks()
        for (task in pauseTasks) {
            if (!CommonUtils.isMainActivityOnTop(context!!)) {
                Logger.d("DownloadDispatcher : autoContinueTasks : stopDownload")
                DownloadQueue.getInstance().cancelCurrentNotification()
                ExternalDownloadUtils.notifyDownloadProgress(task, false)
                continue
            } else {
                enqueue(task!!, isWifi)
            }
        }
    }

    /**
     * Status 7 and already-downloaded tasks return before taskMap is touched. The provisioning
     * check returns after the task is stored, so a later startTasks call still sees it.
     */
    fun enqueue(task: DownloadTask, isWifi: Boolean) {
        if (task.status == 7) {
            Logger.trace("DownloadDispatcher : enqueue return when currState == DownBaseInfo.STATE_INSTALLING")
            // Only posts MainThreadTask(4) to the main handler; a null handler skips the post.
            MarketApplication.getInstance().mainHandler?.post(MainThreadTask(4))
            return
        }

        // A task whose files already exist goes straight to the install report instead of
        // downloading.
        if (DownloadTaskUtils.allFilesExist(task)) {
            Logger.trace("DownloadDispatcher : enqueue  \u6587\u4ef6\u5df2\u5b58\u5728")
            reportInstallStart(task)
            return
        }

        val s: DownloadService? = service
        // addDefaultTask with the current network state is sent only for tasks outside status 3
        // with an empty downloadDir, and only when the service is present. A RemoteException is
        // ignored and enqueueing continues.
        if (task.status != 3 && TextUtils.isEmpty(task.downloadDir) && s != null) {
            try {
                s.addDefaultTask(NetworkState.current)
            } catch (ignore: RemoteException) {
            }

        }
        started = false
        taskMap!![DownloadTaskUtils.getTaskKey(task)] = task // store task in map
        // DEVICE_PROVISIONED must read 1; a missing setting falls back to -1 and also stops here.
        if (Settings.Global.getInt(
                context!!.contentResolver,
                Settings.Global.DEVICE_PROVISIONED,
                -1
            ) != 1
        ) {
            Logger.trace("DownloadDispatcher : enqueue return when device_provisioned != -1")
            return
        }
        if (isConnected) {
            Logger.trace("DownloadDispatcher : enqueue startDownload")
            startDownload(task, isWifi)
        } else { // rebind when disconnected
            Logger.trace("DownloadDispatcher : enqueue reBindRemote")
            // The NotifyTask captures this dispatcher, the task and isWifi for whatever drains
            // pendingTasks later. The add runs under the dispatcher's lock.
            synchronized(this) {
                val pendingTask = PendingTask()
                pendingTask.action = NotifyTask(
                    this,
                    task,
                    isWifi
                )
                pendingTasks!!.add(pendingTask)
            }

            reBindRemote()
        }
    }

    /**
     * Does nothing when taskMap is empty. With a live RuntimeService instance, it sends message
     * 114 to that service's handler. Otherwise it starts the service with 114 in extraEventKey and
     * swallows any failure to start.
     */
    fun startRuntimeService() {
        if (taskMap!!.size > 0) {
            val theMainProcess = RuntimeService.getInstance()
            if (theMainProcess != null) {
                theMainProcess.runtimeHandler.sendEmptyMessage(114)
            } else {
                val startIntent = Intent(context, RuntimeService::class.java)
                startIntent.putExtra("extraEventKey", 114)
                try {
                    // On API 26 and later, startForegroundService is used instead of startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context!!.startForegroundService(startIntent)
                    } else {
                        context!!.startService(startIntent)
                    }
                } catch (t: Throwable) {
                }

            }
        }
    }

    /**
     * Returns at once when already connected. Otherwise it both starts DownloaderService and binds
     * it with BIND_AUTO_CREATE, so the service stays started apart from the binding. Any
     * exception, including a null context or connection, is ignored.
     */
    fun reBindRemote() {
        Logger.log("DownloadDispatcher : ", "remote is died rebind")
        if (isConnected) {
            return
        }
        try {
            val startIntent = Intent(context, DownloaderService::class.java)
            context!!.startService(startIntent)
            context!!.bindService(startIntent, connection!!, Context.BIND_AUTO_CREATE)
            Logger.trace("DownloadDispatcher : reBindRemote : bindService DownloaderService")
        } catch (ignore: Exception) {
        }

    }

    // remoteService
    fun startDownload(task: DownloadTask, isWifi: Boolean) {
        val request: DownloadRequest = DownloadTaskUtils.createDownloadRequest(task)

        Logger.d("url = " + task.downloadUrl)
        try {
            val s: DownloadService? = service

            // A missing connection becomes a DownloadException, whose handler only rebinds; no
            // pending task is added, so this start is not retried here.
            if (!isConnected || s == null) {
                Logger.d("DownloadDispatcher : startDownload exception, remote service not connected")
                throw DownloadException("Remote service not connected")
            }

            val mainTask = taskMap!!.get(request.taskId)

            // remote status
            val status = s.getTaskStatus(request.taskId)

            // A status of -1 takes the fresh-start path below. Any other value is checked against
            // the network rule and then against 102 and 105; other values do nothing.
            if (status != -1) {
                // On a mobile network without isWifi and with AppSettings.flowInstallMode not 1, the
                // task is paused locally and the method stops; in this branch resumeTask is still
                // sent to the service.
                if (DeviceUtils.isMobileNetwork() && !isWifi && com.bumptech.glide.AppSettings.flowInstallMode != 1) {
                    ExternalDownloadUtils.notifyDownloadProgress(mainTask!!, false)
                    dataHolder!!.pauseTask(mainTask!!)
                    s.resumeTask(request.taskId)

                    Logger.trace("DownloadDispatcher : startDownload return when nee wifi and pend task")
                    return
                }
                // 102 starts the request on the service and then the runtime service. 105 resets
                // and restarts the task in dataHolder only when its local status is not 1.
                if (status == 102) {
                    s.startTask(request)
                    Logger.log("DownloadDispatcher : ", "start")
                    Logger.trace("DownloadDispatcher : startDownload status = 102")
                    startRuntimeService()
                } else if (status == 105 && mainTask!!.status != 1) {
                    dataHolder!!.resetTask(mainTask)
                    dataHolder!!.startTask(mainTask)
                }
            } else {
                // Same network rule as above, except that no resumeTask is sent.
                if (DeviceUtils.isMobileNetwork() && !isWifi && com.bumptech.glide.AppSettings.flowInstallMode != 1) {
                    ExternalDownloadUtils.notifyDownloadProgress(mainTask!!, false)
                    dataHolder!!.pauseTask(mainTask!!)
                    Logger.trace("DownloadDispatcher : startDownload return when need wifi")
                    return
                }
                // Skips the start when the installed version already equals the task's
                // versionCode; a true AppSettings.isEmpty(packageName) bypasses this check.
                if (mainTask != null && !com.bumptech.glide.AppSettings.isEmpty(mainTask.packageName)) {
                    val versionCode = installedVersionCode(mainTask.packageName)
                    if (versionCode != null && mainTask.versionCode == versionCode) {
                        Logger.trace("DownloadDispatcher : startDownload return APK is installed")
                        return
                    }
                }

                s.startTask(request)
                dataHolder!!.resetTask(mainTask!!)
                Logger.log("DownloadDispatcher : ", "start")
                Logger.trace("DownloadDispatcher : startDownload status = 102")
                startRuntimeService()
            }
        } catch (e: DownloadException) {
            Logger.d("DownloadDispatcher : startDownload DownloadException, errorMsg = " + e.message)
            reBindRemote()
        } catch (e: RemoteException) {
            Logger.d("DownloadDispatcher : startDownload RemoteException, errorMsg = " + e.message)
        }

    }

    /**
     * Checks every task in taskMap against the service. 102 only resets local state. 105 resets
     * and restarts locally unless the local status is 1. -1 builds a request, resets the task and
     * starts it on the service. Unlike startDownload, no network or installed-version check
     * applies, and startRuntimeService runs once after the loop.
     */
    fun startTasks() {
        try {
            val s: DownloadService? = service
            if (!isConnected || s == null) {
                throw DownloadException("Remote service not connected")
            }
            for ((key, value) in taskMap!!) {
                val status = s.getTaskStatus(key)
                if (status != -1) {
                    if (status == 102) {
                        dataHolder!!.resetTask(value)
                    } else if (status == 105 && value.status != 1) {
                        dataHolder!!.resetTask(value)
                        dataHolder!!.startTask(value)
                    }
                } else {
                    val task = DownloadTaskUtils.createDownloadRequest(value)
                    dataHolder!!.resetTask(value)
                    s.startTask(task)
                    Logger.log("DownloadDispatcher : ", "start")
                }
            }
            startRuntimeService()
        } catch (ignored: RemoteException) {
            Logger.log("DownloadDispatcher : ", "startTask task fail")
        } catch (e: DownloadException) {
            reBindRemote()
            Logger.log("DownloadDispatcher : ", "service is unbinded")
        }

    }
}
