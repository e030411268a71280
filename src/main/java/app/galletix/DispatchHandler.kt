/*
 * Routes Android Message objects to one of several unrelated jobs, chosen first by the mode fixed
 * at construction and then by msg.what. The target field holds the object each mode works on and
 * is cast inside each branch: an ActiveService for mode 0, an AutoUpdateScheduler for mode 1's
 * scheduler codes, a DownloadDispatcher for most mode-2 codes, an AppLifecycleManager for mode 3,
 * a MessengerUtils.ServerService for mode 4, a WeakReference to a title view for mode 5, and a
 * DownloadListController for any other mode. Each message runs on the Looper the chosen
 * constructor binds, and state is touched on that thread unless a branch launches a coroutine or
 * posts to another handler.
 */
package app.galletix

import android.content.pm.PackageInfo
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.MessengerUtils
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.corelib.utils.ThreadUtils
import com.talvono.appstore.corelib.utils.UpdateNotificationHandler
import com.talvono.appstore.corelib.utils.UpdateNotifier
import com.talvono.appstore.corelib.widgets.CommonMainTitleView
import com.talvono.appstore.report.promotion.PromotionEventBean
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.tallalix.statistic.service.ActiveService
import app.download4.DownloadDispatcher
import download.DelayedRunnable
import download.DownloadTaskManager
import app.download5.DownloadListController
import app.download.DownloadException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.appupdate.adapter.AppLifecycleManager
import logging.Logger
import app.promotion.report.PromotionReportService as PromotionReporter
import app.download6.DownloadQueue
import app.download2.DownloadAdapter
import app.download2.SelfUpdateManager
import app.network.NetworkState
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils as TaskUtils
import app.report.AppEventReporter as UniformEventReporter
import app.update2.AppUpdateManager
import app.update2.AutoUpdateScheduler
import app.sort.ZeroFlowHelper

class DispatchHandler : Handler {
    /**
     * Set once at construction. A mismatch between mode and target's real type throws a
     * ClassCastException at the first cast in that branch.
     */
    val mode: Int
    /**
     * Every constructor that sets it keeps a strong reference, except the view constructor. That
     * one wraps the view in a WeakReference so that pending delayed messages do not keep the view
     * alive.
     */
    var target: Any? = null

    /**
     * This constructor leaves target null, so it only suits codes that never cast target, such as
     * mode 1 codes 106 and 107 or mode 2 codes 7 and 8. Any other code throws on the null cast.
     */
    constructor(looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this one must
     * be called on a thread that has a Looper.
     */
    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Fixes the mode at 5 and holds the view only weakly. The hot-search rotation checks the
     * reference before every use.
     */
    constructor(view: CommonMainTitleView) : super() {
        mode = 5
        target = WeakReference(view)
    }

    /**
     * Handles mode 2. Codes 2 to 6 and 9 act on the DownloadDispatcher in target, 7 acts on
     * DownloadTaskManager, and 8 runs the post-install sync for a package name. obj becomes task
     * only when it is a DownloadTask, so task is null for codes that carry a Boolean or a String.
     */
    private fun handleTaskMessage(msg: Message) {
        val what = msg.what
        val obj = msg.obj
        val task: DownloadTask? = if (obj is DownloadTask) {
            obj
        } else {
            null
        }
        Logger.debug("UserEventHandler", "receive msg what=$what")
        when (what) {
            2 -> {
                Logger.warn("UserEventHandlerdown", "接受到下载任务，开始下载")
                val d = target as DownloadDispatcher
                // Only an arg1 of exactly 1 asks for immediate reporting; the default 0 does not.
                // task must be non-null, or the !! throws.
                val reportImmediately = msg.arg1 == 1
                d.enqueue(task!!, reportImmediately)
            }
            3 -> {
                val d = target as DownloadDispatcher

                // A pause message that carries no task is dropped silently.
                task ?: return
                try {
                    // Both the flag and the service reference must hold. The throw sends a missing
                    // service into the same catch as an unbound one, and here that catch only
                    // logs.
                    if (!d.isConnected || d.service == null) {
                        throw DownloadException("Remote service not connected")
                    }
                    d.service!!.pauseTask(TaskUtils.getTaskKey(task))
                } catch (e: RemoteException) {
                } catch (e: DownloadException) {
                    Logger.debug("DownloadDispatcher : ", "service is unbinded")
                }
            }
            4 -> {
                val d = target as DownloadDispatcher
                d.deleteTask(task)
            }
            5 -> {
                // A missing or non-Boolean obj counts as no network change, so
                // autoContinueTasks(false) runs.
                var networkChanged = false
                val obj1 = msg.obj
                if (obj1 is Boolean) {
                    networkChanged = obj1
                }
                val d = target as DownloadDispatcher
                d.autoContinueTasks(networkChanged)
            }
            6 -> {
                val d = target as DownloadDispatcher
                try {
                    if (!d.isConnected || d.service == null) {
                        throw DownloadException("Remote service not connected")
                    }
                    // started makes pause-all run at most once. It is set before the empty-map
                    // check, so a call that finds no tasks still uses up the flag.
                    if (d.started) {
                        return
                    }
                    d.started = true
                    Logger.debug("DownloadDispatcher : ", "")
                    if (d.taskMap!!.size == 0) {
                        return
                    }
                    val notificationHandler: UpdateNotificationHandler? = UpdateNotifier.handler
                    d.service!!.pauseAll()
                } catch (e: RemoteException) {
                } catch (e: DownloadException) {
                    Logger.debug("DownloadDispatcher : ", "service is unbinded")
                    // Unlike code 3, an unbound service here triggers a rebind. started stays
                    // false on this path because the throw comes before it is set.
                    d.reBindRemote()
                }
            }
            7 -> {
                // Registers the task with the manager singleton; a null obj throws at the !!.
                DownloadTaskManager.getInstance().register(task!!)
            }
            8 -> {
                // obj must be a String package name; any other type throws on the cast.
                val packageNameFinal = msg.obj as String
                Logger.info("UserEvent syncAfterAppInstalled : $packageNameFinal")
                val d = DownloadTaskManager.getInstance()
                var info: PackageInfo? = null
                try {
                    // If the package is not installed or the lookup fails, info stays null and the
                    // version becomes 0.
                    info = d.rootContext.packageManager.getPackageInfo(packageNameFinal, 0)
                } catch (e: Exception) {
                }
                val packageVersion = (info?.versionCode ?: 0).toLong()
                // Keys are packageName_version. For example, com.example.app at versionCode 42
                // gives com.example.app_42; with no PackageInfo the key ends in _0.
                val key = "${packageNameFinal}_$packageVersion"
                val finishTask = d.getTaskByKey(key)
                // A task is finished only when it exists, is not yet cancelled, and either its
                // versionCode matches the installed version or no PackageInfo was found. Setting
                // cancelled first makes a repeated install message for the same key skip this
                // block.
                if (finishTask != null && (info == null || packageVersion == finishTask.versionCode.toLong()) && !finishTask.cancelled) {
                    finishTask.cancelled = true
                    val delayedRunnable = DelayedRunnable(finishTask, 0)
                    // Lazily start the shared sub thread before posting to it
                    if (ThreadUtils.backgroundHandler == null) {
                        synchronized(ThreadUtils::class.java) {
                            val thread = HandlerThread("QQ_SUB")
                            ThreadUtils.handlerThread = thread
                            thread.start()
                            // The handler is bound to the new thread's looper, so the
                            // DelayedRunnable runs off this handler's thread.
                            ThreadUtils.backgroundHandler = Handler(ThreadUtils.handlerThread!!.looper)
                        }
                    }
                    // The runnable fires about 2000 ms later, after the status change below has
                    // already been saved and announced.
                    ThreadUtils.backgroundHandler!!.postDelayed(delayedRunnable, 2000L)
                    // The fields are updated and persisted before the status reporter (code 10)
                    // and the external progress notice are called.
                    finishTask.status = 8
                    finishTask.lastUpdateTime = System.currentTimeMillis()
                    DownloadTaskManager.saveTask(finishTask)
                    d.statusReporter.notifyDownloadInfoChanged(finishTask, 10, 0)
                    ExternalDownloadUtils.notifyDownloadProgress(finishTask, false)
                    val ownPackageName = MarketApplication.getRootContext().packageName
                    TextUtils.equals(finishTask.packageName, ownPackageName)
                    // Reports go out only for tasks not marked isOwnApp. The same bean is sent
                    // twice: first with the raw scene to Firebase, then with its scene rewritten
                    // by jsonToSceneInfoJson to the static report. The order of those three lines
                    // therefore matters.
                    if (!finishTask.isOwnApp) {
                        val list = ArrayList<ReportEventBean>()
                        val bean = ReportEventBean()
                        bean.eid = "installFinish"
                        val scene = finishTask.sceneInfo
                        bean.scene = scene
                        val appTrack = finishTask.trackData
                        bean.appTrack = appTrack
                        val downloadType = finishTask.installState
                        // installState 2 maps to upDown 0 and any other value to 1. The promotion
                        // bean's isUpdate below uses the same rule.
                        bean.upDown = if (downloadType == 2) 0 else 1
                        list.add(bean)
                        UniformEventReporter.reportToFirebase("installFinish", bean)
                        bean.scene = UniformEventReporter.jsonToSceneInfoJson(scene)
                        UniformEventReporter.reportStatic(bean)
                        // The promotion report is added only for tasks that TaskUtils.isOwnSource
                        // accepts.
                        if (TaskUtils.isOwnSource(finishTask)) {
                            val promotionBean = PromotionEventBean(0)
                            promotionBean.event = "installFinish"
                            promotionBean.trackData = appTrack
                            promotionBean.sceneInfo = scene
                            promotionBean.isUpdate = if (downloadType == 2) 0 else 1
                            val req = PromotionReportReq(promotionBean)
                            // The request is passed as a suspend lambda for requestWithRetry to
                            // invoke inside a GlobalScope coroutine. Both callbacks are no-ops,
                            // and the CoroutineExceptionHandler routes uncaught errors to the
                            // no-op failure callback. A failed promotion report therefore ends
                            // silently and never reaches this handler's thread.
                            val request: suspend () -> Any? = { PromotionReporter.reportPromotion(req) }
                            val onSuccess: (Any?) -> Unit = {}
                            val onFailure: (Throwable) -> Unit = {}
                            val reporter = PromotionReporter
                            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> onFailure(throwable) }) {
                                reporter.requestWithRetry(0L, onSuccess, onFailure, request)
                            }
                            Logger.verbose(
                                "PromotionReporter",
                                "安装成功上报[推广]: 场景值 = " + promotionBean.sceneInfo + ", event = " + promotionBean.event +
                                    ", isUpdate = " + promotionBean.isUpdate + ", appTrack = " + promotionBean.trackData
                            )
                        }
                        Logger.verbose(
                            "UniformEventReporter",
                            "安装成功上报...场景值 = " + bean.scene + ", eid = " + bean.eid +
                                ", isUpdate = " + bean.upDown + ", appTrack = " + bean.appTrack
                        )
                    }
                }
                // This runs for every install message, whether or not a task was finished above. A
                // matching update record that is not yet finished makes the manager refresh its
                // updates.
                val updateManager = AppUpdateManager.getInstance()
                val record = updateManager.updateMap[packageNameFinal]
                if (record != null && !record.isStatusFinished()) {
                    updateManager.refreshUpdates()
                }
            }
            9 -> {
                val d = target as DownloadDispatcher
                // Acts only when the main activity is not on top. It clears the queue's
                // notifications and sends a progress notice with false for every task in
                // tasksByKey.
                if (!CommonUtils.isMainActivityOnTop(d.context!!)) {
                    DownloadQueue.getInstance().cancelAllNotifications()
                    val tasks = d.dataHolder!!.tasksByKey.values
                    for (task2 in tasks) {
                        Logger.info("DownloadDispatcher : autoContinueTasks : stopDownload")
                        ExternalDownloadUtils.notifyDownloadProgress(task2, false)
                    }
                }
            }
        }
    }

    /**
     * Dispatches by mode, then by msg.what. Unknown codes inside a mode are ignored, except in
     * mode 4, which falls back to Handler's default handling.
     */
    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                super.handleMessage(msg)
                Log.d("ActiveService", "ccc run timer")
                // target must be the ActiveService passed in by serviceStartCoroutine. The work
                // runs in the service's own scope, and nothing here waits for it.
                val service = target as ActiveService
                // Each message runs one query: a time is stored, none posts the next try.
                service.scope.launch {
                    service.networkChangeRetry()
                }
            }
            1 -> {
                val what = msg.what
                when (what) {
                    106 -> {
                        val loader = AppUpdateManager.getInstance().loader
                        // Locking on the loader makes the read and set of isChecking atomic
                        // against other holders of the same lock. checkUpdates is launched in a
                        // coroutine, and nothing in this branch sets isChecking back to false.
                        synchronized(loader) {
                            if (loader.isChecking) {
                                Logger.debug("AppUpdateLoader : ", "check now")
                                Logger.print("check update now")
                                Logger.info("获取更新应用101134>>>>>当前正在检测")
                            } else {
                                loader.isChecking = true
                                GlobalScope.launch {
                                    loader.checkUpdates()
                                }
                            }
                        }
                    }
                    107 -> {
                        SelfUpdateManager.requestSelfUpdate("screen_on")
                    }
                    // Codes 110, 114 and 102 cancel automatic updates. Codes 100, 101 and 301
                    // start them, passing true only for 301, which also schedules the zero-flow
                    // download.
                    110, 114 -> {
                        (target as AutoUpdateScheduler).cancelAutoUpdates()
                    }
                    301 -> {
                        (target as AutoUpdateScheduler).startAutoUpdates(true)
                        ZeroFlowHelper.scheduleZeroFlowDownload()
                    }
                    100 -> {
                        (target as AutoUpdateScheduler).startAutoUpdates(false)
                    }
                    101 -> {
                        (target as AutoUpdateScheduler).startAutoUpdates(false)
                        // 检查本地升级
                        val mUpDownStore = PreferenceStore.getInstance("sp_name_local_setting")
                        // A missing key reads as false. needMarketUpdate is set before
                        // checkLocalUpdate runs, and only when the stored flag is true.
                        val isUpdateMarket = mUpDownStore.preferences.getBoolean("is_update_market", false)
                        if (isUpdateMarket) {
                            NetworkState.needMarketUpdate = true
                            DownloadAdapter.getInstance().checkLocalUpdate()
                        }
                    }
                    102 -> {
                        (target as AutoUpdateScheduler).cancelAutoUpdates()
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                handleTaskMessage(msg)
            }
            3 -> {
                super.handleMessage(msg)
                val what = msg.what
                // target must be the AppLifecycleManager; its handler field is where the 1001,
                // 1002 and 1003 timers below are posted.
                val h = target as AppLifecycleManager
                when (what) {
                    1001 -> {
                        // Avoid too frequent update checks
                        if (SystemClock.elapsedRealtime() - h.lastCheckTime < 60000L) {
                            return
                        }
                        h.lastCheckTime = SystemClock.elapsedRealtime()
                        var points = h.dailyPoints
                        // arg1 is the hour index posted by the 1002 branch, and the character at
                        // that index becomes '1'. For example, arg1 9 on a string of 24 zeros sets
                        // index 9. If replace throws, the old string is kept.
                        val hourOfDay = msg.arg1
                        try {
                            val builder = StringBuilder(points)
                            builder.replace(hourOfDay, hourOfDay + 1, "1")
                            points = builder.toString()
                        } catch (t: Throwable) {
                        }
                        h.dailyPoints = points

                        // Update checked status in preferences
                        val s = h.dateFormat.format(Date()) + "_" + h.dailyPoints
                        // The stored value is the formatted date followed by an underscore and the
                        // 24 flag characters, for example ending in _000000000100000000000000
                        // after hour 9.
                        PreferenceStore.getInstance("sp_name_app_update").putString("checked_update", s, false)
                        Logger.trace("触发检测更新.......checkedSign=" + s)

                        com.bumptech.glide.AppHelper.requestAppUpdates(MarketApplication.getRootContext())

                        // Trigger update check
                        AppLifecycleManager.checkUpdate(h)
                    }
                    1002 -> {
                        Logger.trace("reset app update check timer.......")
                        val today = h.dateFormat.format(Date())
                        // Flags reset to 24 zeros only when the formatted day differs from
                        // lastResetDay. Repeated 1002 messages on the same day keep the hours
                        // already checked.
                        if (today != h.lastResetDay) {
                            h.lastResetDay = today
                            h.dailyPoints = "000000000000000000000000"
                            PreferenceStore.getInstance("sp_name_app_update")
                                .putString("checked_update", today + "_000000000000000000000000", false)
                        }
                        // 移除全部待检测消息
                        h.handler.removeCallbacksAndMessages(null)
                        // Invalid updatePoints stop the branch here with all timers already
                        // removed, so neither hour checks nor the next-day reset are scheduled.
                        if (!AppLifecycleManager.isValidUpdatePoints(h.updatePoints)) {
                            Logger.trace("invalid mUpdatePoints=" + h.updatePoints)
                            return
                        }
                        val now = System.currentTimeMillis()
                        for (i in 0 until 24) {
                            // An hour gets a timer only when it is enabled in updatePoints, not
                            // yet done in dailyPoints, and equal to or later than the current
                            // hour.
                            if ('1' == h.updatePoints[i] && '0' == h.dailyPoints[i]) {
                                val cl = Calendar.getInstance()
                                var checkUpdateTime: Long? = null
                                if (cl[Calendar.HOUR_OF_DAY] <= i) {
                                    cl[Calendar.HOUR_OF_DAY] = i
                                    cl.clear(Calendar.MINUTE)
                                    cl.clear(Calendar.SECOND)
                                    // The target time is hour i plus a random 0 to 3599 seconds,
                                    // which the lenient Calendar carries into minutes. For
                                    // example, at 09:40 with i = 9, a random 300 gives 09:05:00, a
                                    // negative diff and no message, while 2700 gives 09:45:00 and
                                    // a delay of about five minutes.
                                    cl[Calendar.SECOND] = h.random.nextInt(3600)
                                    Logger.trace("checkUpdateTime=" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cl.time))
                                    checkUpdateTime = cl.timeInMillis
                                } else {
                                    Logger.trace("invalidTimePoint=$i")
                                }
                                if (checkUpdateTime != null) {
                                    val diffTime = checkUpdateTime - now
                                    if (diffTime > 0) {
                                        val m = h.handler.obtainMessage(1001)
                                        m.arg1 = i
                                        // arg1 carries the hour so that the 1001 branch marks the
                                        // right flag.
                                        h.handler.sendMessageDelayed(m, diffTime)
                                    }
                                }
                            }
                            if ('1' == h.dailyPoints[i]) {
                                Logger.trace("timePointCHecked=$i")
                            }
                        }

                        Logger.trace("resetUpdateCheckTimer.mUpdatePoints=" + h.updatePoints)
                        Logger.trace("resetUpdateCheckTimer.mDailyPoints=" + h.dailyPoints)

                        // Schedule daily reset timer
                        Logger.trace("nextDayResetTimerDiff=" + h.nextDayResetDelay())
                        // Re-posting 1002 keeps the cycle going. When it fires on a later day, the
                        // day check above clears the flags and the hours are scheduled again.
                        h.handler.sendEmptyMessageDelayed(1002, h.nextDayResetDelay())
                        Logger.blank(" ")
                    }
                    1003 -> {
                        Logger.trace("routine timer check ")
                        // Runs the check directly, without 1001's 60-second guard or hour flag.
                        AppLifecycleManager.checkUpdate(h)
                    }
                    else -> {
                    }
                }
            }
            4 -> {
                val what = msg.what
                // Codes 0 to 2 are copied with Message.obtain(msg) before sending, because the
                // Looper recycles the original msg once this method returns. They go to a
                // Messenger built from the binder that the service's onBind returns.
                val service = target as MessengerUtils.ServerService
                if (what == 0) {
                    // what 0 registers the reply Messenger under the key in arg1; what 1 removes
                    // it. The client map is the library's own, so the message goes to the service's
                    // messenger, whose handler keeps it.
                    android.os.Messenger(service.onBind(null)).send(Message.obtain(msg))
                } else if (what == 1) {
                    android.os.Messenger(service.onBind(null)).send(Message.obtain(msg))
                } else if (what == 2) {
                    android.os.Messenger(service.onBind(null)).send(Message.obtain(msg))
                    val data = msg.data
                    if (data != null) {
                        // Code 2 also logs when the bundle's MESSENGER_UTILS string names a key in
                        // MessengerSubscribers.byKey; missing data or a missing key skips the log.
                        val string = data.getString("MESSENGER_UTILS")
                        if (string != null && com.blankj.utilcode.util.MessengerSubscribers.byKey[string] != null) {
                            Log.d("MessengerUtils", "forwarded to registered client $string")
                        }
                    }
                } else {
                    super.handleMessage(msg)
                }
            }
            5 -> {
                // Rotate the hot search words every 5 seconds
                if (msg.what == 1000) {
                    val ref = target as WeakReference<*>?
                    if (ref != null && ref.get() != null) {
                        val view = ref.get() as CommonMainTitleView
                        if (CommonMainTitleView.autoScroll) {
                            val list = view.hotSearchList
                            if (list != null && list.size > 0) {
                                try {
                                    // Pre-increments, then reads. Stepping past the end throws,
                                    // and the catch wraps to index 0. For example, with 3 words at
                                    // index 2 it tries index 3, fails, and shows index 0.
                                    view.textSwitcher!!.setText(view.hotSearchList!![++view.currentIndex].text)
                                } catch (e: IndexOutOfBoundsException) {
                                    view.currentIndex = 0
                                    view.textSwitcher!!.setText(view.hotSearchList!![view.currentIndex].text)
                                }
                            }
                        }
                        // Rescheduling also happens when autoScroll is off or the list is empty,
                        // so rotation resumes once words arrive. removeMessages first keeps at
                        // most one 1000 pending.
                        val scrollHandler = view.scrollHandler
                        if (scrollHandler != null) {
                            scrollHandler.removeMessages(1000)
                            view.scrollHandler!!.sendEmptyMessageDelayed(1000, 5000L)
                        }
                    }
                }
            }
            else -> {
                val what = msg.what
                // Handles every mode other than 0 to 5; target must be a DownloadListController.
                val c = target as DownloadListController
                if (what == 21) {
                    val task = msg.obj as DownloadTask
                    // Enqueues the copy found by the task's key, not msg.obj itself. No match, or
                    // a null downloadService, does nothing.
                    val t = com.bumptech.glide.AppHelper.findDownloadTask(TaskUtils.getTaskKey(task))
                    if (t != null) {
                        c.downloadService?.enqueue(t)
                    }
                } else if (what == 22) {
                    // Zeroes updateSize and redraws the list only when an adapter exists.
                    c.updateSize = 0
                    if (c.downloadListAdapter != null) {
                        c.downloadListAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
