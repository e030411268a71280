/*
 * Shows one assembly page inside a PageAssemblyView and keeps its app download and install states
 * current. start packs the page id, title and scene path into an Intent. initIntent reads them
 * back, and initView appends an entry for this page to the path, then builds the view and loads
 * it. Every download and install callback, plus focus and resume, ends in refreshAppStatus on that
 * view. The view is lateinit, so all of these callbacks need initView to have run first.
 */
package com.talvono.appstore.main.components.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.download3.AppDownloadTask
import app.assembly.PageAssemblyView
import callback.AppDownloadCallback
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityAssemblyPageBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.main.components.adapter.CommAssAdapter
import com.talvono.appstore.main.components.viewmodel.MainCommonViewModel
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.SearchActivity
import app.cache.DownloadTask
import app.download6.DownloadQueue
import logging.Logger

class PageAssemblyActivity : BaseDownloadVBActivity<ZyLayoutActivityAssemblyPageBinding>(), AppDownloadCallback {

    /**
     * Set from the intent extra, so it can become null even though it starts as an empty string.
     */
    private var pageId: String? = ""
    private var title = ""
    /**
     * Picks which scene label the appended entry gets in initView.
     */
    private var isZone = false
    /**
     * Scene path handed in by the caller; it is never changed after initIntent fills it.
     */
    private val sceneInfos: ArrayList<SceneInfo> = ArrayList()
    private lateinit var model: MainCommonViewModel
    private lateinit var pageAssemblyView: PageAssemblyView

    companion object {
        const val EXTRA_KEY_PAGE_ID = "pageId"
        const val EXTRA_KEY_TITLE_NAME = "titleName"
        const val EXTRA_KEY_SOURCE_FLAG = "sourceFlag"
        const val EXTRA_KEY_IS_DEEPLINK_OPEN = "isDeepLinkOpen"
        const val EXTRA_KEY_IS_FROM_PUSH = "isFromPush"

        /**
         * Opens the assembly page [pageId] under [title]; [sceneList] is the scene path so far.
         */
        @JvmStatic
        fun start(context: Context, title: String?, pageId: String?, sceneList: ArrayList<SceneInfo>?) {
            val intent = Intent(context, PageAssemblyActivity::class.java)
            intent.putExtra(EXTRA_KEY_TITLE_NAME, title)
            intent.putExtra(EXTRA_KEY_PAGE_ID, pageId)
            // This key is a literal and must match the one read in initIntent.
            intent.putParcelableArrayListExtra("key_scene", sceneList)
            context.startActivity(intent)
        }
    }

    override fun initIntent(bundle: Bundle?): Boolean {
        try {
            // Any exception, such as toInt on a non-numeric pageId, skips the rest of this block.
            // title and sceneInfos then keep their defaults, but super.initIntent is still called.
            intent?.run {
                pageId = getStringExtra(EXTRA_KEY_PAGE_ID)
                // 没有 pageId 或 pageId 不为 -1 时视为专区
                isZone = pageId?.toInt() != -1
                title = getStringExtra(EXTRA_KEY_TITLE_NAME) ?: ""

                // Opening from a push clears every pending download notification.
                if (intent.getBooleanExtra(EXTRA_KEY_IS_FROM_PUSH, false)) {
                    DownloadQueue.getInstance().cancelAllNotifications()
                }

                intent.getParcelableArrayListExtra<SceneInfo>("key_scene")?.run {
                    sceneInfos.addAll(this)
                }
            }
        } catch (e: Exception) {
        }
        // Whatever super decides is the result; this block never returns false itself.
        return super.initIntent(bundle)
    }

    /**
     * Reads the extra again instead of using the title field, so it does not depend on initIntent
     * having succeeded.
     */
    override fun getActivityTitle() = intent?.getStringExtra(EXTRA_KEY_TITLE_NAME) ?: ""

    /**
     * Left empty because views are refreshed through updateDownloadState instead.
     */
    override fun refreshDownloadViews() {}

    override fun initView() {
        super.initView()
        model = ViewModelProvider(this)[MainCommonViewModel::class.java]

        showIconMenu(R.drawable.zy_vector_drawable_search_top)
        // Copies the path so sceneInfos stays unchanged; the new entry describes this page as the
        // last step.
        val l = arrayListOf<SceneInfo>()
        l.addAll(sceneInfos)
        l.add(SceneInfo().apply {
            // isZone true, for example pageId "12", gives the first label; pageId "-1" gives the
            // second.
            scene = if (isZone) {
                "专区"
            } else {
                "专题"
            }
            sceneId = "-1"
            sceneIndex = -1
            sceneType = "topic_1"
        })
        pageAssemblyView = PageAssemblyView(this, this, pageId, title, ArrayList<Any>(l), model)
        // The !! throws if the view has no root view; the root must be attached before it is
        // initialized.
        binding.container.addView(pageAssemblyView.rootView!!)
        // The steps run in this order: views, then adapter, then the retry flag, and last the
        // load.
        pageAssemblyView.initViews()
        pageAssemblyView.initAdapter()
        pageAssemblyView.needsRetry = false
        pageAssemblyView.loadAssemblies()
    }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        startActivity(Intent(this, SearchActivity::class.java))
    }

    override fun initData() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Regaining focus refreshes with no package name, not just one app.
            updateDownloadState(null)
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onResume() {
        super.onResume()
        pageAssemblyView.refreshAppStatus(null)
    }

    override fun onDestroy() {
        // The adapter is released and the view's activity reference cleared before super tears the
        // activity down.
        val adapter: CommAssAdapter? = pageAssemblyView.assemblyAdapter
        adapter?.release()
        pageAssemblyView.activity = null
        super.onDestroy()
    }

    override fun notifyActivity(pkg: DownloadInfoBean) {
        super.notifyActivity(pkg)
        updateDownloadState(pkg.packageName)
    }

    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, isHiddenDownload: Boolean) {
        try {
            // If this throws a RemoteException, the state refresh below is skipped and only a log
            // line is written.
            addDownloadApk(downloadInfoBean, isHiddenDownload)
            updateDownloadState(downloadInfoBean.packageName)
        } catch (e: RemoteException) {
            Logger.error("PageAssemblyActivity : addAppDownload failed: " + e.message)
        }
    }

    override fun pauseAppDownload(taskId: String): Boolean {
        try {
            // A RemoteException is reported as false, the same as a refused pause.
            return pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
        }
        return false
    }

    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, isManualDownLoad: Boolean) {}

    override fun cancelAppDownload(appInfoList: MutableList<AppDownloadTask>) {}

    /**
     * Every download and install event below just forwards its package name to the view.
     */
    override fun onDownloadStart(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, error: Int) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onDownloadError(eventInfo: DownloadTask, error: Int) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onInstallFailed(eventInfo: DownloadTask, error: Int) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        updateDownloadState(eventInfo.packageName)
    }

    override fun onInstallError(eventInfo: DownloadTask, error: Int) {
        updateDownloadState(eventInfo.packageName)
    }

    /**
     * All state updates pass through here, so pageAssemblyView must already be set by initView.
     * Otherwise lateinit access throws.
     */
    private fun updateDownloadState(packageName: String?) {
        pageAssemblyView.refreshAppStatus(packageName)
    }
}
