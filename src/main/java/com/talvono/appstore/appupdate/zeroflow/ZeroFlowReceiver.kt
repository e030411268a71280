/*
 * Turns system broadcasts into messages for the running RuntimeService's handler. A battery change
 * while the screen is off sends one message, throttled through NetworkState. Screen-off and
 * screen-on each send their own message. Nothing is sent if the action is empty or the service or
 * its handler is missing.
 */
package com.talvono.appstore.appupdate.zeroflow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.text.TextUtils

import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.download.service.RuntimeService

import logging.Logger

import app.network.NetworkState

class ZeroFlowReceiver : BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {

        if (TextUtils.isEmpty(intent.action)) {
            return
        }
        val action = intent.action

        Logger.log("ZeroFlowReceiver onReceive action = $action")
        val instance = RuntimeService.getInstance()
        if (instance == null) {
            return
        }
        val runtimeHandler = instance.runtimeHandler ?: return
        if (action == Intent.ACTION_BATTERY_CHANGED) { //电池变化
            // An intervalMinutes of -1 turns this trigger off. While lastBatteryTime is still -1,
            // the first off-screen battery change fires. After that, one fires only when more than
            // intervalMinutes have passed; with 30 minutes, the gap must exceed 1,800,000 ms.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager != null && !powerManager.isInteractive && NetworkState.intervalMinutes != -1) {
                //锁屏状态
                if (NetworkState.lastBatteryTime == -1L || System.currentTimeMillis() - NetworkState.lastBatteryTime > NetworkState.intervalMinutes * 60L * 1000L) {
                    Logger.debug("电量变化时进行零流量更新")
                    NetworkState.lastBatteryTime = System.currentTimeMillis()
                    PreferenceStore.getInstance("sp_name_zero_flow").putLong2(NetworkState.lastBatteryTime, false, "sp_last_battery_time")
                    runtimeHandler.sendEmptyMessage(100)
                }
            }
        }
        if (action == Intent.ACTION_SCREEN_OFF) { //锁屏
            runtimeHandler.sendEmptyMessage(101)
        } else if (action == Intent.ACTION_SCREEN_ON) { //亮屏
            runtimeHandler.sendEmptyMessage(102)
        }
    }
}
