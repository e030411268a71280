/*
 * Serves as the title cell of a sliding tab indicator: a single-line, centred, end-ellipsized
 * label. It reports content edges computed from its text so the indicator can align with the text
 * itself. Selection callbacks switch between two text colours that callers assign through public
 * fields. Enter and leave progress is ignored, so colours change only at the moment of selection.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import com.bumptech.glide.AppHelper;

import indicator.SlideCallback;

public class TabPageTitleView extends TypefaceTextView implements SlideCallback {

    /**
     * Neither colour is set here, so a caller must assign both before selection callbacks arrive.
     */
    public int selectedColor;
    public int normalColor;

    public TabPageTitleView(Context context) {
        super(context, null);

        setGravity(Gravity.CENTER);
        // Adds 16 dp of end padding only, converted through AppHelper.
        setPaddingRelative(0, 0, AppHelper.dpToPx(context, 16d), 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public final void onSelected(int index) {
        setTextColor(selectedColor);
    }

    @Override
    public final void onLeave(float value) {

    }

    @Override
    public final void onDeselected(int index) {
        setTextColor(normalColor);
    }

    @Override
    public final void onEnter(float value) {

    }

    @Override
    public final int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // The full text height from font metrics, centred vertically. Height 48 and text height 20
        // give a top of 14 and, in getContentBottom, a bottom of 34; both are measured from the
        // view's own top, not the parent's.
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2.0F);
    }

    @Override
    public final int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2;
        return (int) (getHeight() / 2 + baseline);
    }

    @Override
    public final int getContentLeft() {
        String text;
        Rect bound = new Rect();
        // Measure the longest line when the title spans several lines
        if (getText().toString().contains("\n")) {
            // Picks the line with the most characters, not the widest in pixels, so a shorter line
            // of wide glyphs can be passed over.
            String[] array = getText().toString().split("\\n");
            text = "";
            for (String t : array) {
                if (t.length() > text.length()) {
                    text = t;
                }
            }
        } else {
            text = getText().toString();
        }

        // Empty text gives a zero-width bound, so left and right both collapse to the centre.
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        // Unlike the vertical edges, this adds getLeft(), placing the value in parent coordinates.
        // Left 100, width 200 and text width 60 give 170 here and 230 in getContentRight.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public final int getContentRight() {
        String text;
        Rect bound = new Rect();
        if (getText().toString().contains("\n")) {
            String[] array = getText().toString().split("\\n");
            text = "";
            for (String t : array) {
                if (t.length() > text.length()) {
                    text = t;
                }
            }
        } else {
            text = getText().toString();
        }

        getPaint().getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

}
