/*
 * Gathers what cache sizing needs: the ActivityManager, the context, a MultiTypeDispatcher built
 * from the display metrics and 16, and a memoryMultiplier.
 */
package app.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.dispatch.MultiTypeDispatcher;

public final class MemorySizeCalculator {
    public static final int DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final MultiTypeDispatcher displayHelper;
    public float memoryMultiplier = DEFAULT_MULTIPLIER;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.displayHelper = new MultiTypeDispatcher(context.getResources().getDisplayMetrics(), 16);
        // The multiplier is 4 below Android O and 1 from O on; low-RAM devices on O or later get 0
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }
}
