/*
 * Forwards the position of each page the banner ViewPager selects to the holder's exposeItem.
 */
package app.card;

import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.main.components.holder.BannerBigCardHolder;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final BannerBigCardHolder holder;

    public BannerPageChangeListener(BannerBigCardHolder holder) {
        this.holder = holder;
    }

    /**
     * Scroll offsets and scroll state are ignored; only page selection reaches the holder.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        int i = BannerBigCardHolder.DEFAULT_VALUE;
        BannerBigCardHolder holder = this.holder;
        holder.exposeItem(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        return;
    }
}
