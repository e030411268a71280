/*
 * Serves two unrelated roles, chosen by what the caller puts in its three untyped fields. As a
 * synchronization-guard critical section, execute treats them as a DefaultScheduler, a transport
 * context and an event, schedules the event and returns null. As a full-screen listener, it treats
 * them as a screenshot video binding, a list adapter and a screenshot item, and on entering full
 * screen opens FullScreenVideoActivity for the item's video. Each role works only when the fields
 * were built for it; otherwise the casts throw.
 */
package dispatch;

import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter;
import com.talvono.appstore.appdetail.video.FullScreenVideoActivity;
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Player;
import com.google.exoplayer.ui.StyledPlayerControlView;

import model.ScreenShotItem;

public final class SchedulerCallback implements SynchronizationGuard.CriticalSection, StyledPlayerControlView.OnFullScreenModeChangedListener {
    public final Object owner;
    public final Object context;
    public final Object event;

   public SchedulerCallback(Object owner, Object context, Object event) {
        this.owner = owner;
        this.context = context;
        this.event = event;
    }

    @Override
    public Object execute() {
        TransportContext transportContext = (TransportContext) context;
        EventInternal eventInternal = (EventInternal) event;
        // The scheduler's own persist-and-schedule step is private; its public schedule call runs
        // the same step for the event, with no callback waiting on the result.
        ((DefaultScheduler) owner).schedule(transportContext, eventInternal, error -> {
        });
        return null;
    }

    @Override
    public void onFullScreenModeChanged(boolean isFullScreen) {
        // Leaving full screen does nothing here.
        if (isFullScreen) {
            ZyAppDetailScreenShotVideoBinding appDetailScreenShotVideoBinding = (ZyAppDetailScreenShotVideoBinding) owner;
            Player player = appDetailScreenShotVideoBinding.playerView.getPlayer();

            AppDetailScreenShotListAdapter appDetailScreenShotListAdapter = (AppDetailScreenShotListAdapter) context;
            ScreenShotItem item = (ScreenShotItem) event;
            // With no player attached there is no playback position to hand over, so the start
            // overload without a position is used.
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                FullScreenVideoActivity.start(appDetailScreenShotListAdapter.activity, item.videoUrl, currentPosition, appDetailScreenShotListAdapter.pendingItems);
            } else {
                FullScreenVideoActivity.start(appDetailScreenShotListAdapter.activity, item.videoUrl, appDetailScreenShotListAdapter.pendingItems);
            }
        }
    }
}
