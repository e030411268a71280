package android.support.v4.media;

import android.app.Notification;

/**
 * The app's own API 24 helper (not a support-library class). Callers check the SDK level first.
 */
public abstract class c_2 {
    /** The system frame around a custom content view. */
    public static Notification.Style c() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
