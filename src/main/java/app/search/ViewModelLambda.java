/*
 * Lazy factory and cleanup hook whose invoke runs one of eleven branches, chosen by the kind
 * number. Most branches either fetch a view model scoped to the target screen or create a helper
 * bound to the target. Others finish a download check, show a loading view, or detach a listener.
 * The target's type must match the branch, or the cast throws ClassCastException.
 */
package app.search;

import android.view.View;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import app.callback.ExposeTask;
import com.talvono.appstore.appdetail.AppDetailFragment;
import com.talvono.appstore.appdetail.PermissionDetailActivity;
import com.talvono.appstore.corelib.base.activity.BaseVBActivity;
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.databinding.ZyLayoutActivityPermissionDetailBinding;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.horizontalList.HorizontalListViewModel;
import com.talvono.appstore.search.SearchActivity;
import com.talvono.appstore.splash.SplashActivity;
import com.talvono.appstore.splash.SplashViewModel;
import download.DownloadTaskManager;
import app.livebus.LiveBus;
import app.listener.ClickableLinkSpan;
import logging.Logger;
import splash.SplashActivityCompanion;
import app.ui.ExposeOnDrawListener;
import app.util.Unit;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewModelLambda implements ExposeTask {
    public final int kind;
    public final Object target;

    public ViewModelLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object t = target;
        switch (kind) {
            case 0: {
                // ViewModelProvider keyed on the activity returns the same HorizontalListViewModel
                // instance on repeated calls for as long as that activity's view model store
                // lives.
                SearchActivityCompanion companion = SearchActivity.Companion;
                SearchActivity activity = (SearchActivity) t;
                return new ViewModelProvider(activity).get(HorizontalListViewModel.class);
            }
            case 1: {
                DownLoadProgressButton button = (DownLoadProgressButton) t;
                int i = DownLoadProgressButton.DEFAULT_STATE;
                // A new LifecycleRegistry is created on every call, with the button as its
                // lifecycle owner.
                return new LifecycleRegistry(button);
            }
            case 2: {
                ExposeLayout layout = (ExposeLayout) t;
                int i = ExposeLayout.DEFAULT_VALUE;
                // Each call builds a new draw listener bound to this layout.
                return new ExposeOnDrawListener(layout);
            }
            case 3: {
                SplashActivityCompanion companion = SplashActivity.Companion;
                SplashActivity activity = (SplashActivity) t;
                // This gives the splash screen's view model, scoped to the splash activity.
                return new ViewModelProvider(activity).get(SplashViewModel.class);
            }
            case 4: {
                ConcurrentHashMap map = DownloadTaskManager.getInstance().downloadingMap;
                DownloadInfoBean downloadInfoBean = (DownloadInfoBean) t;
                // The package is removed from the downloading map before the refresh event is
                // posted, so the map no longer holds it by the time observers are notified.
                map.remove(downloadInfoBean.getIAppPackageName());
                // The bean is posted under the APP_CHECK_REFRESH key for the UI to refresh, and a
                // fixed message is then logged under the EventBus tag.
                LiveBus.post(downloadInfoBean, "APP_CHECK_REFRESH");
                Logger.logWithTag("EventBus", "DownLoadPreprocessing--------校验完成 刷新Ui");
                return unit;
            }
            case 5:
                // Kind 5 returns the target itself, acting as a constant supplier.
                return t;
            case 6: {
                int i = BaseVBActivity.DEFAULT_VALUE;
                BaseVBActivity activity = (BaseVBActivity) t;
                // Dialog events are shared through a view model scoped to the base activity that
                // holds it.
                return new ViewModelProvider(activity).get(DialogEventViewModel.class);
            }
            case 7:
                // Kind 7 scopes HorizontalListViewModel to the fragment rather than the activity,
                // so it gets a separate instance from kind 0.
                return new ViewModelProvider((AppDetailFragment) t)
                        .get(HorizontalListViewModel.class);
            case 8:
                PermissionDetailActivity activity = (PermissionDetailActivity) t;
                int i = PermissionDetailActivity.DEFAULT_VALUE4;
                ((ZyLayoutActivityPermissionDetailBinding) activity.getBinding())
                        .loadingLayout.setVisibility(View.VISIBLE);
                return unit;
            case 9:
                ((ClickableLinkSpan) t).setSuccessListener(null);
                return unit;
            default:
                ((View) t).setOnClickListener(null);
                return unit;
        }
    }
}
