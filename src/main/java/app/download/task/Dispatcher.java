package app.download.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * All posted runnables run one at a time, in posting order, on a single "dispatch-thread". post,
 * dispatch and postCallback behave the same.
 */
public abstract class Dispatcher {

    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("dispatch-thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable runnable) {
        if (Dispatcher.handler != null)
            handler.post(runnable);
    }

    public static void dispatch(Runnable runnable) {
        if (Dispatcher.handler != null)
            handler.post(runnable);
    }

    /** Posts a scheduler callback (a SchedulerCallbackRunnable) in order with the other dispatched work. */
    public static void postCallback(Runnable runnable) {
        if (Dispatcher.handler != null)
            handler.post(runnable);
    }

}
