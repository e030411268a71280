package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.ParcelableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: pages are stacked vertically and a vertical swipe moves
 * between them (used for swipe-to-dismiss screens, whose middle page is the content). The fields
 * below are the pager state the screens set directly; populate() applies offscreenPageLimit and
 * pageChangeListener hears every page change.
 */
public class VerticalViewPager extends ViewPager {

    public boolean populatePending;

    /**
     * True until the pager has been laid out once.
     */
    public boolean firstLayout = true;

    public int offscreenPageLimit = 1;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Moves to item; smoothScroll animates the move. always and velocity are accepted for the
     * callers' sake: the move happens whenever item differs from the current page.
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        populatePending = false;
        setCurrentItem(item, smoothScroll);
    }

    /**
     * Applies offscreenPageLimit, so that many pages stay created on each side of the current one.
     */
    public void populate() {
        setOffscreenPageLimit(offscreenPageLimit);
    }

    /**
     * The adapter's data changed: the pages are laid out again.
     */
    public void dataSetChanged() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        firstLayout = false;
    }

    /**
     * A vertical move is handed to the ViewPager as the horizontal move it understands.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Cancels the ViewPager's horizontal slide and slides each page vertically instead.
     */
    private static final class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * The pager's saved position and adapter state.
     */
    public static class SavedState extends View.BaseSavedState {
        public int position;
        public Parcelable adapterState;
        public ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new VerticalViewPagerStateCreator());
    }
}
