/*
 * Base global-layout listener that keeps a layoutDone flag and leaves the reaction to a layout
 * change to subclasses.
 */
package app.immersion;

import android.view.ViewTreeObserver;

public abstract class NavBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean layoutDone;

    /**
     * 布局变化
     */
    public abstract void onLayoutChanged();
}
