package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import app.download2.ApkUpdateInfo
import app.splash.SplashState
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import java.io.InputStream
import java.util.Objects

/**
 * The app's own settings values and small helpers (not a Glide class).
 *
 * Mobile-network download mode ([flowInstallMode], "flowInstall" in sp_name_app_config): 1
 * downloads on mobile data, 2 does not, 3 asks first. Automatic-update mode ([autoUpdateMode]): 1
 * over Wi-Fi and mobile data, 2 over Wi-Fi only, 3 off.
 */
object AppSettings {

    /** Splash state published by MarketApplication; null until then. */
    @JvmField
    var splashState: SplashState? = null

    /** The update-notification switch ("have_notify" in sp_name_app_update). */
    @JvmField
    var updateNotifyEnabled: Boolean = true

    /**
     * The mobile-network download mode, loaded by MarketApplication and changed by
     * [storeFlowInstallMode].
     */
    @JvmField
    var flowInstallMode: Int = 3

    /** True for null or empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** Stores the mobile-network download mode (1, 2 or 3). */
    @JvmStatic
    fun storeFlowInstallMode(mode: Int) {
        flowInstallMode = mode
        // Stored as the mode's position, 0 to 2, which is what MarketApplication reads back.
        PreferenceStore.getInstance("sp_name_app_config").preferences.edit()
            .putInt("flowInstall", mode - 1).apply()
    }

    /** The automatic-update mode (1, 2 or 3); 3 when none was stored. */
    @JvmStatic
    fun autoUpdateMode(): Int = PreferenceStore.getInstance("sp_name_app_update").preferences
        .getInt("auto_update_mode", 3)

    /**
     * Stores the automatic-update mode and tells the update scheduler: 3 stops the automatic
     * updates (event 102), 1 and 2 start them (event 100).
     */
    @JvmStatic
    fun storeAutoUpdateMode(context: Context, mode: Int) {
        PreferenceStore.getInstance("sp_name_app_update").preferences.edit()
            .putInt("auto_update_mode", mode).apply()
        AppHelper.postRuntimeEvent(context, if (mode == 3) 102 else 100)
    }

    /**
     * Called once on the first start after an upgrade from a build below 1063. The callers show
     * nothing that has to be carried over, so there is nothing to do here.
     */
    @JvmStatic
    fun migrateFromBefore1063() {
    }

    /** Linear blend from [from] to [to]: 0.25 between 0 and 200 gives 50. */
    @JvmStatic
    fun lerp(fraction: Float, from: Int, to: Int): Int = (from + fraction * (to - from)).toInt()

    /** Primary key of a download partition, from its url and byte range. */
    @JvmStatic
    fun partitionId(url: String?, head: Long, tail: Long): Int = Objects.hash(url, head, tail)

    /**
     * The market update announced by the last self-update check (sp_name_self_update_sp), or null
     * when none is stored. The file name follows the one a finished download is renamed to, and
     * the file must be signed with the installed store's certificate.
     */
    @JvmStatic
    fun storedMarketUpdate(): ApkUpdateInfo? {
        val prefs = PreferenceStore.getInstance("sp_name_self_update_sp").preferences
        if (isEmpty(prefs.getString("url", ""))) {
            return null
        }
        return ApkUpdateInfo().apply {
            versionCode = prefs.getLong("versionCode", -1L).toInt()
            version = prefs.getString("versionName", "")
            size = prefs.getLong("size", 0L)
            appName = AppHelper.appContext().packageName
            filePath = "Update_" + appName + "_" + size + ".apk"
            apkFileName = filePath
            signature = CommonUtils.getSignatureHash(appName, "SHA256")
        }
    }

    /** Image type of [stream], asking each header parser in turn; the stream is rewound after each. */
    @JvmStatic
    fun imageType(stream: InputStream?, parsers: List<*>?, pool: ArrayPool?): ImageHeaderParser.ImageType {
        @Suppress("UNCHECKED_CAST")
        return ImageHeaderParserUtils.getType(parsers as List<ImageHeaderParser>, stream, pool!!)
    }

    /** True when [packageName] is installed, so it can be opened. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens the detail page of the app a hot-search entry points to; entries without one do nothing. */
    @JvmStatic
    fun openHotSearchApp(context: Context?, hot: HotSearchInfoBto, scenes: MutableList<SceneInfo>?) {
        val appInfo = hot.appInfo ?: return
        NewAppDetailVBActivity.commonStart(
            context, CommonDetailBean(-1, appInfo.trackData, appInfo.packageName, scenes)
        )
    }
}
