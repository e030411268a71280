// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator;

/**
 * Keeps a navigator's title count. CommonNavigator sets it on every rebuild; callers that set it
 * themselves call CommonNavigator.rebuild() next.
 */
public class NavigatorHelper {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
