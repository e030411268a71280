package com.talvono.appstore.selfupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.talvono.appstore.corelib.utils.DeviceUtils
import app.download2.SelfUpdateManager
import app.startup.AppConfig
import logging.Logger

/**
 * Asks for the store's own update again when the network comes back on Wi-Fi ("wifi.change"
 * trigger; SelfUpdateManager decides from the stored next-check time whether a request is due).
 */
class UpdateSelfReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }
        if (!AppConfig.isAuthorized()) {
            return
        }
        if (DeviceUtils.isWifiNetwork()) {
            Logger.info("UpdateSelfReceiver", "wifi connected, check self update")
            SelfUpdateManager.requestSelfUpdate("wifi.change")
        }
    }
}
