/*
 * Tracks every activity's lifecycle: live activities go into the shared ActivityStack singleton as
 * weak references, and static counters on MarketApplication change on each callback. installMode
 * rises on each start and falls on each stop, so it is zero when no activity is started. At that
 * point, if the main activity is open, pendingFlag is set and onHomePressed runs; the next start
 * clears the flag. flowInstallMode counts pauses and updateMode counts resumes, and together they
 * decide on stop whether the shown toast is cancelled.
 */
package app.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import logging.Logger;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.corelib.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final MarketApplication app;

    public ActivityTracker(MarketApplication marketApplication) {
        this.app = marketApplication;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.info("Application : "+ activity.getLocalClassName() + " onActivityCreated");
        ActivityStack activityStack = ActivityStack.getInstance();
        WeakReference weakReference = new WeakReference(activity);
        if (!activityStack.activities.contains(weakReference)) {
            activityStack.activities.add(weakReference);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Entries are matched by the activity they point to, because the WeakReference built here
        // is always a new object.
        ActivityStack activityStack = ActivityStack.getInstance();
        WeakReference weakReference = new WeakReference(activity);
        ArrayList arrayList = activityStack.activities;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            WeakReference weakReference2 = (WeakReference) it.next();
            if (weakReference2 == null) {
                continue;
            } else {
                Activity activity2 = (Activity) weakReference2.get();
                Activity activity3 = (Activity) weakReference.get();
                if (activity3 != null && activity3 == activity2) {
                    arrayList.remove(weakReference2);
                    // Stopping right after the removal keeps the iterator from advancing over the
                    // changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        Logger.info("Application : "+ activity.getLocalClassName() + " onActivityDestroyed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MarketApplication.flowInstallMode++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MarketApplication.updateMode++;
        if (MarketApplication.isHomePressed) {
            MarketApplication.isHomePressed = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MarketApplication.installMode++;
        if (this.app.pendingFlag) {
            Logger.debug("MarketApplication : app cut to the foreground...");
            this.app.pendingFlag = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Pauses at least equal to resumes means no activity resumed after the last pause: with
        // one activity, resume, pause, stop gives 1 >= 1 and cancels the toast, while switching A
        // to B gives 1 >= 2 on A's stop, so the toast stays.
        if (MarketApplication.flowInstallMode >= MarketApplication.updateMode) {
            Toast toast = CommonUtils.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
        MarketApplication.installMode--;
        // With two activities started, installMode goes from 2 to 1 on the first stop and to 0 on
        // the second, and only that second stop can run the background handling.
        if (MarketApplication.installMode == 0 && ActivityStack.getInstance().isMainActivityOpen()) {
            Logger.debug("MarketApplication : app cut to the background...");
            this.app.pendingFlag = true;
            MarketApplication marketApplication = this.app;
            marketApplication.onHomePressed();
        }
    }
}
