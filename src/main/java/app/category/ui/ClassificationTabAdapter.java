package app.category.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talvono.appstore.category.ClassificationActivity;
import com.talvono.appstore.corelib.widgets.TabPageTitleView;

import java.util.Arrays;

/**
 * Tab count and titles both come from activity.titles, so a title view exists for each index below
 * its size.
 */
public final class ClassificationTabAdapter extends i.f_2 {
    public final ClassificationActivity activity;
    
    public ClassificationTabAdapter(final ClassificationActivity activity) {
        super(4);
        this.activity = activity;
    }
    
    @Override
    public final int f() {
        // The count is read live, so the indicator and titles only agree while titles is unchanged
        // between calls.
        return this.activity.titles.size();
    }
    
    @Override
    public final z7.b g(final Context context) {
        // Builds the single-colour indicator drawn under the selected tab.
        final a8.a_2 drawable = new a8.a_2(context, 0);
        drawable.e = new AccelerateInterpolator();
        drawable.f = new DecelerateInterpolator(1.6f);
        drawable.d = 1;
        drawable.i = com.bumptech.glide.c_2.l(context, 2.0);
        drawable.g = com.bumptech.glide.c_2.l(context, 7.0);
        drawable.k = 4.0f;
        // One colour only, so every tab's indicator looks the same.
        drawable.o = Arrays.asList(new Integer[]{this.activity.getResources().getColor(2131100371)});
        return drawable;
    }
    
    @Override
    public final z7.a_2 h(final Context context, final int index) {
        // index must be below activity.titles.size(), since the text is read from that list.
        final TabPageTitleView tabPageTitleView = new TabPageTitleView(context);
        tabPageTitleView.setPaddingRelative(com.bumptech.glide.c_2.l(context, 17.0), com.bumptech.glide.c_2.l(context, 9.0), com.bumptech.glide.c_2.l(context, 17.0), com.bumptech.glide.c_2.l(context, 8.0));
        tabPageTitleView.setText((CharSequence)this.activity.titles.get(index));
        tabPageTitleView.setBackground(this.activity.getResources().getDrawable(2131231117));
        tabPageTitleView.setTextSize(16.0f);
        tabPageTitleView.selectedColor = this.activity.getResources().getColor(2131100349);
        tabPageTitleView.normalColor = this.activity.getResources().getColor(2131100350);
        // Each title view gets a listener bound to its own index.
        tabPageTitleView.setOnClickListener(new TabClickListener(index, 0, this));
        return tabPageTitleView;
    }
}
