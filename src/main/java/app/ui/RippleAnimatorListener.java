/*
 * At the end of a ripple animation it clears the ripple unless ripplePersistent is set. It then
 * runs the stored callback only when rippleDelayClick is set, and finally releases the child's
 * pressed state.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talvono.appstore.corelib.widgets.MaterialRippleLayout;

public final class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final MaterialRippleLayout layout;
    public final Runnable callback;

    public RippleAnimatorListener(MaterialRippleLayout materialRippleLayout, Runnable runnable) {
        this.layout = materialRippleLayout;
        this.callback = runnable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        MaterialRippleLayout materialRippleLayout = this.layout;
        if (!materialRippleLayout.ripplePersistent) {
            // Radius 0 and the configured rippleAlpha reset the drawing so the next ripple starts
            // fresh.
            materialRippleLayout.radius = 0.0f;
            materialRippleLayout.invalidate();
            materialRippleLayout.paint.setAlpha(materialRippleLayout.rippleAlpha);
            materialRippleLayout.invalidate();
        }
        Runnable runnable = this.callback;
        if (runnable != null && materialRippleLayout.rippleDelayClick) {
            runnable.run();
        }
        // Runs on every end, persistent or not, so the child never stays pressed.
        materialRippleLayout.childView.setPressed(false);
    }
}
