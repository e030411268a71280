/*
 * Runnable that calls startDownload on its DownloadDispatcher with the task and notify flag
 * captured at construction, so the call can be posted elsewhere.
 */
package app.download4;

import app.cache.DownloadTask;

public final class NotifyTask implements Runnable {

    public final DownloadTask task;
    public final boolean notify;
    public final DownloadDispatcher owner;

    public NotifyTask(DownloadDispatcher downloadDispatcher, DownloadTask downloadTask, boolean z) {
        this.owner = downloadDispatcher;
        this.task = downloadTask;
        this.notify = z;
    }

    @Override
    public final void run() {
        this.owner.startDownload(this.task, this.notify);
    }
}
