/*
 * Sizes an image view so that one dimension follows the other through a fixed ratio. Both the
 * ratio and the mode come from layout attributes in the constructor. onMeasure uses them only when
 * both are nonzero; otherwise, or when the specs do not fit the chosen mode, normal image
 * measuring applies.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvono.appstore.R;

public class ScaleImageView extends AppCompatImageView {

    /**
     * Width divided by height. Zero, the default when the attribute is missing, turns the custom
     * sizing off.
     */
    public float aspectRatio;

    public int scaleMode = 0;// 1表示按宽度缩放，2表示按高度缩放

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageViewAttrs);
        aspectRatio = a.getFloat(0, 0.0f);
        scaleMode = a.getInt(1, 0);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ((scaleMode != 0) && (aspectRatio != 0.0F)) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // When both specs have that mode with nonzero sizes, the parent has fixed the size and
            // the ratio is ignored.
            if ((widthMode == 1073741824) && (heightMode == 1073741824) && (widthSize != 0) && (heightSize != 0)) {
                setMeasuredDimension(widthSize, heightSize);
                return;
            }
            if ((scaleMode == 1) && (widthMode == 1073741824) && (widthSize != 0)) {
                // Height is derived from width. For example, width 300 and ratio 1.5 give a height
                // of 200.
                setMeasuredDimension(widthSize, (int) (widthSize / aspectRatio));
                return;
            }
            if ((scaleMode == 2) && (heightMode == 1073741824) && (heightSize != 0)) {
                // Width is derived from height. Height 200 and ratio 1.5 give a width of 133,
                // since the cast truncates 133.33.
                setMeasuredDimension((int) (heightSize / aspectRatio), heightSize);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
