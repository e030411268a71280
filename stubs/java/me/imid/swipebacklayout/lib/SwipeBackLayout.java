// Stand-in of SwipeBackLayout (me.imid.swipebacklayout.lib), for building and running here: the
// library is not served by any registry this project reaches.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it away from the left edge; released past
 * the threshold, the content slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;

    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private float scrollPercent;
    private float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;
    private boolean enabled = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the left edge is ever tracked in this stub, and the attributes are not read; the
        // library lets the app choose left, right or bottom edges and reads the edge size, edge
        // flag and shadow drawables from attributes.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void setScrollThresHold(float threshold) {
        scrollThreshold = threshold;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Moves the activity's decor child into this layout, gives it the theme's window background,
     * and puts this layout into the decor in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean overThreshold;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean edge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                for (SwipeListener listener : listeners) {
                    listener.onEdgeTouch(EDGE_LEFT);
                }
                overThreshold = true;
            }
            return child == contentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            scrollPercent = Math.abs((float) left / (contentView.getWidth() + 1));
            invalidate();
            if (scrollPercent < scrollThreshold && !overThreshold) {
                overThreshold = true;
            }
            if (scrollPercent >= scrollThreshold && overThreshold) {
                overThreshold = false;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The settle target is the width plus 10 px; the library also adds the width of its
            // left shadow, because it draws a shadow and a scrim beside the sliding content, which
            // this stub never draws.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > scrollThreshold)
                    ? releasedChild.getWidth() + 10 : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
