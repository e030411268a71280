/*
 * Defers one of two calls until run. With kind 0 it hands an event to a DefaultScheduler for the
 * given transport context and schedule callback. With any other kind it reports upstream-discarded
 * media load data to a listener, passing the window index read from the owning dispatcher. The
 * four Object fields are cast only when run executes, so their types must match the chosen kind or
 * run throws ClassCastException.
 */
package dispatch;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DispatchRunnable implements Runnable {
    // 0 schedules a transport event; any other value dispatches media load data
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object key;
    public final Object data;

    public DispatchRunnable(Object owner, Object target, Object key, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) key;
                EventInternal eventInternal = (EventInternal) data;
                ((DefaultScheduler) owner).schedule((TransportContext) target, eventInternal, transportScheduleCallback);
                break;
            default:
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) key;
                MediaLoadData mediaLoadData = (MediaLoadData) data;

                ((MediaSourceEventListener) target).onUpstreamDiscarded(((MediaSourceEventListener.EventDispatcher) owner).windowIndex, mediaPeriodId, mediaLoadData);
                break;
        }
    }
}
