/*
 * Keeps an outer RecyclerView from taking touch streams until a finger has moved past the touch
 * slop along a scrollable axis. onInterceptTouchEvent tracks one active pointer, recording its
 * down position and handing tracking to another finger when the tracked one lifts. Each move is
 * compared against that stored position, and the slop it uses is kept in step by
 * setScrollingTouchSlop.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

/**
 * Outer RecyclerView that only intercepts a move once it exceeds the touch slop
 * along a direction its layout manager can scroll.
 */
public class NestFatherRecyclerView extends RecyclerView {

    private static final String TAG = "NestFatherRecyclerView";

    /**
     * Kept in step with the slop passed to the superclass so the intercept check uses the same
     * threshold as the RecyclerView's own drag detection.
     */
    public int mTouchSlop;
    /**
     * The tracked pointer id and its last recorded position, rounded to whole pixels; they are
     * written only on down and pointer changes, so during moves they hold where tracking began.
     */
    public int pointerId, lastTouchX, lastTouchY;

    public NestFatherRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public NestFatherRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        boolean canScrollVertical = getLayoutManager().canScrollVertically();

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = e.getPointerId(0);
                // Adding 0.5 before truncation rounds non-negative coordinates to the nearest
                // pixel.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its position becomes the new
                // reference point.
                pointerId = e.getPointerId(actionIndex);
                lastTouchX = (int) (e.getX(actionIndex) + 0.5f);
                lastTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerId(actionIndex) == pointerId) {
                    // Only handles the tracked finger lifting, handing off to index 1 if it was at
                    // index 0 and to index 0 otherwise, so the remaining finger becomes the
                    // reference without a jump.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    pointerId = e.getPointerId(newIndex);
                    lastTouchX = (int) (e.getX(newIndex) + 0.5f);
                    lastTouchY = (int) (e.getY(newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE:
                final int index = e.findPointerIndex(pointerId);
                boolean canScroll = false;
                // If the tracked id is absent from this event, no position can be read, so the
                // event is never intercepted.
                if (index < 0) {
                    Logger.e(TAG, "Error processing scroll; pointer index for id " + pointerId +
                            " not found. Did any MotionEvents get skipped?");
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);

                // Once the list is already dragging, the decision is left entirely to the
                // superclass.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    // dx and dy are measured from the down or hand-off position rather than the
                    // previous move, so small movements add up until one axis passes the slop.
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;

                    // The move must exceed the slop and be the larger component. With slop 8, dx
                    // 12 and dy 5 passes for a horizontal list, while dx equal to dy passes
                    // neither check.
                    if (canScrollHorizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        canScroll = true;
                    }

                    if (canScrollVertical && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        canScroll = true;
                    }

                    Logger.e(TAG, "canX = " + canScrollHorizontal + " canY = " + canScrollVertical
                            + " dx = " + dx + " dy = " + dy + " startScroll = " + canScroll + " mTouchSlop" + mTouchSlop);

                    // Even after the slop test passes, the superclass must also agree to
                    // intercept.
                    return canScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final void setScrollingTouchSlop(int slopConstant) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Constants other than these two leave mTouchSlop unchanged while still being passed to
        // the superclass.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }

}
