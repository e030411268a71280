// Stand-in of XBanner (com.stx.xhb.xbanner), for building and running here: the library is not
// served by any registry this project reaches.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one page view per item, a row of points that marks the current item, and
 * automatic paging that loops around. The app fills and drives it through these public members:
 * <ul>
 * <li>items the items, itemViews their page views, paddedViews the padded copy of itemViews used
 * when looping over fewer than three views; getRealCount() the item count; bannerAdapter binds an
 * item into its page view.</li>
 * <li>viewPager the pager, initViewPager() (re)builds it from items/itemViews/paddedViews;
 * onPageChangeListener the app's page listener.</li>
 * <li>autoPlay auto play, handLoop loop by hand, oneItem at most one item, showIndicatorOnlyOne
 * show the points even then; clipChildrenMode, clipChildrenModeLessThree and c0 are flags the app
 * sets and reads for itself (this banner draws no clipped side pages).</li>
 * <li>pointContainer the point row, pointHorizontalMargin/pointVerticalMargin point margins,
 * pointNormalRes/pointSelectedRes the normal/selected point images; numberIndicator an optional
 * number indicator (none here).</li>
 * <li>startAutoPlay() starts auto play, autoPlayTask the auto play step; placeholderView a
 * placeholder view, showPlaceholder() shows it.</li>
 * </ul>
 */
public class XBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final int LOOP_MIDDLE = Integer.MAX_VALUE / 2;

    public ViewPager viewPager;
    public List<?> items;
    public ArrayList<View> itemViews;
    public ArrayList<View> paddedViews;
    public boolean autoPlay = true;
    public boolean handLoop;
    public boolean clipChildrenMode;
    public boolean clipChildrenModeLessThree;
    public boolean oneItem;
    public boolean showIndicatorOnlyOne;
    public int c0;
    public LinearLayout pointContainer;
    public int pointHorizontalMargin;
    public int pointVerticalMargin;
    public int pointNormalRes;
    public int pointSelectedRes;
    public TextView numberIndicator;
    public View placeholderView;
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public XBannerAdapter bannerAdapter;

    private final int autoPlayTime = 5000;

    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, autoPlayTime);
            }
        }
    };

    /** Binds one item into its page view. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        pointHorizontalMargin = (int) (3 * density);
        pointVerticalMargin = (int) (6 * density);
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(pointContainer, lp);
    }

    /** The number of items (not of pages: a looping pager has many more). */
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    /** Puts a new pager over the current items and views, and starts it at item 0. */
    public void initViewPager() {
        if (viewPager != null && this.equals(viewPager.getParent())) {
            removeView(viewPager);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!oneItem && (autoPlay || handLoop) && getRealCount() > 0) {
            viewPager.setCurrentItem(LOOP_MIDDLE - LOOP_MIDDLE % getRealCount(), false);
            if (autoPlay) {
                startAutoPlay();
            }
        } else {
            switchToPoint(0);
        }
    }

    /** Shows the placeholder view over the empty banner, if there is one. */
    public void showPlaceholder() {
        if (placeholderView != null && placeholderView.getParent() == null) {
            addView(placeholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** (Re)starts auto play: a page step every few seconds while autoPlay is set. */
    public void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && !oneItem && viewPager != null) {
            postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay && !oneItem && viewPager != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoPlayTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoPlayTask);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null && getRealCount() > 0) {
            onPageChangeListener.onPageScrolled(position % getRealCount(), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (getRealCount() == 0) {
            return;
        }
        int real = position % getRealCount();
        switchToPoint(real);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(real);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private void switchToPoint(int current) {
        if (pointContainer == null || pointNormalRes == 0 || pointSelectedRes == 0) {
            return;
        }
        for (int n = 0; n < pointContainer.getChildCount(); n++) {
            View point = pointContainer.getChildAt(n);
            if (point instanceof ImageView) {
                ((ImageView) point).setImageResource(n == current ? pointSelectedRes : pointNormalRes);
            }
        }
    }

    private List<View> pageViews() {
        return itemViews != null && itemViews.size() < 3 && paddedViews != null ? paddedViews : itemViews;
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (oneItem) {
                return getRealCount() == 0 ? 0 : 1;
            }
            return (autoPlay || handLoop) && getRealCount() > 0 ? Integer.MAX_VALUE : getRealCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            List<View> views = pageViews();
            if (getRealCount() == 0 || views == null || views.isEmpty()) {
                return null;
            }
            int real = position % getRealCount();
            View view = views.get(position % views.size());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, items.get(real), view, real);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
