package androidx.core.graphics;

import android.content.Context;
import android.content.Intent;

/**
 * The app's own API 26 helper (not an androidx class). Callers check the SDK level first.
 */
public abstract class a_2 {
    public static void u(Context context, Intent intent) {
        // The started service must call startForeground shortly afterwards.
        context.startForegroundService(intent);
    }
}
