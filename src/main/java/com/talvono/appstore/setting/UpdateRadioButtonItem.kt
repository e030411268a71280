package com.talvono.appstore.setting

/**
 * The automatic-update modes as stored in "auto_update_mode" (see AppSettings.autoUpdateMode and
 * AppSettings.storeAutoUpdateMode), by the row of the setting page that selects each.
 */
object UpdateRadioButtonItem {
    /** No automatic updates; the user updates by hand. */
    const val FIRST = 3

    /** Automatic updates on Wi-Fi and on the mobile network (AutoUpdateScheduler.startAutoUpdates). */
    const val SECOND = 1

    /** Automatic updates on Wi-Fi only. */
    const val THIRD = 2
}
