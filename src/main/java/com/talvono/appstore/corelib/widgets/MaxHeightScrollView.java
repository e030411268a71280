/*
 * Caps a scroll view's measured height at a size read from layout attributes. The constructor
 * loads maxHeight once, and onMeasure swaps the incoming height spec for an at-most spec whenever
 * a positive cap exists.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.talvono.appstore.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * A value of -1 means no cap, and onMeasure only applies values above zero.
     */
    public int maxHeight = -1;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiRadioButtonAttrs);
        // Reads the first attribute of the styleable array as a layout dimension, keeping -1 when
        // it is absent; the match_parent and wrap_content values are not positive, so they also
        // leave the height uncapped.
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets content shorter than maxHeight shrink to fit while taller content
            // scrolls inside the cap, replacing whatever mode the parent requested.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
