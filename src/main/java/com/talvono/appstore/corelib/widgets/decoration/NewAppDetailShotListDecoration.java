package com.talvono.appstore.corelib.widgets.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the detail page's horizontal screenshot list: 15 dp before the first shot, 8 dp
 * between shots and 15 dp after the last one. In a right-to-left layout the sides are mirrored.
 */
public class NewAppDetailShotListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int edge = dp(parent, 15.0f);
        int gap = dp(parent, 8.0f);
        int start = position == 0 ? edge : gap;
        int end = position == count - 1 ? edge : 0;
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, 0);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }

    private static int dp(RecyclerView parent, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                parent.getContext().getResources().getDisplayMetrics());
    }
}
