/*
 * Turns raw scroll positions into per-tab enter, leave, select and deselect events for a view
 * implementing NavigatorCallback. percentages holds each tab's last stored transition fraction,
 * and deselectNotified records which tabs already received onDeselected, so repeated frames do not
 * resend the same events. Nothing here sets scrollState or touching, and onPageScrolled relies on
 * both, and on setCurrentIndex, to choose between settling every tab at rest and interpolating the
 * two tabs around the scroll position. resetWithCount clears the per-tab memory.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 指示器足迹跟踪
 */
public final class SelectionTracker {

    // 视图中所有指示器总数
    public int count;

    // 实现了 NavigatorCallback 的视图
    public View listener;

    /**
     * When true, enter and leave events pass regardless of index or scroll state.
     */
    public boolean touching;

    /**
     * True for a tab once onDeselected was sent; cleared when the tab is selected, so each
     * deselection is reported once.
     */
    public final SparseBooleanArray deselectNotified = new SparseBooleanArray();
    /**
     * Per-tab Float holding the last stored fraction; a missing entry reads as 0. A value of 1.0
     * marks a tab as fully left and stops further forced leaves for it.
     */
    public final SparseArray percentages = new SparseArray();

    /**
     * Index that was current before the latest setCurrentIndex call; leavePage always lets it
     * through.
     */
    public int lastIndex;

    public int currentIndex;

    public int scrollState;

    /**
     * Previous absolute position (position + offset), used to detect direction and skip repeated
     * frames.
     */
    public float lastPosition;

    public final void enterPage(int enterIndex, float enterPercent, boolean leftToRight, boolean force) {
        // Outside touch or drag, only the current page may enter unless forced, so tabs passed
        // during a settling scroll get no enter events.
        if (touching || enterIndex == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            if (listener != null) {
                ((NavigatorCallback) listener).onEnter(enterIndex, count, enterPercent, leftToRight);
            }
            // Stored inverted: a fully entered tab records 0, so it is not treated as left.
            percentages.put(enterIndex, Float.valueOf(1 - enterPercent));
        }
    }

    public final void leavePage(int leaveIndex, float leavePercent, boolean leftToRight, boolean force) {
        // Besides the general cases, a neighbour of the current page that is not yet at 1.0 may
        // still leave while settling.
        if (touching ||
                leaveIndex == lastIndex ||
                scrollState == ViewPager.SCROLL_STATE_DRAGGING ||
                ((leaveIndex == currentIndex - 1 ||
                        leaveIndex == currentIndex + 1) && ((Float) percentages
                        .get(leaveIndex, Float.valueOf(0.0f))).floatValue() != 1.0f) || force) {
            if (listener != null) {
                ((NavigatorCallback) listener).onLeave(leaveIndex, count, leavePercent, leftToRight);
            }
            percentages.put(leaveIndex, leavePercent);
        }
    }

    public final void onPageScrolled(float offset, int position) {

        // Absolute position: page 2 scrolled 30% toward page 3 gives 2.3.
        float p = offset + position;

        boolean leftToRight;
        // Equal positions count as left-to-right.
        if (lastPosition <= p) {
            leftToRight = true;
        } else {
            leftToRight = false;
        }

        // At rest, each other tab is deselected once and forced fully left, then the current tab
        // is forced fully entered and selected. This settles any state skipped during fast
        // scrolls.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // 静止时把所有未选中的页签补齐为离开状态，并重新选中当前页签
            for (int i = 0; i < count; i++) {
                if (i != currentIndex) {
                    if (!deselectNotified.get(i)) {
                        if (listener != null) {
                            ((NavigatorCallback) listener).onDeselected(i, count);
                        }
                        deselectNotified.put(i, true);
                    }

                    if (((Float) percentages.get(i, Float.valueOf(0.0f))).floatValue() != 1.0f) {
                        leavePage(i, 1.0f, false, true);
                    }
                }
            }
            // onSelected is sent on every idle frame, unlike onDeselected, which is deduplicated.
            enterPage(currentIndex, 1.0f, false, true);
            int select = currentIndex;
            if (listener != null) {
                ((NavigatorCallback) listener).onSelected(select, count);
            }
            deselectNotified.put(select, false);
        } else {
            // Same position as the previous frame: nothing to report, and lastPosition stays as it
            // is.
            if (p == lastPosition) {
                return;
            }

            // By default the incoming tab is the one to the right of position.
            int enterIndex = position + 1;

            // 偏移为 0 且向右滚动时，进入的是前一页
            int lastPositionInt;
            // lastPositionInt works as a flag: 0 selects the landed-on-a-page branch below.
            if (offset == 0.0f && leftToRight) {
                enterIndex = position - 1;
                lastPositionInt = 0;
            } else {
                lastPositionInt = 1;
            }

            // Tabs outside the interpolated pair are forced fully left, so stale partial states do
            // not linger.
            for (int i = 0; i < count; i++) {
                if (i != position && i != enterIndex) {
                    if (((Float) percentages.get(i, Float.valueOf(0.0f))).floatValue() != 1.0f) {
                        leavePage(i, 1.0f, leftToRight, true);
                    }
                }
            }

            if (lastPositionInt != 0) {
                if (leftToRight) {
                    // Forward: offset 0.3 from page 2 reports page 2 leaving at 0.3 and page 3
                    // entering at 0.3.
                    leavePage(position, offset, true, false);
                    enterPage(enterIndex, offset, true, false);
                } else {
                    // Backward: the fraction is mirrored, so offset 0.3 at position 2 reports page
                    // 3 leaving at 0.7 and page 2 entering at 0.7.
                    leavePage(enterIndex, 1 - offset, false, false);
                    enterPage(position, 1 - offset, false, false);
                }
            } else {
                // Offset is 0 here, so both calls get 1: the previous page fully leaves and
                // position fully enters.
                float reversePercent = 1 - offset;
                leavePage(enterIndex, reversePercent, true, false);
                enterPage(position , reversePercent, true, false);
            }
        }
        // Updated on every frame that is not skipped, both at rest and while scrolling.
        lastPosition = p;
    }

    public final void setCurrentIndex(int currentIndex) {

        // The old index is saved before it is overwritten, for the check in leavePage.
        lastIndex = this.currentIndex;
        this.currentIndex = currentIndex;
        if (listener != null) {
            ((NavigatorCallback) listener).onSelected(currentIndex, count);
        }
        // Reset so that a later deselection of this tab is reported again.
        deselectNotified.put(currentIndex, false);

        // Each other tab is deselected at most once until it is selected again.
        for (int i = 0; i < count; i++) {
            if (i != this.currentIndex && !deselectNotified.get(i)) {
                if (listener != null) {
                    ((NavigatorCallback) listener).onDeselected(i, count);
                }
                deselectNotified.put(i, true);
            }
        }
    }

    /**
     * Clears both per-tab maps, so every tab starts with no deselection recorded and a fraction of
     * 0.
     */
    public final void resetWithCount(int count) {
        this.count = count;
        deselectNotified.clear();
        percentages.clear();
    }

}
