package com.talvono.appstore.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * marketChannel goes out under the key "branchId" and defaults to "gms". Several other JSON keys
 * also differ from the property names, so check the annotation before renaming.
 */
class TerminalInfo {
    /**
     * branchId (string, optional): 分支id ,
     * customerId (string, optional): 客户ID ,
     * packageName (string, optional): 硬件信息：包名 ,
     * gUID (string, optional): 硬件信息：gid ,
     * androidId (string, optional): 硬件信息：android ID ,
     * manuFacture (string, optional): 硬件信息：厂家 ,
     * brand (string, optional): 硬件信息：品牌 ,
     * model (string, optional): 硬件信息：型号 ,
     * apiLevel (integer, optional): 硬件信息：api级别 ,
     * uid (string, optional): 开发商UID ,
     * serviceToken (string, optional): 开发商serviceToken ,
     * projectId (string, optional): 开发商项目ID ,
     * verName (string, optional): 版本名称 ,
     * verCode (integer, optional): 版本号 ,
     * channelId (string, optional): 渠道号 ,
     * countryCode (string, optional): 国家码 ,
     * language (string, optional): 语言码 ,
     * cpuABIs (string, optional): 硬件信息：CPU架构 ,
     * densityDpi (integer, optional): 硬件信息：DPI ,
     * screenSize (integer, optional): 硬件信息：屏幕    宽 * 高 ,
     * netType (integer, optional): 网络类型 ,
     * deviceType (string, optional): 设备类型 ,
     * glesVersion (string, optional): 硬件信息：gles版本 ,
     * isDark (boolean, optional): 硬件信息：是否暗黑屏 ,
     */
    @SerializedName("branchId")
    @Expose
    var marketChannel: String = "gms"

    @SerializedName("customerId")
    @Expose
    var customerId: String? = null

    /**
     * Serialised as "pName", not "packageName" as the list above says.
     */
    @SerializedName("pName")
    @Expose
    var packageName: String? = null

    /**
     * The key is "guid" in lower case, unlike the property name.
     */
    @SerializedName("guid")
    @Expose
    var GUID: String? = null

    @SerializedName("androidId")
    @Expose
    var androidId: String? = null

    @SerializedName("manuFacture")
    @Expose
    var manuFacture: String? = null

    @SerializedName("brand")
    @Expose
    var brand: String? = null

    @SerializedName("model")
    @Expose
    var model: String? = null

    /**
     * Int fields default to 0, so an unset value is sent as 0 rather than left out.
     */
    @SerializedName("apiLevel")
    @Expose
    var apiLevel: Int = 0

    @SerializedName("uid")
    @Expose
    var uid: String? = null

    @SerializedName("serviceToken")
    @Expose
    var serviceToken: String? = null

    @SerializedName("projectId")
    @Expose
    var projectId: String? = null

    @SerializedName("verName")
    @Expose
    var verName: String? = null

    @SerializedName("verCode")
    @Expose
    var verCode: Int = 0

    @SerializedName("channelId")
    @Expose
    var channelId: String? = null

    /**
     * Sent under the key "areaCode", even though the property and the list above call it
     * countryCode.
     */
    @SerializedName("areaCode")
    @Expose
    var countryCode: String? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    @SerializedName("cpuABIs")
    @Expose
    var cpuABIs: String? = null

    @SerializedName("densityDpi")
    @Expose
    var densityDpi: Int = 0

    @SerializedName("screenSize")
    @Expose
    var screenSize: Int = 0

    @SerializedName("netType")
    @Expose
    var netType: Int = 0

    /**
     * Defaults to "unknown" rather than null, so the key always has a string value.
     */
    @SerializedName("deviceType")
    @Expose
    var deviceType: String = "unknown"

    @SerializedName("glesVersion")
    @Expose
    var glesVersion: String? = null

    /**
     * Defaults to false, so an unset value is sent as false.
     */
    @SerializedName("isDark")
    @Expose
    var isDark: Boolean = false

}
