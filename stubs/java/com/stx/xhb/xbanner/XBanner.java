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
 * automatic paging that loops around. The app fills and drives it through the library's shrunk
 * names, which are kept here:
 * <ul>
 * <li>o the items, q their page views, p the padded copy of q used when looping over fewer than
 * three views; a() the item count; G binds an item into its page view.</li>
 * <li>j the pager, b() (re)builds it from o/q/p; e the app's page listener.</li>
 * <li>s auto play, P loop by hand, r at most one item, L show the points even then; S, W and c0
 * are flags the app sets and reads for itself (this banner draws no clipped side pages).</li>
 * <li>i the point row, k/m point margins (horizontal/vertical), w/x the normal/selected point
 * images; J an optional number indicator (none here).</li>
 * <li>e() starts auto play, g the auto play step; R_2 a placeholder view, d() shows it.</li>
 * </ul>
 */
public class XBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final int LOOP_MIDDLE = Integer.MAX_VALUE / 2;

    public ViewPager j;
    public List<?> o;
    public ArrayList<View> q;
    public ArrayList<View> p;
    public boolean s = true;
    public boolean P;
    public boolean S;
    public boolean W;
    public boolean r;
    public boolean L;
    public int c0;
    public LinearLayout i;
    public int k;
    public int m;
    public int w;
    public int x;
    public TextView J;
    public View R_2;
    public ViewPager.OnPageChangeListener e;
    public XBannerAdapter G;

    private final int autoPlayTime = 5000;

    public final Runnable g = new Runnable() {
        @Override
        public void run() {
            if (j != null) {
                j.setCurrentItem(j.getCurrentItem() + 1, true);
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
        k = (int) (3 * density);
        m = (int) (6 * density);
        i = new LinearLayout(context);
        i.setOrientation(LinearLayout.HORIZONTAL);
        i.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(i, lp);
    }

    /** The number of items (not of pages: a looping pager has many more). */
    public int a() {
        return o == null ? 0 : o.size();
    }

    /** Puts a new pager over the current items and views, and starts it at item 0. */
    public void b() {
        if (j != null && this.equals(j.getParent())) {
            removeView(j);
        }
        j = new ViewPager(getContext());
        j.setAdapter(new PageAdapter());
        j.addOnPageChangeListener(this);
        addView(j, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!r && (s || P) && a() > 0) {
            j.setCurrentItem(LOOP_MIDDLE - LOOP_MIDDLE % a(), false);
            if (s) {
                e();
            }
        } else {
            switchToPoint(0);
        }
    }

    /** Shows the placeholder view over the empty banner, if there is one. */
    public void d() {
        if (R_2 != null && R_2.getParent() == null) {
            addView(R_2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** (Re)starts auto play: a page step every few seconds while s is set. */
    public void e() {
        removeCallbacks(g);
        if (s && !r && j != null) {
            postDelayed(g, autoPlayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (s && !r && j != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(g);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                e();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(g);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (e != null && a() > 0) {
            e.onPageScrolled(position % a(), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (a() == 0) {
            return;
        }
        int real = position % a();
        switchToPoint(real);
        if (e != null) {
            e.onPageSelected(real);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (e != null) {
            e.onPageScrollStateChanged(state);
        }
    }

    private void switchToPoint(int current) {
        if (i == null || w == 0 || x == 0) {
            return;
        }
        for (int n = 0; n < i.getChildCount(); n++) {
            View point = i.getChildAt(n);
            if (point instanceof ImageView) {
                ((ImageView) point).setImageResource(n == current ? x : w);
            }
        }
    }

    private List<View> pageViews() {
        return q != null && q.size() < 3 && p != null ? p : q;
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (r) {
                return a() == 0 ? 0 : 1;
            }
            return (s || P) && a() > 0 ? Integer.MAX_VALUE : a();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            List<View> views = pageViews();
            if (a() == 0 || views == null || views.isEmpty()) {
                return null;
            }
            int real = position % a();
            View view = views.get(position % views.size());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (G != null) {
                G.loadBanner(XBanner.this, o.get(real), view, real);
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
