/*
 * Sets per-item spacing in a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter,
 * converting dp values to pixels with the screen's display metrics.
 */
package com.talvono.appstore.corelib.widgets.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

/**
 * Item 头尾隔断控件.
 */

public class PermissionDetailDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState) {
        int childAdapterPosition = paramRecyclerView.getChildAdapterPosition(paramView);

        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) paramRecyclerView.getAdapter();

        // At density 2.0 the 10dp here becomes 20px at the top and 20px at the bottom.
        if (childAdapterPosition == 0) {
            paramRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, paramRecyclerView.getContext().getResources().getDisplayMetrics());
            paramRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, paramRecyclerView.getContext().getResources().getDisplayMetrics());
        }

        // Every position but 1 then gets a 30dp top, so position 0 ends with a 30dp top and a 10dp
        // bottom, and position 1 keeps the rect's incoming top.
        if (childAdapterPosition == 1) {
        }else {
            paramRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, paramRecyclerView.getContext().getResources().getDisplayMetrics());
        }
        adapter.getItemCount();
        throw null;
    }
}
