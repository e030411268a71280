// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that tells where its content (its text) lies, in its parent's coordinates, so that an
 * indicator can span the content rather than the whole slot.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
