/*
 * Animates a tab label as a SlideCallback. onEnter and onLeave take a progress fraction and move
 * text color, scale and text size between two looks. The getContent methods report where the drawn
 * text lies. fromColor, toColor and minScale are plain fields, so the caller must set them before
 * any slide.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import app.update.UpdateUtil;

import indicator.SlideCallback;

public final class AutoScaleTextView extends TextView implements SlideCallback {
    public int fromColor;
    public int toColor;
    public float minScale;

    public AutoScaleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // indicator.SlideCallback
    public final void onSelected(int index) {
    }

    @Override // indicator.SlideCallback
    public final void onLeave(float f) {
        // onEnter passes the two colors to interpolateColor in the opposite order.
        setTextColor(UpdateUtil.interpolateColor(f, this.fromColor, this.toColor));
        // Scale runs from 1 at f = 0 to minScale at f = 1; with minScale 0.8 and f = 0.5 it is
        // 0.9.
        float scale = ((this.minScale - 1.0f) * f) + 1.0f;
        setScaleX(scale);
        setScaleY(scale);
        // Text size falls from 20 at f = 0 to 16 at f = 1; f = 0.5 gives 18.
        setTextSize(20.0f - (4.0f * f));
    }

    @Override // indicator.SlideCallback
    public final int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float f = fontMetrics.bottom;
        float f2 = fontMetrics.top;
        // Centers the font's top-to-bottom span in the view: height 100 and a span of 30 give 50 −
        // 15 = 35. No getTop is added, so the value is in the view's own coordinates.
        return (int) ((getHeight() / 2) - ((f - f2) / 2.0f));
    }

    @Override // indicator.SlideCallback
    public final int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float f = fontMetrics.bottom;
        float f2 = fontMetrics.top;
        return (int) (((f - f2) / 2.0f) + (getHeight() / 2));
    }

    @Override // indicator.SlideCallback
    public final int getContentLeft() {
        Rect rect = new Rect();
        String charSequence;
        // For multi-line text, measure the longest line.
        if (getText().toString().contains("\n")) {
            charSequence = "";
            // Picks the line with the most characters, which need not be the widest line once
            // drawn.
            for (String str : getText().toString().split("\\n")) {
                if (str.length() > charSequence.length()) {
                    charSequence = str;
                }
            }
        } else {
            charSequence = getText().toString();
        }
        getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
        // Adds getLeft, so the result is in parent coordinates: width 200, left 10 and text width
        // 80 give 100 + 10 − 40 = 70.
        return (getWidth() / 2) + getLeft() + ((-rect.width()) / 2);
    }

    @Override // indicator.SlideCallback
    public final void onDeselected(int index) {
    }

    @Override // indicator.SlideCallback
    public final int getContentRight() {
        Rect rect = new Rect();
        String charSequence;
        // For multi-line text, measure the longest line.
        if (getText().toString().contains("\n")) {
            charSequence = "";
            for (String str : getText().toString().split("\\n")) {
                if (str.length() > charSequence.length()) {
                    charSequence = str;
                }
            }
        } else {
            charSequence = getText().toString();
        }
        getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
        // Mirrors getContentLeft; the same numbers give 40 + 100 + 10 = 150.
        return (rect.width() / 2) + (getWidth() / 2) + getLeft();
    }

    @Override // indicator.SlideCallback
    public final void onEnter(float f) {
        setTextColor(UpdateUtil.interpolateColor(f, this.toColor, this.fromColor));
        float scaleRange = 1.0f - this.minScale;
        // Runs opposite to onLeave: f = 0 gives minScale and size 16, and f = 1 gives scale 1 and
        // size 20.
        float scale = (f * scaleRange) + this.minScale;
        setScaleX(scale);
        setScaleY(scale);
        setTextSize((f * 4.0f) + 16.0f);
    }
}
