package app.download;

import app.callbacks.DownloadServiceConnection;
import app.download4.DownloadDispatcher;

import java.util.ArrayList;

/**
 * Work posted once the download service is bound, for the connection that bound it. Every mode
 * brings the dispatcher's tasks in line with the service's state. Made with a DownloadScheduler
 * instead (the service's pauseAll), it pauses every task the scheduler holds.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadServiceConnection connection;
    public final DownloadScheduler scheduler;
    public final int mode;

    public DownloadRunnable(DownloadServiceConnection connection, int mode) {
        this.connection = connection;
        this.scheduler = null;
        this.mode = mode;
    }

    public DownloadRunnable(DownloadScheduler scheduler, int mode) {
        this.connection = null;
        this.scheduler = scheduler;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (scheduler != null) {
            // A waiting task leaves the queue and the map; a started one is paused in place.
            for (Object taskId : new ArrayList<Object>(scheduler.taskMap.keySet())) {
                scheduler.cancelTask((String) taskId);
            }
            return;
        }
        ((DownloadDispatcher) connection.target).startTasks();
    }
}
