/*
 * An image view whose measured height follows its measured width through the ratio XML attribute,
 * which defaults to 0 when the attribute is absent.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvono.appstore.R;

/**
 * Keeps its height at ratio times its width (ratio is height divided by width). A ratio of zero
 * means normal ImageView measuring.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public float ratio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        ratio = a.getFloat(R.styleable.AspectRatioImageView_ratio, 0.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure the width is kept and only the height is replaced: width 300 px
        // with ratio 0.5 gives 150. The product is truncated, and the height spec is not
        // consulted.
        if (ratio != 0.0f) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
