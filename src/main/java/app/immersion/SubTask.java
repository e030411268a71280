package app.immersion;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sizes of the system bars of a window, read once when it is built.
 */
public final class SubTask {

    public final int statusBarHeight;

    public final int navigationBarHeight;

    public final int navigationBarWidth;

    public final boolean hasNavigationBar;

    private final boolean navigationAtBottom;

    public SubTask(Window window) {
        final Resources res = window.getContext().getResources();
        final Configuration configuration = res.getConfiguration();
        final boolean inPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        final View decorView = window.getDecorView();
        final WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets != null) {
            // The window is attached: the insets give the sizes the system really uses.
            final Insets status = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars());
            final Insets navigation = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
            statusBarHeight = status.top;
            navigationBarHeight = navigation.bottom;
            navigationBarWidth = Math.max(navigation.left, navigation.right);
            hasNavigationBar = navigationBarHeight > 0 || navigationBarWidth > 0;
            navigationAtBottom = navigationBarHeight > 0 || navigationBarWidth == 0;
        } else {
            // Not attached yet: fall back to the framework's dimensions.
            statusBarHeight = systemDimen("status_bar_height");
            navigationBarHeight = systemDimen(inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            navigationBarWidth = systemDimen("navigation_bar_width");
            hasNavigationBar = navigationBarHeight > 0;
            // Phones put the bar at the side in landscape; tablets keep it at the bottom.
            navigationAtBottom = configuration.smallestScreenWidthDp >= 600 || inPortrait;
        }
    }

    /**
     * 导航栏是否在底部
     *
     * @return boolean
     */
    public boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }

    private static int systemDimen(String name) {
        final Resources system = Resources.getSystem();
        final int id = system.getIdentifier(name, "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

}
