// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told when it is attached and of every pager callback.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
