/*
 * Shows an app's detail page: the launch helpers put one of four kinds of input into the intent,
 * and initIntent reads the first one present to set the package name and trace data. initData then
 * calls requestData, which fetches the detail through the view model. The server's package name
 * replaces the requested one before DispatchLambda draws the answer, and getDynamicList fetches
 * extra entries in a job that onDestroy cancels. Every download and install callback updates the
 * download button only when the task's package and version code match appDetailInfo, and then
 * passes the task on to detailFragment. Scrolling the app bar drives updateTitleBar with the
 * collapsed fraction, which sets the bar icons and the system bar style.
 */
package com.talvono.appstore.appdetail

import app.account.GoogleAccountManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.download3.AppDownloadTask
import callback.AppDownloadCallback
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyAppDetailAppinfoInnerLayoutBinding
import com.talvono.appstore.databinding.ZyAppDetailImageHeaderLayoutBinding
import com.talvono.appstore.databinding.ZyAppDetailVideoHeaderLayoutBinding
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.externalapi.transfer.DeeplinkBean
import com.talvono.appstore.network.NetworkApi
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.response.GetApkDetailResp
import com.talvono.appstore.push.data.PushDataBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.SearchActivity
import com.talvono.appstore.search.TagSuggestionsActivity
import com.google.android.material.appbar.AppBarLayout
import app.detail.DetailPagerAdapter
import app.detail.AppDetailTabTask
import app.callbacks2.DispatchLambda
import app.feedback.callback.ApiErrorHandler
import app.cache.DownloadTask
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.download6.DownloadQueue
import app.report.AppEventReporter
import app.callbacks.TopBarStyle

open class NewAppDetailVBActivity : BaseDownloadVBActivity<ZyLayoutActivityAppDetailBinding>() , AppDownloadCallback, Observer {
    companion object {
        const val DEFAULT_VALUE3 = 0

        // activity启动函数
        @JvmStatic
        fun commonStart(context: Context?, bean: CommonDetailBean) {
            // A null context starts nothing. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
            // because Android needs that flag to start an activity from outside an activity task.
            context?.let { ctx ->
                Intent(ctx, NewAppDetailVBActivity::class.java).apply {
                    if (ctx !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // initIntent checks this key third, after dlinkData and pushData, so it is
                    // used only when neither of those is present.
                    putExtra("commonData", bean)
                }.also { ctx.startActivity(it) }
            }
        }

        // activity启动函数
        @JvmStatic
        fun schemeStart(context: Context, bean: DeeplinkBean?) {
            Intent(context, NewAppDetailVBActivity::class.java).apply {
                // A null bean is still put into the intent; initIntent then finds no dlinkData and
                // falls through to the other keys.
                putExtra("dlinkData", bean)
            }.also { context.startActivity(it) }
        }

        // activity启动函数
        @JvmStatic
        fun pushStart(context: Context, bean: PushDataBean) {
            Intent(context, NewAppDetailVBActivity::class.java).apply {
                // A push launch sets only traceData and leaves packageName null, so the detail
                // request relies on the trace data alone.
                putExtra("pushData", bean)
            }.also { context.startActivity(it) }
        }

        // activity启动函数
        @JvmStatic
        fun notificationStart(context: Context, pkg: String?, generalize: Boolean) {
            Intent(context, NewAppDetailVBActivity::class.java).apply {
                // initIntent reads this key last, only when none of the three parcelable extras is
                // present. This class never reads the generalize flag.
                putExtra("package_name", pkg)
                putExtra("generalize", generalize)
            }.also { context.startActivity(it) }
        }

        @JvmStatic
        fun showErrorToast(errorCode: Int) {
            // Each of the codes 2, 4 and 5 maps to one string resource; any other code shows no
            // toast.
            when (errorCode) {
                2 -> {
                    CommonUtils.showToastRes(2131886471)
                }
                4 -> {
                    CommonUtils.showToastRes(2131886571)
                }
                5 -> {
                    CommonUtils.showToastRes(2131886541)
                }
            }
        }
    }

    private lateinit var viewModel: NewAppDetailsViewModel
    /**
     * Not assigned in this class. While it is null, the callbacks skip the forward but still
     * update the button.
     */
    @JvmField var detailFragment: AppDetailFragment? = null
    /** Pages of the detail pager; the detail page is added once the detail has loaded. */
    @JvmField val fragmentList = ArrayList<androidx.fragment.app.Fragment>()
    var imageHeaderBinding: ZyAppDetailImageHeaderLayoutBinding? = null
    var videoHeaderBinding: ZyAppDetailVideoHeaderLayoutBinding? = null
    @JvmField var appInfoBinding: ZyAppDetailAppinfoInnerLayoutBinding? = null

    @JvmField var headerView: View? = null
    @JvmField var titleOffset: Int = 0
    /**
     * When true, updateTitleBar chooses icons by night mode alone and ignores the scroll fraction.
     */
    @JvmField var isTitleBarFloat = false //标题栏是否悬浮
    /**
     * Scene entries that came in with commonData. buildSceneInfoList copies them into a new list,
     * so this list itself never changes after initIntent.
     */
    private val sceneTags = arrayListOf<SceneInfo>() //场景id
    /**
     * initView appends one detail-page entry here, so each call to initView adds another one.
     */
    @JvmField val sceneInfoList = arrayListOf<SceneInfo>() //场景信息集合
    @JvmField var traceData: String? = null //溯源信息
    @JvmField var sourceType = 0
    private var toolbarColor: Int = 0 // 颜色值
    /**
     * While this is null, refreshDownloadButton and every download callback skip the button
     * update.
     */
    @JvmField var appDetailInfo: AppDetailInfoBto? = null
    var pagerAdapter: DetailPagerAdapter? = null
    @JvmField var isDeepLinkOpen = false // 是否 Deeplink 打开
    /**
     * A successful request overwrites this with the server's package name, so a retry asks for the
     * resolved name.
     */
    private var packageName: String? = null  // 当前打开的包名
    @JvmField var suggestionData: String? = null //self推荐包名
    /**
     * Set only for deep links. startTagSuggestions prefers it over packageName as the label, and
     * buildSceneInfoList uses it as dlPkg.
     */
    private var targetPackageName: String? = null   // 来源包名
    /**
     * Only ever appended to, on the UI thread; entries from earlier calls are never cleared.
     */
    private val extraList = arrayListOf<Any>()
    /**
     * Parent of every getDynamicList coroutine. Once onDestroy cancels it, isActive is false and
     * pending UI updates are dropped. Because it is a SupervisorJob, a failing child does not
     * cancel the parent.
     */
    private val dynamicListJob = SupervisorJob()


    override fun customEmptyLayoutId() = R.layout.zy_layout_empty_view

    override fun isDarkMode(): Boolean = false

    override fun getTopBarStyle() = TopBarStyle.TITLE_STYLE_FLOAT

    override fun refreshDownloadViews() {
    }

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    /**
     * Returns false when there is no intent, when reading any extra throws, or when a deep link
     * carries neither a package name nor trace data; otherwise the base class decides.
     */
    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        try {
            val intent = intent ?: return false
            // The elvis chain tries dlinkData, pushData, commonData and then package_name, and it
            // stops at the first extra that is present.
            intent.getParcelableExtra<DeeplinkBean>("dlinkData")?.let {
                isDeepLinkOpen = true
                packageName = it.toPackageName
                Logger.info("NewAppDetailVBActivity : isDeepLinkOpen, mPackageName = $packageName")
                targetPackageName = it.fromAppPackage
                // suggestionData starts as the deep link's target package and is later replaced by
                // the server's name.
                suggestionData = it.toPackageName
                traceData = it.trackData
                Logger.infoDetail("NewAppDetailVBActivity : isDeepLinkOpen, mPackageName = $packageName", "traceData=$traceData")
                // A deep link that carries only trace data is accepted; the detail request then
                // resolves the package name.
                if (packageName.isNullOrEmpty() && traceData.isNullOrEmpty()) return false
            } ?: intent.getParcelableExtra<PushDataBean>("pushData")?.let {
                Logger.debug("NewAppDetailVBActivity : isFromPush = true")
                traceData = it.trackData
                DownloadQueue.getInstance().cancelAllNotifications()
            } ?: intent.getParcelableExtra<CommonDetailBean>("commonData")?.let {
                it.sceneInfoList?.let { tags ->
                    sceneTags.addAll(tags)
                }
                sourceType = it.assId
                packageName = it.packageName
                traceData = it.trackData
                Logger.debug("NewAppDetailVBActivity : mPackageName = $packageName")
            } ?: intent.getStringExtra("package_name")?.let {
                packageName = it
            }
        } catch (e: Exception) {
            // Any exception while reading the extras rejects the launch instead of crashing the
            // activity.
            return false
        }
        return super.initIntent(savedInstanceState)
    }

    override fun onRetryViewCreated(view: View) {
        super.onRetryViewCreated(view)
        // A tap anywhere on the retry view calls requestData again. That shows the loading view,
        // or the retry view again if the device is still offline.
        view.setOnClickListener {
            requestData()
        }
    }

    override fun initView() {
        super.initView()
        titleOffset = CommonUtils.dpToPx(20f)
        showIconMenu(R.drawable.zy_icon_detail_menu)
        toolbarColor = resources.getColor(R.color.zy_transparent_color)
        // verticalOffset runs from 0 down to -totalScrollRange, so the fraction goes from 0
        // (expanded) to 1 (collapsed). For example, an offset of -150 over a range of 300 gives
        // 0.5. A range of 0 is skipped so the division never uses a zero divisor.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = appBarLayout.totalScrollRange
            if (range > 0) {
                updateTitleBar(Math.abs(verticalOffset).toFloat() / range)
            }
        })

        // requestData uses this lateinit field, so initView must run before initData; otherwise an
        // UninitializedPropertyAccessException is thrown.
        viewModel = ViewModelProvider(this)[NewAppDetailsViewModel::class.java]

        // 配置场景id信息集合
        SceneInfo().apply {
            scene = "应用详情"
            sceneId = "-1"
            sceneIndex = -1
            // getTitleCode reads sceneInfoList before this entry is added, so it sees the list
            // without the entry.
            sceneType = AppEventReporter.getTitleCode(sceneInfoList)
        }.also { sceneInfoList.add(it) }

        // Applies only in night mode, where the inner checks pick the dark background colour and a
        // non-dark status bar font.
        if (CommonUtils.isNightMode()) {
            com.gyf.immersionbar.ImmersionBar.with(this).apply {
                statusBarColor(if (CommonUtils.isNightMode()) R.color.zy_black_bg_color else R.color.zy_translucency_color)
                statusBarDarkFont(!CommonUtils.isNightMode())
            }.init()
        }
        DeviceUtils.setSystemBars(this, true, !CommonUtils.isNightMode(), true)
    }

    override fun initData() {
        requestData()
    }

    open fun requestData() {
        // When offline, this shows the retry view and a no-network toast, then returns without
        // sending a request.
        if (!DeviceUtils.isNetworkAvailable()) showRetryView().also { CommonUtils.showToastRes(R.string.zy_no_network_content) }.run { return }
        showLoadingView()
        // Both the package name and the trace data go into the request, and either one may be
        // null.
        val req = GetApkDetailReq().apply {
            setPackageName(this@NewAppDetailVBActivity.packageName)
            setTrackData(traceData)
        }
        // On success, packageName and suggestionData are replaced by the server's package name,
        // which also fills them when only traceData came in; the answer is then drawn (case 16).
        // An error answer goes to ApiErrorHandler (3): tag suggestions for a deep link, else the
        // empty view.
        viewModel.request({ NetworkApi.getApkDetail(req) }, { apiResp ->
            val appDetailResp = apiResp as GetApkDetailResp?
            appDetailResp?.detailInfo?.let { appDetailBean ->
                packageName = appDetailBean.getIAppPackageName()
                suggestionData = appDetailBean.getIAppPackageName()
            }
            DispatchLambda(this, 16).invoke(appDetailResp)
        }, { code, message ->
            ApiErrorHandler(this, 3).invoke(code, message)
        })
    }

    open fun getDynamicList(resp: GetApkDetailResp?) {
        // Without a detail the page shows its empty view (case 16), not the content.
        val appInfo = resp?.detailInfo ?: return
        // The request is cancelled when this activity is destroyed. Results are appended on the UI thread, so
        // extraList is only touched there. Entries from an earlier call are kept. Either way the
        // content is shown then (AppDetailTabTask), with the download size once the splits are in.
        GlobalScope.launch(dynamicListJob) {
            // runCatching also catches CancellationException, so a cancelled fetch reaches
            // onFailure. The isActive check is therefore what stops the UI update after destroy.
            runCatching { NetworkApi.getDynamicList(appInfo) }
                .onSuccess { list -> runOnUiThread { if (dynamicListJob.isActive) { extraList.addAll(list); AppDetailTabTask(this@NewAppDetailVBActivity, 0).invoke() } } }
                .onFailure { runOnUiThread { if (dynamicListJob.isActive) AppDetailTabTask(this@NewAppDetailVBActivity, 1).invoke() } }
        }
    }

    /**
     * Called on restart, on regaining window focus and after a download is added, so the button
     * shows any state that changed while the page was hidden.
     */
    fun refreshDownloadButton() {
        appDetailInfo?.apply {
            binding.downloadButton.updateStatus(getIAppPackageName(), versionCode, totalSize)
        }
    }

    override fun onDownloadStart(task: DownloadTask) {
        appDetailInfo?.apply {
            // A match needs both the package and the version code: if the page shows version 120,
            // a task for version 119 of the same app leaves the button unchanged.
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onDownloadPause(task: DownloadTask) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onDownloadProgress(task: DownloadTask) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    /**
     * The error toast appears only for the displayed app and version, and only for codes 2, 4 and
     * 5.
     */
    override fun onDownloadError(task: DownloadTask, errorCode: Int) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
                showErrorToast(errorCode)
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onDownloadFailed(task: DownloadTask, errorCode: Int) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
                showErrorToast(errorCode)
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onDownloadComplete(task: DownloadTask) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
            }
        }
        detailFragment?.onDownloadComplete(task)
    }

    override fun onInstalling(task: DownloadTask) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                // Unlike the other callbacks, this one passes null as the size while the app is
                // installing.
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, null)
            }
        }
        detailFragment?.onInstalling(task)
    }

    override fun onInstallFailed(task: DownloadTask, errorCode: Int) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
                showErrorToast(errorCode)
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onInstallError(task: DownloadTask, errorCode: Int) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
                showErrorToast(errorCode)
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun onInstallSuccess(task: DownloadTask) {
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode, task.getTotalSize())
            }
        }
        detailFragment?.onDownloadStart(task)
    }

    override fun notifyActivity(info: DownloadInfoBean) {
        super.notifyActivity(info)
        // The DownloadInfoBean is converted to a task so the same package and version match
        // applies. The fragment gets refreshDownloadState here instead of a download callback.
        val task = info.toEntity()
        appDetailInfo?.apply {
            if (TextUtils.equals(task.packageName, getIAppPackageName()) && task.versionCode == versionCode) {
                binding.downloadButton.updateStatus(task.packageName, task.versionCode , task.getTotalSize())
            }
        }
        detailFragment?.refreshDownloadState(task)
    }

    override fun update(observable: Observable?, arg: Any?) {
    }

    fun updateTitleBar(percent: Float) {
        setTitleMaskAlpha(percent)
        // A nonzero result of uiMode AND UI_MODE_NIGHT_YES means night mode. It is read from the
        // application's resources, not from this activity's.
        val isMaintainLightBar = (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
        // When the bar does not float, any fraction above 0 uses the fixed default icons, and only
        // the fully expanded state (0) uses icons that depend on night mode, with false as the
        // third argument to setSystemBars. For example, 0.5 takes the middle branch and 0 takes
        // the last branch.
        when {
            isTitleBarFloat -> {
                DeviceUtils.setSystemBars(this, true, !isMaintainLightBar, true)
                showBackNavBtn(true, if (!isMaintainLightBar) R.drawable.zy_ic_detail_back else R.drawable.zy_ic_detail_back_dark)
                showIconMenu(if (!isMaintainLightBar) R.drawable.zy_icon_detail_menu else R.drawable.zy_icon_detail_menu_dark)
            }
            percent > 0 -> {
                DeviceUtils.setSystemBars(this, true, !isMaintainLightBar, true)
                showBackNavBtn(true, R.drawable.zy_ic_detail_back)
                showIconMenu(R.drawable.zy_icon_detail_menu)
            }
            else -> {
                DeviceUtils.setSystemBars(this, true, false, true)
                showBackNavBtn(true, if (isMaintainLightBar) R.drawable.zy_ic_detail_back else R.drawable.zy_ic_detail_back_dark)
                showIconMenu(if (isMaintainLightBar) R.drawable.zy_icon_detail_menu else R.drawable.zy_icon_detail_menu_dark)
            }
        }
    }

    /**
     * 搜索点击事件
     */
    override fun onIconMenuClick(btn: View) {
        super.onIconMenuClick(btn)
        // Opens search with the ACTION_DETAIL_BACK action; if no activity resolves it, the tap
        // does nothing.
        Intent(this, SearchActivity::class.java).apply { action = "ACTION_DETAIL_BACK" }.also {
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                //  搜索不存在
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the pager pages each time the activity comes back to the front.
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun onRestart() {
        super.onRestart()
        refreshDownloadButton()
    }

    override fun startAppDownload(downloadTask: AppDownloadTask, partEntries: String, resetIgnoreMultiNetStatus: Boolean) {
    }

    override fun pauseAppDownload(downloadTask: String?): Boolean {
        return try {
            // A null package returns false without calling pauseDownloadApk. A RemoteException is
            // logged and also returns false.
            downloadTask?.let { pauseDownloadApk(it) } ?: false
        } catch (e: RemoteException) {
            Logger.error("NewAppDetailVBActivity : downloadPause error")
            false
        }
    }

    override fun addAppDownload(downloadTask: DownloadInfoBean, resetIgnoreMultiNetStatus: Boolean) {
        try {
            addDownloadApk(downloadTask, resetIgnoreMultiNetStatus)
            // The button refresh runs only if addDownloadApk did not throw a RemoteException.
            refreshDownloadButton()
        } catch (e: RemoteException) {
            Logger.error("NewAppDetailVBActivity : startDownloadApp error")
        }
    }

    override fun cancelAppDownload(downloadTasks: List<AppDownloadTask>) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            refreshDownloadButton()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-null result with RESULT_OK and request code 9001 is handled. Every other
        // result stops here after the base class has seen it.
        if (data == null) {
        } else if (resultCode != Activity.RESULT_OK) {
        } else if (requestCode == 9001) {
            //请求登录，登录成功，处理结果
            GoogleAccountManager.handleLoginResult(data, null)
        }
    }

    override fun onDestroy() {
        // The listeners are cleared and the job is cancelled before super.onDestroy, so no queued
        // result touches extraList after the activity is destroyed.
        binding.viewPager.clearOnPageChangeListeners()
        dynamicListJob.cancel()
        super.onDestroy()
    }

    /**
     * Returns a new list: a copy of sceneTags plus one detail-page entry, whose sceneType is
     * computed from sceneTags alone. For a deep link, dlPkg is the source package when known, or
     * the fixed launcher package when only trace data came in; for example, an empty
     * fromAppPackage with trackData set gives com.DDU.launcher. For other launches, dlPkg is never
     * assigned.
     */
    fun buildSceneInfoList(): ArrayList<SceneInfo> {
        return ArrayList<SceneInfo>(sceneTags).apply {
            // 配置场景id信息集合
            SceneInfo().apply {
                scene = "应用详情"
                sceneId = "-1"
                sceneIndex = -1
                sceneType = AppEventReporter.getTitleCode(sceneTags)
                if (isDeepLinkOpen) {
                    if (!TextUtils.isEmpty(targetPackageName)) {
                        dlPkg = targetPackageName
                    } else if (!TextUtils.isEmpty(traceData)) {
                        dlPkg = "com.DDU.launcher"
                    }
                }
            }.also { add(it) }
        }
    }

    fun startTagSuggestions() {
        Intent(this, TagSuggestionsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The source package is used as the label when it is known; otherwise the package that
            // was opened.
            putExtra(TagSuggestionsActivity.LABEL_NAME, if (!TextUtils.isEmpty(targetPackageName)) targetPackageName else packageName) //原包名或者来源包名
            putExtra(TagSuggestionsActivity.SELF_PACKAGEANME, suggestionData)
        }.also { startActivity(it) }
        isDeepLinkOpen = false// 重置
        // After starting tag suggestions, this page closes, so Back does not return to the detail
        // page.
        finish()
    }
}
