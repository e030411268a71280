/*
 * Queues update downloads by key. When startAutoUpdates is called, it checks the server switch,
 * the user mode, the network, and the CPU and battery limits. Each queued update that is still
 * needed becomes an AutoUpdateTask, and the tasks run on one AutoUpdateThread. The key queue and
 * its map change only while updateList's monitor is held. The updating flag is claimed under lock
 * so two passes cannot start together, and it is cleared by the thread's callback, by
 * cancelUpdates, or when no thread starts. onFinished starts another pass with isAutoUpdate true
 * when it is passed false.
 */
package app.update2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.text.TextUtils
import app.appinfo.AppDownloadInfo
import app.cache.AutoUpdateThread
import app.cache.DownloadTask
import app.download2.DownloadAdapter
import app.download3.DownloadTaskUtils
import logging.Logger
import app.network.NetworkState
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// 自动更新调度器
class AutoUpdateScheduler(private val context: Context) {

    /**
     * True from the moment a pass claims the start until the callback, a cancel, an early exit or
     * an exception clears it.
     */
    private var updating: Boolean = false
    private var updateThread: AutoUpdateThread? = null
    private val lock = Any()
    /**
     * Task keys in the order they were queued, with the task stored for each key in updateMap.
     */
    private val updateList = ArrayList<String>()
    private val updateMap = HashMap<String, DownloadTask>()
    /**
     * Tasks of the current pass. taskMap is keyed by package name, so a pass adds at most one task
     * per package.
     */
    val taskList = CopyOnWriteArrayList<AutoUpdateTask>()
    val taskMap = ConcurrentHashMap<String, AutoUpdateTask>()
    private val onFinished: (Boolean) -> Unit = { remaining ->
        if(!remaining) {
            startAutoUpdates(true)
        }
    }
    /**
     * Passed to the thread as its adapter. Its callback clears updating.
     */
    val updateRunnable = AutoUpdateThread.Callback(this) {
        updating = false
    }

    /**
     * Empties the current tasks but leaves the key queue, so a later startAutoUpdates builds tasks
     * from it again. The running task is marked not running and its file unwatched before the
     * thread is cancelled.
     */
    fun cancelUpdates() {
        taskList.clear()
        taskMap.clear()
        updateThread?.let {
            val task = it.getTask()

            task?.let {
                it.running = false
                it.observer?.unwatch(it.file.absolutePath)
            }

            it.cancel()
            val adapter = it.getAdapter()
            adapter?.let {
                // Clears updating and taskMap on the scheduler that the adapter targets.
                val runnable = it.target as AutoUpdateScheduler
                runnable.updating = false
                runnable.taskMap.clear()
            }
        }
    }

    /** Runtime messages 102, 110 and 114: stop the running auto-update pass. */
    fun cancelAutoUpdates() {
        cancelUpdates()
    }

    /**
     * The key is the task key that addUpdate queued it under, e.g. "com.a.b" and 12 give
     * "com.a.b_12".
     */
    fun removeTask(versionCode: Long, packageName: String) {
        // Uses the same monitor as addUpdate and the pass loop, so the key list and the map change
        // together.
        synchronized(updateList) {
            val key = "${packageName}_$versionCode"
            var i = 0
            while (i < updateList.size) {
                if (updateList[i].equals(key)) {
                    updateList.removeAt(i)
                }
                i++
            }
            updateMap.remove(key)
        }
    }

    fun addUpdate(info: DownloadTask) {
        // A key that is already queued is ignored and keeps its first stored task. A new key goes
        // to the end of the queue.
        val key = DownloadTaskUtils.getTaskKey(info)
        var exists = false
        synchronized(updateList) {
            val taskKey = DownloadTaskUtils.getTaskKey(info)
            for (item in updateList) {
                if (item.equals(taskKey)) {
                    exists = true
                }
            }
            if (!exists) {
                updateList.add(key)
                updateMap[key] = info
            }
        }
    }

    fun startAutoUpdates(isAutoUpdate: Boolean) {
        // Does nothing without a network connection. Every gate before the claim returns without
        // changing updating.
        try {
            if (DeviceUtils.isNetworkConnected()) {
                // A server switch in the zero-flow preferences. A missing value reads as 0, which
                // means off.
                if (PreferenceStore.getInstance("sp_name_zero_flow").preferences.getInt("updateAutoFlag", 0) == 0) {
                    Logger.debug("AutoUpdateControl : fail: server flag is off")
                    return
                }
                val updateFlag = AppSettings.autoUpdateMode()
                // Mode 3 turns auto update off. Mode 2 allows it only when not on mobile data.
                var userUpdateFlag = 3 != updateFlag
                if (!userUpdateFlag) {
                    Logger.debug("AutoUpdateControl : fail: user flag is off userUpdateFlag$userUpdateFlag")
                    return
                }
                if (updateList.size <= 0) {
                    Logger.debug("AutoUpdateControl : fail: mAppUpdateArray is empty")
                    return
                }
                if (updateFlag == 2 && DeviceUtils.isMobileNetwork()) {
                    //wifi条件
                    Logger.debug("AutoUpdateControl : fail: is not wifi connect now")
                    return
                }

                Logger.debug("appUpdate.mUpdateCpuPercent=" + NetworkState.mUpdateCpuPercent)
                // This gate applies only when a positive CPU limit is set. A reading of 0 aborts
                // unless mUpdateCpuFlag is 1, and any reading at or above the limit aborts: with a
                // limit of 60, readings of 60 and 85 block and 40 passes.
                if (NetworkState.mUpdateCpuPercent > 0) {
                    val cpuPercent = CommonUtils.getCpuUsagePercent()
                    if (cpuPercent == 0 && NetworkState.mUpdateCpuFlag != 1) {
                        return
                    }
                    if ((cpuPercent > 0) && (cpuPercent >= NetworkState.mUpdateCpuPercent)) {
                        //更新cpu条件
                        return
                    }
                }

                Logger.error("AutoUpdateControl : appUpdate.mUpdateElectricPercent=" + NetworkState.mUpdateElectricPercent)
                // This gate applies only when a positive battery limit is set. A reading of 0
                // aborts unless mUpdateElectricFlag is 1, and any charge at or below the limit
                // aborts: with a limit of 20, charges of 15 and 20 block and 21 passes.
                if (NetworkState.mUpdateElectricPercent > 0) {
                    val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    val electric = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    if (electric == 0 && NetworkState.mUpdateElectricFlag != 1) {
                        return
                    }
                    if ((electric > 0) && (electric <= NetworkState.mUpdateElectricPercent)) {
                        //更新电量条件
                        return
                    }
                }

                // Only one caller gets past this point until updating is cleared. An active
                // foreground download also stops the pass.
                synchronized(lock) {
                    //前台下载，不启动后台下载
                    if (AppHelper.hasActiveDownloads() || updating) {
                        Logger.debug("AutoUpdateControl : fail: foreground downloading, do not start background download = "
                                + AppHelper.hasActiveDownloads() + " isUpdateDownloading = " + updating)
                        return
                    }
                    updating = true
                }
                synchronized(updateList) {
                var i = 0
                // A manual index lets removals step back: after removeAt(i), i-- followed by the
                // trailing i++ lands on the element that moved into slot i.
                while (i < updateList.size) {
                    val key = updateList[i]
                    val info = updateMap[key]
                    if (info == null) {
                        updateList.removeAt(i)
                        i--
                    } else {
                        val pkgName = info.getIAppPackageName()

                        //查询白名单缓存数据
                        val pkgNameWhiteList = PreferenceStore.getInstance("sp_name_zero_flow").getString("sp_auto_zero_white_pkg")
                        var isBothPeak = false
                        // A whitelisted package is handled even when isAutoUpdate is false. The
                        // match is exact, so "a,b" matches "b" but not "b2".
                        if (!TextUtils.isEmpty(pkgNameWhiteList) && pkgNameWhiteList.split(",").contains(pkgName)) {
                            // 零流量白名单应用，不受策略限制
                            Logger.info("DownloadSettings : isUpdateAutoBothThePeak: " + pkgNameWhiteList)
                            isBothPeak = true
                        }

                        if (isAutoUpdate || isBothPeak) {
                            val versionCode = info.getIAppVersionCode()
                            var needDelete = false
                            try {
                                // A package that is not installed, or whose installed versionCode
                                // is at least the queued one, leaves the queue. Queued 12 with 12
                                // installed is dropped; with 11 installed it is kept.
                                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS)
                                if (null == packageInfo) {
                                    needDelete = true
                                } else if (versionCode <= packageInfo.versionCode) {
                                    // 已安装版本不低于待更新版本，需删除
                                    needDelete = true
                                }
                            } catch (e: Exception) {
                                needDelete = true
                            }
                            if (needDelete) {
                                updateList.removeAt(i)
                                updateMap.remove(key)
                                i--
                            } else {
                                // The ignore state comes from the manager's map. An ignored entry
                                // stays in the queue but gets no task.
                                val appUpdateData: AppDownloadInfo? = AppUpdateManager.getInstance().updateMap[pkgName]

                                val isIgnoreUpdate = appUpdateData ?. isStatusFinished() == true
                                if (isIgnoreUpdate) {
                                    Logger.debug("AutoUpdateControl : ignoreAppUpdate: " + info.label)
                                } else if (!taskMap.containsKey(pkgName)) {
                                    Logger.debug("AutoUpdateControl : add one task: " + info.label)
                                    val updateTask = AutoUpdateTask(context, info, onFinished)

                                    taskList.add(updateTask)
                                    taskMap[pkgName] = updateTask
                                }
                            }
                        } else {
                            Logger.debug("AutoUpdateControl :  not configuring policy")
                        }
                    }
                    i++
                }
                }

                // A new thread is built only when there is none, or when the old one has started
                // and then stopped or died. Otherwise updating is cleared and no thread starts.
                if (taskList.size > 0) {
                    // 如果没有线程，或线程已停，则增加一个线程
                    if (null == updateThread || (updateThread!!.getStarted()
                            && (updateThread!!.getStoped() || !updateThread!!.isAlive))
                    ) {
                        updateThread = AutoUpdateThread()
                        // The callback clears updating when the thread calls it.
                        updateThread!!.adapter = updateRunnable
                        updateThread!!.start()
                        Logger.debug("AutoUpdateControl :  mUpdateTaskThread.start()")
                    } else {
                        updating = false
                        Logger.debug("AutoUpdateControl : isUpdateDownloading = false 01")
                    }
                } else {
                    Logger.info("AutoUpdateControl : isUpdateDownloading = false 02")
                    // No tasks were built, so the claim is released.
                    updating = false
                }
            }
        } catch (e: Exception) {
            // Releases the claim whatever step failed, so a later pass can start.
            updating = false
            Logger.error("AutoUpdateControl :  startAutoUpdates = " + e.message)
        }
    }
}
