/*
 * Drives MagicIndicator views without a ViewPager by replaying the page-change events a pager
 * would send. setCurrentItem either jumps straight to a page or starts a ValueAnimator from the
 * current or in-flight position to the target. The animator's updates and lifecycle are handled by
 * updateListener and animatorListener, which this class never assigns. The indicator list,
 * interpolator and duration are likewise shared state that callers fill in. computePositionData
 * supplies tab geometry for any position and extrapolates past either end of the list.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.IndicatorUpdateListener;

import java.util.ArrayList;

import listener.IndicatorAnimatorListener;


import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public final class IndicatorController {
    /**
     * Raw list of MagicIndicator instances; each dispatch loop casts it and forwards the event to
     * every element.
     */
    public ArrayList indicators;
    public ValueAnimator animator;
    public IndicatorUpdateListener updateListener;
    public IndicatorAnimatorListener animatorListener;
    /**
     * Target page of the last setCurrentItem call; a repeated request for the same page is
     * ignored.
     */
    public int currentIndex;

    /**
     * Animation length in milliseconds, passed to ValueAnimator.setDuration.
     */
    public int duration;

    public AccelerateDecelerateInterpolator interpolator;

    public final void setCurrentItem(int item, boolean anim) {
        // Same page: no events are dispatched and no animation restarts.
        if (currentIndex == item) {
            return;
        }
        if (anim) {
            // SETTLING is sent only when no animation is running, so retargeting mid-slide does
            // not report a second state change.
            if (animator == null || !animator.isRunning()) {
                dispatchScrollState(ViewPager.SCROLL_STATE_SETTLING);
            }
            // Indicators learn the new page before the slide starts, so selection changes at once
            // while the scroll position animates.
            for (MagicIndicator indicator : (ArrayList<MagicIndicator>)indicators) {
                indicator.onPageSelected(item);
            }
            // An existing animator supplies the start value, so an interrupted slide continues
            // from where it is: going 0 to 2, interrupted at 1.4 and retargeted to 3, animates
            // from 1.4 to 3.
            float value = (float) currentIndex;
            if (animator != null) {
                value = (float) animator.getAnimatedValue();
                // Cancelled before it is replaced, so the old animator stops delivering updates.
                animator.cancel();
            }
            animator = null;
            animator = new ValueAnimator();
            animator.setFloatValues(value, (float) item);
            animator.addUpdateListener(updateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            for (MagicIndicator indicator : (java.util.ArrayList<MagicIndicator>)indicators) {
                indicator.onPageSelected(item);
            }
            // With a slide in flight, a zero-offset scroll at the old index is reported first,
            // then idle, then the new page.
            if (animator != null && animator.isRunning()) {
                dispatchScrolled(0.0f, currentIndex);
            }
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            dispatchScrolled(0.0f, item);
        }
        // Updated on both paths, so the next call compares against the new target even while the
        // animation is still running.
        currentIndex = item;
    }
    public final void dispatchScrolled(float offset, int position) {
        for (MagicIndicator i : (ArrayList<MagicIndicator>)indicators) {
            // Pixel offset is always 0; only position and fractional offset are reported.
            i.onPageScrolled(position, offset, 0);
        }
    }
    public final void dispatchScrollState(int state) {
        for (MagicIndicator v : (ArrayList<MagicIndicator>)indicators) {
            v.onPageScrollStateChanged(state);
        }
    }
    /**
     * Returns the stored geometry for an in-range position. Otherwise it builds a virtual tab by
     * shifting the first or last entry horizontally by whole multiples of its width(), copying the
     * vertical edges. An empty list throws because index 0 or size - 1 is read.
     */
    public static PositionData computePositionData(int position, ArrayList dataList) {
        PositionData result = null;
        if (position >= 0 && position <= dataList.size() - 1) {
            return (PositionData)dataList.get(position);
        } else if (position < 0) {
            // Negative positions shift the first tab left: position -2 with a first tab whose
            // width() is 100 and left is 0 gives left -200.
            int i = position;
            result = new PositionData();
            PositionData current = (PositionData)dataList.get(0);
            result.left = current.left + (i * current.width());
            result.top = current.top;
            result.right = current.right + (i * current.width());
            result.bottom = current.bottom;
            result.contentLeft = current.contentLeft + (i * current.width());
            result.contentTop = current.contentTop;
            result.contentRight = current.contentRight + (i * current.width());
            result.contentBottom = current.contentBottom;
            return result;
        } else {
            // Counts tabs past the last one: with 5 entries, position 6 gives 6 - 5 + 1 = 2, so
            // the last tab is shifted right by two widths.
            int i = position - dataList.size() + 1;
            result = new PositionData();
            PositionData currentx = (PositionData)dataList.get(dataList.size() - 1);
            result.left = currentx.left + (i * currentx.width());
            result.top = currentx.top;
            result.right = currentx.right + (i * currentx.width());
            result.bottom = currentx.bottom;
            result.contentLeft = currentx.contentLeft + (i * currentx.width());
            result.contentTop = currentx.contentTop;
            result.contentRight = currentx.contentRight + (i * currentx.width());
            result.contentBottom = currentx.contentBottom;
            return result;
        }
    }
}
