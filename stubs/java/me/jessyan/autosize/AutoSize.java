// Stand-in of AndroidAutoSize (me.jessyan.autosize), for building and running here: the library
// is not served by any registry this project reaches.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sets an activity's (and the application's) density so that the design size fills the screen:
 * density = screen width in px / design width in dp (or the heights, when not based on width).
 * Text keeps the user's font scale on top of that.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == null) {
            config.init(activity.getApplication());
        }
        if (config.isBaseOnWidth()) {
            autoConvertDensity(activity, config.getDesignWidthInDp(), true);
        } else {
            autoConvertDensity(activity, config.getDesignHeightInDp(), false);
        }
    }

    /** A design size of 0 or less gives nothing to adapt to, and the density is left alone. */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        float density = screenSize / sizeInDp;
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        setDensity(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        if (config.getApplication() != null) {
            setDensity(config.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
