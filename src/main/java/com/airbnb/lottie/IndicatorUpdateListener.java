package com.airbnb.lottie;

import android.animation.ValueAnimator;

import app.indicator.IndicatorController;

/**
 * Animator update listener; kind says what the animated value drives.
 * Kind 2: an IndicatorController's switch animation. The value runs from the old tab index to
 * the new one, and each frame is reported to the indicators as a page scroll: the whole part is
 * the position, the rest the offset.
 */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public IndicatorUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
            default: {
                IndicatorController controller = (IndicatorController) target;
                float value = (Float) animation.getAnimatedValue();
                int position = (int) value;
                float offset = value - position;
                // Below zero the cast rounds toward zero, so step one page back.
                if (value < 0) {
                    position = position - 1;
                    offset = 1.0f + offset;
                }
                controller.dispatchScrolled(offset, position);
                return;
            }
        }
    }
}
