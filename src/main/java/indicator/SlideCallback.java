package indicator;

/**
 * A tab title of the tab strip. It is told when it is selected or left, and how far the pager has
 * moved towards it (onEnter) or away from it (onLeave), from 0 to 1. The content bounds are where
 * its content (e.g. the text) sits, for the indicator to line up with.
 */
public interface SlideCallback extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {
    void onSelected(int index);

    void onDeselected(int index);

    void onEnter(float fraction);

    void onLeave(float fraction);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
