/*
 * Grows a view by offset minus barHeight: the layout height becomes the current height plus that
 * difference, and the top padding grows by the same amount. getHeight is read when run executes,
 * so the result depends on the view having been laid out. Example: height 200, offset 80 and
 * barHeight 60 give layout height 220 and top padding raised by 20. A null barHeight throws when
 * unboxed.
 */
package app.immersion;

import android.view.View;
import android.view.ViewGroup;

public final class PaddingAdjustRunnable implements Runnable {
    public final ViewGroup.LayoutParams params;
    public final View view;
    public final int offset;
    public final Integer barHeight;

    public PaddingAdjustRunnable(ViewGroup.LayoutParams params, View view, int offset, Integer barHeight) {
        this.params = params;
        this.view = view;
        this.offset = offset;
        this.barHeight = barHeight;
    }

    @Override
    public final void run() {
        final View targetView = view;
        final int padding = targetView.getHeight() + offset - barHeight;
        final ViewGroup.LayoutParams lp = params;
        lp.height = padding;
        targetView.setPadding(targetView.getPaddingLeft()
                , targetView.getPaddingTop() + offset - barHeight
                , targetView.getPaddingRight()
                , targetView.getPaddingBottom());
        targetView.setLayoutParams(lp);
    }
}
