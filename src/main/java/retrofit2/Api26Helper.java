/*
 * Thin static wrappers over Android calls that need API 26 or later: notification channels and
 * channel-bound builders, exported broadcast receivers for the application, the runtime service
 * and the download activity, starting a foreground service, and reading the device IMEI. Each
 * method passes its arguments straight to the platform call, adding fixed channel ids, names,
 * importance levels or flags.
 */
package retrofit2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.download.ui.MarketDownloadActivity;

public abstract class Api26Helper {
    public static Notification.Builder setForegroundChannel(Notification.Builder builder) {
        // The id must match the one used in newForegroundBuilder and newForegroundChannel. On API
        // 26+ a notification posted to a channel that was never created is not shown.
        return builder.setChannelId("fore_ground");
    }

    public static Notification.Builder newForegroundBuilder(Service service) {
        return new Notification.Builder(service, "fore_ground");
    }

    /**
     * IMPORTANCE_LOW shows the notification without sound; the caller supplies the user-visible
     * channel name while the id stays fore_ground.
     */
    public static NotificationChannel newForegroundChannel(String str) {
        return new NotificationChannel("fore_ground", str, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel newFcmChannel() {
        return new NotificationChannel("fcm", "FCM", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Here the caller supplies the channel id and the visible name is fixed, the reverse of
     * newForegroundChannel.
     */
    public static NotificationChannel newLowImportanceChannel(String str) {
        return new NotificationChannel(str, "ExampleStore", NotificationManager.IMPORTANCE_LOW);
    }

    public static void registerExportedReceiver(MarketApplication marketApplication, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver, not only those
        // from the system and this app.
        marketApplication.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerExportedReceiver(RuntimeService runtimeService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Same exported flag as for MarketApplication, so this receiver also accepts broadcasts
        // from other apps.
        runtimeService.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void startForegroundService(RuntimeService runtimeService, Intent intent) {
        // Once a service is started this way, it must call startForeground within the platform's
        // time limit, or the system stops it and reports an error.
        runtimeService.startForegroundService(intent);
    }

    public static void registerExportedReceiver(MarketDownloadActivity marketDownloadActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        marketDownloadActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static String getImei(TelephonyManager telephonyManager) {
        // Reads the IMEI of slot 0; on API 29 and later the platform throws a SecurityException
        // unless the app holds a privileged phone-state permission.
        return telephonyManager.getImei(0);
    }
}
