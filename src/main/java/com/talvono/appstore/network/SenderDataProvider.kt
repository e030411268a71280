/*
 * Supplies the protocol header string and a TerminalInfo describing the device for network
 * requests. generateTerminalInfo caches one TerminalInfo in mTerminalInfo. The first call fills
 * the build, app, partner, display and device-type fields through getTerminalInfo. Later calls
 * refresh only GUID, network type, service token, uid, language, area code and dark mode on the
 * cached object. Each group of lookups in getTerminalInfo runs in its own runCatching or try
 * block, so a failing lookup leaves the rest of its group unset but does not stop the other
 * groups.
 */
package com.talvono.appstore.network

import app.account.GoogleAccountManager
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.LocaleUtils
import com.talvono.appstore.network.data.TerminalInfo
import app.startup.AppConfig
import app.update.UpdateUtil

object SenderDataProvider {
    private var mTerminalInfo: TerminalInfo? = null

    /**
     * 组装协议头
     * @param messageCode 接口协议号
     * @return header
     */
    @JvmStatic
    fun buildHeadData(messageCode: Int): String {
        // The header carries the message code, the current service token and the area code; its
        // string form is what callers send.
        val header = Header()
        header.setMessageCode(messageCode)
        header.setAcToken(GoogleAccountManager.getServiceToken())
        header.setAreaId(DeviceUtils.getAreaCode())
        return header.toString()
    }

    @JvmStatic
    fun generateTerminalInfo(context: Context): TerminalInfo {
        // The Context is used only on this first-call path, for the Android ID and the device
        // type; later calls ignore it.
        if (mTerminalInfo == null) {
            mTerminalInfo = getTerminalInfo(context)
        } else {
            mTerminalInfo!!.GUID = AppConfig.guid
            mTerminalInfo!!.netType = DeviceUtils.getNetworkTypeCode()
            mTerminalInfo!!.serviceToken = GoogleAccountManager.getServiceToken()
            // The uid falls back from GoogleAccountManager.openId to loginResult's openId, then to
            // "", so it is never set to null.
            var openId = GoogleAccountManager.openId
            if (openId == null) {
                openId = GoogleAccountManager.loginResult?.openId
                if (openId == null) {
                    openId = ""
                }
            }
            mTerminalInfo!!.uid = openId
            mTerminalInfo!!.language = LocaleUtils.getLanguageCode()
            mTerminalInfo!!.countryCode = DeviceUtils.getAreaCode()
            // The result is true only when the night-yes bit is set in uiMode.
            mTerminalInfo!!.isDark =
                (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
        }
        // The !! holds on both paths, because getTerminalInfo always returns a TerminalInfo
        // instance even though its type is nullable.
        return mTerminalInfo!!
    }

    @JvmStatic
    fun getAndroidId(context: Context): String {
        // Both a thrown exception and a null setting become "".
        return kotlin.runCatching {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            return@runCatching androidId
        }.getOrDefault("")
    }

    /**
     * 设备的基本信息
     */
    private fun getTerminalInfo(context: Context): TerminalInfo? {
        // The same instance is returned even when lookups fail; any field whose block threw keeps
        // its TerminalInfo default.
        val terminalInfo = TerminalInfo()
        kotlin.runCatching {
            terminalInfo.manuFacture = Build.MANUFACTURER //手机生厂商
            terminalInfo.model = Build.MODEL //手机型号
            terminalInfo.brand = Build.BRAND //手机品牌
            terminalInfo.apiLevel = Build.VERSION.SDK_INT //手机系统版本号
        }

        kotlin.runCatching {
            terminalInfo.packageName = MarketApplication.getRootContext().packageName
            // These version values are fixed constants, not read from the installed package.
            terminalInfo.verCode = 1063 //市场包版本号
            terminalInfo.verName = "16.0.32.3" //市场包版本Name
            terminalInfo.language = LocaleUtils.getLanguageCode()
            terminalInfo.countryCode = DeviceUtils.getAreaCode()

            terminalInfo.serviceToken = GoogleAccountManager.getServiceToken()
            var openId = GoogleAccountManager.openId
            if (openId == null) {
                openId = GoogleAccountManager.loginResult?.openId
                if (openId == null) {
                    openId = ""
                }
            }
            terminalInfo.uid = openId
        }

        // The three lookups share one try block, so if the network type lookup throws, androidId
        // and GUID are left unset as well.
        try {
            terminalInfo.netType = DeviceUtils.getNetworkTypeCode()
            terminalInfo.androidId = getAndroidId(context)
            terminalInfo.GUID = AppConfig.guid
        } catch (e: Exception) {
        }

        // This step is not wrapped in a catch, so an exception here propagates out of
        // generateTerminalInfo on the first call.
        terminalInfo.isDark =
            (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0

        kotlin.runCatching {
            // The customer id comes from a system property, with a fixed default when the property
            // is unset.
            terminalInfo.customerId = UpdateUtil.getSystemProperty("ro.build.partner.customer_no", "ACME")
            terminalInfo.channelId = UpdateUtil.getPartnerChannel()
            terminalInfo.projectId = UpdateUtil.getPartnerCustomer()
        }


        kotlin.runCatching {
            // The mask keeps only the size-class bits of screenLayout, dropping the other layout
            // flags.
            terminalInfo.screenSize =
                MarketApplication.getRootContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK // 屏幕大小 大中小
            val activityManager =
                MarketApplication.getRootContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val configurationInfo = activityManager.deviceConfigurationInfo
            terminalInfo.glesVersion = configurationInfo.glEsVersion
            // 支持的ABIS abi1, abi2, abi3, ...
            val supportedAbis = Build.SUPPORTED_ABIS
            // The ABIs are joined with commas and no trailing comma; for example, ["arm64-v8a",
            // "armeabi-v7a"] gives "arm64-v8a,armeabi-v7a", and an empty array gives "".
            val abiBuilder = StringBuilder()
            for (i in supportedAbis.indices) {
                abiBuilder.append(supportedAbis[i])
                if (i < supportedAbis.size - 1) {
                    abiBuilder.append(",")
                }
            }
            terminalInfo.cpuABIs = abiBuilder.toString()
            val metrics = DisplayMetrics()
            val windowManager =
                MarketApplication.getRootContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            val densityDpi = metrics.densityDpi
            // 向上归入标准密度档位 120/160/213/240/320/480/640
            val density = when {
                densityDpi <= 120 -> 120
                densityDpi <= 160 -> 160
                densityDpi <= 213 -> 213
                densityDpi <= 240 -> 240
                densityDpi <= 320 -> 320
                densityDpi <= 480 -> 480
                else -> 640
            }
            terminalInfo.densityDpi = density
        }

        kotlin.runCatching {
            // If getDeviceType returns null, !! throws; runCatching swallows the exception and
            // deviceType keeps its default.
            terminalInfo.deviceType = (DeviceUtils.getDeviceType(context))!!
        }
        return terminalInfo
    }
}
