/*
 * Supplies the classification activity's tab strip: the tab count, one title view per entry in the
 * activity's titles list, and one indicator drawn under the tabs. The count and the titles both
 * come from that list, so it must hold an entry for every index the navigator requests.
 */
package app.category.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talvono.appstore.category.ClassificationActivity;
import com.talvono.appstore.corelib.widgets.TabPageTitleView;

import app.indicator.IndicatorStyle;
import indicator.PageIndicatorView;
import indicator.SlideCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.Arrays;

public final class ClassificationTabAdapter extends CommonNavigatorAdapter {
    public final ClassificationActivity activity;
    
    public ClassificationTabAdapter(final ClassificationActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final int getCount() {
        return this.activity.titles.size();
    }
    
    @Override
    public final IndicatorStyle getIndicator(final Context context) {
        final PageIndicatorView drawable = new PageIndicatorView(context, 0);
        // The left and right fields get different curves, one accelerating and one decelerating
        // with factor 1.6, and the colors list holds a single resource colour.
        drawable.leftInterpolator = new AccelerateInterpolator();
        drawable.rightInterpolator = new DecelerateInterpolator(1.6f);
        drawable.mode = 1;
        drawable.barHeight = com.bumptech.glide.AppHelper.dpToPx(context, 2.0);
        drawable.offsetY = com.bumptech.glide.AppHelper.dpToPx(context, 7.0);
        drawable.cornerRadius = 4.0f;
        drawable.colors = Arrays.asList(new Integer[]{this.activity.getResources().getColor(2131100371)});
        return drawable;
    }
    
    @Override
    public final SlideCallback getTitleView(final Context context, final int index) {
        final TabPageTitleView tabPageTitleView = new TabPageTitleView(context);
        // Relative padding puts the two 17 values at start and end, with 9 above the text and 8
        // below it.
        tabPageTitleView.setPaddingRelative(com.bumptech.glide.AppHelper.dpToPx(context, 17.0), com.bumptech.glide.AppHelper.dpToPx(context, 9.0), com.bumptech.glide.AppHelper.dpToPx(context, 17.0), com.bumptech.glide.AppHelper.dpToPx(context, 8.0));
        tabPageTitleView.setText((CharSequence)this.activity.titles.get(index));
        tabPageTitleView.setBackground(this.activity.getResources().getDrawable(2131231117));
        tabPageTitleView.setTextSize(16.0f);
        tabPageTitleView.selectedColor = this.activity.getResources().getColor(2131100350);
        tabPageTitleView.normalColor = this.activity.getResources().getColor(2131100349);
        // Each title gets its own listener that holds its index, so a click can be tied to that
        // tab.
        tabPageTitleView.setOnClickListener(new AppActionClickListener(index, 0, this));
        return tabPageTitleView;
    }
}
