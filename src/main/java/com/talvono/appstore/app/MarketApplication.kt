/*
 * Sets up the app process: attachBaseContext records the singleton and installs MultiDex, then
 * onCreate copies stored preferences and saved remote configuration into shared state such as
 * AppSettings, NetworkState and GoogleAccountManager, registers broadcast receivers and attaches
 * an observer to LiveBus's global channel. onCreate does this only in the process named after the
 * package. In any other process it returns early with isMainProcess set to false, and that makes
 * onHomePressed do nothing. Portrait configuration changes post a LiveBus event when the language
 * or font scale differs from the stored values. For authorized users, home presses start update
 * and configuration requests gated by stored times.
 */
package com.talvono.appstore.app

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.airbnb.lottie.IntEnums
import com.talvono.appstore.appupdate.zeroflow.ZeroFlowReceiver
import com.talvono.appstore.commlib.BaseApplication
import com.talvono.appstore.corelib.receiver.AwakenReceiver
import com.talvono.appstore.corelib.livebus.core.EventObserverWrapper
import com.talvono.appstore.corelib.receiver.DownloadReceiver
import com.talvono.appstore.corelib.receiver.LanguageChangeReceiver
import com.talvono.appstore.corelib.receiver.MarketReceiver
import com.talvono.appstore.corelib.receiver.PackageOperateReceiver
import com.talvono.appstore.corelib.receiver.SecurityReceiver
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import app.account.GoogleAccountManager
import com.talvono.appstore.network.response.ConfigurationInfoResp
import com.talvono.appstore.selfupdate.UpdateSelfReceiver
import com.bumptech.glide.Glide
import com.google.gson.Gson

import app.sort.ZeroFlowHelper
import app.startup.AppConfig
import app.startup.launchConfigurationFetch
import app.startup.launchPkgAgreementCheck
import app.dispatch.DownloadHelper
import app.download2.DownloadAdapter
import app.appupdate.adapter.AppLifecycleManager
import app.livebus.LiveBus
import app.splash.SplashState
import app.autosize.ActivityTracker
import app.autosize.AutoSizeAdapter
import app.autosize.MarketFrameHolder
import app.update2.AppUpdateManager
import setting.listener.SettingEventObserver as EventObserver
import logging.Logger
import app.network.NetworkState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeConfig

open class MarketApplication : BaseApplication() {
    companion object {
        @JvmField
        var installMode: Int = 0
        @JvmField
        var updateMode: Int = 0
        @JvmField
        var flowInstallMode: Int = 0
        @JvmField
        var isHomePressed: Boolean = false

        /**
         * Built lazily on the first read from AppConfig.mainFrame and then cached. Assigning null
         * makes the next read build a fresh holder.
         */
        @JvmStatic
        var frameData: MarketFrameHolder? = null
            get() {
                if (field == null) {
                    val authorizeState = AppConfig.authorizeState
                    val mainFrame = AppConfig.mainFrame
                    field = MarketFrameHolder().apply { this.frame = mainFrame }
                }
                return field
            }

        /**
         * Set in attachBaseContext and read by getInstance and getRootContext.
         */
        private var instance2: MarketApplication? = null

        /**
         * Non-null for callers in both languages; like getRootContext it throws before
         * attachBaseContext has set the instance.
         */
        @JvmStatic
        fun getInstance(): MarketApplication {
            return instance2!!
        }

        /**
         * Throws before attachBaseContext has run, when there is no instance yet. A function, not a
         * property, so Kotlin and Java both call it as getRootContext().
         */
        @JvmStatic
        fun getRootContext(): Context = instance2!!.applicationContext
    }

    /**
     * Assigned only in onCreate, in the main process, so it stays null in other processes and
     * before onCreate runs.
     */
    @JvmField
    var mainHandler: Handler? = null

    open fun getMainHandler(): Handler? {
        return this.mainHandler
    }

    lateinit var marketReceiver: MarketReceiver

    lateinit var updateSelfReceiver: UpdateSelfReceiver

    lateinit var livePkgReceiver: LanguageChangeReceiver

    lateinit var downloadReceiver: DownloadReceiver

    lateinit var pkgOperateReceiver: PackageOperateReceiver

    lateinit var securityReceiver: SecurityReceiver

    lateinit var awakenReceiver: AwakenReceiver

    @JvmField
    var pendingFlag = false
    /**
     * Built when the application object is constructed. onCreate attaches it to LiveBus's global
     * channel through observeForever.
     */
    @JvmField
    val eventObserver = EventObserver(this, 2)
    /**
     * Starts true and turns false only when onCreate finds that the process name differs from the
     * package name.
     */
    @JvmField
    var isMainProcess: Boolean = true

    /**
     * On API 33 and above, registration goes through Api26Helper.registerExportedReceiver, and
     * lower levels use plain registerReceiver. Every receiver registered in onCreate passes
     * through here.
     */
    fun registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            retrofit2.Api26Helper.registerExportedReceiver(this, receiver, filter)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /**
     * Stores the instance first, so getInstance and getRootContext work from this point on.
     * MultiDex is then installed, which has to happen in this callback before classes from
     * secondary dex files are loaded.
     */
    public final override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance2 = this

        MultiDex.install(this)
    }

    /**
     * Finds this process by pid and reports true when its importance is 100 or 200, the platform's
     * foreground and visible levels. It returns false when the service is unavailable or the pid
     * is not listed.
     */
    open val isForegroundProcesses: Boolean
        get() {
            var state = false
            val appPid = Process.myPid()
            val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (am != null) {
                val iterator = am.runningAppProcesses.iterator()

                while (iterator.hasNext()) {
                    val procInfo = iterator.next()
                    if (procInfo.pid == appPid) {
                        when (procInfo.importance) {
                            100 -> state = true
                            200 -> state = true
                        }
                        // Stops at the first entry with this pid, whatever its importance.
                        break
                    }
                }
            }
            return state
        }

    /**
     * Only changes to portrait orientation are considered. SYSTEM_CONFIG_CHANGE is posted only
     * when a language has been stored and either the new locale's language or the font scale
     * differs from the stored pair. Any exception while reading skips the post.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation != 1) {
            return
        }
        try {

            val systemLanguage: String?
            val systemFontScale: Float
            systemLanguage = PreferenceStore.getInstance("sp_name_system_config_change")
                .preferences.getString("sp_config_language", "")
            systemFontScale = PreferenceStore.getInstance("sp_name_system_config_change")
                .preferences.getFloat("sp_config_font_scale", -7.0f)
            if (systemLanguage.isNullOrEmpty()) {
                return
            }

            val language = newConfig.locale.language
            val fontScale: Float = newConfig.fontScale
            // Example: a stored "en" with scale 1.0 and a new config of "en" at 1.15 still posts,
            // because the scales differ.
            if (TextUtils.equals(
                    systemLanguage,
                    language
                ) && systemFontScale == fontScale
            ) {
                return
            }
        } catch (ignored: Exception) {
            return
        }

        LiveBus.post("", "SYSTEM_CONFIG_CHANGE")
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onCreate() {
        super.onCreate()
        // Resolves the process name by matching this pid against the running processes. If the
        // list is null or lacks the pid, processName stays null and the process is treated as a
        // secondary one.
        val appPid = Process.myPid()
        var processName: String? = null
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pids = am.runningAppProcesses
        if (pids != null) {
            for (list in pids) {
                if (list.pid == appPid) {
                    processName = list.processName
                    break
                }
            }
        }
        Logger.log("MarketApplication : remote process = $processName")
        // Everything below runs only in the process whose name equals the package name.
        if (packageName != processName) {
            this.isMainProcess = false
            return
        }
        NetworkState.isCanSilentInstall = ZeroFlowHelper.canInstallSilently()

        this.registerActivityLifecycleCallbacks(ActivityTracker(this))

        // The no-argument Handler binds to the current thread's Looper, which is the main thread
        // that runs Application.onCreate.
        val handler = Handler()
        this.mainHandler = handler

        val sp = PreferenceStore.getInstance("sp_name_app_update")
        // A missing key means notifications are enabled.
        com.bumptech.glide.AppSettings.updateNotifyEnabled = sp.preferences.getBoolean("have_notify", true)

        val sp2 = PreferenceStore.getInstance(
            "sp_name_app_config"
        )
        // This local shadows the companion's flowInstallMode. The stored value (2 when absent) is
        // mapped below and written to AppSettings, not to the companion field.
        val flowInstallMode = sp2.preferences.getInt("flowInstall", 2)

        val reg = IntEnums.values(3)

        // Falls back to 3 when no mode matches the stored value
        var mode = 3

        // The first value from IntEnums.values(3) whose IntEnums.ordinal result equals the stored setting wins.
        for (i in reg) {
            if (flowInstallMode == IntEnums.ordinal(i)) {
                mode = i
                break
            }
        }

        com.bumptech.glide.AppSettings.flowInstallMode = mode
        val account = PreferenceStore.getInstance("sp_name_google_account")
        // ifEmpty turns an empty stored string into null, so readers see null rather than "" when
        // no token or id is saved.
        GoogleAccountManager.serviceToken = account.getString("sp_service_token").ifEmpty { null }
        GoogleAccountManager.openId = account.getString("sp_open_id").ifEmpty { null }
        this.livePkgReceiver = LanguageChangeReceiver()
        var intent = IntentFilter()
        intent.addAction("android.intent.action.LOCALE_CHANGED")
        this.registerReceiverCompat(this.livePkgReceiver, intent)

        this.downloadReceiver = DownloadReceiver()
        intent = IntentFilter()
        intent.addAction("com.talvono.appstore.action.DOWNLOAD_COMPLETE")
        intent.addAction("com.talvono.appstore.action.DOWNLOAD_FAIL")
        intent.addAction("com.talvono.appstore.action.PACKAGE_INSTALLER_COMPLETE")
        this.registerReceiverCompat(this.downloadReceiver, intent)

        // Three separate receivers listen for CONNECTIVITY_CHANGE, so each one gets every
        // connectivity broadcast.
        this.marketReceiver = MarketReceiver()
        intent = IntentFilter()
        intent.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        this.registerReceiverCompat(this.marketReceiver, intent)

        this.securityReceiver = SecurityReceiver()
        intent = IntentFilter()
        intent.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        this.registerReceiverCompat(this.securityReceiver, intent)

        this.updateSelfReceiver = UpdateSelfReceiver()
        intent = IntentFilter()
        intent.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        this.registerReceiverCompat(this.updateSelfReceiver, intent)

        this.pkgOperateReceiver = PackageOperateReceiver()
        intent = IntentFilter()
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // not match PACKAGE_ADDED or PACKAGE_REMOVED.
        intent.addDataScheme("package")
        intent.addAction("android.intent.action.PACKAGE_ADDED")
        intent.addAction("android.intent.action.PACKAGE_REMOVED")
        this.registerReceiverCompat(this.pkgOperateReceiver, intent)

        this.awakenReceiver = AwakenReceiver()
        intent = IntentFilter()
        intent.addAction("android.intent.action.USER_PRESENT")
        intent.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intent.addAction("android.net.wifi.STATE_CHANGE")
        this.registerReceiverCompat(this.awakenReceiver, intent)

        // Checked again here. ZeroFlowReceiver is registered only when silent install is possible,
        // and it is not kept in a field, so onTerminate does not unregister it.
        val canInstallSilently = ZeroFlowHelper.canInstallSilently()
        Logger.logDebug("ZeroFlow :  isCanSilentInstall = $canInstallSilently")
        if (canInstallSilently) {

            intent = IntentFilter()
            intent.addAction("android.intent.action.BATTERY_CHANGED")
            intent.addAction("android.intent.action.SCREEN_OFF")
            intent.addAction("android.intent.action.SCREEN_ON")
            this.registerReceiverCompat(ZeroFlowReceiver(), intent)
        }
        // Snapshot of the Wi-Fi state at start-up.
        NetworkState.isWifi = DeviceUtils.isWifiNetwork()
        val updateSettingLiveData = AppUpdateManager.getInstance().updateStore
        val configurationInfoJson = PreferenceStore.getInstance(
            "sp_name_app_config"
        ).getString("market_config_info")
        val gson: Gson = Gson()
        // Gson returns null for a null or empty JSON string, which selects the else branch when no
        // configuration has been saved.
        val configurationInfoResp =
            gson.fromJson(configurationInfoJson, ConfigurationInfoResp::class.java)
        val autoUpdateSp: SharedPreferences = PreferenceStore.getInstance("sp_name_zero_flow").preferences
        // Each nullable remote value wins over the stored zero-flow preference, which in turn
        // falls back to a default. Example: monitorCpu null and no sp_auto_update_cpu_percentage
        // stored gives 80. totalIntervalTime has no stored fallback and uses 240.
        if (configurationInfoResp != null) {
            NetworkState.monitorTime = configurationInfoResp.monitorTime
            NetworkState.monitorCpu =
                configurationInfoResp.monitorCpu ?: autoUpdateSp.getInt(
                    "sp_auto_update_cpu_percentage",
                    80
                )
            NetworkState.monitorElectric =
                configurationInfoResp.monitorElectric ?: autoUpdateSp.getInt(
                    "sp_auto_update_battery_percentage",
                    30
                )
            NetworkState.switchCpu =
                configurationInfoResp.switchCpu ?: autoUpdateSp.getInt(
                    "sp_auto_update_cpu_switch",
                    -1
                )
            NetworkState.switchBattery =
                configurationInfoResp.switchBattery ?: autoUpdateSp.getInt(
                    "sp_auto_update_battery_switch",
                    -1
                )
            NetworkState.batteryIntervalTime =
                configurationInfoResp.batteryIntervalTime ?: autoUpdateSp.getInt(
                    "sp_auto_update_battery_interval_time",
                    -1
                )
            NetworkState.totalIntervalTime =
                configurationInfoResp.totalIntervalTime ?: 240L
        } else {
            // Without saved configuration, every value except monitorTime and totalIntervalTime
            // comes from the zero-flow preferences, with the same defaults as the branch above.
            NetworkState.monitorTime = "000000000000000000000000"
            NetworkState.monitorCpu =
                autoUpdateSp.getInt("sp_auto_update_cpu_percentage", 80)
            NetworkState.monitorElectric =
                autoUpdateSp.getInt("sp_auto_update_battery_percentage", 30)
            NetworkState.switchCpu =
                autoUpdateSp.getInt("sp_auto_update_cpu_switch", -1)
            NetworkState.switchBattery =
                autoUpdateSp.getInt("sp_auto_update_battery_switch", -1)
            NetworkState.batteryIntervalTime =
                autoUpdateSp.getInt("sp_auto_update_battery_interval_time", -1)
            NetworkState.totalIntervalTime = 240L
        }

        // These two values are not part of the remote configuration and are read from the
        // zero-flow preferences in both cases.
        NetworkState.lastBatteryTime = autoUpdateSp.getLong(
            "sp_last_battery_time", -1L
        )
        NetworkState.needOpenMarket = autoUpdateSp.getInt(
            "auto_update_need_open_market", 1
        )
        AutoSizeConfig.getInstance().setOnAdaptListener(AutoSizeAdapter())
        // Installed apps' icons (the uninstall list loads a PackageInfo) come through the loader
        // DownloadHelper builds; its build is the same for every kind.
        Glide.get(this).registry.append(PackageInfo::class.java, Drawable::class.java, DownloadHelper(9))
        val authorizeState = AppConfig.authorizeState
        // Only an authorized user triggers AppHelper.onUserAuthorized at start-up; onHomePressed
        // applies the same check.
        if (AppConfig.isAuthorized()) {
            Logger.e("MarketApplication : ", "ExternalDownloadService MarketApplication doInitialize")
            com.bumptech.glide.AppHelper.onUserAuthorized()
        }
        // The -1 placeholders are replaced right away by AppConfig's splash settings before the
        // state is published to AppSettings.splashState.
        val splashState = SplashState().apply {
            startTime = -1L
            durationMillis = -1L
            secondsLeft = -1
        }
        with(AppConfig) {
            splashState.apply {
                startTime = splashAdTime
                durationMillis = splashAdInterval
                secondsLeft = splashAdMaxShowCount
            }
        }
        // Published only after the AppConfig values have replaced the placeholders.
        com.bumptech.glide.AppSettings.splashState = splashState
        val liveDataMap = LiveBus.liveDataMap
        val data = LiveBus.getGlobalChannel()
        // observeForever has no lifecycle owner, so the wrapper stays attached to the global
        // channel until it is removed explicitly.
        data.observeForever(EventObserverWrapper(data, false, this.eventObserver))
    }

    /**
     * Acts only in the main process for an authorized user. It sets isHomePressed and starts
     * update and configuration requests once their stored request times have passed. It rechecks a
     * pending market update and always forwards to AppLifecycleManager.
     */
    open fun onHomePressed() {
        if (this.isMainProcess) {
            val authorizeState = AppConfig.authorizeState
            if (AppConfig.isAuthorized()) {
                isHomePressed = true
                val updateConfig = AppUpdateManager.getInstance().updateStore
                val now = System.currentTimeMillis()
                val config = PreferenceStore.getInstance("sp_name_app_update")
                // An absent key reads as -1, so the first home press always requests updates.
                // Example: a stored time of 1,000 with now at 1,500 also requests, while a stored
                // time later than now suppresses the request.
                if (now > config.preferences.getLong("home_auto_update_req", -1L)) {
                    com.bumptech.glide.AppHelper.requestAppUpdates(this)
                }

                val sp = PreferenceStore.getInstance("sp_name_app_config")
                if (System.currentTimeMillis() > sp.preferences.getLong("home_splash_configuration_req", -1L)) {
                    // Both fetches run concurrently on GlobalScope and are not awaited, so this
                    // method returns before they finish.
                    GlobalScope.launch { launchConfigurationFetch() }
                    GlobalScope.launch { launchPkgAgreementCheck() }
                }

                val sp2 = PreferenceStore.getInstance(
                    "sp_name_local_setting"
                )
                val updateMarket = sp2.preferences.getBoolean("is_update_market", false)
                // Only the in-memory NetworkState.isUpdateMarket is reset here; the stored
                // is_update_market flag is left unchanged.
                if (updateMarket) {
                    NetworkState.isUpdateMarket = false
                    DownloadAdapter.getInstance().checkLocalUpdate()
                }
                AppLifecycleManager.getInstance().onHomePressed()
            }
        }
    }

    /**
     * Unregisters the download, market, security, self-update, package-operation and awaken
     * receivers that onCreate stored in fields.
     */
    override fun onTerminate() {
        super.onTerminate()
        this.unregisterReceiver(this.downloadReceiver)
        this.unregisterReceiver(this.marketReceiver)
        this.unregisterReceiver(this.securityReceiver)
        this.unregisterReceiver(this.updateSelfReceiver)
        this.unregisterReceiver(this.pkgOperateReceiver)
        this.unregisterReceiver(this.awakenReceiver)
    }
}
