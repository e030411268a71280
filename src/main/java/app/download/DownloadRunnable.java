package app.download;

import app.callbacks.DownloadServiceConnection;
import app.download4.DownloadDispatcher;

/**
 * Work posted once the download service is bound, for the connection that bound it. Every mode
 * brings the dispatcher's tasks in line with the service's state.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadServiceConnection connection;
    public final int mode;

    public DownloadRunnable(DownloadServiceConnection connection, int mode) {
        this.connection = connection;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ((DownloadDispatcher) connection.target).startTasks();
    }
}
