/*
 * Gathers device and install identifiers into dataMap during construction, for a type of Property,
 * Event or Report. The whole init runs inside runCatching, so an exception at any step stops
 * collection, leaves later fields unset and is only logged. Whether this app is the default
 * launcher decides where aid and the first-run flags persist: Settings.Secure when it is,
 * DownloadDao-backed values otherwise. Event and Report also record first-run and IMSI data.
 * Report adds memory and storage sizes and leaves the channel fields and imei out of the map.
 */
package app.statistic

import android.app.ActivityManager

import android.content.Context

import android.os.Build

import android.provider.Settings

import android.telephony.TelephonyManager

import android.text.TextUtils

import android.util.Log

import com.bumptech.glide.AppHelper

import com.tallalix.statistic.provider.ShareContentProvider

import statistics.ShareInfoReader as FidProvider


import app.download.bean.DownloadDao

import util.DeviceUtils

import java.io.File

import java.io.Serializable

import java.text.SimpleDateFormat

import java.util.LinkedHashMap

import java.util.Locale

import java.util.UUID

/**
 * Any type string other than Event or Report skips the first-run and IMSI steps, and any string
 * other than Report gets the channel fields and imei in the map. Property therefore behaves like
 * any unknown type.
 */
class StatisticInfo(val context: Context, val type: String) : Serializable {

    /**
     * Each flag is "1" when this instance records a first occurrence and "0" otherwise. Both stay
     * null for types other than Event and Report, or when init fails before reaching them.
     */
    var isFirst: String? = null
    var isImsiFirst: String? = null
    var aid: String? = null
    /**
     * Assigned empty strings at the start of init, so they are non-null even when collection
     * fails.
     */
    var fid: String

    var imsi: String

    var rofchno: String? = null
    var rofcusno: String? = null
    var rofcusbr: String? = null
    var display: String? = null
    var utcCode: String? = null
    var productModel: String? = null
    var sdkInt: String? = null
    var locale: String? = null
    var launcher: String? = null
    var brand: String? = null
    var manufacturer: String? = null

    var rom: String? = null
    var ram: String? = null

    /**
     * Each value is delegated to DownloadDao with its key and an empty default. They hold aid and
     * the first-run flags when this app is not the default launcher.
     */
    private var spAid: String by DownloadDao(context, "sp_s_aid", "")
    private var spCode: String by DownloadDao(context, "sp_s_code", "")
    private var spFirst: String by DownloadDao(context, "sp_s_first", "")
    private var spImsiFirst: String by DownloadDao(context, "sp_s_imsi_first", "")

    /**
     * Insertion order is kept, so the map lists keys in the order init adds them.
     */
    val dataMap: MutableMap<String, String> = LinkedHashMap()

    init {
        fid = ""
        imsi = ""

        kotlin.runCatching {
            Log.d(TAG, "ccc  home pkg:" + DeviceUtils.getDefaultLauncherPackage(context))
            // When this app is the default launcher, aid is read from Settings.Secure. If that is
            // empty, android_id is used, or a random UUID when android_id is empty, and the result
            // is written back so later instances reuse it. A failed write is only printed, and the
            // value is still used for this instance.
            if (DeviceUtils.getDefaultLauncherPackage(context) == context.packageName) {
                //home
                aid = Settings.Secure.getString(context.contentResolver, "launhcer_android")
                if (aid == null || aid!!.isEmpty()) {
                    val result = kotlin.runCatching {
                        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        if (TextUtils.isEmpty(androidId)) {
                            UUID.randomUUID().toString()
                        } else {
                            androidId
                        }
                    }
                    if (result.isSuccess) {
                        aid = result.getOrThrow()
                        try {
                            Settings.Secure.putString(
                                context.contentResolver,
                                "launhcer_android",
                                aid
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        result.exceptionOrNull()?.let {
                            Log.e(TAG, "aid fail:" + it.message)
                        }
                    }
                }
            } else {
                Log.e(TAG, "ccc  other")
                // This is the same fallback as the launcher branch, but it persists into spAid. A
                // failed lookup is logged and leaves aid empty.
                aid = spAid
                if (aid == null || aid!!.isEmpty()) {
                    val result = kotlin.runCatching {
                        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        if (TextUtils.isEmpty(androidId)) {
                            UUID.randomUUID().toString()
                        } else {
                            androidId
                        }
                    }
                    if (result.isSuccess) {
                        aid = result.getOrThrow()
                        spAid = aid!!
                    }
                    result.exceptionOrNull()?.let {
                        Log.e(TAG, "aid 1:" + it.message)
                    }
                }
            }
            // First-run and IMSI data are gathered only for Event and Report.
            if (type == TYPE_EVENT || type == TYPE_REPORT) {
                if (DeviceUtils.getDefaultLauncherPackage(context) == context.packageName) {
                    //home
                    isFirst = Settings.Secure.getString(
                        context.contentResolver,
                        "launhcer_is_frist"
                    )
                    Log.d(TAG, "ccc first home:$isFirst")
                    // A missing or empty stored flag means first time. The instance reports "1"
                    // and stores "1", so every later instance reads a value and reports "0". If
                    // the Settings write fails, the next instance reports "1" again.
                    if (isFirst == null || isFirst!!.isEmpty()) {
                        isFirst = "1"
                        try {
                            Settings.Secure.putString(
                                context.contentResolver,
                                "launhcer_is_frist",
                                "1"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        isFirst = "0"
                    }
                } else {
                    Log.d(TAG, "ccc first other")
                    isFirst = spFirst
                    if (isFirst == null || isFirst!!.isEmpty()) {
                        isFirst = "1"
                        spFirst = "1"
                    } else {
                        isFirst = "0"
                    }
                }
                var subscriberId: String?
                try {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    subscriberId = telephonyManager.subscriberId
                    if (TextUtils.isEmpty(subscriberId)) {
                        subscriberId = ""
                    }
                } catch (_: Exception) {
                    subscriberId = ""
                }
                // Only a non-empty id is transformed, so imsi ends up either empty or the
                // lowercased result of EncryptUtils.encryptMD5ToString on the uppercased id.
                if (!TextUtils.isEmpty(subscriberId)) {
                    subscriberId = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(subscriberId!!.uppercase(Locale.getDefault()))
                        .lowercase(Locale.getDefault())
                }
                imsi = subscriberId!!
                Log.d(TAG, "ccc imsi:$imsi")
                if (DeviceUtils.getDefaultLauncherPackage(context) == context.packageName) {
                    isImsiFirst = Settings.Secure.getString(
                        context.contentResolver,
                        "launhcer_is_imsi_frist"
                    )
                    Log.d(TAG, "ccc isImsifirst:$isImsiFirst")
                    // The flag is stored only when nothing is stored yet and imsi is non-empty. A
                    // device with no readable IMSI reports "0" without storing anything, and it
                    // can still report "1" later once an IMSI appears.
                    if (isImsiFirst == null || isImsiFirst!!.isEmpty()) {
                        if (imsi.isEmpty()) {
                            isImsiFirst = "0"
                        } else {
                            isImsiFirst = "1"
                            try {
                                Settings.Secure.putString(
                                    context.contentResolver,
                                    "launhcer_is_imsi_frist",
                                    "1"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        isImsiFirst = "0"
                    }
                } else {
                    Log.d(TAG, "ccc first other")
                    isImsiFirst = spImsiFirst
                    // This follows the same rule as the launcher branch, with the flag kept in
                    // spImsiFirst instead of Settings.Secure.
                    if (isImsiFirst == null || isImsiFirst!!.isEmpty()) {
                        if (imsi.isEmpty()) {
                            isImsiFirst = "0"
                        } else {
                            isImsiFirst = "1"
                            spImsiFirst = "1"
                        }
                    } else {
                        isImsiFirst = "0"
                    }
                }
            }

            rofchno = DeviceUtils.getPartnerChannel()
            rofcusno = DeviceUtils.getSystemProperty("ro.build.partner.customer_no", "ACME")
            rofcusbr = DeviceUtils.getPartnerCustomer()
            display = Build.DISPLAY
            utcCode = DeviceUtils.getSystemProperty("ro.build.date.utc", "0")
            productModel = Build.MODEL
            sdkInt = Build.VERSION.SDK_INT.toString()
            // The language comes from the resources configuration and the country from the default
            // locale, for example "en" and "US" giving "en-US". The two parts can come from
            // different locales.
            locale = context.resources.configuration.locale.language + "-" + Locale.getDefault().country
            launcher = DeviceUtils.getDefaultLauncherPackage(context)

            brand = Build.BRAND
            manufacturer = Build.MANUFACTURER

            val hardware = Build.HARDWARE
            val releaseVersion = Build.VERSION.RELEASE
            val imei: String = DeviceUtils.getImei(context)
            val sn: String = DeviceUtils.getDeviceSN()
            // fid and imei are copied into the shared keys only when AppHelper.isDduLauncher(context) is true. When
            // it is false, a Report instance takes fid from FidProvider instead, and other types
            // keep fid empty.
            if (AppHelper.isDduLauncher(context)) {
                fid = DeviceUtils.getFid(imei, sn, rofchno, rofcusbr)
                var sp_fid: String by DownloadDao(
                    context,
                    ShareContentProvider.KEY_FID,
                    ""
                )
                // Every branch leaves the shared key equal to the newly computed fid, and the imei
                // block below behaves the same way. The comparisons only skip a write when the
                // values already match.
                if (sp_fid.isNullOrEmpty()) {
                    sp_fid = fid
                } else if (sp_fid != fid) {
                    sp_fid = fid
                }

                var sp_imei: String by DownloadDao(
                    context,
                    ShareContentProvider.KEY_UDID,
                    ""
                )
                if (sp_imei.isEmpty()) {
                    sp_imei = imei
                } else if (sp_imei != imei) {
                    sp_imei = imei
                }
            }
            // ram is MemoryInfo.totalMem in bytes. rom is File.totalSpace of the app's data
            // directory path, meaning the size in bytes of the partition holding it, or 0 if the
            // path does not exist.
            if (type == TYPE_REPORT) {
                val mi = ActivityManager.MemoryInfo()
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.getMemoryInfo(mi)
                ram = mi.totalMem.toString()
                rom = File("/data/data/" + context.packageName).totalSpace.toString()

                if (!AppHelper.isDduLauncher(context)) {
                    fid = FidProvider.getFid(context)
                }

                val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                format.format(System.currentTimeMillis())
            }

            // This is written to standard output through println rather than Log.
            val debugInfo = "imei:${imei},sn:${sn},fid:${fid}"

            println("${debugInfo}")

            // Report leaves out rofchno, rofcusno, rofcusbr and imei. Every other type adds the
            // three channel values when they are non-null, and always adds imei.
            if (type != TYPE_REPORT) {
                if (rofchno != null) {
                    dataMap["rofchno"] = rofchno!!
                }
                if (rofcusno != null) {
                    dataMap["rofcusno"] = rofcusno!!
                }
                if (rofcusbr != null) {
                    dataMap["rofcusbr"] = rofcusbr!!
                }
                dataMap["imei"] = imei
            }
            // Nullable values are added only when non-null. imsi, sn and fid are always added,
            // possibly as empty strings, for example fid when the launcher check is false and the
            // type is not Report.
            if (display != null) {
                dataMap["ver"] = display!!
            }
            if (utcCode != null) {
                dataMap["utc_code"] = utcCode!!
            }
            if (sdkInt != null) {
                dataMap["sdk_int"] = sdkInt!!
            }
            if (aid != null) {
                dataMap["aid"] = aid!!
            }
            if (isFirst != null) {
                dataMap["isfirst"] = isFirst!!
            }
            dataMap["imsi"] = imsi
            if (isImsiFirst != null) {
                dataMap["isImsifirst"] = isImsiFirst!!
            }
            dataMap["sn"] = sn
            dataMap["fid"] = fid

            if (rom != null) {
                dataMap["rom"] = rom!!
            }
            if (ram != null) {
                dataMap["ram"] = ram!!
            }
            if (hardware != null) {
                dataMap["hardware"] = hardware
            }
            if (releaseVersion != null) {
                dataMap["systemVersion"] = releaseVersion
            }
        }.onFailure {
            Log.e(TAG, "ccc " + it.message)
        }.onSuccess {
            Log.d(TAG, "type:$type,ccc datamap:$dataMap")
        }
    }

    /**
     * gaid and c_code are always the literal null, and imsi, fid, sn, rom, ram and the map
     * contents are not included.
     */
    override fun toString(): String {
        return "StatisticInfoPro{" +
                "gaid='" + null + '\'' +
                ", aid='" + aid + '\'' +
                ", rofchno='" + rofchno + '\'' +
                ", rofcusbr='" + rofcusbr + '\'' +
                ", rofcusno='" + rofcusno + '\'' +
                ", sdk_int=" + sdkInt +
                ", ver='" + display + '\'' +
                ", utc_code='" + utcCode + '\'' +
                ", brand='" + brand + '\'' +
                ", product_model='" + productModel + '\'' +
                ", locale='" + locale + '\'' +
                ", c_code='" + null + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", luncher='" + launcher + '\'' +
                ", isfirst='" + isFirst + '\'' +
                '}'
    }

    companion object {
        private const val TAG: String = "StatisticInfo"

        @JvmField
        val TYPE_PROPERTY: String = "Property"

        @JvmField
        val TYPE_EVENT: String = "Event"

        @JvmField
        val TYPE_REPORT: String = "Report"
    }
}
