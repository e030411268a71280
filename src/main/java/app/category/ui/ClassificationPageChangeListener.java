/*
 * Passes each ViewPager page event unchanged to the indicator in the classification activity's
 * layout binding, so the tab indicator follows swipes and selections.
 */
package app.category.ui;

import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.category.ClassificationActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityClassificationBinding;

public final class ClassificationPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ClassificationActivity activity;
    
    public ClassificationPageChangeListener(final ClassificationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageScrollStateChanged(final int state) {
        ((ZyLayoutActivityClassificationBinding)this.activity.binding).indicator.onPageScrollStateChanged(state);
    }
    
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        ((ZyLayoutActivityClassificationBinding)this.activity.binding).indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    
    @Override
    public final void onPageSelected(final int position) {
        final ClassificationActivity activity = this.activity;
        // currentTab changes when a page is selected, not while a page is only being scrolled.
        activity.currentTab = position;
        ((ZyLayoutActivityClassificationBinding)activity.binding).indicator.onPageSelected(position);
    }
}
