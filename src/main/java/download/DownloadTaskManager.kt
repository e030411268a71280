/*
 * Keeps the app-wide registry of download tasks. Two in-memory maps index each DownloadTask by
 * task key and by package name, and three string lists hold task keys for the download queue, the
 * Wi-Fi waiting list and a pending list. Callers reach the single instance through getInstance,
 * whose constructor also sets the shared dataStore that saveTask and removeTask lock on. Each
 * state change sets the task's status, persists it through saveTask, moves its key between lists
 * and reports a code to the MultiTypeDispatcher. getPendingTasks turns the lists back into tasks,
 * and getTaskByKey falls back to the persisted store.
 */
package download

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.cache.DownloadTask
import app.dispatch.DownloadHelper
import app.dispatch.MultiTypeDispatcher
import app.download.bean.DownloadTaskStore
import app.download3.DownloadTaskUtils
import logging.Logger
import app.main.data.CallbackHandler
import app.promotion.report.PromotionReportService
import app.report.AppEventReporter
import app.report2.RequestExceptionHandler
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.report.promotion.PromotionEventBean
import com.talvono.appstore.report.promotion.PromotionExtra
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.talvono.appstore.report.uniform.bean.EventExtraBean
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理下载任务的入队、暂停、取消等逻辑
 */
class DownloadTaskManager {
    /**
     * 下载队列
     */
    @JvmField val queue = ArrayList<String>()

    /**
     * Holds task keys. The code here only ever removes from it, in cancelTask, startTask,
     * resetTask and removeTask.
     */
    @JvmField val pendingList = ArrayList<String>()

    /**
     * Wifi等待队列
     */
    @JvmField val waitingList = ArrayList<String>()

    /**
     * 下载中的队列Map<packageName, task>
     */
    @JvmField val downloadingMap: ConcurrentHashMap<String, DownloadTask> = ConcurrentHashMap()

    /**
     * 预处理中的下载请求Map<packageName, request>
     */
    @JvmField val allDownloadPreprocessing: ConcurrentHashMap<String, DownloadInfoBean> = ConcurrentHashMap()

    /**
     * 下载任务Map<taskKey, task>
     */
    val tasksByKey: ConcurrentHashMap<String, DownloadTask> = ConcurrentHashMap()

    /**
     * 下载中的队列Map<packageName, task>
     */
    val tasksByPackage: ConcurrentHashMap<String, DownloadTask> = ConcurrentHashMap()

    /**
     * Context
     */
    @JvmField val rootContext: Context = MarketApplication.getRootContext()

    /**
     * 下载任务回调分发器
     */
    @JvmField val statusReporter: MultiTypeDispatcher = MultiTypeDispatcher.getInstance()

    init {
        // saveTask and removeTask synchronize on this lateinit field. Calling either before the
        // first instance is constructed throws UninitializedPropertyAccessException.
        dataStore = DownloadHelper.getInstance()
    }

    /**
     * The first task seen for a key is marked finished, indexed under its key and package name,
     * and saved. If the key is already held, the incoming object is ignored and the held one is
     * marked finished and saved instead.
     */
    fun register(task: DownloadTask) {
        val key = DownloadTaskUtils.getTaskKey(task)
        val temp = tasksByKey[key]
        if (temp == null) {
            task.markFinished()
            tasksByKey[key] = task
            tasksByPackage[task.packageName] = task
            saveTask(task)
        } else {
            temp.markFinished()
            saveTask(temp)
        }
    }

    /**
     * Returns the task the caller should track after enqueuing its key, or null when nothing needs
     * downloading. A new key stores the given task. A held task with status 6 to 8 survives only
     * while the installed copy is older. For example, with a held versionCode of 10, an installed
     * version 12 returns null. With an installed version 9, the held task is returned without
     * being enqueued if all its files exist; otherwise the new task replaces it. Any other held
     * task is reused instead of the argument.
     */
    fun addTask(task: DownloadTask?, isSilent: Boolean): DownloadTask? {
        task ?: return null
        var temp: DownloadTask = task
        val key = DownloadTaskUtils.getTaskKey(task)
        val tempByKey = tasksByKey[key]
        val packageName = task.packageName
        if (tempByKey == null) {
            tasksByKey[key] = task
            if (!TextUtils.isEmpty(packageName)) {
                tasksByPackage[packageName] = task
            }
        } else {
            if (tempByKey.status in 6..8) {
                // getPackageInfo throws when the package is absent, and the catch turns that into
                // null, which counts as not installed.
                val packageInfo: PackageInfo? = try {
                    AppHelper.appContext().packageManager.getPackageInfo(
                        tempByKey.packageName,
                        16384
                    )
                } catch (ignored: Throwable) {
                    null
                }
                // longVersionCode only exists from Android P. Older releases compare the int
                // versionCode widened to Long.
                val isInstalled = packageInfo != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else packageInfo.versionCode.toLong()) >= tempByKey.versionCode
                if (isInstalled) return null
                if (DownloadTaskUtils.allFilesExist(tempByKey)) {
                    return tempByKey
                } else {
                    // Here the package index is written only for a non-empty name, while register
                    // writes it unconditionally.
                    tasksByKey[key] = task
                    if (!TextUtils.isEmpty(packageName)) {
                        tasksByPackage[packageName] = task
                    }
                }
            } else {
                // The held object wins, and nothing from the argument is copied onto it.
                temp = tempByKey
            }
        }

        // On mobile data and when not silent, the key waits in waitingList unless AppSettings.flowInstallMode is 1.
        // Otherwise it goes to queue.
        if (DeviceUtils.isMobileNetwork() && !isSilent) {
            if (AppSettings.flowInstallMode != 1) {
                addIfAbsent(DownloadTaskUtils.getTaskKey(temp), waitingList)
                return temp
            }
        }
        addIfAbsent(DownloadTaskUtils.getTaskKey(temp), queue)
        return temp
    }

    /**
     * Clears the key from all three lists, saves, then reports code 6. Both maps keep the task, so
     * lookups still find it; only removeTask drops it from them.
     */
    fun cancelTask(task: DownloadTask) {
        task.markFinished()
        removeFromList(DownloadTaskUtils.getTaskKey(task), queue)
        removeFromList(DownloadTaskUtils.getTaskKey(task), pendingList)
        removeFromList(DownloadTaskUtils.getTaskKey(task), waitingList)
        saveTask(task)
        statusReporter.notifyDownloadInfoChanged(task, 6, 0)
    }

    /**
     * Refreshes downloadedSize before saving so the stored record matches the progress on disk. It
     * then moves the key out of waitingList and pendingList into queue and reports code 2.
     */
    fun startTask(task: DownloadTask) {
        task.status = 1
        task.downloadedSize = task.loadDownloadedSize()
        saveTask(task)
        removeFromList(DownloadTaskUtils.getTaskKey(task), waitingList)
        removeFromList(DownloadTaskUtils.getTaskKey(task), pendingList)
        addIfAbsent(DownloadTaskUtils.getTaskKey(task), queue)
        statusReporter.notifyDownloadInfoChanged(task, 2, 0)
    }

    /**
     * Unlike startTask, the key stays in whatever list already holds it. Only the status, the
     * refreshed size and the saved record change, and listeners get code 1.
     */
    fun pauseTask(task: DownloadTask) {
        task.status = 2
        task.downloadedSize = task.loadDownloadedSize()
        saveTask(task)
        statusReporter.notifyDownloadInfoChanged(task, 1, 0)
    }

    /**
     * Returns queue entries in order, followed, on Wi-Fi only, by waitingList entries. Keys with
     * no task in tasksByKey are removed from their list as a side effect. The queue lock is held
     * throughout, with waitingList locked inside it.
     */
    fun getPendingTasks(): ArrayList<DownloadTask> {
        val result = ArrayList<DownloadTask>()
        synchronized(queue) {
            var it = 0
            while (it < queue.size) {
                val temp = tasksByKey[queue[it]]
                if (temp != null) {
                    result.add(temp)
                } else {
                    queue.removeAt(it)
                    // This cancels the increment below, so the element that shifted into this
                    // index is checked next. With queue [a, b, c] and b missing, the index drops
                    // from 1 to 0, then returns to 1, which now holds c.
                    it--
                }
                it++
            }

            // On mobile data, waiting keys are neither returned nor pruned; they stay for a later
            // call made on Wi-Fi.
            if (DeviceUtils.isWifiNetwork()) {
                synchronized(waitingList) {
                    val it = waitingList.iterator()
                    while (it.hasNext()) {
                        val task = tasksByKey[it.next()]
                        if (task != null) {
                            result.add(task)
                        } else {
                            it.remove()
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * 优先查询内存中的 task
     * 若不存在再去数据库中查询并初始化
     */
    fun getTaskByKey(key: String?): DownloadTask? {
        key ?: return null
        val cached = tasksByKey[key]
        if (cached != null) {
            return cached
        }
        val entity = DownloadTaskStore.findByTaskId(key)
        val task = if (entity == null) null else DownloadTask(entity)
        return if (task != null) {
            // The map key is recomputed from the loaded task, not taken from the argument. The
            // package entry is overwritten, replacing any in-memory task for that package.
            tasksByKey[DownloadTaskUtils.getTaskKey(task)] = task
            tasksByPackage[task.packageName] = task
            task
        } else null
    }

    /**
     * Reads memory only and never falls back to the store, so a package whose task was not yet
     * loaded yields null. A null or empty name also yields null.
     */
    fun getTaskByPackage(packageName: String?): DownloadTask? {
        return if (!TextUtils.isEmpty(packageName)) {
            tasksByPackage[packageName!!]
        } else null
    }

    /**
     * 安装失败上报
     */
    fun reportInstallFailure(task: DownloadTask, errMsg: String) {
        // Status 6 is set on the in-memory object and listeners get code 8. This method never
        // calls saveTask.
        task.status = 6
        statusReporter.notifyDownloadInfoChanged(task, 8, 0)

        val eventBean = ReportEventBean()
        eventBean.eid = "installFail"
        val sceneInfo = task.sceneInfo
        eventBean.scene = sceneInfo
        val trackData = task.trackData
        eventBean.appTrack = trackData
        eventBean.upDown = AppEventReporter.isAppInstalled(task.packageName)
        val eventExtra = EventExtraBean(null)
        eventExtra.errorInfo = errMsg
        eventBean.extra = eventExtra
        AppEventReporter.reportToFirebase("installFail", eventBean)
        // Firebase receives the scene exactly as stored on the task. Only after that is it
        // converted for the static report and the log below, so reordering these lines changes
        // what Firebase gets.
        eventBean.scene = AppEventReporter.jsonToSceneInfoJson(sceneInfo)
        AppEventReporter.reportStatic(eventBean)
        if (DownloadTaskUtils.isOwnSource(task)) {
            val promotionBean = PromotionEventBean(0)
            promotionBean.event = "installFail"
            promotionBean.trackData = trackData
            promotionBean.sceneInfo = sceneInfo
            // 0 when installState is 2, and 1 for every other value.
            promotionBean.isUpdate = if (task.installState == 2) 0 else 1
            val promotionExtra = PromotionExtra(0)
            promotionExtra.errorMsg = errMsg
            promotionBean.extra = promotionExtra
            val reportReq = PromotionReportReq(promotionBean)
            val onSuccess = CallbackHandler(7)
            val onFailure = CallbackHandler(8)
            // Runs on GlobalScope, so the request is not cancelled along with any caller. Uncaught
            // errors are routed to the same failure handler that requestWithRetry uses. The log
            // below is written immediately, not after the request completes.
            GlobalScope.launch(RequestExceptionHandler({ onFailure.invoke(it) }, 1)) {
                PromotionReportService.requestWithRetry(0L, { onSuccess.invoke(it) }, { onFailure.invoke(it) }) {
                    PromotionReportService.reportPromotion(reportReq)
                }
            }
            Logger.i(
                "PromotionReporter",
                "安装失败上报[推广]: eid=installFail, scene=" + promotionBean.sceneInfo +
                    ", event = " + promotionBean.event + ", isUpdate=" + promotionBean.isUpdate +
                    ", appTrack=" + promotionBean.trackData + ", extra=" + Gson().toJson(promotionBean.extra)
            )
        }

        Logger.i(
            "UniformEventReporter",
            "安装失败上报...场景值 = " + eventBean.scene + ", eid = " + eventBean.eid +
                ", isUpdate=" + eventBean.upDown + ", appTrack = " + eventBean.appTrack +
                ", extra = " + Gson().toJson(eventBean.extra)
        )
    }

    /**
     * Makes the same list moves as startTask, but with status 0 and code 1 and without refreshing
     * downloadedSize. Any Exception is swallowed, so a failure partway leaves the earlier steps in
     * effect, for example a saved status whose key never reached queue.
     */
    fun resetTask(task: DownloadTask) {
        try {
            task.status = 0
            saveTask(task)
            removeFromList(DownloadTaskUtils.getTaskKey(task), waitingList)
            removeFromList(DownloadTaskUtils.getTaskKey(task), pendingList)
            addIfAbsent(DownloadTaskUtils.getTaskKey(task), queue)
            statusReporter.notifyDownloadInfoChanged(task, 1, 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sets status 7 and reports code 7 only when the app may install packages; otherwise the task
     * is left unchanged. On Android M and later the test is whether the manifest declares
     * REQUEST_INSTALL_PACKAGES, and a lookup error counts as not declared. Below M the permission
     * must actually be granted.
     */
    fun checkInstallPermission(downloadTask: DownloadTask) {
        val rootContext = MarketApplication.getRootContext()
        // 只有声明或已授予安装权限时才会跳出 run 继续执行
        run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val packageManager = rootContext.packageManager
                try {
                    val packageInfo =
                        packageManager.getPackageInfo(rootContext.packageName, PackageManager.GET_PERMISSIONS)
                    val permissions = packageInfo.requestedPermissions
                    if (permissions != null) {
                        for (permission in permissions) {
                            if (permission.equals(
                                    Manifest.permission.REQUEST_INSTALL_PACKAGES, true
                                )
                            ) {
                                // Leaves only the run block, so execution continues to the status
                                // change.
                                return@run
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A plain return inside the inline run lambda exits checkInstallPermission itself,
                // skipping the status change.
                return
            }

            val permission =
                rootContext.checkCallingOrSelfPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        downloadTask.status = 7
        statusReporter.notifyDownloadInfoChanged(downloadTask, 7, 0)
    }

    /**
     * Removes the persisted record under the dataStore lock, then the task's entries in both maps
     * and all three lists. Unlike cancelTask, it sends no notification and does not mark the task
     * finished.
     */
    fun removeTask(task: DownloadTask) {
        val key = DownloadTaskUtils.getTaskKey(task)
        val packageName = task.packageName
        val versionCode = task.versionCode

        Logger.d("DataHolder : ", "package name:$packageName" + "version code:$versionCode")
        synchronized(dataStore) {
            val storeKey = DownloadTaskUtils.getTaskKey(task)
            if (DownloadTaskStore.findByTaskId(storeKey) != null) {
                DownloadTaskStore.delete(DownloadTaskStore.findByTaskId(storeKey))
            }
        }
        tasksByKey.remove(DownloadTaskUtils.getTaskKey(task))
        tasksByPackage.remove(packageName)

        removeFromList(key, queue)
        removeFromList(key, waitingList)
        removeFromList(key, pendingList)
        // When versionCode is zero or less, entries keyed by the bare package name are removed
        // from tasksByKey as well.
        if (versionCode <= 0) {
            tasksByKey.remove(packageName)
            tasksByPackage.remove(packageName)
        }
    }

    companion object {

        /**
         * 存档数据
         */
        lateinit var dataStore: DownloadHelper

        /**
         * 全局单例
         */
        @Volatile @JvmField
        var instance: DownloadTaskManager? = null

        @JvmStatic
        fun getInstance(): DownloadTaskManager {
            if (instance == null) {
                synchronized(DownloadTaskManager::class.java) {
                    if (instance == null) {
                        instance = DownloadTaskManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * 只有队列中没有时才会加入队列
         */
        @JvmStatic
        fun addIfAbsent(string: String, queue: ArrayList<String>) {
            // contains takes the same monitor again, which is allowed because Java monitors are
            // reentrant. This keeps the check and the add under one lock.
            synchronized(queue) {
                if (!contains(string, queue)) {
                    queue.add(string)
                }
            }
        }

        @JvmStatic
        fun saveTask(task: DownloadTask) {
            synchronized(dataStore) {
                // A task with status -1 is only logged and never written; every other status is
                // persisted through DownloadHelper.saveTask.
                if (task.status != -1) {
                    DownloadHelper.saveTask(task)
                } else {
                    Logger.d(
                        "DataHolder : ",
                        "package name:" + task.packageName + ", this event has been canceled, do not save"
                    )
                }
            }
        }

        fun contains(string: String, queue: ArrayList<String>): Boolean {
            synchronized(queue) {
                var result = false
                // Scans the whole list even after a match; it only reports presence.
                for (it in queue.indices) {
                    if (queue[it] == string) {
                        result = true
                    }
                }
                return result
            }
        }

        @JvmStatic
        fun removeFromList(string: String, queue: ArrayList<String>) {
            synchronized(queue) {
                // Removes only the first match. The break is also required because the indices
                // range is fixed when the loop starts and would run past the shortened list.
                for (it in queue.indices) {
                    if (queue[it] == string) {
                        queue.removeAt(it)
                        break
                    }
                }
            }
        }
    }
}
