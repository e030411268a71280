package app.immersion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 沉浸式状态栏和导航栏
 * <p>
 * with gives one request per activity until the activity is destroyed, so settings made through
 * one reference are seen by the next. The settings take effect in applyConfig.
 */
public final class ImageRequest implements LifecycleEventObserver {

    /**
     * barMode: hide the status bar, the navigation bar, both, or show both (the default).
     */
    public static final int HIDE_STATUS_BAR = 1;

    public static final int HIDE_NAVIGATION_BAR = 2;

    public static final int HIDE_BARS = 3;

    public static final int SHOW_BARS = 4;

    /**
     * fitsType: the content keeps clear of the status bar.
     */
    public static final int FITS_SYSTEM_WINDOWS = 4;

    private static final String NAVIGATION_BAR_MIN = "navigationbar_is_min";

    private static final HashMap<Activity, ImageRequest> requests = new HashMap<>();

    public final Activity activity;

    public final Window window;

    public final ViewGroup decorView;

    public final ViewGroup contentView;

    public ImmersionConfig barParams = new ImmersionConfig();

    public SubTask navBarInfo;

    public int navBarHeight;

    public int navBarWidth;

    public int fitsType;

    private boolean hasStatusBar = true;

    private ImageRequest(Activity activity) {
        this.activity = activity;
        window = activity.getWindow();
        decorView = (ViewGroup) window.getDecorView();
        contentView = decorView.findViewById(android.R.id.content);
    }

    public static ImageRequest with(@NonNull Activity activity) {
        ImageRequest request = requests.get(activity);
        if (request == null) {
            request = new ImageRequest(activity);
            // Kept only while the activity's lifecycle can tell when to drop it.
            if (activity instanceof LifecycleOwner) {
                requests.put(activity, request);
                ((LifecycleOwner) activity).getLifecycle().addObserver(request);
            }
        }
        return request;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * false hides the status bar whatever the bar mode.
     */
    public ImageRequest setHasStatusBar(boolean hasStatusBar) {
        this.hasStatusBar = hasStatusBar;
        return this;
    }

    public ImageRequest setBarMode(int barMode) {
        barParams.barMode = barMode;
        return this;
    }

    public ImageRequest statusBarColor(@ColorRes int statusBarColor) {
        barParams.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImageRequest setNavigationBarColor(@ColorRes int navigationBarColor) {
        barParams.navigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
        return this;
    }

    /**
     * 状态栏字体深色
     */
    public ImageRequest setDarkStatusIcon(boolean darkStatusIcon) {
        barParams.darkStatusIcon = darkStatusIcon;
        return this;
    }

    /**
     * 导航栏图标深色
     */
    public ImageRequest setDarkNavigationIcon(boolean darkNavigationIcon) {
        barParams.darkNavigationIcon = darkNavigationIcon;
        return this;
    }

    /**
     * true pads the content below the status bar.
     */
    public ImageRequest fitsSystemWindows(boolean fits) {
        barParams.fitsSystemBars = fits;
        fitsType = fits ? FITS_SYSTEM_WINDOWS : 0;
        return this;
    }

    /**
     * Applies the settings to the window: bar colours, icon shades, hidden bars, the navigation
     * bar view and the content padding.
     */
    public void applyConfig() {
        final ImmersionConfig config = barParams;
        navBarInfo = new SubTask(window);
        navBarHeight = navBarInfo.navigationBarHeight;
        navBarWidth = navBarInfo.navigationBarWidth;
        final boolean hideStatus = !hasStatusBar || config.barMode == HIDE_STATUS_BAR || config.barMode == HIDE_BARS;
        final boolean hideNavigation = config.barMode == HIDE_NAVIGATION_BAR || config.barMode == HIDE_BARS;

        // The content is drawn behind both bars; the status bar takes its colour from the window,
        // the navigation bar from the view added below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(ColorUtils.blendARGB(config.statusBarColor, Color.BLACK, config.statusBarAlpha));
        window.setNavigationBarColor(Color.TRANSPARENT);

        final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (hideStatus) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
        if (hideNavigation) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        }
        controller.setAppearanceLightStatusBars(config.darkStatusIcon);
        controller.setAppearanceLightNavigationBars(config.darkNavigationIcon);

        final boolean showNavigationView = navBarInfo.hasNavigationBar && !hideNavigation;
        setupNavBarView(showNavigationView);

        int top = 0;
        int right = 0;
        int bottom = 0;
        // Content that fits the system windows itself gets no padding.
        if (!hasFullScreenContent(contentView)) {
            if (fitsType == FITS_SYSTEM_WINDOWS && !hideStatus) {
                top = navBarInfo.statusBarHeight;
            }
            if (showNavigationView) {
                if (navBarInfo.isNavigationAtBottom()) {
                    bottom = navBarHeight;
                } else {
                    right = navBarWidth;
                }
            }
        }
        applyPadding(top, right, bottom);
    }

    /**
     * Adds or updates the coloured view behind the navigation bar and registers this request
     * for changes of the navigation bar setting while the view shows.
     */
    private void setupNavBarView(boolean show) {
        View navBarView = decorView.findViewById(BarViewIds.navigationBarViewId);
        if (navBarView == null && show) {
            navBarView = new View(activity);
            navBarView.setId(BarViewIds.navigationBarViewId);
            decorView.addView(navBarView);
        }
        if (navBarView != null) {
            final FrameLayout.LayoutParams params;
            if (navBarInfo.isNavigationAtBottom()) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, navBarHeight);
                params.gravity = Gravity.BOTTOM;
            } else {
                params = new FrameLayout.LayoutParams(navBarWidth, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = GravityCompat.END;
            }
            navBarView.setLayoutParams(params);
            navBarView.setBackgroundColor(ColorUtils.blendARGB(barParams.navigationBarColor, Color.BLACK,
                    barParams.navigationBarAlpha));
            navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        final NavigationBarObserver observer = ImmersionManager.navigationObserver;
        // Only a request dropped on destroy may be held by the observer.
        if (show && requests.get(activity) == this) {
            if (observer.barConfigs == null) {
                observer.barConfigs = new ArrayList<ImageRequest>();
            }
            if (!observer.barConfigs.contains(this)) {
                observer.barConfigs.add(this);
            }
            if (!observer.settingsEnabled) {
                observer.application = activity.getApplication();
                observer.application.getContentResolver().registerContentObserver(
                        Settings.System.getUriFor(NAVIGATION_BAR_MIN), true, observer);
                observer.settingsEnabled = true;
            }
        } else if (observer.barConfigs != null) {
            observer.barConfigs.remove(this);
        }
    }

    /**
     * Pads the content view; the left padding is kept.
     */
    public void applyPadding(int top, int right, int bottom) {
        if (contentView != null) {
            contentView.setPadding(contentView.getPaddingLeft(), top, right, bottom);
        }
    }

    /**
     * Whether the view or one of its children fits the system windows itself.
     */
    public static boolean hasFullScreenContent(View view) {
        if (view == null) {
            return false;
        }
        if (view.getFitsSystemWindows()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getFitsSystemWindows()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            requests.remove(activity);
            final NavigationBarObserver observer = ImmersionManager.navigationObserver;
            if (observer.barConfigs != null) {
                observer.barConfigs.remove(this);
            }
            source.getLifecycle().removeObserver(this);
        }
    }

}
