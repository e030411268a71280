package androidx.activity;

import android.app.Service;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.AppHelper;
import com.talvono.appstore.main.components.holder.BannerHolder;

/**
 * The app's own Runnable for work posted to a handler or view (not an androidx class). kind
 * picks the work and the type target must have:
 * 3, a Context: on a switch to mobile data with mobile downloads allowed, the paused downloads
 * continue on mobile data;
 * 11, a View: it takes the focus back after its list was rebound;
 * 12, a BannerHolder: its banner follows the activity's lifecycle (starts, stops and is released
 * with it);
 * 13, a Service: the service stops itself once the start command is handled (it stays while
 * clients are bound).
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                AppHelper.resumeDownloads((Context) target, true);
                break;
            case 11:
                ((View) target).requestFocus();
                break;
            case 12: {
                BannerHolder holder = (BannerHolder) target;
                holder.banner.addBannerLifecycleObserver(holder.activity);
                break;
            }
            default:
                ((Service) target).stopSelf();
                break;
        }
    }
}
