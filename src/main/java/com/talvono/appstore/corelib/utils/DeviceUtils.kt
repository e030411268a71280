/*
 * Answers device and connectivity questions for the app and caches the slow answers in fields of
 * this object. getAreaCode tries four country sources in a fixed order and keeps the first result
 * for the life of the process. getNetworkTypeCode maps the active connection to an integer code,
 * asking getDataNetworkTypeCode for the generation on mobile data. isMobileNetwork, isWifiNetwork,
 * isNetworkAvailable and isAutoPlayEnabled all read that code. getDeviceType caches the product
 * type under the object lock. The status bar helpers build an ImageRequest from the night-mode bit
 * of uiMode and apply it.
 */
package com.talvono.appstore.corelib.utils

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import app.immersion.ImageRequest
import com.talvono.appstore.corelib.base.activity.BaseVBActivity
import logging.Logger
import dravilio.DeviceType
import com.tencent.kona.crypto.KonaCryptoProvider
import java.security.Security
import java.util.Locale

object DeviceUtils {

    /**
     * Null means not looked up yet. Once set, even to an empty string, getAreaCode never looks it
     * up again.
     */
    private var areaCode: String?=null
    /**
     * An empty name means not determined yet. getDeviceType fills both fields together while
     * holding the object lock.
     */
    @Volatile
    private var deviceTypeName: String = ""
    @Volatile
    private var deviceType: DeviceType? = null

    fun getAreaCode(): String? {
        if (areaCode == null) {
            val context = MarketApplication.getRootContext()

            // Source 1 is the system property "msc.sys.country", read through reflection. Like
            // sources 2 and 3, it is accepted only when it has exactly two characters: "cn"
            // becomes "CN", while "chn" falls through to the next source.
            var code: String? = try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java)
                val propertyCode = get.invoke(c, "msc.sys.country") as String
                if (!TextUtils.isEmpty(propertyCode) && propertyCode.length == 2) {
                    Logger.info("localeCode1=${normalizeAreaCode(propertyCode)}")
                    normalizeAreaCode(propertyCode)
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger.error("getAreaCodeFromSystemProperty: ${e.message}")
                null
            }

            if (code == null) {
                // Source 2 is the country of the registered network, and source 3 below is the SIM
                // country. Each is tried only when the one before it gave null.
                code = try {
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (!TextUtils.isEmpty(networkCountryIso) && networkCountryIso.length == 2) {
                        Logger.info("localeCode2=${normalizeAreaCode(networkCountryIso)}")
                        normalizeAreaCode(networkCountryIso)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    Logger.error("getAreaCodeFromNetworkCountry: ${e.message}")
                    null
                }

                if (code == null) {
                    code = try {
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val simCountryIso = telephonyManager.simCountryIso
                        if (!TextUtils.isEmpty(simCountryIso) && simCountryIso.length == 2) {
                            Logger.info("localeCode3=${normalizeAreaCode(simCountryIso)}")
                            normalizeAreaCode(simCountryIso)
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        Logger.error("getAreaCodeFromSimCountry: ${e.message}")
                        null
                    }

                    if (code == null) {
                        // The locale country is the last source and has no length check. If it is
                        // empty or throws, code becomes "", and that empty value is cached like
                        // any other.
                        val localeCode = try {
                            val country = LocaleUtils.getCurrentLocale().country
                            Logger.info("localeCode4=${normalizeAreaCode(country)}")
                            normalizeAreaCode(country)
                        } catch (e: Exception) {
                            Logger.error("DeviceUtils : getAreaCodeFromLocale: ${e.message}")
                            null
                        }
                        code = normalizeAreaCode(localeCode ?: "")
                    }
                }
            }
            areaCode = code
        }
        return areaCode
    }

    /**
     * Returns "" for null or empty input. Otherwise it upper-cases with Locale.ROOT, so the result
     * does not depend on the device language.
     */
    private fun normalizeAreaCode(code: String?): String {
        if (TextUtils.isEmpty(code))
            return ""
        return code?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     *  就旧网络制式，获取当前数据网络的制式
     */
    fun getDataNetworkTypeCode(): Int? {
        // Returns null when READ_PHONE_STATE is not granted, when anything throws, or when the
        // type is not in the table. Otherwise it returns 5 for NR, 4 for LTE, 3 for the 3G family
        // (for example HSPAP) and 2 for the 2G family.
        return try {
            MarketApplication.getRootContext()?.let {
                if (PermissionChecker.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE)
                    != PermissionChecker.PERMISSION_GRANTED)
                    return null
            }

            val tm = MarketApplication.getRootContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // dataNetworkType is used from API 23 on, and the older networkType is used below
            // that.
            var networkType = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) tm.dataNetworkType else tm.networkType
            //增加5G网络类型Code
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                return 5
            }
            when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_IDEN -> 2        //2G

                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP -> 3       //3G

                TelephonyManager.NETWORK_TYPE_LTE -> 4            //4G

                else -> null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     *  旧网络制式，获取，获取当前网络的制式
     */
    fun getNetworkTypeCode(): Int {
        val context = MarketApplication.getRootContext()
        val rootContext = try {
            MarketApplication.getRootContext()
        } catch (e: Exception) {
            return -2
        }
        // The result codes are -3 when ACCESS_NETWORK_STATE is missing or the check throws, -2 for
        // a context failure, an exception or another transport, -1 when not connected, and 0 for
        // Wi-Fi. Mobile gives 2 to 5 from getDataNetworkTypeCode, or 1 when the generation is
        // unknown. Bluetooth gives 6.
        try {
            if (PermissionChecker.checkSelfPermission(rootContext, Manifest.permission.ACCESS_NETWORK_STATE)
                != PermissionChecker.PERMISSION_GRANTED)
                return -3
        } catch (e: Exception) {
            return -3
        }

        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected) {
                when (activeNetworkInfo!!.type) {
                    // A null from getDataNetworkTypeCode, for example when the phone-state
                    // permission is missing, becomes 1 here, so the connection still counts as
                    // mobile.
                    ConnectivityManager.TYPE_MOBILE -> getDataNetworkTypeCode() ?: 1     //移动数据网络
                    ConnectivityManager.TYPE_WIFI -> 0      //wifi
                    ConnectivityManager.TYPE_BLUETOOTH -> 6
                    else -> -2
                }
            } else {
                -1      //无网络
            }
        } catch (e: Exception) {
            -2
        }
    }

    //旧网络制式,是否为移动数据网络
    @JvmStatic
    fun isMobileNetwork(): Boolean {
        // The range 1..5 covers mobile of any generation, including unknown. Bluetooth (6) and all
        // the negative error codes are excluded.
        val networkTypeCode = getNetworkTypeCode()
        return 1<=networkTypeCode && networkTypeCode<6
    }

    // Anything but the explicit "no network" code counts as available
    fun isNetworkAvailable(): Boolean {
        // The error codes -2 and -3 also count as available, so a missing permission reports true.
        return getNetworkTypeCode() != -1
    }

    // Most callers ask by this name; it is the same check.
    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isWifiNetwork(): Boolean {
        val networkTypeCode = getNetworkTypeCode()
        // Bluetooth (6) counts as Wi-Fi here, so isAutoPlayEnabled also returns true on a
        // Bluetooth connection.
        return networkTypeCode == 0 || networkTypeCode == 6
    }

    /**
     * The "ro.build.mark.product_type" property decides the type. "keyphone" and "barphone" give
     * featurephone, an empty value gives smartphone, and any other value goes to
     * DeviceType.findByType. The first answer is cached in deviceTypeName under the object lock.
     */
    fun getDeviceType(context: Context): String? {
        synchronized(this) {
            if (deviceTypeName.isNullOrEmpty()) {
                val deviceTypeCode = CommonUtils.getSystemProperty("ro.build.mark.product_type", null)
                if (TextUtils.equals(deviceTypeCode, "keyphone") || TextUtils.equals(deviceTypeCode, "barphone")) {
                    deviceType = DeviceType.FEATUREPHONE
                    deviceTypeName = "featurephone"
                } else {
                    val typeCode = CommonUtils.getSystemProperty("ro.build.mark.product_type", null)
                    if (typeCode.isNullOrEmpty()) {
                        deviceType = DeviceType.SMARTPHONE
                        deviceTypeName = "smartphone"
                    } else {
                        deviceType = DeviceType.Companion.findByType(typeCode)
                        deviceTypeName = deviceType!!.typeName
                    }
                }
                return deviceTypeName
            } else {
                return deviceTypeName
            }
        }
    }

    fun isFeaturePhone(context: Context): Boolean {
        return "featurephone" == getDeviceType(context)
    }

    /**
     * True when the user moves through the screen by focus (keys or D-pad) rather than by touch:
     * a feature phone or a television.
     */
    fun hasFocusNavigation(context: Context): Boolean {
        return isFeaturePhone(context) || isTvDevice(context)
    }

    /**
     * True when the device runs in television UI mode.
     */
    fun isTvDevice(context: Context): Boolean {
        // The mask keeps only the UI mode type bits, so night-mode bits in uiMode do not affect
        // the comparison.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK ==
            Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * 获取加密类
     */
    fun getCryptoHelper(): SmUtil {
        // The single SmUtil is created with a double check under the object lock. The
        // KonaCryptoProvider is registered with Security before that instance is built.
        if (SmUtil.instance == null) {
           synchronized(this) {
               Security.addProvider(KonaCryptoProvider())
               if (SmUtil.instance == null) {
                   SmUtil.instance = SmUtil()
                   return SmUtil.instance!!
               }
           }
        }
        return SmUtil.instance!!
    }

    // Screenshot and header videos start by themselves only on Wi-Fi.
    @JvmStatic
    fun isAutoPlayEnabled(): Boolean = isWifiNetwork()

    // The detail screen's name for setStatusBarColor.
    fun setSystemBars(activity: BaseVBActivity<*>, isImmerse: Boolean, darkFont: Boolean, fitsSystemWindows: Boolean) =
        setStatusBarColor(activity, isImmerse, darkFont, fitsSystemWindows)

    // 状态栏设置
    fun setStatusBarColor(activity: BaseVBActivity<*>, isImmerse:Boolean, darkFont:Boolean, fitsSystemWindows:Boolean) {
        // Day or night follows the UI_MODE_NIGHT_YES bit of uiMode. Status icons turn dark only in
        // day mode, and the status bar color set here is replaced by barParams.statusBarColor in
        // either branch below.
        ImageRequest.with(activity).apply {
            statusBarColor(
                if(MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0) R.color.py_theme_color_night else R.color.color_F7F7F7
            )
            setDarkStatusIcon(MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES == 0)
            // In immersive mode the bar is transparent and fitsSystemWindows receives the inverse
            // of the argument. Otherwise fitsSystemWindows is always true, the argument is
            // ignored, and the bar takes the day or night theme color.
            if(isImmerse) {
                this.fitsSystemWindows(!fitsSystemWindows)
                barParams.statusBarColor = Color.TRANSPARENT
                setDarkNavigationIcon(darkFont)
            } else {
                this.fitsSystemWindows(true)
                val theme = if (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0) R.color.py_theme_color_night else R.color.color_F7F7F7
                val color = ContextCompat.getColor(context, theme)
                barParams.statusBarColor = color
                setDarkNavigationIcon(darkFont)
            }

        }.applyConfig()
    }

    /**
     * Navigation icons turn dark only in day mode. Because fitsSystemWindows is passed as true, an
     * immersive result calls fitsSystemWindows(false). For example, flags 3 masked with 2 gives 2,
     * so the style is not immersive whatever isImmerse says.
     */
    fun applyStatusBar(activity: BaseVBActivity<*>, isImmerse: Boolean, flags:Int) {
        // Bit 2 of flags turns the immersive style off
        setStatusBarColor(activity,if ((flags and 2) != 0) false else isImmerse,
            MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES == 0, true)
    }
}
