package app.indicator;

/**
 * Where one tab title sits in the tab strip: its bounds and the bounds of its content (the text),
 * in the strip's coordinates. The indicator is drawn from these.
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
}
