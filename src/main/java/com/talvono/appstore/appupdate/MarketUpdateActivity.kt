/*
 * Hosts the app update screen. It builds an AppUpdateManager, passes it with a SceneInfo list to
 * UpdateScreenController, and adds the controller's view to the content layout. Download and
 * install callbacks from the base download activity are forwarded to the controller, which
 * refreshes the affected row, the summary content and the horizontal list. A package-removed
 * broadcast receiver and onInstallSuccess drop an app from the manager's appList, appsByPackage
 * and packageStates, and then rebuild the list adapter. The update_all intent extra is stored and
 * acted on once by refreshDownloadViews, and onDestroy clears the adapters' listeners before
 * unregistering the receiver.
 */
package com.talvono.appstore.appupdate

import app.appupdate.adapter.AppLifecycleManager
import app.appupdate.adapter.UpdateScreenController
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.appinfo.AppDownloadInfo
import callback.AppDownloadCallback
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.databinding.ZyLayoutActivityAppUpdateBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import app.task.DownloadEvent
import app.task.InfoEvent
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import logging.Logger
import app.cache.DownloadTask
import app.db.entity.AppUpdateList as AppUpdateManager

/**
 * The activity is passed as both of the first two arguments to UpdateScreenController. The
 * download methods below wrap the base activity's download calls.
 */
class MarketUpdateActivity : BaseDownloadVBActivity<ZyLayoutActivityAppUpdateBinding>(), AppDownloadCallback {

    private val logTag = "MarketUpdateActivity : "
    private val pendingList = ArrayList<SceneInfo>()
    private var updateHolder: UpdateScreenController? = null
    private lateinit var updateManager: AppUpdateManager
    /**
     * Set from the update_all extra in initView and onNewIntent; refreshDownloadViews acts on it
     * once and resets it to false.
     */
    private var updateAll = false
    /**
     * lateinit: assigned in initView and unregistered in onDestroy, so onDestroy depends on
     * initView having run first.
     */
    private lateinit var packageReceiver: PackageUnInstallReceiver

    override fun getActivityTitle(): String = resources.getString(2131886583)

    override fun initView() {
        super.initView()

        val viewModel = ViewModelProvider(this)[MarketUpdateViewModel::class.java]

        intent?.let {
            updateAll = it.getBooleanExtra("update_all", false)
        }
        // The manager's maps, list, titles and context are all assigned before the first refresh()
        // call.
        val uManager = AppUpdateManager()
        uManager.packageStates = HashMap()
        uManager.appList = ArrayList()
        uManager.appsByPackage = HashMap()
        // The array is handed to the manager before it is filled. Because the manager holds the
        // same array reference, it sees index 0 set to the resource string and indexes 1 and 2 set
        // to empty.
        val titles = arrayOf(" ", " ", " ")
        uManager.titles = titles
        uManager.context = this
        titles[0] = resources.getString(2131886585)
        titles[1] = ""
        titles[2] = ""
        uManager.refresh()
        updateManager = uManager
        val sceneInfo: SceneInfo = SmallHelpers.sceneInfo(0, -1, "更新管理", "-1", "title_1")
        // A new list is built from pendingList plus the title SceneInfo, so later additions to it
        // do not touch pendingList.
        val sceneList = ArrayList(pendingList)
        sceneList.add(sceneInfo)
        updateHolder = UpdateScreenController(this, this, uManager, sceneList)
        binding.contentLayout.addView(updateHolder!!.bindedView)
        packageReceiver = PackageUnInstallReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
        // From Android 13 (TIRAMISU) it is registered as exported. Older versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(packageReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(packageReceiver, intentFilter)
        }
        AppLifecycleManager.getInstance().start()
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // appList and packageStates are emptied before refresh, so each resume rebuilds them;
        // appsByPackage is not cleared here.
        updateManager.appList.clear()
        updateManager.packageStates.clear()
        updateManager.refresh()
        updateHolder?.apply {
            val container = listContainer
            // The adapter is refreshed only while the list container is visible. The content and
            // the horizontal list are updated regardless, and the horizontal list gets null
            // because no task triggered this refresh.
            if (container != null && container.visibility == View.VISIBLE) {
                adapter?.let {
                    it.update()
                    it.notifyDataSetChanged()
                }
            }
            updateContent()
            updateHorizontalList(null)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception during teardown is swallowed so that unregisterReceiver below still runs.
        try {
            // Drop references held by the update list so the activity is not leaked
            updateHolder?.adapter?.let { listAdapter ->
                if (listAdapter.listener != null) {
                    listAdapter.listener = null
                }
                listAdapter.ignoreHolder?.let { ignoreHolder ->
                    val recyclerView = ignoreHolder.recyclerView
                    if (recyclerView != null) {
                        // The RecyclerView's adapter is detached before the holder's references
                        // are dropped, which breaks the link between view and adapter.
                        recyclerView.adapter = null
                        ignoreHolder.recyclerView = null
                    }
                    if (ignoreHolder.ignoreAdapter != null) {
                        ignoreHolder.ignoreAdapter = null
                    }
                    if (ignoreHolder.listener != null) {
                        ignoreHolder.listener = null
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        unregisterReceiver(packageReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        updateAll = intent.getBooleanExtra("update_all", false)
    }

    /**
     * RemoteException from the base activity's calls is handled per method: start and cancel
     * ignore it, pause returns false, and add logs it.
     */
    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, upgrade: Boolean) {
        try {
            startDownloadApk(appInfo.taskId, upgrade)
        } catch (ignored: RemoteException) {
        }
    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {
        // Each task is cancelled in its own try, so one failure does not stop the rest.
        for (appTask in appInfoList) {
            try {
                cancelDownloadApk(appTask.taskId)
            } catch (ignored: RemoteException) {
            }
        }
    }

    override fun pauseAppDownload(taskId: String): Boolean {
        return try {
            pauseDownloadApk(taskId)
        } catch (ignored: RemoteException) {
            false
        }
    }

    override fun addAppDownload(
        downloadInfoBean: DownloadInfoBean,
        isPaused: Boolean
    ) {
        try {
            addDownloadApk(downloadInfoBean, isPaused)
        } catch (e: RemoteException) {
            Logger.error("MarketUpdateActivity : addAppDownload failed: " + e.message)
        }
    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)
        // Only InfoEvent types 2 and 3 act here, queueing downloads with false and true
        // respectively; other events get only the base handling.
        if (dialogEvent is InfoEvent) {
            val authType = dialogEvent.type
            if (authType == 2) {
                updateHolder?.adapter?.queueDownloads(false)
            } else if (authType == 3) {
                updateHolder?.adapter?.queueDownloads(true)
            }
        }
    }

    /**
     * This and the other download and install callbacks below, except onInstallSuccess, run the
     * same three controller steps with the event's task: update its row, update the summary
     * content, then update the horizontal list.
     */
    override fun onInstallError(
        eventInfo: DownloadTask,
        error: Int
    ) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    /**
     * Instead of updating one row, this removes the installed package from the manager's list and
     * both maps, records the package and its versionCode in preferences, and then rebuilds the
     * whole adapter.
     */
    override fun onInstallSuccess(eventInfo: DownloadTask) {
        updateHolder?.let { holder ->
            val manager = holder.updateManager
            if (manager != null) {
                val pkgName = eventInfo.getIAppPackageName()
                if (!TextUtils.isEmpty(pkgName)) {
                    val appMap = manager.appsByPackage
                    val item: AppDownloadInfo? = appMap[pkgName]
                    if (item != null) {
                        manager.appList.remove(item)
                        appMap.remove(pkgName)
                    }
                    manager.packageStates.remove(pkgName)
                    try {
                        // The value is "package;versionCode", e.g. a.b at versionCode 12 is stored
                        // as "a.b;12". A null item throws inside the try, so the preference write
                        // is skipped.
                        PreferenceStore.getInstance("sp_name_app_config")
                            .putString("updatemanage_install_app_data", pkgName + ";" + item!!.versionCode, false)
                    } catch (ignored: Exception) {
                    }
                }
            }
            val listAdapter = holder.adapter
            listAdapter?.update()
            listAdapter?.notifyDataSetChanged()
            holder.updateHorizontalList(eventInfo)
        }
    }

    override fun onInstallFailed(
        eventInfo: DownloadTask,
        error: Int
    ) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadError(
        eventInfo: DownloadTask,
        error: Int
    ) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadFailed(
        eventInfo: DownloadTask,
        error: Int
    ) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadStart(eventInfo: DownloadTask) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        updateHolder?.let {
            it.updateItem(eventInfo)
            it.updateContent()
            it.updateHorizontalList(eventInfo)
        }
    }

    /**
     * Update-all runs at most once per update_all request, because the flag is cleared whether or
     * not a holder or adapter exists.
     */
    override fun refreshDownloadViews() {
        if (updateAll) {
            updateHolder?.adapter?.onUpdateAllClick()
        }
        updateAll = false
    }

    /**
     * The bean is converted to a task for the row and horizontal-list updates. The matching
     * package is then removed from the adapter's updateList, and the update-all button state is
     * recomputed.
     */
    override fun notifyActivity(downloadInfoBean: DownloadInfoBean) {
        updateHolder?.let { holder ->
            holder.updateItem(downloadInfoBean.toEntity())
            holder.updateContent()
            holder.updateHorizontalList(downloadInfoBean.toEntity())
            holder.adapter?.apply {
                Logger.debug("============校验完成回调==============${downloadInfoBean.appName}")
                val pkgName: String? = downloadInfoBean.packageName
                var itemInfo: AppDownloadInfo? = null
                val updateList = this.updateList
                // Only the first entry whose package name matches is removed.
                for (info in updateList) {
                    if (pkgName == info.packageName) {
                        itemInfo = info
                        break
                    }
                }

                itemInfo?.let {
                    updateList.remove(it)
                }

                // With updateList empty, the button starts disabled. Any app in appList with no
                // download task re-enables it and stops the scan. A task whose status is -1 or 3
                // also re-enables it, but the scan continues.
                if (updateList.isEmpty()) {
                    updateAllButton.setBackgroundResource(2131231094)
                    updateAllButton.isClickable = false
                    for (downloadAppInfo in appList!!.appList) {
                        val downloadTask: DownloadTask? =
                            com.bumptech.glide.AppHelper.findDownloadTask(
                                DownloadTaskUtils.getTaskKey(downloadAppInfo)
                            )
                        if (downloadTask == null) {
                            updateAllButton.setBackgroundResource(2131231086)
                            updateAllButton.isClickable = true
                            break
                        }
                        if (downloadTask.status == -1
                            || downloadTask.status == 3) {
                            updateAllButton.setBackgroundResource(2131231086)
                            updateAllButton.isClickable = true
                        }
                    }
                } else {
                    // A non-empty updateList always leaves the button enabled and clickable.
                    updateAllButton.setBackgroundResource(2131231086)
                    updateAllButton.isClickable = true
                }
            }
        }
    }

    /**
     * As an inner class it can read the activity's updateHolder and logTag.
     */
    inner class PackageUnInstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.isEmpty(intent.action)) return
            if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                val packageName = intent.data!!.schemeSpecificPart
                Logger.info("${logTag}PackageUnInstallReceiver packageName:$packageName unstall success")
                updateHolder?.let { holder ->
                    var info: PackageInfo? = null
                    // The package is looked up again, and removal proceeds only when the package
                    // manager no longer knows it. A removal broadcast for a package that is still
                    // installed, as during a replace, leaves the list unchanged.
                    try {
                        info = holder.context.packageManager.getPackageInfo(packageName, 0)
                    } catch (ignored: PackageManager.NameNotFoundException) {
                    }
                    if (info == null) {
                        val manager = holder.updateManager
                        val appMap = manager.appsByPackage
                        val item: AppDownloadInfo? = appMap[packageName]
                        // Packages missing from appsByPackage are ignored, and the adapter is
                        // rebuilt only when an entry was actually removed.
                        if (item != null) {
                            manager.appList.remove(item)
                            appMap.remove(packageName)
                            manager.packageStates.remove(packageName)
                            holder.adapter?.let {
                                it.update()
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
