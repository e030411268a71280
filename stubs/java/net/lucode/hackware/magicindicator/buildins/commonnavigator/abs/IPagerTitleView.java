// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. The methods take the arguments the app's title views take: the index for
 * selection changes, and for scrolling the share (0 to 1) by which the title has entered or left
 * the selected state.
 */
public interface IPagerTitleView {
    void onSelected(int index);

    void onDeselected(int index);

    void onLeave(float leavePercent);

    void onEnter(float enterPercent);
}
