package com.talvono.appstore.corelib.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper for horizontal app strips: a fling settles with an item aligned to the start edge
 * of the list, not to its center.
 */
public class HorizontalScrollListSnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                out[0] = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
            } else {
                out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
            }
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list the last item stays fully shown instead of snapping back.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        int visible = manager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? helper.getEndAfterPadding() - helper.getDecoratedStart(firstView)
                : helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // More than half of the first item still shown: snap to it, otherwise to the next one.
        if (visible * 2 >= helper.getDecoratedMeasurement(firstView)) {
            return firstView;
        }
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
