package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.viewpager.widget.ViewPager;

import app.indicator.IndicatorController;

/**
 * End of an IndicatorController's switch animation: the indicators are told the scroll is idle
 * and sit at the controller's current index. Kind 1 is the tab indicator of the main screen.
 */
public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final IndicatorController controller;
    public final int kind;

    public IndicatorAnimatorListener(IndicatorController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
        controller.animator = null;
    }
}
