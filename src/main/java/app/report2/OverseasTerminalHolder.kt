/*
 * Builds an OverseasStaticTerminal on first use, filled with guid, language, area code, label and
 * partner values, and registers it as the existing terminal, so later calls return that same
 * instance.
 */
package app.report2

import app.startup.AppConfig
import app.update.UpdateUtil
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.LocaleUtils
import com.talvono.appstore.report.overseasStatic.OverseasStaticTerminal

/**
 * 持有[OverseasStaticTerminal]
 *
 */
object OverseasTerminalHolder {

    fun getTerminal(): OverseasStaticTerminal {
        if (OverseasStaticTerminal.getExitsTerminal() == null) {
            val terminal = OverseasStaticTerminal()
            terminal.setGuid(AppConfig.guid)
            terminal.setLanguage(LocaleUtils.getLanguageCode())
            terminal.resetVerCode()
            terminal.setAreaCode(DeviceUtils.getAreaCode())
            terminal.setImei(AppConfig.cachedLabel)
            // The customer number comes from this system property, with DDU as the default when it
            // is unset.
            terminal.setCustorm(UpdateUtil.getSystemProperty("ro.build.partner.customer_no", "DDU"))
            terminal.setChannel(UpdateUtil.getPartnerChannel())
            terminal.setRofcusbr(UpdateUtil.getPartnerCustomer())
            OverseasStaticTerminal.setExitsTerminal(terminal)
        }
        // The !! relies on setExitsTerminal having stored a non-null terminal, either just above
        // or on an earlier call.
        return OverseasStaticTerminal.getExitsTerminal()!!
    }
}
