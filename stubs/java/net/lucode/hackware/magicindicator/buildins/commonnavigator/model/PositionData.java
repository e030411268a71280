// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title lies in the navigator: its slot (left..bottom) and its content (content*), in
 * pixels.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
