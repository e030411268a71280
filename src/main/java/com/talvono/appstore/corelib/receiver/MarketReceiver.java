/*
 * Reacts to connectivity broadcasts once the main activity is installed and AppConfig reports
 * authorization. When the network is lost it stops the download notifications, and when the device
 * is connected it runs startTask. startTask picks a download action from how the network changed,
 * using NetworkState.wasWifi from the previous run, and then records whether the device is on
 * Wi-Fi now. On Wi-Fi it also sends event 116 to RuntimeService, at most once every two hours.
 * RuntimeService is messaged directly when an instance exists and is otherwise started with the
 * event key as an extra.
 */
package com.talvono.appstore.corelib.receiver;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bumptech.glide.AppHelper;
import com.bumptech.glide.AppSettings;
import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.utils.ThreadUtils;
import com.talvono.appstore.download.service.RuntimeService;

import app.startup.AppConfig;

import app.download6.DownloadQueue;

import download.obb.FlowInstallRunnable;

import logging.Logger;

import app.network.NetworkState;

/**
 * 主要用于监听网络切换状态：断网、wifi切4G、4G切wifi、wifi切换等
 */
public class MarketReceiver extends BroadcastReceiver {
    /**
     * Uptime of the last event-116 dispatch. It starts at 0, so the first Wi-Fi run sends the
     * event only once the device has been up for at least two hours.
     */
    public static long lastTaskTime;

    public static final int defaultFlag = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ActivityStack.getInstance().isMainActivityInstalled()) return;
        int authorizeState = AppConfig.authorizeState;
        if (!AppConfig.isAuthorized()) return;

        if (intent == null) {
            return;
        }

        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Read once and passed to startTask, so the throttle is measured from the time the
            // broadcast arrived.
            long current = SystemClock.elapsedRealtime();
            // Any exception from the network checks or from startTask is swallowed, so onReceive
            // returns normally.
            try {
                if (DeviceUtils.isNetworkConnected()) {
                    startTask(context, current);
                } else {
                    AppHelper.stopDownloadNotifications(context);
                }
            } catch (Exception e) {
            }
        }
    }

    public static void startTask(Context context, long current) {
        Logger.trace("MarketReceiver :  startTask");
        // This branch needs Wi-Fi on the previous run and mobile data now.
        if (NetworkState.wasWifi && DeviceUtils.isMobileNetwork()) {
            DownloadQueue downloadHelper = new DownloadQueue(11);
            downloadHelper.reload();
            Logger.print("MarketReceiver : wifi switch to mobile network download mFlowInstallConfig = " + (AppSettings.flowInstallMode == 1 ? "FLOW_INSTALL_ON"
                : (AppSettings.flowInstallMode == 2 ? "FLOW_INSTALL_OFF"
                : (AppSettings.flowInstallMode == 3 ? "FLOW_INSTALL_HINT" : "null"))) + " downloading.size = " + downloadHelper.countFinished());
            // Work is posted 2 seconds later on the main thread only when the count is above 0.
            // AppSettings.flowInstallMode values other than 1, 2 and 3 post nothing.
            int size = downloadHelper.countFinished();
            if (size > 0) {
                // Mode 3 posts a FlowInstallRunnable with flag 0, mode 2 posts one with flag 1,
                // and both carry the count. Mode 1 posts a PostedTask with code 3 instead.
                if (AppSettings.flowInstallMode == 3) {
                    Handler handler = ThreadUtils.getMainHandler();
                    handler.postDelayed(new FlowInstallRunnable(size, 0), 2000);
                } else if (AppSettings.flowInstallMode == 2) {
                    Handler handler = ThreadUtils.getMainHandler();
                    handler.postDelayed(new FlowInstallRunnable(size, 1), 2000);
                } else if (AppSettings.flowInstallMode == 1) {
                    Handler handler = ThreadUtils.getMainHandler();
                    handler.postDelayed(new androidx.activity.PostedTask(context, 3), 2000);
                }
            }
        } else if (DeviceUtils.isWifiNetwork()) {
            Logger.trace("MarketReceiver : wifi network download");
            AppHelper.resumeDownloads(context, false);
        } else {
            // Covers mobile data when the previous run was not on Wi-Fi. Event 9 goes to
            // userHandler.
            Logger.trace("MarketReceiver : mobile network or disconnected");
            RuntimeService service = RuntimeService.getInstance();
            if (service != null) {
                service.userHandler.sendEmptyMessage(9);
            } else {
                Intent intent = new Intent(context, RuntimeService.class);
                intent.putExtra("extraEventKey", 9);
                try {
                    // From Android O on, starting a service from a background receiver requires
                    // startForegroundService. Any failure to start it is swallowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                } catch (Throwable th) {
                }
            }
        }
        // Stored only after the branch above, so the next call compares against this state. If the
        // device is on Wi-Fi now and on mobile data next time, the Wi-Fi-to-mobile branch runs.
        NetworkState.wasWifi = DeviceUtils.isWifiNetwork();

        if (!DeviceUtils.isWifiNetwork()) {
            return;
        }

        // If lastTaskTime is 1 hour of uptime and current is 2.5 hours, the 1.5-hour gap is below
        // 2 hours, so nothing is sent.
        if(current - lastTaskTime < AlarmManager.INTERVAL_HOUR * 2) {
            // at least more than past 120 minutes
            return;
        }
        lastTaskTime = current;
        // The application context is used here, not the context of the broadcast.
        Context appContext = MarketApplication.getRootContext();
        RuntimeService service = RuntimeService.getInstance();
        if (service != null) {
            service.runtimeHandler.sendEmptyMessage(116);
        } else {
            Intent intent = new Intent(appContext, RuntimeService.class);
            intent.putExtra("extraEventKey", 116);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    appContext.startForegroundService(intent);
                } else {
                    appContext.startService(intent);
                }
            } catch (Throwable th) {
            }
        }
    }

}
