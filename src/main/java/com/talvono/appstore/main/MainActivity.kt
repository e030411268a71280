/*
 * Runs the store's main screen: it fetches the page frame, builds tab navigation from it and swaps
 * one fragment per tab. initData launches the agreement, configuration and frame requests through
 * MainViewModel.launchRequest, with callback objects that route the results back to this activity.
 * The frame held in marketFrameResp drives two navigation styles: a bottom CommonNavigator
 * indicator and, in landscape, a vertical side bar. onConfigurationChanged picks the style, and
 * changeSearchBarStyle adjusts the title bar and paddings to match. fragmentList and
 * currentTabIndex together identify the visible page; download events, resume and config changes
 * refresh that page through notifyDataSetChanged.
 */
package com.talvono.appstore.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.IndicatorUpdateListener
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.databinding.ZyLayoutActivityMainBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.main.components.page.MainMenuFragment
import com.talvono.appstore.main.components.viewmodel.MainViewModel
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.network.request.SMTypeApiReqHelper
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.usercenter.MarketManageFragment
import com.google.gson.Gson

import java.util.Observer

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import account.AccountExceptionHandler
import app.account.fetchGoogleUserInfo
import app.account.GoogleAccountManager
import app.download3.AppDownloadTask
import app.network.NetworkState
import app.callbacks.StatusBarStyle
import app.callbacks.TopBarStyle
import app.startup.AppConfig
import app.task.DownloadEvent
import download.event.DownloadInfoEvent
import download.DownloadTaskManager
import app.cache.DownloadTask
import app.network.coroutine.configurationQuerier
import app.network.coroutine.marketFrameInfoFetcher
import app.network.coroutine.pkgAgreementInfoFetcher
import app.search.SearchActionHandler
import app.callback.UnaryCallback
import app.image.UrlImageLoader
import immersion.ImmersionBarUtils
import listener.IndicatorAnimatorListener
import app.request.NoOpLoadingCallback
import app.livebus.LiveBus
import logging.Logger
import app.main.data.CallbackHandler
import app.main.data.FunctionObserver
import app.main.data.MainActivityCallback
import app.main.data.MainActivityObserver
import app.main.data.PageTabAdapter
import app.request.RequestErrorHandler
import callback.AppDownloadCallback as DownloadPageCallback
import app.callbacks2.DispatchLambda
import app.download2.DownloadAdapter
import app.download2.SelfUpdateManager
import app.appupdate.adapter.ClickRouter
import app.report.AppEventReporter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.ui.click.bindThrottledClick
import app.ui.click.hide
import app.ui.click.show

/**
 * 应用主界面
 * 负责管理底部导航栏、侧边栏和各个Tab页面的显示
 */
class MainActivity : BaseDownloadVBActivity<ZyLayoutActivityMainBinding>(), DownloadPageCallback, Observer {

    /**
     * When false, onDestroy clears every entry of LiveBus.liveDataMap. That includes the keys this
     * activity observes forever in initObserver.
     */
    var keepCacheOnDestroy = false
    /**
     * Set only on a fresh start (no saved state) in onCreate. onDestroy subtracts it from the
     * current time to get the session length.
     */
    var createTime: Long = 0
    /**
     * Indexed by currentTabIndex in switchFragment, notifyDataSetChanged, onConfigurationChanged
     * and changeSearchBarStyle, so every index used there must lie inside this list.
     */
    val fragmentList = ArrayList<Fragment>()//fragment数组
    /**
     * switchIndicatorStyle, onTabChanged and updateBadgeCount read this with !!, so they may run
     * only after a frame response is stored here. switchFragment and the search bar code accept
     * null through safe calls.
     */
    var marketFrameResp: GetCMSMarketFrameResp? = null
    /**
     * Assigned in initView. initData and queryMarketFrame dereference it, so initView must run
     * before them or the lateinit access throws.
     */
    lateinit var mMainViewModel: MainViewModel
    /**
     * Drives the badge in updateBadgeCount; zero or a negative count hides both badge views.
     */
    var updateCount = 0//更新数量
    var isReady = false
    /**
     * While true, every onResume asks SelfUpdateManager for a self-update check tagged
     * "splash.resume".
     */
    var isFromSplash = false
    val logPrefix = "MainActivity : "
    /**
     * Time of the last back press that only showed the exit toast; onBackPressed measures the 2000
     * ms window from it.
     */
    var lastBackPressTime = 0L

    override fun isDarkMode(): Boolean =
        false

    /**
     * Comes from the intent extra in initView or the saved bundle in onCreate, both under
     * "lastFragmentPosition". It changes only after a successful switchFragment commit.
     */
    var currentTabIndex = 0//当前Tab索引
    var isFirstLoad = true
    //底部导航栏指示器
    var tabNavigator: app.indicator.IndicatorController? = null

    override fun supportLoadAndRetry(): Boolean = true

    override fun customEmptyLayoutId(): Int = R.layout.zy_layout_empty_data

    companion object {
        /**
         * Fallback tab used when neither the intent nor the saved state gives a position.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * 构建点击事件参数
     * @param index 点击位置索引
     * @param title 点击项标题
     */
    fun clickReport(index: Int, title: String) {
        val properties = HashMap<String, String>()
        properties["index"] = index.toString()
        properties["title"] = title
        val sceneList = ArrayList<Any?>()
        // The scene list holds a single scene entry. Gson serializes the whole list, so "scene"
        // stores a JSON array string.
        sceneList.add(android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "首页", "-1", "title_1"))
        properties["scene"] = Gson().toJson(sceneList)
    }

    /**
     * 初始化数据
     * 包括:
     * 1. 获取权限声明信息
     * 2. 获取配置信息
     * 3. 获取界面框架信息
     * 4. 获取Google账号信息
     */
    override fun initData() {
        val properties = HashMap<String, String>()
        // Milliseconds since NetworkState.appStartTime; a start at 1000 read at 4500 gives "3500".
        properties["time"] = (System.currentTimeMillis() - NetworkState.appStartTime).toString()

        Logger.log(logPrefix + "getDeviceAddress = " + DeviceUtils.getAreaCode())
        Logger.info(logPrefix + " start queryConfiguration")
        //获取权限声明信息
        val agreementViewModel = mMainViewModel
        val agreementCallback = MainActivityCallback(this, 0)
        // The agreement request is launched only when the helper returns a request object; a null
        // return skips it with no callback.
        SMTypeApiReqHelper.getPkgAgreementInfoReq()?.let {
            val onSuccess = DispatchLambda(agreementCallback, 11)
            val errorHandler = CallbackHandler(2)
            agreementViewModel.launchRequest({ pkgAgreementInfoFetcher(it) }, onSuccess, errorHandler)
        }
        //获取配置信息
        val configViewModel = mMainViewModel
        val configCallback = MainActivityCallback(this, 3)
        val configFailure = CallbackHandler(this, 1)
        // Success goes to configCallback and failure to configFailure, each wrapped in a
        // DispatchLambda so launchRequest can invoke it as a function.
        configViewModel.launchRequest(
            { configurationQuerier() },
            DispatchLambda(configCallback, 9),
            DispatchLambda(configFailure, 10)
        )
        // When offline, this shows the retry view instead of sending the frame request.
        queryMarketFrame()//获取框架信息
        if (GoogleAccountManager.isLoggedIn())//登录了Google相关的账号，获取google账号相关信息
            // Runs only for a logged-in Google account. GlobalScope ties the fetch to no
            // lifecycle, so it outlives this activity; exceptions go to the
            // AccountExceptionHandler added to the IO context.
            GlobalScope.launch(Dispatchers.IO.plus(AccountExceptionHandler(CoroutineExceptionHandler.Key, 2)), block = { fetchGoogleUserInfo() })
    }

    /**
     * 初始化界面
     */
    override fun initView() {
        super.initView()
        currentTabIndex = intent.getIntExtra("lastFragmentPosition", DEFAULT_INDEX)

        val immersion = ImmersionBarUtils.setup(this)
        // The flag is read from the application's configuration rather than this activity's. It
        // flips all three bar settings: dark status font and dark navigation icons apply only when
        // it is false.
        val nightMode = (MarketApplication.getInstance().resources.configuration.uiMode and 0x20) != 0

        immersion.statusBarDarkFont(!nightMode)
        immersion.navigationBarColor(if (nightMode) R.color.color_333333 else R.color.color_ffffff)
        immersion.navigationBarDarkIcon(!nightMode)
        immersion.init()

        mMainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // -1 means no version code has been saved yet.
        val lastSelfUpdateCode =
            PreferenceStore.getInstance("sp_name_self_update_sp").preferences.getLong("last_vcode", -1L)
        var currVCode: Long = 0
        // If the package lookup throws, currVCode stays 0. Then only a non-positive saved code
        // enters the block below, because the range 1..-1 is empty.
        try {
            currVCode = packageManager.getPackageInfo(this.packageName, 0).versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {

        }

        // Enters when nothing is saved (≤ 0) or the saved code is older than the running one.
        // Saved 120 with current 125 marks the task and reports; saved -1 reports without touching
        // the task; saved 125 does nothing.
        if (lastSelfUpdateCode <= 0L || lastSelfUpdateCode in 1..(currVCode - 1)) {
            if (lastSelfUpdateCode in 1..(currVCode - 1)) {
                val myTask =
                    DownloadTaskManager.getInstance().getTaskByPackage(this.packageName)
                if (myTask != null) {
                    // The store's own download task, if one exists, gets status 8 and a fresh
                    // update time.
                    myTask.status = 8
                    myTask.lastUpdateTime = System.currentTimeMillis()
                }
            }

            // The event records both the saved and the current version, and it goes to Firebase
            // and to the static reporter under the same eid.
            val info = SceneInfo(0)
            info.scene = "自更新"
            info.sceneId = "-1"
            info.selfUpdateSavedVersion = lastSelfUpdateCode
            info.selfUpdateCurVersion = currVCode
            val bean = ReportEventBean()
            bean.eid = "selfUpdateSuccess"
            bean.scene = Gson().toJson(info)
            AppEventReporter.reportToFirebase("selfUpdateSuccess", bean)
            AppEventReporter.reportStatic(bean)
            Logger.warn(
                "UniformEventReporter",
                "自更新上报...场景值 = " + bean.scene + ", eid = " + bean.eid +
                        ", isUpdate=" + bean.upDown + ", appTrack=" + bean.appTrack +
                        ", extra=" + Gson().toJson(bean.extra)
            )
            // Saving currVCode makes later launches of the same version skip this block.
            PreferenceStore.getInstance("sp_name_self_update_sp").putLong2(currVCode, false, "last_vcode")
        }
        val retryView = findViewById<TextView>(R.id.retry)
        if (retryView != null) {
            // The retry view is optional in the layout; its click is throttled and routed to
            // MainActivityCallback kind 4.
            bindThrottledClick(retryView, MainActivityCallback(this, 4))
        }

        val systemNameLanguage = application.resources.configuration.locale.language
        val fontScale = application.resources.configuration.fontScale

        // Both values go to the same "sp_name_system_config_change" store. The language is written
        // through putString2, and the font scale through a direct editor apply.
        PreferenceStore.getInstance("sp_name_system_config_change").putString2("sp_config_language", systemNameLanguage, false)
        val scaleSp = PreferenceStore.getInstance("sp_name_system_config_change").preferences
        scaleSp.edit().putFloat("sp_config_font_scale", fontScale).apply()

        Logger.log(getTAG() + "getAndroidId = " + SenderDataProvider.getAndroidId(this))
    }

    override fun initObserver() {
        // The three observers below use observeForever, so they are not tied to this activity's
        // lifecycle. onDestroy clears LiveBus.liveDataMap unless keepCacheOnDestroy is set.
        super.initObserver()

        //配置变化处理
        LiveBus.observeForever("SYSTEM_CONFIG_CHANGE", systemConfigObserver)
        LiveBus.observeForever("APP_UPDATE_CHANGE", appUpdateObserver)
        LiveBus.observeForever("selfupdate_check", MainActivityObserver(this, 0))
    }


    /**
     * 系统配置变化观察者
     */
    val systemConfigObserver = MainActivityObserver(this, 1)

    /**
     * 应用更新状态观察者
     */
    val appUpdateObserver = MainActivityObserver(this, 2)

    override fun getStatusBarStyle(): StatusBarStyle = StatusBarStyle.STATUS_BAR_FLOAT

    override fun getTopBarStyle(): TopBarStyle {
        return TopBarStyle.TITLE_STYLE_NONE
    }

    /**
     * 加载界面框架信息
     */
    fun queryMarketFrame() {
        // The observer is registered before the network check, so it is attached even when this
        // method returns early with the retry view.
        mMainViewModel.liveData.observe(this, FunctionObserver(MainActivityCallback(this, 1), 0))
        if (!DeviceUtils.isNetworkConnected()) {
            // When offline, no request is sent: the retry view and a toast are shown instead.
            showRetryView()
            CommonUtils.showToastRes(R.string.no_network)
            return
        }

        showLoadingView()
        // The log line is formed by appending logPrefix and the message into a fresh
        // StringBuilder.
        com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(StringBuilder(), logPrefix, "start getMarketFrameInfo")

        val frameViewModel = mMainViewModel
        val frameCallback = MainActivityCallback(this, 2)
        val frameFailure = CallbackHandler(this, 0)
        // Kind 4 puts the frame into the view model's liveData, then tells the callback.
        val frameSuccess = SearchActionHandler(frameViewModel, frameCallback, 4)
        // An anonymous UnaryCallback adapts frameSuccess to launchRequest by forwarding the result
        // unchanged.
        frameViewModel.launchRequest(
            { marketFrameInfoFetcher() },
            object : UnaryCallback { override fun invoke(intent: Any?): Any? = frameSuccess(intent) },
            DispatchLambda(frameFailure, 12)
        )
    }

    /**
     * If the remote call throws, the exception is logged and the current page is not refreshed.
     */
    override fun addAppDownload(bean: DownloadInfoBean, isResume: Boolean) {
        Logger.debug(getTAG(), "------------------------addAppDownload")
        try {
            addDownloadApk(bean, isResume)
            // The current page is refreshed for this package only after addDownloadApk returns
            // normally.
            notifyDataSetChanged(bean.packageName)
        } catch (e: RemoteException) {
            Logger.error("MainActivity : addAppDownload failed: " + e.message)
        }

    }

    override fun pauseAppDownload(taskId: String): Boolean {
        try {
            // Returns the service's result, or false when the remote call throws RemoteException.
            return pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
            return false
        }

    }

    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, flag: Boolean) {

    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {

    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        // The base class handles every event first.
        super.processDialogCallbackEvent(dialogEvent)
        if (dialogEvent is DownloadInfoEvent) {
            // Only a DownloadInfoEvent of type 0 starts a download here, and it is resumable as
            // the event says.
            if (dialogEvent.type == 0) {
                addAppDownload(dialogEvent.downloadInfo, dialogEvent.resumable)
            }
        }
    }

    override fun refreshDownloadViews() {

    }

    /**
     * 设置底部导航栏指示器
     * @param bean 框架配置信息
     */
    fun setupTabIndicator(bean: GetCMSMarketFrameResp) {
        // Each call builds a new controller and replaces the previous one. The 150 ms duration and
        // the interpolator shape its transition between tabs.
        tabNavigator = app.indicator.IndicatorController().apply {
            indicators = ArrayList<Any?>()
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            animatorListener = IndicatorAnimatorListener(this, 1)
            updateListener = IndicatorUpdateListener(this, 2)
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        // Titles come from PageTabAdapter built on the frame bean.
        commonNavigator.adapter = PageTabAdapter(this, bean)

        dataBinding.indicator.setNavigator(commonNavigator)

        // Attaching the indicator lets the controller drive its selection.
        tabNavigator?.indicators?.add(dataBinding.indicator)

        // Highlights the tab restored from the intent or the saved state.
        tabNavigator?.setCurrentItem(currentTabIndex, false)
    }

    /**
     * 初始化侧边栏图标
     * @param resp 框架配置信息
     */
    fun setupSideBar(resp: GetCMSMarketFrameResp) {
        // 清空container
        dataBinding.tabContainer.removeAllViews()
        // pageList must be non-null; an empty list leaves the container empty.
        val pageCount = resp.pageList!!.size

        for (i in 0 until pageCount) {
            // Inflated with a null parent, so the row's size comes from the params passed to
            // addView below.
            val tabView = LayoutInflater.from(this).inflate(R.layout.zy_layout_menu_item_indicator, null)
            val iconImageView = tabView.findViewById<ImageView>(R.id.tab_menu_item_indicator_icon)!!
            val titleTextView = tabView.findViewById<TypefaceTextView>(R.id.tab_menu_item_indicator_title)!!
            // Icons are forced to 24 dp square when the layout gives them params; null params stay
            // null.
            iconImageView.layoutParams = iconImageView.layoutParams?.also {
                it.height = CommonUtils.dpToPx(24F)
                it.width = CommonUtils.dpToPx(24F)
            }

            // 设置Tab显示的文字
            titleTextView.text = resp.pageList!![i].pageName
            // The tag records the row's position in the list.
            tabView.tag = i
            tabView.setOnClickListener(ClickRouter(this, resp, 2))
            // Only the row at currentTabIndex is drawn selected.
            updateTabIcon(resp, iconImageView, titleTextView, i, i == currentTabIndex)

            // Each side-bar row fills the width and is 58 dp tall.
            val param = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(58F)
            )
            dataBinding.tabContainer.addView(tabView, param)
        }
    }

    /**
     * 更新底部导航栏标签图标
     * @param resp 框架配置信息
     * @param iconImageView 图标视图
     * @param titleTextView 标题视图
     * @param index 图标索引
     * @param selected 是否选中
     */
    fun updateTabIcon(
        resp: GetCMSMarketFrameResp,
        iconImageView: ImageView,
        titleTextView: TextView,
        index: Int,
        selected: Boolean
    ) {
        // Feature phones have a two-entry drawable table (home and more); other devices have four.
        if (DeviceUtils.isFeaturePhone(this)) {
            // Feature phone processing
            val resIdMap = HashMap<Int, Int>().apply {
                put(0, if (selected) R.drawable.tab_home_selector else R.drawable.tab_home_non_selector)
                put(1,
                    if (selected) R.drawable.tab_more_selector else R.drawable.tab_more_non_selector)
            }

            // the second tab shows the data of the last page
            val effectiveIndex = if (DeviceUtils.isFeaturePhone(this) && index == 1) {
                // The second tab takes its icons from the last page: with 5 pages, index 1 reads
                // page 4.
                resp.pageList!!.size - 1
            } else {
                index
            }

            // With tab icons, the selected or plain URL is loaded and the table drawable is also
            // passed to the loader. Without them, only the table drawable is shown.
            if (resp.isHasTabIcon(effectiveIndex)) {
                val bto = resp.pageList!![effectiveIndex]
                val url = if (selected) bto.siconUrl else bto.iconUrl
                // index must be 0 or 1 here, since resIdMap[index]!! throws for any other key.
                UrlImageLoader.getInstance().loadImage(this, iconImageView, url, 0, 0, 0, resIdMap[index]!!)
            } else {
                iconImageView.setImageResource(resIdMap[index]!!)
            }

            // Title color is one of two fixed resource ids, chosen by selected.
            titleTextView.setTextColor(resources.getColor(if (selected) 2131100350 else 2131100349))

        } else {
            // Normal phone processing
            val resIdMap = HashMap<Int, Int>().apply {
                put(0,
                    if (selected) R.drawable.tab_home_selector else R.drawable.tab_home_non_selector)
                put(1,
                    if (selected) R.drawable.tab_game_selector else R.drawable.tab_game_non_selector)
                put(2,
                    if (selected) R.drawable.tab_ranking_selector else R.drawable.tab_ranking_non_selector)
                put(3,
                    if (selected) R.drawable.tab_more_selector else R.drawable.tab_more_non_selector)
            }

            // Here index must be 0 to 3 for the drawable table lookup to succeed.
            if (resp.isHasTabIcon(index)) {
                val bto = resp.pageList!![index]
                val url = if (selected) bto.siconUrl else bto.iconUrl
                UrlImageLoader.getInstance().loadImage(this, iconImageView, url, 0, 0, 0, resIdMap[index]!!)
            } else {
                iconImageView.setImageResource(resIdMap[index]!!)
            }

            titleTextView.setTextColor(resources.getColor(if (selected) 2131100350 else 2131100349))
        }
    }

    /**
     * 更新更新数量标记
     */
    fun updateBadgeCount() {
        // Feature phones badge tab 1; other devices badge the last page, so 5 pages gives index 4.
        var badgeIndex = 1
        if (!DeviceUtils.isFeaturePhone(this)) {
            badgeIndex = (marketFrameResp?.pageList?.size)!! - 1
        }
        Logger.verbose(
            logPrefix + "setUpdateCount count = " + updateCount
        )
        // The navigator must be the CommonNavigator from setupTabIndicator, and its title
        // container must have a child at badgeIndex.
        val pagerTitleView = (dataBinding.indicator.navigator as CommonNavigator)
            .titleContainer?.getChildAt(badgeIndex) as View
        var badgeCountTv = pagerTitleView.findViewById<TextView>(R.id.menu_tab_red_point_container_img)!!
        var badgeCountDoubleTv = pagerTitleView.findViewById<TextView>(R.id.menu_tab_double_red_point_container_img)!!
        // On a tablet in landscape the badge lives in the side-bar row instead of the indicator
        // title.
        if (CommonUtils.isTablet(this) && !CommonUtils.isPortrait()) {
            badgeCountTv = dataBinding.tabContainer.getChildAt(badgeIndex).findViewById<TextView>(R.id.menu_tab_red_point_container_img)!!
            badgeCountDoubleTv = dataBinding.tabContainer.getChildAt(badgeIndex).findViewById<TextView>(R.id.menu_tab_double_red_point_container_img)!!
        }

        // Counts 1–9 use the single view, 10–99 the double view with the number, and above 99 the
        // double view with "99+". So 5 shows "5", 42 shows "42", 150 shows "99+".
        if (updateCount > 0) {
            if (updateCount > 99) {
                badgeCountDoubleTv.text = "99+"
            } else if (updateCount > 9) {
                badgeCountDoubleTv.text = updateCount.toString()
            } else {
                badgeCountTv.text = updateCount.toString()
            }

            // Exactly one badge view is visible for a positive count.
            if (updateCount > 9) {
                badgeCountTv.visibility = View.GONE
                badgeCountDoubleTv.visibility = View.VISIBLE
            } else {
                badgeCountTv.visibility = View.VISIBLE
                badgeCountDoubleTv.visibility = View.GONE
            }
        } else {
            badgeCountTv.visibility = View.GONE
            badgeCountDoubleTv.visibility = View.GONE
        }
    }

    override fun notifyActivity(downloadInfoBean: DownloadInfoBean) {
        notifyDataSetChanged(downloadInfoBean.packageName)
    }

    /**
     * 通知Fragment更新数据
     * @param packageName 包名
     */
    fun notifyDataSetChanged(packageName: String?) {
        try {
            // Returns when no pages exist. Any exception, such as an index outside the list, is
            // swallowed, so a refresh never propagates an error.
            if (fragmentList.size == 0) return
            val currentFragment = fragmentList[currentTabIndex]
            if (currentFragment is MainMenuFragment) {
                // Only MainMenuFragment pages are refreshed; a null packageName is passed through
                // as is.
                currentFragment.refreshPage(packageName)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * 切换Fragment
     * @param position 目标Fragment位置
     * @param isDelalpha 是否先移除除对话框外的全部Fragment
     */
    fun switchFragment(position: Int, isDelalpha: Boolean) {
        // Reselecting the current tab does nothing unless isDelalpha asks for a reset.
        if (currentTabIndex == position && !isDelalpha) return

        if (isDelalpha) {
            // remove all fragments except dialogs
            val tempTransaction = supportFragmentManager.beginTransaction()
            // Dialog fragments are kept so open dialogs survive. After this removal the pages in
            // fragmentList are no longer added, so the target is added again below.
            val fragments = supportFragmentManager.fragments
            for (i in fragments.indices) {
                val f = fragments[i]
                if (f !is BaseDialogFragment) {
                    tempTransaction.remove(f)
                }
            }
            tempTransaction.commitNowAllowingStateLoss()
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The outgoing page is hidden, not removed, so its state remains for switching back.
        val currentFragment = fragmentList[currentTabIndex]
        if (currentFragment.isAdded) {
            transaction.hide(currentFragment)
        }
        val targetFragment = fragmentList[position]
        if (targetFragment.isAdded) {
            transaction.show(targetFragment)
        } else {
            transaction.add(R.id.zy_fl_container, targetFragment)
        }
        transaction.commitNowAllowingStateLoss()
        // The index changes only after the synchronous commit has succeeded.
        currentTabIndex = position
        val isMarketFragment = targetFragment is MarketManageFragment
        val hotSearchList = marketFrameResp?.run {
            return@run this.hotSearchList
        }

        // The search bar is restyled for the current orientation and for whether the new page is a
        // MarketManageFragment.
        if (!CommonUtils.isPortrait()) {
            changeSearchBarStyle(hotSearchList, true, isMarketFragment)
        } else {
            changeSearchBarStyle(hotSearchList, false, isMarketFragment)
        }
    }

    /**
     * 切换指示器样式
     * @param isSideBar 是否为侧边栏样式
     */
    fun switchIndicatorStyle(isSideBar: Boolean) {
        // Side-bar mode shows tabContainer and rebuilds its rows; otherwise the bottom indicator
        // is rebuilt and shown. Both branches need marketFrameResp set.
        if (isSideBar) {
            dataBinding.tabContainer.visibility = View.VISIBLE
            dataBinding.indicator.visibility = View.GONE
            setupSideBar(marketFrameResp!!)
        } else {
            setupTabIndicator(marketFrameResp!!)
            dataBinding.tabContainer.visibility = View.GONE
            dataBinding.indicator.visibility = View.VISIBLE
        }
    }

    /**
     * 侧边栏Tab切换时刷新图标
     * @param index 选中的Tab索引
     */
    fun onTabChanged(index: Int) {
        // Every side-bar row is redrawn, with only the row at index marked selected.
        val childCount = dataBinding.tabContainer.childCount
        for (i in 0 until childCount) {
            val tabView = dataBinding.tabContainer[i]
            val resp = marketFrameResp!!
            val iconImageView = tabView.findViewById<ImageView>(R.id.tab_menu_item_indicator_icon)!!
            val titleTextView = tabView.findViewById<TextView>(R.id.tab_menu_item_indicator_title)!!
            updateTabIcon(resp, iconImageView, titleTextView, i, i == index)
        }
    }

    /**
     * 处理返回键事件
     */
    override fun onBackPressed() {
        try {
            if (!isFinishing) {
                // A press at 10000 shows the toast. Another at 11500 exits, while one at 12500
                // shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    CommonUtils.showToastRes(R.string.press_back_again_exit)
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    // The pending toast is cancelled and cleared so it does not stay on screen
                    // after finish; exceptions here are swallowed.
                    CommonUtils.toast!!.cancel()
                    CommonUtils.toast = null
                    finish()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with request code 9001 and non-null data goes to
            // GoogleAccountManager, together with this activity's lifecycleScope.
            if (requestCode == 9001) {
                data?.let {
                    GoogleAccountManager.handleLoginResult(it, lifecycleScope)
                }
            }
        }
    }

    /**
     * 屏幕方向改变回调
     */
    fun onOrientationChanged(newConfig: Configuration) {
        // Every page gets the new configuration, including hidden ones.
        for (f in fragmentList) {
            f.onConfigurationChanged(newConfig)
        }
    }

    /**
     * 处理配置变化
     * 主要处理屏幕方向、搜索栏样式等UI的变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Nothing is restyled until fragmentList has pages.
        if (fragmentList.isEmpty()) return
        val currentFragment = fragmentList[currentTabIndex]
        val isMarketFragment = currentFragment is MarketManageFragment
        val isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Landscape switches to the side bar and any other orientation to the bottom indicator;
        // both are rebuilt on every change.
        switchIndicatorStyle(isLandScape)
        val hotSearchList = marketFrameResp?.run {
            return@run this.hotSearchList
        }
        changeSearchBarStyle(hotSearchList, isLandScape, isMarketFragment)

        // Configurations with an undefined orientation skip forwarding to the pages and the badge
        // update.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                onOrientationChanged(newConfig)
                // The badge is redrawn because the navigation views were just rebuilt.
                updateBadgeCount()
            }
        }

    }

    /**
     * 改变搜索栏样式
     * @param hotSearchList 热门搜索列表
     * @param isLandscape 是否为横屏
     * @param isMarketFragment 是否为市场管理界面
     */
    fun changeSearchBarStyle(
        hotSearchList: List<HotSearchInfoBto>?, isLandscape: Boolean,
        isMarketFragment: Boolean
    ) {
        try {
            val statusBarHeight: Int
            // -1 when the platform does not define the status bar height dimension.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (statusBarId != 0) {
                resources.getDimensionPixelSize(statusBarId)
            } else {
                -1
            }
            // 默认状态栏不可见的时候也占位25dp
            val default25dp: Int = CommonUtils.dpToPx(25f)
            // At density 3, 25 dp is 75 px. A 72 px bar, or -1, sets state, so 75 px is used; a 90
            // px bar is used as is.
            val state = statusBarHeight <= default25dp

            // Tablets use the landscape top bar height even in portrait.
            val titleHeight = if (CommonUtils.isTablet(this)) R.dimen.top_bar_height_land else R.dimen.top_bar_height_port
            val viewHeight =
                resources.getDimensionPixelOffset(titleHeight) +
                        (if (state) default25dp else statusBarHeight)
            if (isLandscape) {
                hide(dataBinding.titleView)
                val h = dataBinding.titleView.scrollHandler
                // While the title is hidden, its scroll handler drops pending messages with what
                // 1000.
                h?.removeMessages(1000)

                dataBinding.contentLayout.setPaddingRelative(dataBinding.contentLayout.paddingStart,
                    0, dataBinding.contentLayout.paddingEnd, dataBinding.contentLayout.paddingBottom)

                // In landscape, a market page gets no top inset. Other pages are pushed down by
                // viewHeight and, if MainMenuFragment, get their indicator in side mode with the
                // hot words.
                if (isMarketFragment) {
                    dataBinding.frameContainer.setPaddingRelative(dataBinding.frameContainer.paddingStart,
                        0, dataBinding.frameContainer.paddingEnd, dataBinding.frameContainer.paddingBottom)
                } else {
                    dataBinding.frameContainer.setPaddingRelative(dataBinding.frameContainer.paddingStart,
                        viewHeight, dataBinding.frameContainer.paddingEnd, dataBinding.frameContainer.paddingBottom)
                    val currentFragment = fragmentList[currentTabIndex]
                    if (currentFragment is MainMenuFragment) {
                        currentFragment.updateIndicator(true, hotSearchList.orEmpty().map { it.text })
                    }
                }
            } else {
                // In portrait, non-market pages switch their indicator back (only when visible)
                // and lose the frame inset, because the content layout below takes it.
                if (isMarketFragment.not()) {
                    val currentFragment = fragmentList[currentTabIndex]
                    if (currentFragment is MainMenuFragment && currentFragment.isVisible) {
                        currentFragment.updateIndicator(false, hotSearchList.orEmpty().map { it.text })
                    }
                    dataBinding.frameContainer.setPaddingRelative(dataBinding.frameContainer.paddingStart,
                        0, dataBinding.frameContainer.paddingEnd, dataBinding.frameContainer.paddingBottom)
                }

                if (isMarketFragment.not()) {
                    // The title bar with its hot words is shown only above non-market pages.
                    show(dataBinding.titleView)
                    dataBinding.titleView.setHotSearchList(hotSearchList)
                } else {
                    hide(dataBinding.titleView)
                }

                dataBinding.contentLayout.setPaddingRelative(dataBinding.contentLayout.paddingStart,
                    if (isMarketFragment) 0 else viewHeight, dataBinding.contentLayout.paddingEnd, dataBinding.contentLayout.paddingBottom)
            }
        } catch (e: Exception) {
            // Any exception, for example from an index outside fragmentList, is only logged.
            Logger.log("changeSearchBarStyle error:" + e.message)
        }
    }

    /**
     * 活动创建时调用
     * 记录创建时间或恢复上次的Tab位置
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start records createTime. A restore instead takes the tab index saved by
        // onSaveInstanceState, with DEFAULT_INDEX as fallback.
        if (savedInstanceState == null) createTime = System.currentTimeMillis()
        else currentTabIndex = savedInstanceState.getInt("lastFragmentPosition", DEFAULT_INDEX)
    }

    override fun onEmptyViewCreated(emptyView: View) {
        super.onEmptyViewCreated(emptyView)
        // Empty and retry views each get a throttled click, routed to MainActivityCallback kinds 6
        // and 5.
        bindThrottledClick(emptyView, MainActivityCallback(this, 6))
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        bindThrottledClick(retryView, MainActivityCallback(this, 5))
    }

    /**
     * 保存Activity状态
     * @param outState 状态Bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same key that onCreate reads on restore.
        outState.putInt("lastFragmentPosition", currentTabIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * 恢复Activity
     */
    override fun onResume() {
        super.onResume()
        // A null package asks the visible page for a general refresh.
        notifyDataSetChanged(null)
        if (isFromSplash) {
            SelfUpdateManager.requestSelfUpdate("splash.resume")
        }
        // The title bar re-reads download state on each resume.
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        // Progress refreshes only the page. Start, pause, complete, error and failure also refresh
        // the title's download state, and install events refresh only the page.
        notifyDataSetChanged(eventInfo.packageName)
    }

    override fun onDownloadError(eventInfo: DownloadTask, errorCode: Int) {
        notifyDataSetChanged(eventInfo.packageName)
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        notifyDataSetChanged(eventInfo.packageName)
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        notifyDataSetChanged(eventInfo.packageName)
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        notifyDataSetChanged(eventInfo.packageName)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        notifyDataSetChanged(eventInfo.packageName)
    }

    override fun onInstallError(eventInfo: DownloadTask, errorCode: Int) {
        notifyDataSetChanged(eventInfo.packageName)
    }

    override fun onDownloadStart(eventInfo: DownloadTask) {
        notifyDataSetChanged(eventInfo.packageName)
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, errorCode: Int) {
        notifyDataSetChanged(eventInfo.packageName)
        dataBinding.titleView.refreshDownloadState()
    }

    override fun onInstallFailed(eventInfo: DownloadTask, errorCode: Int) {
        notifyDataSetChanged(eventInfo.packageName)
    }

    /**
     * 销毁Activity
     */
    override fun onDestroy() {
        super.onDestroy()

        // The title view's handler messages, hot word list and animation references are released.
        dataBinding.titleView.let { titleView ->
            titleView.scrollHandler?.let { h ->
                if (h.hasMessages(1000)) {
                    h.removeMessages(1000)
                }
            }
            titleView.scrollHandler = null

            titleView.hotWordList?.clear()
            titleView.hotWordList = null
            titleView.animTextView?.let {
                it.clearAnimation()
                it.enterAnim = null
                it.exitAnim = null
                it.animListener = null
                titleView.animTextView = null
            }
        }

        // When keepCacheOnDestroy is false, all LiveBus data is cleared, including the keys the
        // forever-observers watch.
        if (!keepCacheOnDestroy) LiveBus.liveDataMap.clear()

        if (AppConfig.isAuthorized()) {
            val totalTime = System.currentTimeMillis() - createTime
            val totalTimeStr = try {
                // Whole seconds: 45 gives "45秒", 125 gives "2分5秒", and 3725 gives "1小时2分5秒".
                val seconds = (totalTime / 1000).toInt()
                if (seconds < 60)
                    "${seconds}秒"
                else if (seconds in 60..3599)
                    "${seconds / 60}分${seconds % 60}秒"
                else
                    "${seconds / 3600}小时${seconds % 3600 / 60}分${seconds % 3600 % 60}秒"
            } catch (e: Exception) {
                ""
            }
            TextUtils.isEmpty(totalTimeStr)
        }
        val localSettingSP = PreferenceStore.getInstance("sp_name_local_setting")
        // When the "is_update_market" preference is set, the checking flag is reset before a local
        // update check runs.
        if (localSettingSP.preferences.getBoolean("is_update_market", false)) {
            NetworkState.isCheckingUpdate = false
            DownloadAdapter.getInstance().checkLocalUpdate()
        }
        UrlImageLoader.getInstance()
        if (UrlImageLoader.instance != null) {
            UrlImageLoader.instance = null
        }
    }
}
