// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * The mark drawn under the titles. It gets the titles' positions after each layout, and the
 * pager's scroll (offset first, as the app's indicators take it).
 */
public interface IPagerIndicator {
    void setPositionData(ArrayList<PositionData> dataList);

    void onPageScrolled(float positionOffset, int position);
}
