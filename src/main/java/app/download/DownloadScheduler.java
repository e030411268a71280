/*
 * Schedules segmented download tasks. Tasks wait in waitingQueue and are tracked by id in taskMap.
 * startNextWorker starts the next queued task while runningCount is below maxTaskCount. Progress
 * and failure callbacks are wrapped in SchedulerCallbackRunnable and run through Dispatcher;
 * finishing modes remove the task and start the next worker before the model is reported. Reports
 * go to the downloader service's remote listener, or, with no listener, a DOWNLOAD_COMPLETE
 * broadcast is sent for status 108.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.dispatch2.MultiHandler;
import app.download.ipc.DownloadCallback;
import app.download.task.Dispatcher;
import app.download.task.SegmentedDownloadTask;
import com.talvono.appstore.downloader.model.DownloadTransferModel;
import com.talvono.appstore.downloader.service.DownloaderService;

import logging.Logger;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadScheduler {
    public static volatile DownloadScheduler instance;
    public ConcurrentHashMap taskMap;
    public LinkedList waitingQueue;
    public MultiHandler mainCallback;
    public MultiHandler backupCallback;
    public Context context;
    public int maxTaskCount;
    public volatile boolean retryEnabled;
    public volatile int runningCount;
    public DownloaderService downloaderService;

    /**
     * runningCount drops only if the id is still in taskMap, so finishing the same id twice frees
     * one slot; startNextWorker runs in both cases. With max 2 and running 2, finishing a known id
     * drops running to 1 and starts one waiting task.
     */
    public static void finishTask(DownloadScheduler singleTaskScheduler, String taskId) {
        if (((SegmentedDownloadTask) singleTaskScheduler.taskMap.get(taskId)) != null) {
            SegmentedDownloadTask downloadTask = (SegmentedDownloadTask) singleTaskScheduler.taskMap.remove(taskId);
            singleTaskScheduler.waitingQueue.remove(downloadTask);
            singleTaskScheduler.runningCount--;
        }
        singleTaskScheduler.startNextWorker();
    }

    /**
     * Mode 2 finishes the task; when retryEnabled is set, the model is first reported with status
     * 100.
     */
    public final void onTaskFailed(DownloadTransferModel model) {
        Logger.debug("DownTask", "------------onFailed-----------------" + this.retryEnabled);
        Dispatcher.dispatch(new SchedulerCallbackRunnable(this, model, 2));
    }

    /** Progress updates are forwarded to the service as mode 0, which does not finish the task. */
    public final void onProgress(DownloadTransferModel model) {
        Dispatcher.dispatch(new SchedulerCallbackRunnable(this, model, 0));
    }

    /**
     * A task still waiting is dropped from taskMap as well. A started task stays in taskMap, so
     * its later finish still frees its slot. pause() runs in both cases.
     */
    public final void cancelTask(String taskId) {
        ConcurrentHashMap concurrentHashMap = this.taskMap;
        SegmentedDownloadTask downloadTask = (SegmentedDownloadTask) concurrentHashMap.get(taskId);
        if (downloadTask == null) {
            Logger.debug("DownTask: Down_Progress", "无该下载任务");
        } else {
            if (this.waitingQueue.remove(downloadTask)) {
                concurrentHashMap.remove(taskId);
            }
            downloadTask.pause();
        }
    }

    public final void dispatchToService(DownloadTransferModel model) {
        // There is no listener when the service is unset or has no remoteListener; other statuses
        // are then dropped without a report.
        DownloadCallback listener = downloaderService == null ? null : downloaderService.remoteListener;
        if (listener == null) {
            if (model.getStatus() == 108) {
                // Exceptions from the broadcast or the remote call are swallowed, so a failed
                // report does not stop the dispatching thread.
                try {
                    Intent intent = new Intent("com.talvono.appstore.action.DOWNLOAD_COMPLETE");
                    intent.putExtra("taskId", model.getTaskId());
                    this.context.sendBroadcast(intent);
                } catch (Exception ignored) {
                }
            }
            return;
        }
        try {
            listener.onTransfer(model);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Starts at most one worker per call. The count rises only after startDownload returns, and
     * any Throwable is swallowed, so a throwing start leaves the count unchanged.
     */
    public final void startNextWorker() {
        SegmentedDownloadTask worker;

        try {
            int runningCount = this.runningCount;
            int maxTaskCount = this.maxTaskCount;
            if (runningCount < maxTaskCount) {
                Logger.info("DownTask", "startWorker mRunningCount < mMaxTaskCount，do download work");
                // poll removes the worker from the queue, but it stays in taskMap until
                // finishTask.
                worker = (SegmentedDownloadTask) this.waitingQueue.poll();
                if (worker == null) {
                    Logger.warn("DownTask", "startWorker return when worker == null");
                } else {
                    worker.startDownload();
                    this.runningCount++;
                }
            }
        } catch (Throwable th) {
        }
    }
}
