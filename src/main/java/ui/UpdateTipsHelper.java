/*
 * Draws one dot per page and blends each dot between a normal and a selected state as the pager
 * moves. Page events arrive through the IPagerNavigator methods and are passed on to tracker. The
 * NavigatorCallback methods store a 0 to 1 fraction per index in textWaves and invalidate. onDraw
 * turns each fraction into a colour between the two background colours and a radius between radius
 * and maxRadius(). Dot centres live in list, which is rebuilt on size change, on attach, or in
 * onDraw when its size no longer matches indicatorCount; taps are matched against the same
 * centres.
 */
package ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.indicator.NavigatorCallback;
import app.indicator.SelectionTracker;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per page, for a MagicIndicator: the current page's dot grows and takes the
 * selected colour, and while paging the two dots involved change gradually. A tap on a dot is
 * handed to clickListener with the dot's index.
 */
public class UpdateTipsHelper extends View implements IPagerNavigator, NavigatorCallback {

    /**
     * Told which dot was tapped.
     */
    public interface OnCircleClickListener {
        void onCircleClick(int index);
    }

    public int backgroundNormalColor;
    public int backgroundSelectColor;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot centres in index order, laid out by preparePoints; drawing and the tap hit test both
     * read it.
     */
    public java.util.ArrayList<PointF> list = new java.util.ArrayList<>();
    /** How far each dot is selected, 0 to 1, by index. */
    public SparseArray<Float> textWaves = new SparseArray<>();
    /** Whether the selected dot grows. */
    public boolean ifTextWave = true;
    public SelectionTracker tracker;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * The largest finger movement on each axis, between down and up, that still counts as a tap.
     */
    public int touchSlop;
    public int circlePadding;
    public int radius;
    /**
     * Extra reach added to radius on each side of a dot centre when matching a tap.
     */
    public int clickRadius;
    public int indicatorCount;
    public boolean ifBindClickListener;
    public OnCircleClickListener clickListener;

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private float downX;
    private float downY;

    public UpdateTipsHelper(Context context) {
        super(context);
    }

    private float maxRadius() {
        // Selected dots grow by half, so radius 8 gives 12; layout reserves this size for every
        // dot so a grown dot fits its slot.
        return ifTextWave ? radius * 1.5f : radius;
    }

    private void preparePoints() {
        list.clear();
        if (indicatorCount <= 0) {
            return;
        }
        float max = maxRadius();
        // Example: 3 dots, max 12 and padding 10 give width 92; in a 200 px view the first centre
        // is at 66, then 100 and 134, centred across the whole view width.
        float width = indicatorCount * 2 * max + (indicatorCount - 1) * circlePadding;
        float x = (getWidth() - width) / 2 + max;
        float y = getHeight() / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            list.add(new PointF(x, y));
            x += 2 * max + circlePadding;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.max keeps zero dots from producing a negative gap; height is one grown dot's
        // diameter, and resolveSize fits both to the parent's limits.
        int wanted = (int) (indicatorCount * 2 * maxRadius() + Math.max(0, indicatorCount - 1) * circlePadding)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * maxRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        preparePoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // indicatorCount may change after the last size change, so a list of the wrong length is
        // rebuilt before drawing.
        if (list.size() != indicatorCount) {
            preparePoints();
        }
        for (int i = 0; i < list.size(); i++) {
            float fraction = textWaves.get(i, 0f);
            PointF point = list.get(i);
            paint.setColor((Integer) argbEvaluator.evaluate(fraction, backgroundNormalColor, backgroundSelectColor));
            // Fraction 0.5 with radius 8 gives 10 and a colour halfway between the two; an index
            // that was never reported reads 0.
            float r = radius + (maxRadius() - radius) * fraction;
            canvas.drawCircle(point.x, point.y, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ifBindClickListener || clickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event is what lets this view receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    for (int i = 0; i < list.size(); i++) {
                        PointF point = list.get(i);
                        // The hit test uses the down position and a square around each centre; the
                        // first matching dot wins.
                        if (Math.abs(point.x - downX) <= clickRadius + radius
                                && Math.abs(point.y - downY) <= clickRadius + radius) {
                            clickListener.onCircleClick(i);
                            break;
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // NavigatorCallback: the tracker reports how far each dot is selected.

    @Override
    public void onSelected(int index, int totalCount) {
        textWaves.put(index, 1f);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textWaves.put(index, 0f);
        invalidate();
    }

    @Override
    public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {
        textWaves.put(enterIndex, interpolator.getInterpolation(enterPercent));
        invalidate();
    }

    @Override
    public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving dot keeps what the interpolated percent leaves over, so 0.3 puts it at 0.7
        // with the linear interpolator.
        textWaves.put(leaveIndex, 1f - interpolator.getInterpolation(leavePercent));
        invalidate();
    }

    // IPagerNavigator: page events go through the tracker.

    @Override
    public void onAttachToMagicIndicator() {
        preparePoints();
        // Count and radius may have been set before attaching, so the points and the measured size
        // are redone.
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tracker != null) {
            tracker.onPageScrolled(positionOffset, position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tracker != null) {
            tracker.setCurrentIndex(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (tracker != null) {
            tracker.scrollState = state;
        }
    }
}
