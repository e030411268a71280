package androidx.core.app;

import android.app.Notification;
import android.widget.RemoteViews;

/**
 * The app's own API 24 helper (not an androidx class). Callers check the SDK level first.
 */
public abstract class h_2 {
    public static void o(Notification.Builder builder, RemoteViews remoteViews) {
        builder.setCustomContentView(remoteViews);
    }
}
