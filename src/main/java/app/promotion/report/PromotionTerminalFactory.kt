/*
 * Builds the promotion terminal description once and keeps it in PromotionTerminal.exitsTerminal,
 * returning that shared object on every later call.
 */
package app.promotion.report

import app.startup.AppConfig
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.LocaleUtils
import com.talvono.appstore.report.promotion.PromotionTerminal

object PromotionTerminalFactory {
    @JvmStatic
    fun createTerminal(): PromotionTerminal {
        // If the shared slot is already set it is returned untouched, so language or area changes
        // after the first call are not picked up.
        var result = PromotionTerminal.exitsTerminal
        if (result == null) {
            result = PromotionTerminal().apply {
                guid = AppConfig.guid
                language = LocaleUtils.getLanguageCode()
                resetVerCode()
                areaCode = DeviceUtils.getAreaCode()
                // 渠道、客户等取系统属性，读取一次后缓存
                if (CommonUtils.channelNo == null) {
                    // The property default and the elvis fallback are the same, so an absent or
                    // null property still yields that default.
                    CommonUtils.channelNo =
                        CommonUtils.getSystemProperty("ro.build.partner.channel_no", "VENDOR_VENDOR") ?: "VENDOR_VENDOR"
                }
                channelId = CommonUtils.channelNo
                if (CommonUtils.customerNo == null) {
                    CommonUtils.customerNo =
                        CommonUtils.getSystemProperty("ro.build.partner.customer_no", "VENDOR") ?: "VENDOR"
                }
                customerId = CommonUtils.customerNo
                if (CommonUtils.customerBr == null) {
                    CommonUtils.customerBr =
                        CommonUtils.getSystemProperty("ro.build.partner.customer_br", "vendor001") ?: "vendor001"
                }
                projectId = CommonUtils.customerBr
            }
            PromotionTerminal.exitsTerminal = result
        }
        // Returns the shared slot that was just assigned rather than the local variable.
        return PromotionTerminal.exitsTerminal!!
    }
}
