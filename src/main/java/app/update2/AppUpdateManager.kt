/*
 * Keeps the list of available app updates in server order, plus a map of the same objects by
 * package name. Both are loaded from the database when the manager is built, and syncUpdates
 * reconciles them with each server response, writing every change back to the update table. After
 * a sync it cancels the auto-update pass, then sends each update either straight to the download
 * manager or to the AutoUpdateScheduler queue. setIgnored flips an entry's ignore status and saves
 * it. The companion creates one shared instance on first use, and showBadge pushes the update
 * count to the live bus, the launcher badge and a notification.
 */
package app.update2

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import app.animation.ValueHolder
import app.appinfo.AppDownloadInfo
import app.cache.DownloadTask
import app.db.entity.AppUpdateDbManager
import app.download3.DownloadTaskUtils
import app.livebus.LiveBus
import logging.Logger
import app.update.UpdateUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.ThreadUtils
import com.talvono.appstore.corelib.utils.UpdateNotifier
import com.talvono.appstore.network.data.ObbInfoBto
import download.DownloadTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AppUpdateManager {
    val context = MarketApplication.getRootContext()

    /**
     * The loader is built with this manager, and the loader property returns this same object.
     */
    val updateStore = AppUpdateLoader(this)

    /** The loader that asks the server for updates (runtime message 106). */
    val loader: AppUpdateLoader
        get() = updateStore
    /**
     * syncUpdates replaces both collections with new ones instead of editing them in place.
     */
    var updateList = ArrayList<AppDownloadInfo>()
    var updateMap = LinkedHashMap<String, AppDownloadInfo>()
    @JvmField var count = 0

    init {
        // Loading runs on the IO dispatcher without waiting, so both collections can still be
        // empty just after construction.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
               LoadUpdatesFromDbTask(this@AppUpdateManager).run()
            }
        }
    }

    val autoUpdateScheduler = AutoUpdateScheduler(context)

    fun refreshUpdates() {
        // Runs LaunchRemoveTask on IO without waiting, so the caller goes on at once.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                LaunchRemoveTask(this@AppUpdateManager).run()
            }
        }
    }

    fun syncUpdates(list: ArrayList<AppDownloadInfo>) {
        // Runs on the calling thread and blocks it until the database writes finish. An empty list
        // wipes the table and both collections. Otherwise each incoming entry is matched to a
        // stored one by package name.
        runBlocking {
            if (list.isEmpty()) {
                AppUpdateDbManager.getDatabase().appUpdateDao().deleteAll()
                updateList.clear()
                updateMap.clear()
            } else {
                val newList = ArrayList<AppDownloadInfo>()
                // oldList starts as a copy of every stored entry and drops each one the server
                // still lists, so what remains at the end are stale updates.
                val oldList = ArrayList<AppDownloadInfo>()
                newList.addAll(updateList)
                oldList.addAll(updateList)
                val newMap = LinkedHashMap<String, AppDownloadInfo>()
                newMap.putAll(updateMap)

                list.forEach {
                    val packageName = it.packageName
                    val versionCode = it.versionCode
                    updateMap[packageName]?.let { oldInfo ->
                        val index = newList.indexOf(oldInfo)
                        if (index >= 0) {
                            // A higher server version replaces the old entry at the same index:
                            // stored 10 with server 12 is replaced, while server 10 or 9 leaves
                            // the stored entry as it is.
                            if (versionCode > oldInfo.versionCode) {
                                newList[index] = it
                                newMap[it.packageName!!] = it

                                // The new entry keeps the ignore state of the old one, so an app
                                // ignored at version 10 stays ignored at 12.
                                it.status = if (oldInfo.isStatusFinished()) 1 else 0
                                AppUpdateDbManager.saveRecord(UpdateUtil.toTaskInfo(it))
                            }
                        }
                        // This runs whether or not the version grew, so a package the server still
                        // lists is never removed as stale.
                        oldList.remove(oldInfo)
                    } ?: run {
                        // A package not seen before is appended and inserted into the table.
                        newList.add(it)
                        newMap[it.packageName!!] = it
                        AppUpdateDbManager.getDatabase().appUpdateDao().insert(UpdateUtil.toTaskInfo(it))
                    }
                }
                // Stale entries leave the list, the map and the table.
                oldList.forEach {
                    newList.remove(it)
                    newMap.remove(it.packageName)
                    AppUpdateDbManager.getDatabase().appUpdateDao().delete(UpdateUtil.toTaskInfo(it))
                }

                updateList = newList
                updateMap = newMap
            }

            refreshUpdates()

            // The scheduler's current tasks are cleared before re-queueing. Its key queue is only
            // added to, and addUpdate skips keys already queued.
            autoUpdateScheduler.cancelUpdates()
            for (info in list) {
                // Entries whose aabInfo has split APKs are skipped entirely here.
                if (info.aabInfo?.splitApks != null) {
                    continue
                }
                val expandAppInfo = info.expandAppInfo
                val dynamicSplits = expandAppInfo?.dynamicSplits
                val obbList: List<ObbInfoBto>? = expandAppInfo?.obbList
                val taskInfo = DownloadTask(
                    info.name, info.imgUrl, info.source, info.packageName.orEmpty(), info.versionCode,
                    info.downUrl.orEmpty(), info.fileSize, info.md5.orEmpty(), info.aabInfo, expandAppInfo,
                    info.trackData, info.channel, dynamicSplits, obbList
                )
                // If every file of the task is already on disk, it goes straight to the download
                // manager; otherwise the scheduler holds it until startAutoUpdates runs.
                if (DownloadTaskUtils.allFilesExist(taskInfo)) {
                    DownloadTaskManager.getInstance().register(taskInfo)
                } else {
                    autoUpdateScheduler.addUpdate(taskInfo)
                }
            }
        }
    }

    /**
     * Once the home frame is shown: asks for updates when the next request time
     * (home_auto_update_req) has passed, as a home press does.
     */
    fun autoUpdateFromSplash() {
        // With no stored value the default -1 is always below the current time, so the request is
        // made.
        if (System.currentTimeMillis() > updateStore.config.preferences.getLong("home_auto_update_req", -1L)) {
            com.bumptech.glide.AppHelper.requestAppUpdates(context)
        }
    }

    fun setIgnored(packageName:String, ignore: Boolean) {
        // An unknown package returns without writing anything. Ignoring an entry that is not
        // finished sets status 1, and un-ignoring a finished one sets status 0. The record is
        // saved and refreshUpdates runs in every other case.
        val info = updateMap[packageName] ?: return
        if (ignore && !info.isStatusFinished()) {
            info.status = 1
        } else if (!ignore && info.isStatusFinished()) {
            info.status = 0
        }
        AppUpdateDbManager.saveRecord(UpdateUtil.toTaskInfo(info))
        refreshUpdates()
    }

    companion object {
        @Volatile @JvmField var instance: AppUpdateManager? = null

        fun getInstance(): AppUpdateManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppUpdateManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getManager(): AppUpdateManager = getInstance()

        /** The shared manager. */
        @JvmStatic
        val sLock: AppUpdateManager
            get() = getInstance()

        fun showBadge(list: ArrayList<AppDownloadInfo>) {
            // The list is posted under "APP_UPDATE_CHANGE" and its size goes to the launcher
            // badge. A badge exception is logged and ignored.
            LiveBus.post(list,"APP_UPDATE_CHANGE")
            val context = MarketApplication.getRootContext()
            val num: Int = list.size
            try {
                val launcherHelper: ValueHolder? = ValueHolder.fromContext(context)
                launcherHelper?.applyCount(num)
            } catch (e: Exception) {
                Logger.error("displayNumOnLauncher addBadge exception : " + e.message)
            }
            // An empty list has already reached the bus and set the badge to 0 before this return.
            if (!AppSettings.updateNotifyEnabled || list.isEmpty()){
                return
            }
            // The update notification: the icons of the first five apps and the count, posted by
            // the notification handler (what 0).
            GlobalScope.launch(Dispatchers.IO) {
                // Icons that fail to load are dropped, so fewer than five bitmaps may arrive.
                // submit().get() blocks, which is why this runs on IO.
                val icons = list.take(5).mapNotNull {
                    runCatching { Glide.with(context).asBitmap().load(it.imgUrl).submit().get() }.getOrNull()
                }
                // arg1 carries the full list size, not the number of icons.
                UpdateNotifier.handler.obtainMessage(0, num, 0, icons).sendToTarget()
            }
            // 延迟两秒更新设置图标数字
            val delayMillis = 2000L
            val handler = ThreadUtils.getMainHandler()
            // Two seconds later, a quick-view broadcast limited to one launcher package sends this
            // app's package name and its settings activity name in a bundle.
            handler.postDelayed(Runnable {
                val intent: Intent?
                val componentName: ComponentName = CommonUtils.getApplicationInfo()
                intent = Intent(Intent.ACTION_QUICK_VIEW)
                val name = CommonUtils.getApplicationDetailSettings().className
                val bundle = Bundle().apply {
                    putString("package.name", componentName.packageName)
                    putString("activity.name", name)
                }
                intent.putExtra("extra.quickview.bundle", bundle)
                intent.setPackage("com.huawei.android.launcher")
                context.sendBroadcast(intent)
            }, delayMillis)
        }
    }
}
