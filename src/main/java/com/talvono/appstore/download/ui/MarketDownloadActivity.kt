/*
 * Shows the download manager screen. initView builds a DownloadListController by hand, wires its
 * recommendation strip and expandable download list, queries the tasks and registers a receiver
 * for mobile-network downloads. Download and install callbacks are forwarded to the controller as
 * a status code plus a badge refresh, and failures also show a toast chosen by error code. Start,
 * add, pause and cancel requests go through inherited methods that may throw RemoteException.
 * onDestroy nulls the controller, so later callbacks reach it only through safe calls.
 */
package com.talvono.appstore.download.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.RemoteException
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.download3.AppDownloadTask
import callback.AppDownloadCallback
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyLayoutActivityDownloadManagerBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.horizontalList.HorizontalListViewModel
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.report.uniform.bean.SceneInfo
import app.appupdate.adapter.ConsumeGroupClickListener
import app.task.DownloadEvent
import app.task.InfoEvent
import app.download5.DownloadExpandableAdapter
import app.download5.DownloadListController
import app.download.event.DeleteTaskEvent
import app.download.event.DownloadPauseEvent
import app.horizontallist.detail.HorizontalListLoader
import listitem.ListItemAdapter
import download.DownloadTaskManager
import app.report.AppEventReporter
import app.cache.DownloadTask
import logging.Logger

class MarketDownloadActivity : BaseDownloadVBActivity<ZyLayoutActivityDownloadManagerBinding>(),
    AppDownloadCallback {

    /**
     * Created in initView and set to null in onDestroy.
     */
    private var listController: DownloadListController? = null

    /**
     * Lets the first onResume skip a reload, because initView has just queried the tasks.
     */
    private var firstResume = true

    /**
     * Never filled in this class; initView copies it and adds the page's own scene, so the
     * controller receives exactly one entry.
     */
    private val sceneInfos = ArrayList<SceneInfo>()

    override fun getActivityTitle(): String =
        getString(R.string.title_manager)

    override fun initView() {
        super.initView()
        val result = HashMap<String, String>()
        result["page"] = "downloadManager"
        firstResume = true
        val currentSceneInfo = SmallHelpers.sceneInfo(
            0,
            -1,
            "安装管理",
            "-1",
            "title_1"
        )
        val tempSceneInfos = ArrayList(sceneInfos)
        tempSceneInfos.add(currentSceneInfo)
        val controller = DownloadListController(this, this, tempSceneInfos)
        listController = controller
        // Scene index and id are both -1, matching the page scene's "-1" id.
        val horizontalSceneInfo = SceneInfo(0)
        horizontalSceneInfo.scene = "横向列表"
        horizontalSceneInfo.sceneId = "-1"
        horizontalSceneInfo.sceneIndex = -1
        val controllerSceneInfos = controller.sceneInfos
        // The scene type is taken from the controller's scene list before the horizontal entry is
        // appended.
        horizontalSceneInfo.sceneType = AppEventReporter.getTitleCode(controllerSceneInfos)
        // The horizontal list gets the controller's scenes plus this entry. The download adapter
        // below gets a copy without it.
        val horizontalSceneInfos = ArrayList(controllerSceneInfos)
        horizontalSceneInfos.add(horizontalSceneInfo)
        val recommendView: View = controller.recommendView
        controller.recommendContainer = recommendView.findViewById<FrameLayout>(2131362132)
        // Scoped to the controller's activity, so the view model outlives configuration changes.
        controller.viewModel = ViewModelProvider(controller.activity).get(HorizontalListViewModel::class.java)
        val horizontalAdapter = HorizontalListAdapter(
            controller.activity,
            controller.callbackRef,
            horizontalSceneInfos,
            controller.downloadQueue
        )
        controller.horizontalAdapter = horizontalAdapter
        val listLoader = HorizontalListLoader()
        controller.listLoader = listLoader
        listLoader.load(
            controller.activity,
            controller.recommendContainer,
            controller.viewModel,
            horizontalAdapter,
            ListItemAdapter(2),
            null,
            false,
            false,
            "42",
            null,
            null,
            null,
            false
        )
        // The list view is looked up only once, and the controller itself becomes its scroll
        // listener.
        if (controller.listView == null) {
            controller.listView = controller.rootView.findViewById<ExpandableListView>(2131362785)
            controller.listView.setOnScrollListener(controller)
        }
        // Passing null removes the default expand/collapse indicator.
        controller.listView.setGroupIndicator(null)
        val downloadAdapter = DownloadExpandableAdapter(
            controller.activity,
            controller.downloadQueue,
            controller.listView,
            controller.callbackRef,
            ArrayList(controllerSceneInfos)
        )
        controller.mDownloadView = downloadAdapter
        // The recommendation view is the separator, and the header view is the default group view.
        // The empty view and icon are found inside it, so the header must already be inflated.
        downloadAdapter.separatorView = recommendView
        downloadAdapter.defaultGroupView = controller.headerView
        downloadAdapter.emptyView = downloadAdapter.defaultGroupView.findViewById<View>(2131362763)
        downloadAdapter.emptyIcon = downloadAdapter.defaultGroupView.findViewById<ImageView>(2131362762)
        controller.listView.setAdapter(controller.mDownloadView)
        // the download list has three groups, all shown expanded
        for (i in 0 until 3) {
            controller.listView.expandGroup(i)
        }
        controller.listView.setOnGroupClickListener(ConsumeGroupClickListener(1))
        // This first query is why firstResume suppresses the first onResume reload.
        controller.queryDownloadTasks()
        binding.contentLayout.addView(listController!!.rootView)
        val filter = IntentFilter()
        filter.addAction("com.talvono.appstore.start.mobilenetwork.download")
        // From API 33 the receiver is registered through a helper that marks it exported;
        // onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            retrofit2.Api26Helper.registerExportedReceiver(this, mobileDownloadReceiver, filter)
        } else {
            registerReceiver(mobileDownloadReceiver, filter)
        }
    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)
        when (dialogEvent) {
            is InfoEvent -> when (dialogEvent.type) {
                // InfoEvent types 0 and 1 both re-query the list; other types are ignored.
                0 -> listController?.queryDownloadTasks()

                1 -> listController?.queryDownloadTasks()

                else -> {
                }
            }

            is DeleteTaskEvent -> {
                // If no task matches the id, nothing happens, not even a badge update.
                val task = DownloadTaskManager.getInstance().getTaskByKey(dialogEvent.taskId)
                if (task != null) {
                    listController?.apply {
                        mDownloadView?.let { adapter ->
                            runCatching {
                                adapter.clearSelectedKey()
                                val callbackRef = adapter.downloadCallbackRef
                                if (callbackRef != null) {
                                    val callback = callbackRef.get() as AppDownloadCallback?
                                    if (callback != null) {
                                        val list = ArrayList<AppDownloadTask>()
                                        list.add(task)
                                        callback.cancelAppDownload(list)
                                    }
                                }
                                adapter.removeApp(task.versionCode, task.packageName)
                            }.onFailure {
                                queryDownloadTasks()
                            }
                        }
                    }
                    // Runs whether or not the adapter steps failed.
                    listController?.notifyBadge(task)
                }
            }

            is DownloadPauseEvent -> {
                listController?.apply {
                    mDownloadView?.let { adapter ->
                        runCatching {
                            // Failures while clearing are swallowed.
                            adapter.clearAllDownloads()
                        }
                    }
                }
            }

            else -> {}
        }
    }


    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Reloads on every resume after the first, picking up changes made while the screen was
        // hidden.
        if (!firstResume) {
            listController?.queryDownloadTasks()
        } else {
            firstResume = false
        }
    }

    /**
     * Counts default to 0 when the controller has no queue. Losing focus saves the pending and
     * active counts in the controller's static fields. Regaining focus refreshes the header and
     * empty state only if the pending count changed, and the total and footer only if the active
     * count changed. Example: focus lost with 2 pending, regained with 3, so only the header and
     * empty state update.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        listController?.apply {
            val queue = downloadQueue
            var pendingCount = 0
            val activeCount: Int
            if (queue != null) {
                val pendingTasks = queue.pendingTasks as List<*>?
                if (pendingTasks != null) {
                    pendingCount = pendingTasks.size
                }
                activeCount = downloadQueue!!.getActiveCount()
            } else {
                activeCount = 0
            }
            // Rebuilt as one null, the pending tasks, three nulls, then the active tasks; 2
            // pending and 1 active give 7 entries.
            items.clear()
            items.add(null)
            items.addAll(downloadQueue!!.pendingTasks as List<*>)
            items.add(null)
            items.add(null)
            items.add(null)
            items.addAll(downloadQueue!!.activeTasks as List<*>)
            if (hasFocus) {
                val adapter = mDownloadView
                if (adapter != null) {
                    if (DownloadListController.lastPendingCount != pendingCount) {
                        adapter.updateHeaderCount()
                        mDownloadView!!.updateEmptyState()
                    }
                    if (DownloadListController.lastActiveCount != activeCount) {
                        mDownloadView!!.updateTotalCount()
                        mDownloadView!!.updateFooterVisibility()
                    }
                }
            } else {
                DownloadListController.lastPendingCount = pendingCount
                DownloadListController.lastActiveCount = activeCount
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the controller's references to the queue and this activity before releasing the
        // controller itself.
        listController?.apply {
            if (downloadQueue != null) {
                downloadQueue = null
            }
            if (activity != null) {
                activity = null
            }
        }
        listController = null
        // Matches the registration in initView.
        unregisterReceiver(mobileDownloadReceiver)
    }

    /**
     * 处理与下载相关的事件
     *
     * @param pkg 下载状态信息
     */
    override fun notifyActivity(pkg: DownloadInfoBean) {
        super.notifyActivity(pkg)
        // The bean is converted to an entity separately for the progress update and the badge.
        listController?.handleEventProgress(pkg.toEntity())
        listController?.notifyBadge(pkg.toEntity())
    }

    /**
     * Each callback below passes handleEventDownload a status code and then refreshes the badge.
     * Start, pause and both failed callbacks pass 1, completion passes 3, install success 4, both
     * error callbacks 6, and installing 7.
     */
    override fun onDownloadStart(eventInfo: DownloadTask) {
        listController?.handleEventDownload(eventInfo, 1)
        listController?.notifyBadge(eventInfo)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        listController?.handleEventProgress(eventInfo)
        listController?.notifyBadge(eventInfo)
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        listController?.handleEventDownload(eventInfo, 3)
        listController?.notifyBadge(eventInfo)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        listController?.handleEventDownload(eventInfo, 7)
        listController?.notifyBadge(eventInfo)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        listController?.handleEventDownload(eventInfo, 4)
        listController?.notifyBadge(eventInfo)
    }

    override fun onInstallFailed(
        eventInfo: DownloadTask,
        errorCode: Int
    ) {
        listController?.handleEventDownload(eventInfo, 1)
        listController?.notifyBadge(eventInfo)
        // Error codes other than 3, 4 and 5 show no toast.
        showErrorToast(errorCode)
    }

    override fun onInstallError(
        eventInfo: DownloadTask,
        errorCode: Int
    ) {
        listController?.handleEventDownload(eventInfo, 6)
        listController?.notifyBadge(eventInfo)
        showErrorToast(errorCode)
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        listController?.handleEventDownload(eventInfo, 1)
        listController?.notifyBadge(eventInfo)
    }

    override fun onDownloadFailed(
        eventInfo: DownloadTask,
        errorCode: Int
    ) {
        listController?.handleEventDownload(eventInfo, 1)
        listController?.notifyBadge(eventInfo)
        showErrorToast(errorCode)
    }

    override fun onDownloadError(
        eventInfo: DownloadTask,
        errorCode: Int
    ) {
        listController?.handleEventDownload(eventInfo, 6)
        listController?.notifyBadge(eventInfo)
        showErrorToast(errorCode)
    }

    override fun refreshDownloadViews() {
    }

    override fun startAppDownload(
        appInfo: AppDownloadTask,
        sceneInfo: String,
        forceStart: Boolean
    ) {
        // Any exception from the start call is swallowed and not reported to the caller.
        runCatching {
            startDownloadApk(appInfo.taskId, forceStart)
        }
    }

    /**
     * 添加下载
     *
     * @param downloadInfoBean
     */
    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, isNotification: Boolean) {
        // A RemoteException is logged, and the download is not added.
        try {
            addDownloadApk(downloadInfoBean, isNotification)
        } catch (e: RemoteException) {
            Logger.error("MarketDownloadActivity : addAppDownload failed: " + e.message)
        }
    }

    override fun pauseAppDownload(taskId: String): Boolean {
        var paused = false
        try {
            // Returns false when the remote call throws.
            paused = pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
        }
        return paused
    }

    override fun onBackPressed() {
        //返回应用
        val intent = Intent(this, MainActivity::class.java)
        ActivityStack.getInstance()
        // MainActivity is started, cleared to the top and without the loading UI, only when
        // ActivityStack reports it is not installed; this screen finishes in every case.
        if (!ActivityStack.isMainActivityInstalled()) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("showLoadingUI", false)
            startActivity(intent)
        }
        finish()
    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {
        // Tasks are cancelled one at a time. A RemoteException on one re-queries the list, and the
        // loop continues with the rest.
        for (task in appInfoList) {
            try {
                cancelDownloadApk(task.taskId)
            } catch (e: RemoteException) {
                listController?.queryDownloadTasks()
            }
        }
    }

    //接收移动网络下载广播
    private val mobileDownloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an action are ignored; only the mobile-network action triggers a
            // re-query.
            if (TextUtils.isEmpty(intent.action)) {
                return
            }
            if ("com.talvono.appstore.start.mobilenetwork.download" == intent.action) {
                listController?.queryDownloadTasks()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showErrorToast(errorCode: Int) {
            // 3 means storage is full for the download, 4 storage is full for installing, 5 a host
            // failure; all other codes are silent.
            when (errorCode) {
                3 -> CommonUtils.showToastRes(R.string.zy_str_download_fail_space_full)
                4 -> CommonUtils.showToastRes(R.string.zy_str_install_fail_space_full)
                5 -> CommonUtils.showToastRes(R.string.zy_str_exc_custom_fail_host)
                else -> {
                }
            }
        }
    }
}
