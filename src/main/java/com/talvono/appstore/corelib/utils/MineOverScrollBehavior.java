/*
 * Keeps a CoordinatorLayout child placed directly below an AppBarLayout, and lets the child take
 * part in vertical nested scrolls it starts itself. layoutDependsOn records the app bar.
 * onDependentViewChanged then moves the child's Y to the bar's bottom each time the bar changes.
 */
package com.talvono.appstore.corelib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class MineOverScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public MineOverScrollBehavior() {
    }

    public MineOverScrollBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The last AppBarLayout seen; a later failed dependency check does not clear it.
     */
    public View dependentView;

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // dependentView is set only when the dependency is an AppBarLayout. onDependentViewChanged
        // positions the child against it.
        if (dependency instanceof AppBarLayout) {
            dependentView = dependency;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependentView != null) {
            // Uses the stored bar, not the dependency argument. For example, a bar bottom at 480
            // px puts the child's top at y 480; setY moves the view without a new layout pass.
            child.setY(dependentView.getBottom());
            return true;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                             @NonNull View directTargetChild, @NonNull View target,
                                             int axes, int type) {
        // Scrolls from a view nested inside the child are refused. Only the child itself as target
        // counts, and only with the vertical bit set, so axes of SCROLL_AXIS_HORIZONTAL alone
        // return false.
        if (child != target) {
            return false;
        }
        return ((axes & View.SCROLL_AXIS_VERTICAL) != 0);
    }

}
