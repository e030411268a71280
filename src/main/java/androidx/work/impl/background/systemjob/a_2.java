package androidx.work.impl.background.systemjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's own helpers for newer APIs (not a WorkManager class). Callers check the SDK level
 * first: t needs API 26, x needs API 33.
 */
public abstract class a_2 {
    public static void t(ContextWrapper context, Intent intent) {
        context.startForegroundService(intent);
    }

    // flag 2 = Context.RECEIVER_EXPORTED
    public static void x(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }
}
