package util

import android.content.Context
import app.update.UpdateUtil

/**
 * The device facts the statistics read, taken from the same sources as the store's update
 * requests (UpdateUtil).
 */
object DeviceUtils {

    /** Package of the default home app, or "unmatch". */
    @JvmStatic
    fun getDefaultLauncherPackage(context: Context): String = UpdateUtil.getDefaultLauncherPackage(context)

    /** ro.build.partner.channel_no. */
    @JvmStatic
    fun getPartnerChannel(): String = UpdateUtil.getPartnerChannel()

    /** ro.build.partner.customer_br. */
    @JvmStatic
    fun getPartnerCustomer(): String = UpdateUtil.getPartnerCustomer()

    /** A system property, or [def] when it is unset or cannot be read. */
    @JvmStatic
    fun getSystemProperty(key: String, def: String): String = UpdateUtil.getSystemProperty(key, def)

    /** The hashed IMEI, or "" without one. */
    @JvmStatic
    fun getImei(context: Context): String = UpdateUtil.getImei(context)

    /** The hashed serial number, or "" without one. */
    @JvmStatic
    fun getDeviceSN(): String = UpdateUtil.getSerialNumber()

    /** The device's statistics id: the hash of the four values joined. */
    @JvmStatic
    fun getFid(imei: String?, sn: String?, channel: String?, customer: String?): String =
        UpdateUtil.hashConcatenated(imei, sn, channel, customer)
}
