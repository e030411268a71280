// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A row of titles from a CommonNavigatorAdapter with the adapter's indicator beneath them. It
 * follows the pager: the titles are told how far they have entered or left the selected state and
 * which one is selected, the indicator gets the titles' positions and the scroll, and the row
 * scrolls so that the selected title sits at scrollPivotX of the width. In adjust mode the titles
 * share the width and nothing scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private final ArrayList<IPagerTitleView> titles = new ArrayList<>();
    private final ArrayList<PositionData> positionDataList = new ArrayList<>();
    private final NavigatorHelper navigatorHelper = new NavigatorHelper();

    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int leftPadding;
    private int rightPadding;

    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum;
    /** Per title: how far it was last told it has left the selected state (0 until told). */
    private float[] leavePercents = new float[0];
    /** Per title: whether it was told it is deselected since it was last selected. */
    private boolean[] deselected = new boolean[0];

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Built now only if already attached; otherwise onAttachToMagicIndicator builds it.
        if (titleContainer != null) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        if (titleContainer != null) {
            titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        }
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        if (titleContainer != null) {
            titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        }
    }

    public NavigatorHelper getNavigatorHelper() {
        return navigatorHelper;
    }

    /** Rebuilds the titles and the indicator from the adapter, as a data change does. */
    public void rebuild() {
        init();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The indicator is added first so that it is drawn beneath the titles.
        indicatorContainer = new FrameLayout(context);
        // This stub always places the indicator beneath the titles; the library's CommonNavigator
        // has setIndicatorOnTop to draw it above them instead.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titles.clear();
        positionDataList.clear();
        indicator = null;
        int count = adapter == null ? 0 : adapter.getCount();
        navigatorHelper.setTotalCount(count);
        leavePercents = new float[count];
        deselected = new boolean[count];
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.setPositionData(positionDataList);
        }
        // After a layout the selection is shown again, unless the pager is moving.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !titles.isEmpty()) {
            // This stub does this after every idle layout; the library does it only while
            // reselectWhenLayout is on, which is its default and can be switched off with
            // setReselectWhenLayout.
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = child.getLeft();
            data.top = child.getTop();
            data.right = child.getRight();
            data.bottom = child.getBottom();
            if (child instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) child;
                data.contentLeft = measurable.getContentLeft();
                data.contentTop = measurable.getContentTop();
                data.contentRight = measurable.getContentRight();
                data.contentBottom = measurable.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            // Only the offset and the position are passed; the library's
            // IPagerIndicator.onPageScrolled takes (position, positionOffset,
            // positionOffsetPixels), so an indicator written for the library does not fit this
            // call.
            indicator.onPageScrolled(positionOffset, position);
        }
        dispatchEnterLeave(position, positionOffset);
        // This stub always makes the row follow the pager's scroll; the library does so only while
        // followTouch is on, which is its default and can be switched off with
        // setFollowTouch(false).
        if (scrollView != null && position >= 0 && position < positionDataList.size()) {
            int last = positionDataList.size() - 1;
            PositionData current = positionDataList.get(Math.min(last, position));
            PositionData next = positionDataList.get(Math.min(last, position + 1));
            float scrollTo = current.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            float nextScrollTo = next.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null || position < 0 || position >= titles.size()) {
            return;
        }
        currentIndex = position;
        deselected[position] = false;
        // Called with the index only; the library's IPagerTitleView.onSelected also takes the
        // title count, and its onEnter and onLeave take the index, the count, the percent and the
        // direction.
        titles.get(position).onSelected(position);
        for (int i = 0; i < titles.size(); i++) {
            if (i != position && !deselected[i]) {
                deselected[i] = true;
                titles.get(i).onDeselected(i);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    /**
     * While the pager moves, the title at position leaves and the next one enters by the offset
     * (or the other way round when moving back); all other titles are fully left. At rest only
     * the target title is fully entered.
     */
    private void dispatchEnterLeave(int position, float positionOffset) {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float sum = position + positionOffset;
        boolean leftToRight = lastPositionOffsetSum <= sum;
        if (positionOffset == 0f) {
            int target = scrollState == ViewPager.SCROLL_STATE_IDLE ? currentIndex : position;
            for (int i = 0; i < count; i++) {
                if (i != target && leavePercents[i] != 1f) {
                    leave(i, 1f);
                }
            }
            enter(target, 1f);
        } else {
            int next = position + 1;
            for (int i = 0; i < count; i++) {
                if (i != position && i != next && leavePercents[i] != 1f) {
                    leave(i, 1f);
                }
            }
            if (leftToRight) {
                leave(position, positionOffset);
                enter(next, positionOffset);
            } else {
                leave(next, 1f - positionOffset);
                enter(position, 1f - positionOffset);
            }
        }
        lastPositionOffsetSum = sum;
    }

    private void enter(int index, float percent) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        leavePercents[index] = 1f - percent;
        titles.get(index).onEnter(percent);
    }

    private void leave(int index, float percent) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        leavePercents[index] = percent;
        titles.get(index).onLeave(percent);
    }
}
