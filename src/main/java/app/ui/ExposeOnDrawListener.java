/*
 * Checks on every draw how much of an ExposeLayout is on screen. It calls exposeCallback when the
 * visible area reaches exposeRatio of the measured area. It calls hideCallback when some area is
 * visible but less than that.
 */
package app.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.callback.ExposeTask;

import com.talvono.appstore.corelib.widgets.ExposeLayout;

public final class ExposeOnDrawListener implements ViewTreeObserver.OnDrawListener {
    public final ExposeLayout view;

    public ExposeOnDrawListener(ExposeLayout exposeLayout) {
        this.view = exposeLayout;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        int defaultValue = ExposeLayout.DEFAULT_VALUE;
        ExposeLayout exposeLayout = this.view;
        exposeLayout.getClass();
        Rect rect = new Rect();
        boolean globalVisibleRect = exposeLayout.getGlobalVisibleRect(rect);
        boolean exposed = false;
        float height = rect.height() * rect.width();
        boolean partlyVisible = false;
        if (globalVisibleRect) {
            // The threshold is measured height × width × exposeRatio: 100 × 200 × 0.5 = 10000, so
            // a visible 60 × 200 = 12000 counts as exposed.
            if (height >= exposeLayout.getMeasuredHeight() * exposeLayout.getMeasuredWidth() * exposeLayout.exposeRatio) {
                exposed = true;
            }
        }
        if (exposed) {
            kotlin.jvm.functions.Function0<?> exposeTask = exposeLayout.exposeCallback;
            if (exposeTask != null) {
                exposeTask.invoke();
                // Returning here means hideCallback never runs in the same draw.
                return;
            }
            return;
        }
        // Visible, but below the exposure ratio.
        Rect rect2 = new Rect();
        boolean globalVisibleRect2 = exposeLayout.getGlobalVisibleRect(rect2);
        // A zero visible area calls neither callback. With the numbers above, a visible 30 × 200 =
        // 6000 calls hideCallback.
        if ((rect2.height() * rect2.width() > 0) && rect2.height() * rect2.width() < exposeLayout.getMeasuredHeight() * exposeLayout.getMeasuredWidth() * exposeLayout.exposeRatio) {
            partlyVisible = true;
        }
        if (globalVisibleRect2) {
            if (partlyVisible) {
                kotlin.jvm.functions.Function0<?> exposeTask2 = exposeLayout.hideCallback;
                if (exposeTask2 != null) {
                    exposeTask2.invoke();
                }
            }
        }
    }
}
