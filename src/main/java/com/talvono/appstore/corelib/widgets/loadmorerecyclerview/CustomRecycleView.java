/*
 * A RecyclerView that ignores the parent's height limit and measures itself up to a very large
 * height, while keeping the parent's width spec.
 */
package com.talvono.appstore.corelib.widgets.loadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context paramContext,  @Nullable AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Shifting by 2 keeps the size inside the 30 size bits of a MeasureSpec, so the AT_MOST
        // mode bits are not overwritten.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public CustomRecycleView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }
}
