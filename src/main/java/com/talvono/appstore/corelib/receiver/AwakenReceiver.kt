/*
 * Reacts to unlock and Wi-Fi broadcasts by calling AppHelper.requestAppUpdates and, while the
 * screen is not interactive, posting message 101 to the RuntimeService handler. Nothing runs
 * before authorization, and the shared NetworkState.lastAwakenTime limits the work to once per 30
 * seconds. In market mode 1 with the main activity open, only the timestamp is updated.
 */
package com.talvono.appstore.corelib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.PowerManager
import com.bumptech.glide.AppHelper
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.download.service.RuntimeService
import logging.Logger
import app.startup.AppConfig
import app.network.NetworkState

open class AwakenReceiver: BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        val authorizeState = AppConfig.authorizeState
        if(!AppConfig.isAuthorized()) {
            Logger.debug("AwakenReceiver-Fail -> Not agree the privacy agreement")
            return
        }
        if (Intent.ACTION_USER_PRESENT == intent.action || WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action
            || WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            // A zero timestamp means there was no earlier run. With lastAwakenTime at 30000 and
            // now at 50000, the 20000 ms gap is too small and the broadcast is dropped; at 61000
            // it passes.
            if (NetworkState.lastAwakenTime == 0L || System.currentTimeMillis() - NetworkState.lastAwakenTime > 30 * 1000) {
                Logger.debug("AwakenReceiver-onReceive2 -> ${intent.action}")
                // Stamped before the market-mode check, so a skipped broadcast still starts a new
                // 30-second window.
                NetworkState.lastAwakenTime = System.currentTimeMillis()
                if (NetworkState.marketMode == 1 && ActivityStack.getInstance().isMainActivityOpen) {
                    // 市场手机模式使用; 如果是市场模式并且市场已打开，则不执行后面操作
                    Logger.debug("AwakenReceiver-Fail -> Market need open")
                } else {
                    AppHelper.requestAppUpdates(context)
                    //Runtime service
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (pm != null && !pm.isInteractive) {
                        val service = RuntimeService.getInstance()
                        service?.runtimeHandler?.sendEmptyMessage(101)
                    }
                }
            }
        }
    }
}
