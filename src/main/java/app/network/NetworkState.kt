package app.network

import com.bumptech.glide.AppHelper

/**
 * Process-wide state: the request route and the client ip from the server's headers, the
 * encryption constants, the built-in agreement links, the server configuration copied in at start
 * (zero-flow and auto-update limits, trigger delays) and a few runtime flags. Nothing here is
 * persisted; the values are set again on every start.
 *
 * Several callers read the same value under another name; those names are plain accessors of the
 * one stored value, noted on each.
 */
object NetworkState {

    /** AES key of the /v2 request bodies (AES-256, 32 bytes). Placeholder: the real key is not in the sources. */
    const val ENCODE_DECODE_KEY = "REQUEST_AES_KEY_PLACEHOLDER_32B_"

    /** AES key of the statistics report bodies (AES-256, 32 bytes). Placeholder, as above. */
    const val ENCODE_DECODE_KEY_REPORT = "REPORT_AES_KEY_PLACEHOLDER_32B__"

    /** CBC initialisation vector of the statistics report bodies (16 bytes). Placeholder, as above. */
    const val REPORT_IV = "REPORT_IV_16B___"

    /** Built-in user agreement page, used until the server sends one. Placeholder host. */
    const val DEFAULT_USER_AGREEMENT_URL = "https://privacy.market.example/agreement/user.html"

    /** Built-in privacy policy page, used until the server sends one. Placeholder host. */
    const val DEFAULT_PRIVACY_POLICY_URL = "https://privacy.market.example/agreement/privacy.html"

    /** The page a WebView shows when nothing is loaded. */
    const val BLANK_PAGE_URL = "about:blank"

    /** The URL the WebView history gives its own error page. */
    const val ERROR_PAGE_URL = "data:text/html,chromewebdata"

    /** fileDir of a download row that has no directory of its own. */
    const val NO_FILE_DIR = ""

    val defaultUserAgreementUrl: String get() = DEFAULT_USER_AGREEMENT_URL
    val defaultAgreementUrl: String get() = DEFAULT_USER_AGREEMENT_URL
    val userAgreementUrl: String get() = DEFAULT_USER_AGREEMENT_URL
    val defaultPrivacyPolicyUrl: String get() = DEFAULT_PRIVACY_POLICY_URL
    val defaultPrivacyUrl: String get() = DEFAULT_PRIVACY_POLICY_URL
    val privacyPolicyUrl: String get() = DEFAULT_PRIVACY_POLICY_URL

    /** Path prefix of every request (header "router_prefix", kept in sp_server_address_code). */
    @JvmField
    var routerPrefix: String? = null

    @JvmStatic
    fun getRouterPrefix(): String? = routerPrefix

    @JvmStatic
    fun setRouterPrefix(prefix: String?) {
        routerPrefix = prefix
    }

    /** Client ip as the server saw it (header "ip", first entry). */
    var ip: String? = null

    /** Same value as [ip]. */
    val ipAddress: String? get() = ip

    /** Download root; task files go here or in a subdirectory named after the task. */
    @JvmStatic
    fun getBaseDir(): String = AppHelper.downloadRootPath() ?: ""

    /** Initial fileDir of a new download bean; a later change does not reach beans already made. */
    @JvmField
    var defaultFileDir: String = NO_FILE_DIR

    /** Network type handed to the downloader with a default task. */
    @JvmField
    var type: String? = null

    /** Same value as [type]. */
    val current: String? get() = type

    /** Start of this process, taken when this object is first used (early in the app's onCreate). */
    @JvmField
    val launchTime: Long = System.currentTimeMillis()

    /** Same value as [launchTime]. */
    val appStartTime: Long get() = launchTime

    /** Set once the first page's launch time has been reported in this process. */
    @JvmField
    var launchReported: Boolean = false

    /** Whether the last network seen was wifi. */
    @JvmField
    var wasWifi: Boolean = false

    /** Same value as [wasWifi]. */
    var isWifi: Boolean
        get() = wasWifi
        set(value) {
            wasWifi = value
        }

    /**
     * Allows one local market update: set before checkLocalUpdate when the stored
     * "is_update_market" asks for it, cleared when that install starts.
     */
    var isAvailable: Boolean = false

    /** Same value as [isAvailable]. */
    var needMarketUpdate: Boolean
        get() = isAvailable
        set(value) {
            isAvailable = value
        }

    /** Same value as [isAvailable]. */
    val available: Boolean get() = isAvailable

    /** Same value as [isAvailable]. */
    val enabled: Boolean get() = isAvailable

    var isUpdateMarket: Boolean = false
    var isCanSilentInstall: Boolean = false
    var isCheckingUpdate: Boolean = false
    var isInstalling: Boolean = false
    var isHandlerPending: Boolean = false

    /** Whether installs go through the launcher's placeholder ("desktop reservation") sessions. */
    var desktopReservationEnabled: Boolean = false

    /** Time the splash screen last started. */
    var lastTime: Long = 0L

    /** Time of the last wake-up broadcast handled; 0 before the first. */
    var lastAwakenTime: Long = 0L

    /** Time of the last zero-flow run on a battery change; -1 before the first. */
    var lastBatteryTime: Long = -1L

    /** 1 when the market must be open (market phone mode); from auto_update_need_open_market. */
    var needOpenMarket: Int = 1

    /** Same value as [needOpenMarket]. */
    val marketMode: Int get() = needOpenMarket

    // Zero-flow and auto-update limits of the server configuration, with the app's defaults.

    /** Hours of the day (one character each) in which zero-flow updates may run. */
    var monitorTime: String? = "000000000000000000000000"

    /** CPU usage percent at or above which an update pass is skipped; 0 disables the check. */
    var monitorCpu: Int = 80

    /** Battery percent at or below which an update pass is skipped; 0 disables the check. */
    var monitorElectric: Int = 30

    /** 1 lets a pass run when the CPU usage cannot be read. */
    var switchCpu: Int = -1

    /** 1 lets a pass run when the battery level cannot be read. */
    var switchBattery: Int = -1

    /** Minutes between zero-flow runs on battery changes; -1 turns them off. */
    var batteryIntervalTime: Int = -1

    var totalIntervalTime: Long = 240L

    /** Same value as [monitorCpu]. */
    val mUpdateCpuPercent: Int get() = monitorCpu

    /** Same value as [switchCpu]. */
    val mUpdateCpuFlag: Int get() = switchCpu

    /** Same value as [monitorElectric]. */
    val mUpdateElectricPercent: Int get() = monitorElectric

    /** Same value as [switchBattery]. */
    val mUpdateElectricFlag: Int get() = switchBattery

    /** Same value as [batteryIntervalTime]. */
    val intervalMinutes: Int get() = batteryIntervalTime

    // Switches and delays of the server configuration (seconds where they are delays).

    var osAppUpdate: Int? = null
    var appSignType: Int = 2
    var backMarket: Int = 0
    var wifiConnect: Int = 0
    var wakeUp: Int = 0
    var homeZero: Int = 0

    /** Seconds until the next configuration request from the home screen. */
    var homeConf: Int = 0

    /** Seconds before a self-update check after returning to the market; same value as [backMarket]. */
    val splashResumeDelay: Int get() = backMarket

    /** Seconds before a self-update check after the screen turns on; same value as [wakeUp]. */
    val screenOnDelay: Int get() = wakeUp

    /** Seconds before a self-update check after a wifi change; same value as [wifiConnect]. */
    val wifiChangeDelay: Int get() = wifiConnect
}
