/*
 * Keeps store-wide configuration in one object: when it is first touched, its init blocks and
 * property initializers run in source order, reading the "sp_name_app_config" preferences, the
 * debug or stored guid and the cached main frame. Server configuration reaches it through
 * saveConfiguration, which stores it and forwards it to AppLifecycleManager and NetworkState, and
 * applyConfigurationFlags, which copies switches into NetworkState. checkUserAgreementUpdate
 * compares an agreement update time with the stored one and may show a dialog on the top activity.
 * disableBootWizard reads a secure setting and may reset it.
 */
package app.startup

import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.LocaleUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.corelib.utils.CommonUtils as SystemPropertyUtils
import com.talvono.appstore.main.dialog.PrivacyProtocolUpdateDialog
import com.talvono.appstore.network.response.AgreementChangeInfo
import com.talvono.appstore.network.response.ConfigurationInfoResp
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import app.appupdate.adapter.AppLifecycleManager
import logging.Logger
import app.network.NetworkState
import com.google.gson.Gson

object AppConfig {

    /**
     * This runs before prefs and every property below exists, because object initializers execute
     * in source order.
     */
    init {
        LocaleUtils.getLanguageCode()
    }

    /**
     * checkUserAgreementUpdate and saveConfiguration open this same store name through
     * PreferenceStore.getInstance rather than through this field.
     */
    val prefs = PreferenceStore.getInstance("sp_name_app_config")

    /** 授权状态，1 表示已授权 */
    @JvmField
    var authorizeState = prefs.preferences.getInt("app_authorize_state", 0)

    var cachedTag: String? = null

    var cachedLabel: String? = null

    /**
     * overseasReportBaseUrl returns this value as it is, so it stays null until something assigns
     * it.
     */
    var cachedText: String? = null

    /** The statistics (static) host set from the server's answer, always ending in "/": cachedText. */
    val overseasReportBaseUrl: String? get() = cachedText

    /**
     * The splash ad fields are read once at initialization, and nothing in this object writes them
     * back to preferences.
     */
    var splashAdTime = prefs.preferences.getLong("key_splash_ad_time", 0L)
    var splashAdShowCount = prefs.preferences.getInt("key_splash_ad_show_count", 0)
    var splashAdIndex = prefs.preferences.getInt("key_splash_ad_index", 0)
    var splashAdShowSuccess = prefs.preferences.getLong("key_splash_ad_show_success", 0L)
    var splashAdInterval = prefs.preferences.getLong("key_splash_ad_interval", 0L)
    /**
     * -1 is the value when this key has never been stored.
     */
    var splashAdMaxShowCount = prefs.preferences.getInt("key_splash_ad_show_max_count", -1)

    /** 终端唯一标识 */
    var guid: String? = null

    /** Comma-separated system packages whose updates are asked for too; none by default. */
    var includedSystemPackages: String? = null

    /** Signature digests sent with each installed app in an update request: 1 MD5, 2 SHA1, 4 SHA256. */
    var hashFlags: Int = 4

    /** Seconds until the next update request from the home screen. */
    var updateInterval: Long = 3600L

    /** 启动时从缓存中读取的主页框架布局 */
    var mainFrame: GetCMSMarketFrameResp? = null

    /**
     * This runs after prefs is set, because it comes later in the source than prefs.
     */
    init {
        //获得终端唯一标识，优先使用系统属性中的调试值
        val guid = try {
            // A debug system property wins over the stored guid; an empty value counts as absent,
            // and any Throwable from the lookup also gives null.
            SystemPropertyUtils.getSystemProperty("debug.ddu.appstore.extuid", null)
                ?.takeUnless { AppSettings.isEmpty(it) }
        } catch (_: Throwable) {
            null
        }
        // The fallback is key_guid, so guid stays null when neither source has a value.
        this.guid = guid ?: prefs.getString("key_guid")

        try {
            // The "" default makes the emptiness check below skip decoding when nothing is cached.
            val mainFrameStr = prefs.preferences.getString("mainframe", "")
            // 缓存内容为 Base64 编码的 JSON
            if (!AppSettings.isEmpty(mainFrameStr)) {
                // The value is Base64-decoded, read as UTF-8 and parsed by Gson; any failure is
                // swallowed, so mainFrame stays null.
                mainFrame = Gson().fromJson(
                    String(
                        Base64.decode(mainFrameStr, Base64.DEFAULT),
                        Charsets.UTF_8,
                    ), GetCMSMarketFrameResp::class.java
                )
            }
        } catch (_: Throwable) {}
    }

    fun checkUserAgreementUpdate(info: AgreementChangeInfo) {
        // The default "-1" means that, before any time is stored, every non-empty server time
        // counts as a change.
        val lastUserAgreementUpdateTime =
            PreferenceStore.getInstance("sp_name_app_config").preferences
                .getString("sp_last_user_agreement_update_time", "-1")
        val lastUserAgreementUrl = PreferenceStore.getInstance("sp_name_app_config").preferences
            .getString("sp_last_user_agreement_url", NetworkState.userAgreementUrl)
        val lastPrivacyPolicyUrl = PreferenceStore.getInstance("sp_name_app_config").preferences
            .getString("sp_last_privacy_policy_url", NetworkState.privacyPolicyUrl)

        val updateTime = info.updateTime
        // For example, with a stored "5", a server time of "6" shows the dialog, while "5" or an
        // empty time shows nothing.
        if (!TextUtils.isEmpty(updateTime) && lastUserAgreementUpdateTime != updateTime) {
            if (AppSettings.isEmpty(info.agreementUrl)) {
                // Missing URLs are filled into the passed info from the stored ones, which default
                // to the NetworkState URLs.
                info.agreementUrl = lastUserAgreementUrl
            }
            if (AppSettings.isEmpty(info.privacyUrl)) {
                info.privacyUrl = lastPrivacyPolicyUrl
            }

            val topActivity = ActivityStack.getInstance().getTopActivity()
            // With no live top activity, the update is skipped without a dialog.
            if (topActivity != null && !topActivity.isFinishing) {
                val dialog = PrivacyProtocolUpdateDialog()
                val arguments = Bundle()
                arguments.putParcelable("new_protocol", info)
                dialog.arguments = arguments
                dialog.showSafely(topActivity, "globalUserAgreementUpdateDialog")
            }
        }
    }

    /**
     * Any value other than 1, including the default 0, means not authorized.
     */
    @JvmStatic
    fun isAuthorized() = authorizeState == 1

    /**
     * 从 Settings.Secure 读取 ddu_service_market_en（默认 -1）：
     * 值为 1 且拥有 WRITE_SECURE_SETTINGS 权限时重置为 0，返回是否已重置
     */
    fun disableBootWizard(): Boolean {
        val context = MarketApplication.getRootContext()
        var changed = false
        try {
            // The value is -1 when the setting is absent; any Throwable here is logged and the
            // method returns changed as it stands.
            val authState = Settings.Secure.getInt(context.contentResolver, "ddu_service_market_en", -1)
            val hasPermission = context.packageManager.checkPermission(
                "android.permission.WRITE_SECURE_SETTINGS", context.packageName
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission && authState == 1) {
                changed = true
                Settings.Secure.putInt(context.contentResolver, "ddu_service_market_en", 0)
            }
            // This logs the value that was read, not the value after a reset.
            Logger.log("boot wizard authorized=$authState, hasPermission=$hasPermission")
        } catch (e: Throwable) {
            Logger.log("boot wizard authorize state failed: ${e.message}")
        }
        return changed
    }

    /** The name ExternalDownloadService gives [disableBootWizard]: true when the boot wizard had authorized the store. */
    fun hasAuthorizedByBootWizard(): Boolean = disableBootWizard()

    /** 持久化配置并更新系统应用升级与签名类型设置 */
    fun saveConfiguration(configuration: ConfigurationInfoResp?) {
        // A null configuration does nothing. If a step throws, the steps before it keep their
        // effect, so saved JSON can exist while NetworkState keeps old values.
        if (configuration != null) try {
            val gson = Gson()
            PreferenceStore.getInstance("sp_name_app_config").putString2("market_config_info", gson.toJson(configuration), false)
            AppLifecycleManager.getInstance().updateConfig(configuration)
            NetworkState.osAppUpdate = configuration.osAppUpdate
            // A null appSignType becomes 2.
            NetworkState.appSignType = if (configuration.appSignType != null) configuration.appSignType as Int else 2
        } catch (ignore: Exception) {}
    }

    /** 应用配置中的各项开关，缺省为 0 */
    fun applyConfigurationFlags(configuration: ConfigurationInfoResp?) {
        if (configuration != null)
            try {
                // Each null switch becomes 0; for example, a null homeConf later makes
                // launchConfigurationFetch store the current time as the next request time.
                NetworkState.backMarket = configuration.backMarket ?: 0
                NetworkState.wifiConnect = configuration.wifiConnect ?: 0
                NetworkState.wakeUp = configuration.wakeUp ?: 0
                NetworkState.homeZero = configuration.homeZero ?: 0
                NetworkState.homeConf = configuration.homeConf ?: 0

            } catch (ignore: Exception) {}
    }
}
