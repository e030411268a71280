package app.indicator;

import java.util.ArrayList;

/**
 * The indicator drawn under the tab titles. It gets the titles' positions, then follows the
 * pager's scrolling.
 */
public interface IndicatorStyle extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {

    /** The tab titles' positions, a list of {@link PositionData} in tab order. */
    void setPositionData(ArrayList list);

    /** The pager scrolled: position is the page on the left, positionOffset runs from 0 to 1. */
    void onPageScrolled(float positionOffset, int position);
}
