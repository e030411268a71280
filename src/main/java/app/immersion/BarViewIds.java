/*
 * Holds the immersionbar view ids used to find the status bar and navigation bar views inside a
 * window's decor view.
 */
package app.immersion;

import com.gyf.immersionbar.R;

public abstract class BarViewIds {

    public static final int statusBarViewId = R.id.immersion_status_bar_view;

    public static final int navigationBarViewId = R.id.immersion_navigation_bar_view;

}
