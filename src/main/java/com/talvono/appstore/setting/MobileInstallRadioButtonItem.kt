package com.talvono.appstore.setting

/**
 * The modes of downloads over the mobile network (AppSettings.flowInstallMode, stored by
 * AppSettings.storeFlowInstallMode), by the row of the setting page that selects each.
 */
object MobileInstallRadioButtonItem {
    /** Each download on the mobile network asks first (AppDownloadClickListener.startDownload). */
    const val FIRST = 3

    /** Downloads wait for Wi-Fi (DownloadDispatcher pauses them on the mobile network). */
    const val SECOND = 2

    /** Downloads go ahead on the mobile network. */
    const val THIRD = 1
}
