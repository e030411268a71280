/*
 * Runs the app's launch screen: it keeps the system splash drawn while `pendingLaunch` is true,
 * then picks a path from the authorization state. An authorized user goes through `startNextStep`
 * (network check, then an ad request through `SplashViewModel`). An unauthorized user sees
 * `WelcomeDialog`, or is treated as declining when the boot wizard is disabled; the dialog's
 * answer returns through `processDialogCallbackEvent`. Ad results arrive on the view model's
 * LiveData, and a loaded picture is shown by `onOwnAdResourceLoadSuccess` with a five-second skip
 * countdown. Every exit funnels into `scheduleLaunch`, which waits out pauses, picks a delay, asks
 * for the notification permission on API 33+, and then `start` posts `SplashDelayedTask` on
 * `handler`.
 */
package com.talvono.appstore.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import authorize.AuthorizeEvent
import click.ViewClickUtils
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.corelib.base.activity.BaseVBActivity
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.corelib.utils.ThreadUtils
import com.talvono.appstore.databinding.ZyLayoutActivitySplashBinding
import com.talvono.appstore.databinding.ZyLayoutViewOwnSplashAdBinding
import com.talvono.appstore.externalapi.transfer.MarketTransferActivity
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.activity.PageAssemblyActivity
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.setting.WebViewCommonActivity
import com.talvono.appstore.splash.dialog.WelcomeDialog
import com.tallalix.statistic.service.StatisticsIntentService
import app.startup.AppConfig
import app.task.DownloadEvent as DialogResponseEvent
import app.task.SimpleEvent
import immersion.BarParams
import app.immersion.ImageRequest
import interceptor.PermissionInterceptor
import kotlinx.coroutines.launch
import logging.Logger
import app.network.NetworkState
import app.permission.gradient.PermissionCallback
import app.report.AppEventReporter
import app.callbacks.StatusBarStyle
import splash.SplashDelayedTask
import splash.SplashObserver

/**
 * The deprecated `systemUiVisibility` flags and related window calls used below trigger warnings,
 * which this annotation silences.
 */
@Suppress("DEPRECATION")
class SplashActivity : BaseVBActivity<ZyLayoutActivitySplashBinding>() {
    /**
     * Bound lazily from the `splashPromotion` stub on the first ad success; until then the
     * countdown's `?.let` text updates do nothing.
     */
    private var ownAdBinding: ZyLayoutViewOwnSplashAdBinding? = null

    /**
     * Scoped to this activity and created on first access, which happens in `initListener`.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    /**
     * Set from `elapsedRealtime` in `initView`; `scheduleLaunch` measures the time spent on the
     * splash from it.
     */
    private var startTime = 0L
    /**
     * Set by `onPause`/`onStop` and cleared in `onResume`; while it is true, `scheduleLaunch` only
     * records `resumePending` instead of launching.
     */
    private var paused = false
    /**
     * Replayed by `onResume` 100 ms later as `scheduleLaunch(false)`, so a launch requested while
     * in the background happens once the page is visible again.
     */
    private var resumePending = false
    private var firstResume = true
    /**
     * Read from the `forAuthorize` extra in both `initIntent` and `onNewIntent`, and false when
     * the extra is absent.
     */
    @JvmField var authorizeRequested = false
    /**
     * True only on the welcome-dialog path (not authorized, boot wizard enabled); `startNextStep`
     * then skips the ad request and launches directly.
     */
    private var adDelayNeeded = false
    private var adResourceReady = false
    /**
     * Reset to 5 when an ad is shown. Each `countDown` tick lowers it first: 5→4 after one second,
     * and so on until the fifth tick reaches 0 and launches, so the ad stays about five seconds.
     */
    private var countdownSeconds = 5
    /**
     * Polled by the system splash keep-on-screen condition; the system splash stays drawn until
     * this turns false (launch task, dialogs, no network, ad shown or destroy).
     */
    @JvmField var pendingLaunch = true

    /**
     * All countdown, resume and launch posts go through this main-thread handler, so
     * `removeCallbacksAndMessages(null)` cancels every one of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gets a title scene and an app scene when an ad is shown; these are passed to exposure and
     * click reports and to the detail page.
     */
    @JvmField val sceneInfos = ArrayList<SceneInfo>()

    // Falls back to the normal launch when the ad resource is not ready
    private val adTimeoutRunnable = Runnable {
        if (!adResourceReady) {
            scheduleLaunch(true)
        }
    }

    /**
     * `firstDelayApplied` lives in the companion, so it survives across instances of this activity
     * in the same process.
     */
    companion object : splash.SplashActivityCompanion {
        private var firstDelayApplied = false

        private const val TAG = "SplashActivity"
    }

    //<editor-fold desc="Common">
    override fun initView() {
        // The statistics service is started only for authorized users; a failure to start it is
        // logged and does not stop the splash.
        val isAuthorized = AppConfig.isAuthorized()
        if (isAuthorized) {
            Logger.info("-------------Statistics----------")
            val rootContext = MarketApplication.getRootContext()
            try {
                rootContext.startService(Intent(rootContext, StatisticsIntentService::class.java))
            } catch (e: Exception) {
                Log.e("Statistics", "run error:" + e.message)
            }
        }
        super.initView()
        Logger.info("SplashActivity : Splash onCreate")
        // The keep condition is checked again on each frame until it returns false, so every path
        // must eventually clear `pendingLaunch`.
        installSplashScreen().setKeepOnScreenCondition {
            pendingLaunch
        }
        startTime = SystemClock.elapsedRealtime()
        NetworkState.lastTime = System.currentTimeMillis()
        PreferenceStore.getInstance("sp_name_local_setting")
            .putBoolean("is_update_market", true, false)
        val disableBootWizard = AppConfig.disableBootWizard()
        // Computed before branching: authorized gives false, and disabled wizard gives false; only
        // the dialog path sets it.
        adDelayNeeded = !AppConfig.isAuthorized() && !disableBootWizard
        if (AppConfig.isAuthorized()) {
            startNextStep()
        } else if (disableBootWizard) {
            // With the boot wizard disabled, an unauthorized user is handled as having declined,
            // which stores auto-update mode 3.
            completeAuthorization(false)
        } else {
            // The system splash is released so the welcome dialog is visible; its choice comes
            // back as an `AuthorizeEvent` in `processDialogCallbackEvent`.
            pendingLaunch = false
            // In light UI mode the status and navigation icons are drawn dark; in night mode they
            // are drawn light.
            val isNightMode =
                (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
            val lightMode = !isNightMode
            val lisNightMode =
                (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
            val lightNavigationBar = !lisNightMode
            val bar = ImageRequest.with(this)
            bar.setHasStatusBar(true)
            bar.setBarMode(4)
            val color = ContextCompat.getColor(bar.activity, R.color.zy_transparent)
            bar.barParams.statusBarColor = color
            bar.setNavigationBarColor(R.color.zy_black)
            bar.setDarkStatusIcon(lightMode)
            bar.setDarkNavigationIcon(lightNavigationBar)
            bar.applyConfig()
            val attributes = window.attributes
            // The fullscreen and no-limits flags are removed so the dialog lays out within the
            // system bars rather than under them.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            WelcomeDialog().showSafely(this, "WelcomeDialog")
        }
    }

    override fun initTheme() {
        setTheme(R.style.ZySplashScreenTheme)
        CommonUtils.adaptScreenOrientation(this)
    }

    override fun initStatusNavigationBar() {
        // Reset the bar parameters before applying the splash style
        val resetBar = ImageRequest.with(this)
        // A fresh `BarParams` discards any earlier bar setup on this window before the
        // transparent, icon-light splash style is applied.
        resetBar.barParams = BarParams()
        resetBar.fitsType = 0
        resetBar.applyConfig()
        val bar = ImageRequest.with(this)
        bar.setHasStatusBar(false)
        bar.setBarMode(4)
        val color = ContextCompat.getColor(bar.activity, android.R.color.transparent)
        bar.barParams.statusBarColor = color
        bar.setNavigationBarColor(R.color.zy_black)
        bar.setDarkStatusIcon(false)
        bar.setDarkNavigationIcon(false)
        bar.applyConfig()
    }

    override fun getStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.STATUS_BAR_FLOAT
    }

    /**
     * A `clickJumpType` extra other than "-1" forwards all extras to `MarketTransferActivity`. For
     * example, a value of "3" with the main page open starts the transfer and returns false
     * without calling super; if the main page is not open, the splash continues. Any exception
     * here is swallowed and super decides.
     */
    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        try {
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val clickJumpType = extras.getString("clickJumpType", "-1")
                    // Deep links are handed over to the transfer page
                    if (!TextUtils.isEmpty(clickJumpType) && "-1" != clickJumpType) {
                        val marketTransferIntent = Intent(this, MarketTransferActivity::class.java)
                        marketTransferIntent.putExtras(extras)
                        startActivity(marketTransferIntent)
                        if (ActivityStack.getInstance().isMainActivityOpen()) {
                            return false
                        }
                    }
                    authorizeRequested = extras.getBoolean("forAuthorize", false)
                }
            }
        } catch (ignored: Throwable) {
        }
        return super.initIntent(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later `getIntent()` reads see the new extras.
        setIntent(intent)
        if (intent != null) {
            try {
                val extras = intent.extras
                if (extras != null) {
                    authorizeRequested = extras.getBoolean("forAuthorize", false)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // When no ad is available, the app launches as if an ad had finished.
        viewModel.noAdLiveData.observe(this) { scheduleLaunch(true) }
        // The ad answer is checked and its picture loaded by SplashObserver, which posts the
        // picture to splashAdLiveData.
        viewModel.splashAdData.observe(this, SplashObserver(this, 0))
        // A non-null value carries the drawable, the ad's `AppInfoBto` and its list position; null
        // reports a failed load.
        viewModel.splashAdLiveData.observe(this) { resource ->
            if (resource != null) {
                onOwnAdResourceLoadSuccess(resource.first, resource.second, resource.third)
            } else {
                onOwnAdResourceLoadFailed()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The `showLoadingUI` key is written as false on every save.
        outState.putBoolean("showLoadingUI", false)
    }

    /**
     * `AuthorizeEvent` type 0 carries the user's choice and type 1 closes the page as canceled.
     * `SimpleEvent` type 1 re-runs `startNextStep` and type 0 closes the page. Other types do
     * nothing here.
     */
    override fun processDialogCallbackEvent(dialogEvent: DialogResponseEvent) {
        super.processDialogCallbackEvent(dialogEvent)
        if (dialogEvent is AuthorizeEvent) {
            when (dialogEvent.type) {
                0 -> {
                    completeAuthorization(dialogEvent.isAuthorize)
                }

                1 -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        } else if (dialogEvent is SimpleEvent) {
            when (dialogEvent.type) {
                1 -> startNextStep()
                0 -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared countdown timer is cancelled and every handler post is dropped, so no launch
        // or countdown tick runs against a destroyed page.
        pendingLaunch = false
        AppSettings.splashState?.let {
            Logger.warn(TAG, "页面关闭，倒计时强制结束")
            it.countDownTimer?.cancel()
            it.countDownTimer = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    /** True once the ad picture is ready (read by SplashDelayedTask). */
    val adLoaded: Boolean
        get() = adResourceReady

    /** The wait for the ad is over: launch as after an ad (SplashDelayedTask steps 0 and 1). */
    fun onTimeReach() {
        scheduleLaunch(true)
    }

    /**
     * `adCompleted` selects the delay: false gives 0 ms, and true gives 0 or 1000 ms. The launch
     * itself is posted by `start`, either directly or from the permission callback.
     */
    fun scheduleLaunch(adCompleted: Boolean) {
        if (paused) {
            resumePending = true
            return
        }
        var delayTime = 0L
        if (adCompleted) {
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // `elapsed` is never negative, so this is at most 0 and the branch below decides. The
            // first ad-completed launch in the process waits 0 ms, and each later one waits 1000
            // ms.
            delayTime = 0L - elapsed
            if (delayTime <= 0) {
                delayTime = if (firstDelayApplied) 1000L else 0L
            }
            firstDelayApplied = true
        }

        Logger.info("SplashActivity: delay=$adCompleted, delayTime=$delayTime")

        // On API 33 and above, `POST_NOTIFICATIONS` is a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Ask for the notification permission before leaving the splash page
            val permissions = ArrayList<String>()
            permissions.add("android.permission.POST_NOTIFICATIONS")
            val requester = PermissionInterceptor()
            // On API 33 and above, the launch is posted only from the permission callback; the
            // splash goes on whether the permission is given or not.
            requester.showRationale(this, permissions, object : PermissionCallback {
                override fun onPermissionsGranted(requiredPermissions: ArrayList<String>, fromSettings: Boolean) = start(delayTime)
                override fun onPermissionsDenied(requiredPermissions: ArrayList<String>, fromSettings: Boolean) = start(delayTime)
            })
        } else {
            start(delayTime)
        }
    }

    fun start(delayTime: Long) {
        Logger.info("SplashActivity:  delayTime=$delayTime")
        // Clearing `pendingLaunch` inside the post keeps the system splash up until the delay has
        // passed.
        handler.postDelayed({
            pendingLaunch = false
            if (!isFinishing && !isDestroyed) {
                SplashDelayedTask(this, 4).run()
            }
        }, delayTime)
    }

    /**
     * The authorized state 1 is stored in memory and in prefs, and an explicit broadcast goes to
     * the `com.talvono.oobe` receiver; a broadcast failure is only logged. Auto-update mode is 2
     * when the user accepted and 3 otherwise, and then the normal next step runs.
     */
    fun completeAuthorization(isAuthorize: Boolean) {
        AppConfig.authorizeState = 1
        AppConfig.prefs.putInt("app_authorize_state", 1, false)
        try {
            val intent = Intent("com.talvono.oobe.action.MARKET_AUTHORIZATION")
            intent.component = ComponentName("com.talvono.oobe", "com.talvono.oobe.receiver.ExternalDownloadReceiver")
            sendBroadcast(intent)
        } catch (e: Exception) {
            Logger.error("ExternalDownloadUtils : ", "sendAppAuthorizationExternal Exception = " + e.message)
        }
        if (isAuthorize) {
            AppSettings.storeAutoUpdateMode(this, 2)
        } else {
            AppSettings.storeAutoUpdateMode(this, 3)
        }
        AppHelper.onUserAuthorized()
        startNextStep()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (firstResume) {
            ThreadUtils.getMainHandler().post(Runnable { })
            firstResume = false
        }
        if (resumePending) {
            // The replay uses `false`, so the launch posted after resuming has no extra delay.
            handler.postDelayed({
                resumePending = false
                scheduleLaunch(false)
            }, 100L)
        }
    }

    /**
     * Both pause and stop mark the page as paused, and only `onResume` clears the mark.
     */
    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    /**
     * Without a network, this shows a non-cancelable exit/settings prompt and stops. On the
     * welcome path it launches directly, and otherwise it requests the splash ad in the view
     * model's scope, with results arriving on the observers from `initListener`.
     */
    fun startNextStep() {
        if (!DeviceUtils.isNetworkConnected()) {
            pendingLaunch = false
            // `pendingLaunch` has already been cleared, so a finishing page drops the system
            // splash without showing the prompt.
            if (isFinishing) {
                return
            }
            val title = getString(R.string.zy_dialog_no_net_title)
            val content = getString(R.string.zy_dialog_no_net_content)
            val leftBtnStr = getString(R.string.zy_exit)
            val rightBtnStr = getString(R.string.zy_setting)
            val dialog = CommonPromptDialog()
            val bundle = Bundle()
            bundle.putInt("dialog_scene", 0)
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_content", content)
            bundle.putString("dialog_left_btn", leftBtnStr)
            bundle.putString("dialog_right_btn", rightBtnStr)
            bundle.putString("dialog_single_btn", null)
            bundle.putBoolean("dialog_cancelable", false)
            bundle.putBoolean("dialog_cancel_touch_outside", false)
            dialog.arguments = bundle
            BaseDialogFragment.showDialog(dialog, this)
            return
        } else if (adDelayNeeded) {
            scheduleLaunch(true)
        } else {
            val value = viewModel
            value.viewModelScope.launch { value.requestSplashAd() }
        }
    }
    //</editor-fold>

    //<editor-fold desc="AD">
    /**
     * Opens the page the ad points to on top of the main page.
     * @return false when the ad has no usable target
     */
    fun jumpToAdTarget(appInfoBto: AppInfoBto, list: ArrayList<SceneInfo>): Boolean {
        try {
            // Type 1 opens the app detail page, type 2 an assembled page by `refId`, and types 3
            // and 2001 a web page when `webUrl` is non-empty; any other type returns false. In
            // each case `MainActivity` is put beneath the target, so going back lands on the main
            // page.
            if (appInfoBto.resType == 1) {
                AppEventReporter.reportDetailClick(list, appInfoBto)
                val intent = Intent(this, NewAppDetailVBActivity::class.java)
                intent.putExtra(
                    "commonData",
                    CommonDetailBean(-1, appInfoBto.trackData, appInfoBto.packageName, list)
                )
                startActivities(arrayOf(Intent(this, MainActivity::class.java), intent))
            } else if (appInfoBto.resType == 2) {
                AppEventReporter.reportSpecialAdClick(appInfoBto, list)
                val intent = Intent(this, PageAssemblyActivity::class.java)
                intent.putExtra("titleName", appInfoBto.name)
                intent.putExtra("pageId", appInfoBto.refId.toString())
                startActivities(arrayOf(Intent(this, MainActivity::class.java), intent))
            } else {
                if (appInfoBto.resType != 3 && appInfoBto.resType != 2001) {
                    return false
                }
                val webUrl = appInfoBto.webUrl
                if (webUrl.isNullOrEmpty()) {
                    return false
                }
                AppEventReporter.reportWebAdClick(appInfoBto, list)
                val intent = Intent(this, WebViewCommonActivity::class.java)
                intent.putExtra("TITLE_NAME", appInfoBto.name)
                intent.putExtra("URL", appInfoBto.webUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivities(arrayOf(Intent(this, MainActivity::class.java), intent))
            }
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }

    fun countDown() {
        // The counter is lowered before the check, so a value of 1 on entry launches right away.
        if (--countdownSeconds <= 0) {
            scheduleLaunch(false)
        } else {
            ownAdBinding?.let {
                it.titleText.text = getString(R.string.zy_skip) + " " + countdownSeconds
            }
            handler.postDelayed({ countDown() }, 1000L)
        }
    }

    private fun onOwnAdResourceLoadFailed() {
        scheduleLaunch(true)
    }

    /**
     * The ad is skipped if the page is already closing. Otherwise the logo is replaced by the ad
     * view, taps and the countdown are wired, and the exposure is counted and reported.
     */
    private fun onOwnAdResourceLoadSuccess(drawable: Drawable, appInfoBto: AppInfoBto, position: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        adResourceReady = true
        Logger.info("广告资源准备就绪")
        // The ad fallback runnable is removed once the picture is ready.
        handler.removeCallbacks(adTimeoutRunnable)
        binding.ivLogo.visibility = View.GONE
        if (ownAdBinding == null) {
            ownAdBinding = ZyLayoutViewOwnSplashAdBinding.bind(binding.splashPromotion.inflate())
        }
        // The ad is shown immersive, with the status and navigation bars hidden.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        ownAdBinding?.let { adBinding ->
            adBinding.image.setImageDrawable(drawable)
            val skipText = getString(R.string.zy_skip) + " 5"
            val title = adBinding.titleText
            title.text = skipText
            // Skipping clears the pending countdown ticks and launches with no delay.
            ViewClickUtils.setOnClick(title) {
                handler.removeCallbacksAndMessages(null)
                scheduleLaunch(false)
            }
            val isPad = CommonUtils.isTablet(this)
            val adContent = adBinding.containerLayout
            // On tablets the ad container is limited to a 312 dp width.
            if (isPad) {
                val layoutParams = adContent.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = CommonUtils.dpToPx(312.0f)
                }
            }
            // A tap closes the splash after opening the ad target. When the target is not usable,
            // the app launches normally instead.
            ViewClickUtils.setOnClick(adContent) {
                handler.removeCallbacksAndMessages(null)
                if (jumpToAdTarget(appInfoBto, sceneInfos)) {
                    finish()
                } else {
                    scheduleLaunch(false)
                }
            }
            Logger.info("开启广告倒计时")
            if (!isFinishing && !isDestroyed) {
                ownAdBinding?.let {
                    countdownSeconds = 5
                    // All handler posts are cleared first, so a repeated success does not leave
                    // two countdowns running.
                    handler.removeCallbacksAndMessages(null)
                    it.titleText.text = getString(R.string.zy_skip) + " " + countdownSeconds
                    handler.postDelayed({ countDown() }, 1000L)
                }
            }
        }
        // The ad is now on screen, so the system splash is released.
        pendingLaunch = false
        // The ad show count is raised and stored, and the time of this successful show is
        // recorded.
        val showCount = ++AppConfig.splashAdShowCount
        val prefs = AppConfig.prefs
        prefs.putInt("key_splash_ad_show_count", showCount, false)
        AppConfig.splashAdShowSuccess = System.currentTimeMillis()
        prefs.putLong(AppConfig.splashAdShowSuccess, false, "key_splash_ad_show_success")
        val titleSceneInfo: SceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "启动页开屏", "-1", "title_1")
        val appSceneInfo: SceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1")
        // The title-level scene comes first and the app scene at the ad's list position second;
        // both go into the exposure report.
        sceneInfos.add(titleSceneInfo)
        sceneInfos.add(appSceneInfo)
        AppEventReporter.reportExposure(sceneInfos, appInfoBto, true)
        val params = LinkedHashMap<String, String>()
        val webUrl = appInfoBto.webUrl
        if (!TextUtils.isEmpty(webUrl)) {
            params["open_url"] = webUrl!!
        } else {
            if (appInfoBto.resType == 2) {
                params["page_id"] = "" + appInfoBto.refId
            } else if (appInfoBto.resType == 1) {
                params["app_name"] = appInfoBto.name ?: ""
                params["p_name"] = appInfoBto.packageName ?: ""
            }
        }
        if (params.isNotEmpty()) {
            params["is_middle"] = "0"
        }
        params["page"] = "welcomePage"
    }
    //</editor-fold>
}
