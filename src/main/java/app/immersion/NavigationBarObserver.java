/*
 * Reacts to a change in the navigationbar_is_min system setting by showing or hiding the
 * navigation bar view in each registered window. It also resets the padding of that window's
 * content view. onChange does nothing until application and a non-empty barConfigs are set. For
 * each ImageRequest entry it then measures the bar through a new SubTask and places the bar view
 * at the bottom or end. Finally it passes the resulting right and bottom padding to applyPadding.
 */
package app.immersion;

import android.app.Application;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;

/**
 * 虚拟导航
 */
public final class NavigationBarObserver extends ContentObserver {

    /**
     * If this is null, onChange returns without doing anything.
     */
    public Application application;

    public static final int NO_MODE = 0;

    /**
     * Every entry is cast to ImageRequest; an entry of any other type throws ClassCastException.
     */
    public ArrayList barConfigs;

    public Boolean settingsEnabled;

    public NavigationBarObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (application == null) {
            return;
        }
        final ContentResolver resolver = application.getContentResolver();
        if (resolver == null) {
            return;
        }
        if (barConfigs == null || barConfigs.isEmpty()) {
            return;
        }
        // A missing setting reads as 0 and counts as the bar being shown; only the value 1 hides
        // it.
        final int is_min = Settings.System.getInt(resolver, "navigationbar_is_min", 0);
        int paddingRight;
        int paddingBottom;
        for (Object b : barConfigs) {
            final ImageRequest config = (ImageRequest) b;
            final boolean open = !(is_min == 1);
            final View decorView = config.decorView;
            final View contentView = config.contentView;
            final ImmersionConfig barConfig = config.barParams;
            final int navigationBarViewId = BarViewIds.navigationBarViewId;
            // Windows without the navigation bar view are skipped and keep their current padding.
            final View navBarView = decorView.findViewById(navigationBarViewId);
            if (navBarView == null) {
                continue;
            }
            // SubTask is rebuilt from the window on every pass; its height, width and
            // bottom-or-side position are read below.
            config.navBarInfo = new SubTask(config.window);
            paddingBottom = contentView.getPaddingBottom();
            paddingRight = contentView.getPaddingRight();
            if (open) {
                navBarView.setVisibility(android.view.View.VISIBLE);
                final View view = decorView.findViewById(android.R.id.content);
                // When the content fills the screen, the bar stays visible but no padding is
                // reserved for it.
                final boolean hasFullScreenContent = ImageRequest.hasFullScreenContent(view);
                if (hasFullScreenContent) {
                    paddingBottom = 0;
                    paddingRight = 0;
                } else {
                    // Cached sizes are measured only while still 0, so a size set earlier wins
                    // over the fresh measurement.
                    if (config.navBarHeight == 0) {
                        config.navBarHeight = config.navBarInfo.navigationBarHeight;
                    }
                    if (config.navBarWidth == 0) {
                        config.navBarWidth = config.navBarInfo.navigationBarWidth;
                    }
                    // With fitsSystemBars on, the bar view is not repositioned, and the padding
                    // keeps the values just read from the content view.
                    if (!barConfig.fitsSystemBars) {
                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) navBarView.getLayoutParams();
                        // Example: a bottom bar 126 pixels high gives bottom padding 126 and right
                        // padding 0. A side bar 126 wide gives right padding 126 and bottom
                        // padding 0.
                        if (config.navBarInfo.isNavigationAtBottom()) {
                            params.gravity = Gravity.BOTTOM;
                            params.height = config.navBarHeight;
                            paddingBottom = config.navBarHeight;
                            paddingRight = 0;
                        } else {
                            params.gravity = GravityCompat.END;
                            params.width = config.navBarWidth;
                            paddingRight = config.navBarWidth;
                            paddingBottom = 0;
                        }
                        navBarView.setLayoutParams(params);
                    }
                }
            } else {
                navBarView.setVisibility(View.GONE);
                paddingBottom = 0;
                paddingRight = 0;
            }
            // Top padding is passed on unchanged; only the right and bottom padding change.
            config.applyPadding(contentView.getPaddingTop(), paddingRight, paddingBottom);
        }
    }

}
