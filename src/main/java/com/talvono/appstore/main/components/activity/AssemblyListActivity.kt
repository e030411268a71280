/*
 * Shows one assembly's app list. The screen reads its settings from the launching intent, builds
 * an AssemblyListController around an inflated content view and adds that view to the container.
 * initView picks a grid or a vertical list from itemType and finds the loading, retry, empty and
 * message views. It then hooks up clicks and scrolling and starts the first request. As the
 * AppDownloadCallback, the activity turns each download or install event into a refresh of that
 * package's rows, and turns regained window focus into a refresh with no package name.
 */
package com.talvono.appstore.main.components.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assembly.AssemblyListController
import app.assembly.ClickHandler
import app.assembly.ScrollHandler
import app.cache.DownloadTask
import app.download3.AppDownloadTask
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyLayoutActivityAssemblyListBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.main.AssemblyListViewModel
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.SearchActivity
import com.google.gson.Gson
import callback.AppDownloadCallback
import java.lang.ref.WeakReference
import logging.Logger

class AssemblyListActivity : BaseDownloadVBActivity<ZyLayoutActivityAssemblyListBinding>(), AppDownloadCallback {

    /**
     * Set only in initView, so any callback or onDestroy that reaches it before initView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAssemblyView: AssemblyListController
    /**
     * These hold the intent values, with -1 marking assId and resId as absent. itemType also picks
     * the layout manager, both in initView and in refreshItemStatus.
     */
    private var itemType = 0
    private var subItemType = 0
    private var label: String? = null
    private var assId = -1
    private var resId = -1
    var blockId: String? = null
    private val sceneList = ArrayList<SceneInfo>()

    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        intent?.let {
            itemType = it.getIntExtra("itemType", 0)
            subItemType = it.getIntExtra("subItemType", 23)
            assId = it.getIntExtra("assId", -1)
            label = it.getStringExtra("label")
            resId = it.getIntExtra("resId", -1)
            blockId = it.getStringExtra("blockId")
            // Scenes are appended to the existing list, so a missing extra leaves it empty rather
            // than null.
            it.getParcelableArrayListExtra<SceneInfo>("key_scene")?.let { list -> sceneList.addAll(list) }
        }
        return super.initIntent(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        showIconMenu(R.drawable.icon_nav_search)
        val viewModel = ViewModelProvider(this).get(AssemblyListViewModel::class.java)
        // The controller is filled in field by field. listenerRef is weak, so the controller does
        // not keep this activity reachable.
        mAssemblyView = AssemblyListController(this).apply {
            adapter = null
            loaded = true
            reachedEnd = false
            isFirstLoad = false
            startIndex = 0
            packageNames = ArrayList()
            listenerRef = WeakReference(this@AssemblyListActivity)
            assemblyId = assId
            rootView = View.inflate(this@AssemblyListActivity, R.layout.zy_layout_activity_assembly_list_content, null)
            // The !! throws if the content layout has no recycler_view.
            recyclerView = rootView.findViewById(R.id.recycler_view)!!
            this.viewModel = viewModel
            this.itemType = this@AssemblyListActivity.itemType
            layoutStyle = subItemType
            label = this@AssemblyListActivity.label
            resId = this@AssemblyListActivity.resId
            blockId = this@AssemblyListActivity.blockId
            // Inside apply, the plain sceneList is the controller's own list, which receives a
            // copy of this activity's scenes.
            sceneList.addAll(this@AssemblyListActivity.sceneList)
        }
        binding.container.addView(mAssemblyView.rootView)

        // isFirstLoad was set to false just above, so this block runs here once and marks the
        // controller as loaded at its end.
        if (!mAssemblyView.isFirstLoad) {
            mAssemblyView.apply {
                linearLayoutManager = LinearLayoutManager(activity).also { it.orientation = RecyclerView.VERTICAL }
                gridLayoutManager = GridLayoutManager(activity, 2)
                recyclerView.apply {
                    setHasFixedSize(true)
                    // Type 1 gets the two-column grid with 20dp side margins, and 0, 2, 3 and 4
                    // get the vertical list. Any other value leaves the layout manager unset here.
                    when (itemType) {
                        1 -> {
                            layoutManager = gridLayoutManager
                            // The cast requires the recycler's layout params to be margin params,
                            // as given by its parent in the content layout; otherwise it throws
                            // ClassCastException.
                            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(CommonUtils.dpToPx(20F), 0, CommonUtils.dpToPx(20F), 0)
                            setLayoutParams(layoutParams)
                        }
                        0, 4 -> {
                            layoutManager = linearLayoutManager
                        }
                        2, 3 -> {
                            layoutManager = linearLayoutManager
                        }
                    }
                }
                rootView.apply {
                    loadingLayout = findViewById(R.id.loading)!!
                    retryLayout = findViewById(R.id.retry_layout)!!
                    emptyLayout = findViewById(R.id.empty_view)!!
                    messageView = findViewById(R.id.msg_view)!!
                    // The retry text and the message view both go to the controller's
                    // ClickHandler, told apart by 0 and 1.
                    findViewById<TextView>(R.id.retry_text)!!.setOnClickListener(
                        ClickHandler(mAssemblyView, 0)
                    )
                    messageView.setOnClickListener(
                        ClickHandler(mAssemblyView, 1)
                    )
                }
                recyclerView.addOnScrollListener(ScrollHandler(mAssemblyView))
                // All state views are found before setViewState(0) and requestData run, and items
                // starts out empty.
                items = ArrayList()
                setViewState(0)
                requestData()
                isFirstLoad = true
            }

            val eventMap = mutableMapOf<String, Any?>()
            eventMap["ass_id"] = mAssemblyView.assemblyId.toString()
            eventMap["title"] = null
            eventMap["scene"] = Gson().toJson(mAssemblyView.sceneList)
        }
    }

    override fun initData() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Each time focus returns, the rows are re-synced, with null passed in place of a single
        // package name.
        if (hasFocus)
            refreshItemStatus(null)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * A missing intent or a missing titleName extra gives an empty title.
     */
    override fun getActivityTitle(): String {
        val intent = intent
        if (intent != null) {
            val title = intent.getStringExtra("titleName")
            if (title != null) {
                return title
            }
        }
        return ""
    }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        startActivity(Intent(this, SearchActivity::class.java))
    }


    /**
     * Does nothing while the controller has no adapter. The layout manager passed matches
     * initView: the grid for itemType 1 and the linear one for every other type.
     */
    private fun refreshItemStatus(packageName: String?) {
        mAssemblyView.adapter?.apply {
            if (mAssemblyView.itemType == 1) {
                updatePackageItem(mAssemblyView.gridLayoutManager, packageName)
            } else {
                updatePackageItem(mAssemblyView.linearLayoutManager, packageName)
            }
        }
    }

    override fun onDestroy() {
        // The controller's activity is cleared before the adapter is released, and super.onDestroy
        // runs last.
        mAssemblyView.activity?.let {
            mAssemblyView.activity = null
        }
        mAssemblyView.adapter?.release()
        super.onDestroy()
    }

    override fun refreshDownloadViews() {}

    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, autoInstall: Boolean) {}

    override fun cancelAppDownload(appInfoList: MutableList<AppDownloadTask>) {}

    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, msg: Boolean) {
        try {
            // The row refresh follows addDownloadApk, so it runs after the task is handed over. A
            // RemoteException is logged, not rethrown.
            addDownloadApk(downloadInfoBean, msg)
            refreshItemStatus(downloadInfoBean.packageName)
        } catch (e: RemoteException) {
            Logger.error("AssemblyListActivity : addAppDownload failed: " + e.message)
        }
        // the list is refreshed even when the download service call failed
        refreshItemStatus(downloadInfoBean.packageName)
    }

    override fun pauseAppDownload(taskId: String): Boolean {
        // Returns what pauseDownloadApk returns, or false when it throws RemoteException; other
        // exceptions propagate.
        return try {
            pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
            false
        }
    }

    /**
     * This callback and every download or install callback below do the same thing: refresh the
     * rows of the event's package, ignoring any error code.
     */
    override fun onDownloadPause(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onDownloadStart(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onDownloadError(eventInfo: DownloadTask, code: Int) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onInstallError(eventInfo: DownloadTask, code: Int) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onInstallFailed(eventInfo: DownloadTask, code: Int) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun notifyActivity(bean: DownloadInfoBean) {
        refreshItemStatus(bean.packageName)
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, code: Int) {
        refreshItemStatus(eventInfo.packageName)
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        refreshItemStatus(eventInfo.packageName)
    }

    companion object {
        /**
         * Opens the list of one assembly: itemType picks how it is loaded (4 by block id, a label
         * by label, otherwise by assId) and subItemType the row style; the scenes go on as the
         * screen's report trail.
         */
        @JvmStatic
        fun start(
            context: Context,
            itemType: Int,
            assId: Int,
            subItemType: Int,
            titleName: String?,
            label: String?,
            resId: Int,
            sceneList: ArrayList<*>?
        ) {
            val intent = Intent(context, AssemblyListActivity::class.java)
            intent.putExtra("assId", assId)
            intent.putExtra("titleName", titleName)
            intent.putExtra("itemType", itemType)
            intent.putExtra("subItemType", subItemType)
            intent.putExtra("label", label)
            intent.putExtra("resId", resId)
            // The cast checks nothing at runtime, so callers must pass Parcelable elements, such
            // as the SceneInfo list that initIntent reads back. A null list stores a null extra,
            // which initIntent skips.
            @Suppress("UNCHECKED_CAST")
            intent.putParcelableArrayListExtra("key_scene", sceneList as ArrayList<out Parcelable>?)
            // Call with an Activity context, because no FLAG_ACTIVITY_NEW_TASK is added here.
            context.startActivity(intent)
        }
    }
}
