/*
 * Draws a page indicator as one filled rounded rectangle that slides and stretches between tab
 * positions as a pager scrolls. The host passes tab bounds through setPositionData and then calls
 * onPageScrolled on each scroll step. That call takes the current and next tab bounds,
 * interpolates the bar's edges and color by the scroll offset, and places the bar barHeight tall
 * and offsetY above the bottom. It then invalidates so onDraw paints rect. Variant 1 leaves paint,
 * rect and the interpolators unset, so they must be assigned before it scrolls or draws.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.AppHelper;

import java.util.ArrayList;
import java.util.List;

import app.update.UpdateUtil;

import app.indicator.IndicatorController;
import app.indicator.IndicatorStyle;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public final class PageIndicatorView extends View implements IndicatorStyle {
    /**
     * Chosen at construction: 1 skips the drawing setup and every other value builds it; the two
     * scroll branches compute the same rectangle.
     */
    public final int variant;
    /**
     * Raises the bar this many pixels above the view's bottom edge.
     */
    public float offsetY;
    /**
     * The left and right edges have separate interpolators, so each edge can follow its own timing
     * curve.
     */
    public Interpolator leftInterpolator;
    public Interpolator rightInterpolator;
    /**
     * Tab bounds from setPositionData; while this is null or empty, scroll updates are ignored and
     * rect keeps its last value.
     */
    public ArrayList items;
    /**
     * 0 spans each tab's full bounds, 1 spans its content bounds, and any other value gives a
     * dotSize-wide bar centered in the tab.
     */
    public int mode;
    /**
     * Optional bar colors cycled by page index; when null or empty, the paint keeps its current
     * color.
     */
    public List colors;
    public RectF rect;
    public Paint paint;

    /**
     * Bar thickness in pixels, 3dp by default; dotSize is the bar width in centered mode, 10dp by
     * default.
     */
    public float barHeight;
    public float dotSize;
    /**
     * Stays 0 unless set, which draws square corners.
     */
    public float cornerRadius;

    public PageIndicatorView(Context context, int variant) {
        super(context);
        this.variant = variant;
        switch (variant) {
            case 1:
                // variant 1 leaves the drawing state unset
                break;
            default:
                leftInterpolator = new LinearInterpolator();
                rightInterpolator = new LinearInterpolator();
                rect = new RectF();
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                barHeight = AppHelper.dpToPx(context, 3.0);
                dotSize = AppHelper.dpToPx(context, 10.0);
                break;
        }
    }

    /**
     * Both variants keep the caller's list itself, so later changes to it show up on the next
     * scroll step.
     */
    @Override
    public final void setPositionData(ArrayList list) {
        switch (variant) {
            case 0:
                items = list;
                break;
            default:
                items = list;
                break;
        }
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        switch (variant) {
            case 0:
                if (items != null && !items.isEmpty()) {
                    if (colors != null && colors.size() > 0) {
                        // Blends this page's color into the next one's, and Math.abs with the
                        // modulo keeps indices in range: with 3 colors, position 4 blends
                        // colors[1] into colors[2].
                        int color = UpdateUtil.interpolateColor(positionOffset, (Integer) colors.get(Math.abs(position) % colors.size()), (Integer) colors.get(Math.abs(position + 1) % colors.size()));
                        paint.setColor(color);
                    }
                    PositionData first = IndicatorController.computePositionData(position, items);
                    // The next tab's bounds are the target the bar moves toward as the offset
                    // grows from 0 to 1.
                    PositionData second = IndicatorController.computePositionData(position + 1, items);
                    float mLeftX;
                    float mRightX;
                    float mNextLeftX;
                    float mNextRightX;
                    if (mode == 0) {
                        mLeftX = first.left + 0.0f;
                        mNextLeftX = second.left + 0.0f;
                        mRightX = first.right - 0.0f;
                        mNextRightX = second.right - 0.0f;
                    } else if (mode != 1) {
                        // Centers a dotSize-wide bar in each tab: for a tab from 100 to 180 with
                        // dotSize 10, left is 100 + (80 - 10) / 2 = 135 and right is 100 + (80 +
                        // 10) / 2 = 145.
                        mLeftX = first.left + ((first.width() - dotSize) / 2.0f);
                        mNextLeftX = second.left + ((second.width() - dotSize) / 2.0f);
                        mRightX = first.left + ((first.width() + dotSize) / 2.0f);
                        mNextRightX = second.left + ((second.width() + dotSize) / 2.0f);
                    } else {
                        mLeftX = first.contentLeft + 0.0f;
                        mNextLeftX = second.contentLeft + 0.0f;
                        mRightX = first.contentRight - 0.0f;
                        mNextRightX = second.contentRight - 0.0f;
                    }

                    // Each edge moves from its spot on the current tab toward the next tab by the
                    // interpolated offset: a left edge at 135, heading for 235, at offset 0.5 with
                    // a linear interpolator lands at 185.
                    rect.left = mLeftX + ((mNextLeftX - mLeftX) * leftInterpolator.getInterpolation(positionOffset));
                    rect.right = mRightX + ((mNextRightX - mRightX) * rightInterpolator.getInterpolation(positionOffset));
                    // The bar hugs the bottom of the view and is lifted by offsetY.
                    rect.top = getHeight() - barHeight - offsetY;
                    rect.bottom = getHeight() - offsetY;
                    // invalidate schedules onDraw so the new rect is painted.
                    invalidate();
                }
                break;
            default:
                if (items != null && !items.isEmpty()) {
                    if (colors != null && colors.size() > 0) {
                        int color = UpdateUtil.interpolateColor(positionOffset, (Integer) colors.get(Math.abs(position) % colors.size()), (Integer) colors.get(Math.abs(position + 1) % colors.size()));
                        paint.setColor(color);
                    }
                    PositionData first = IndicatorController.computePositionData(position, items);
                    PositionData second = IndicatorController.computePositionData(position + 1, items);
                    float leftX;
                    float rightX;
                    float nextLeftX;
                    float nextRightX;
                    if (mode == 0) {
                        leftX = first.left + 0.0f;
                        nextLeftX = second.left + 0.0f;
                        rightX = first.right - 0.0f;
                        nextRightX = second.right - 0.0f;
                    } else if (mode != 1) {
                        leftX = first.left + ((first.width() - dotSize) / 2.0f);
                        nextLeftX = second.left + ((second.width() - dotSize) / 2.0f);
                        rightX = first.left + ((first.width() + dotSize) / 2.0f);
                        nextRightX = second.left + ((second.width() + dotSize) / 2.0f);
                    } else {
                        leftX = first.contentLeft + 0.0f;
                        nextLeftX = second.contentLeft + 0.0f;
                        rightX = first.contentRight - 0.0f;
                        nextRightX = second.contentRight - 0.0f;
                    }

                    // The first-page and last-page branches add or subtract zero, so all three
                    // cases give the same edges as variant 0.
                    if (position == 0) {
                        rect.left = leftX + ((nextLeftX - leftX) * leftInterpolator.getInterpolation(positionOffset)) + 0;
                        rect.right = rightX + ((nextRightX - rightX) * rightInterpolator.getInterpolation(positionOffset)) + 0;
                    } else if (position == this.items.size() - 1) {
                        rect.left = leftX + ((nextLeftX - leftX) * leftInterpolator.getInterpolation(positionOffset)) - 0;
                        rect.right = rightX + ((nextRightX - rightX) * rightInterpolator.getInterpolation(positionOffset)) - 0;
                    } else {
                        rect.left = leftX + ((nextLeftX - leftX) * leftInterpolator.getInterpolation(positionOffset));
                        rect.right = rightX + ((nextRightX - rightX) * rightInterpolator.getInterpolation(positionOffset));
                    }
                    rect.top = (getHeight() - barHeight) - offsetY;
                    rect.bottom = getHeight() - offsetY;
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (variant) {
            case 0:
                // Paints only rect, so nothing visible appears until onPageScrolled has sized it,
                // because a new RectF starts at all zeros.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                break;
            default:
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                break;
        }
    }
}
