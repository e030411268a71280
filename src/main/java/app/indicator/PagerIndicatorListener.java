/*
 * Adapter that forwards each ViewPager page-change callback unchanged to one MagicIndicator, so
 * the indicator tracks that pager. It keeps no state beyond the target indicator.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerIndicatorListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public PagerIndicatorListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }
}
