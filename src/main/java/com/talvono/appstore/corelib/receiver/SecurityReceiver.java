/*
 * Runs on connectivity broadcasts, but only once the main activity is installed, AppConfig reports
 * authorization, the device has been up for more than five minutes and it is on Wi-Fi. In that
 * case it requests app updates through AppHelper when the stored getUpdateMillis is at least two
 * days old. Wi-Fi checks happen at most once every two hours, tracked by the static lastCheckTime,
 * which is updated even when no request follows.
 */
package com.talvono.appstore.corelib.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bumptech.glide.AppHelper;
import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.utils.PreferenceStore;

import app.startup.AppConfig;

import logging.Logger;

public class SecurityReceiver extends BroadcastReceiver {
    public static long lastCheckTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ActivityStack.getInstance().isMainActivityInstalled()) return;
        int authorizeState = AppConfig.authorizeState;
        if (!AppConfig.isAuthorized()) return;

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Logger.debug("SecurityReceiver", "DownloadReceiver action:" + action);
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if(SystemClock.elapsedRealtime() <= 300000) {
                // don't check within first 5 minutes after boot
                return;
            }

            if (DeviceUtils.isWifiNetwork()) {
                long currentTime = SystemClock.elapsedRealtime(); // 要监听的连续动作中间不能小于120分钟

                // lastCheckTime starts at 0, so the first check needs two hours of uptime, which
                // is stricter than the five-minute boot guard above.
                if(currentTime - lastCheckTime < AlarmManager.INTERVAL_HOUR * 2) {
                    return;
                }
                lastCheckTime = currentTime;

                // A wall-clock timestamp read from the "sp_name_app_update" store. A missing value
                // reads as 0, so the update request goes ahead.
                long getUpdateMillis = PreferenceStore.getInstance("sp_name_app_update").preferences.getLong("getUpdateMillis", 0L);
                long current = System.currentTimeMillis();
                // A stamp taken 36 hours ago is under the 48-hour limit, so no request is made.
                if(current - getUpdateMillis >= AlarmManager.INTERVAL_DAY * 2) {
                    AppHelper.requestAppUpdates(context);
                }
            }
        }
    }
}
