/*
 * Runs one task operation that DownloadBinderStub posted, against the scheduler held by the stub's
 * service, with action choosing the operation. Action 0 passes the id to the scheduler's
 * cancelTask, action 1 runs finishDownload, and any other action stops the task here. Both
 * stopping paths remove a still-waiting task from the queue, use the task's valid flag so that
 * only the first caller acts, and then lock the task and act on its state.
 */
package app.download.ipc2;

import java.util.ArrayList;
import java.util.Iterator;

import app.download.SchedulerCallbackRunnable;
import app.download.DownloadScheduler;
import app.download.task.DownloadJob;
import app.download.task.DownloadTask;
import app.download.task.SegmentedDownloadTask;
import app.download.task.Dispatcher;

import logging.Logger;

public final class DownloadTaskRunnable implements Runnable {

    public final int action;
    public final DownloadBinderStub stub;
    public final String taskId;

    public DownloadTaskRunnable(DownloadBinderStub stub, String taskId, int action) {
        this.action = action;
        this.stub = stub;
        this.taskId = taskId;
    }

    @Override
    public void run() {

        switch (action) {
            case 0:
                stub.service.config.cancelTask(taskId);
                break;
            case 1:
                this.finishDownload();
                break;
            default:
                DownloadScheduler config = stub.service.config;
                SegmentedDownloadTask task = (SegmentedDownloadTask) config.taskMap.get(taskId);
                if (task != null) {
                    // The task leaves taskMap only if it was still waiting; a task that has
                    // already started stays mapped while it is stopped below.
                    if (config.waitingQueue.remove(task)) {
                        config.taskMap.remove(taskId);
                    }
                    // compareAndSet makes stopping one-shot: the first caller turns valid from
                    // true to false and goes on, while a task already marked invalid, for example
                    // by a second cancel, only logs.
                    if (!task.valid.compareAndSet(true, false)) {
                        Logger.debug("DownTask: Down_Progress", "cancel-----------");
                    } else {
                        synchronized (task) {
                            // A state other than 102, 105 or 103 matches no case, so the task is
                            // only marked invalid.
                            switch (task.state) {
                                // State 102 becomes 107: the model status changes, the stored
                                // partition is deleted, and callback mode 5 is posted to the
                                // task's scheduler before task.state is written.
                                case 102: {
                                    task.model.setStatus(107);
                                    task.dbManager.deletePartition(task.taskId);
                                    DownloadScheduler listener = task.service;
                                    Dispatcher.postCallback(new SchedulerCallbackRunnable(listener, task.model, 5));
                                    task.state = 107;
                                    break;
                                }
                                case 105:
                                    // Loops over a copy of mSegments, so changes made to mSegments
                                    // during segment.cancel() do not disturb the loop; task.state
                                    // is left unchanged here.
                                    if (task.mSegments != null && !task.mSegments.isEmpty()) {
                                        ArrayList<DownloadTask> list = new ArrayList<>();
                                        list.addAll(task.mSegments);
                                        Iterator<DownloadTask> iterator = list.iterator();

                                        while (iterator.hasNext()) {
                                            DownloadTask segment = iterator.next();
                                            segment.cancel();
                                        }
                                    }
                                    break;
                                case 103: {
                                    // Re-entering the task's monitor is allowed because Java locks
                                    // are re-entrant. Every file job is paused, and then the task
                                    // ends as in state 102, with status 107 and callback mode 5.
                                    synchronized (task) {
                                        ArrayList<DownloadJob> list = task.fileTasks;
                                        Iterator<DownloadJob> iterator = list.iterator();

                                        while (iterator.hasNext()) {
                                            DownloadJob job = iterator.next();
                                            job.pause();
                                        }
                                    }

                                    task.dbManager.deletePartition(task.taskId);
                                    task.model.setStatus(107);
                                    DownloadScheduler listener = task.service;
                                    Dispatcher.postCallback(new SchedulerCallbackRunnable(listener, task.model, 5));
                                    task.state = 107;
                                }
                            }
                        }

                    }
                    break;
                }

                // Reached only when taskId has no task in taskMap; the stored partition is then
                // deleted through the scheduler's main callback.
                config.mainCallback.deletePartition(taskId);
                break;
        }

    }

    /**
     * Completes a task instead of cancelling it, using the same queue removal and one-shot valid
     * check. State 102 becomes 201 and posts callback mode 4; state 105 completes each segment;
     * state 103 cancels each file job and sets state 201 without posting a callback or changing
     * the model status. An unknown id does nothing.
     */
    private void finishDownload() {
        DownloadScheduler config = stub.service.config;
        SegmentedDownloadTask task = (SegmentedDownloadTask) config.taskMap.get(taskId);
        if (task != null) {
            if (config.waitingQueue.remove(task)) {
                config.taskMap.remove(taskId);
            }

            if (!task.valid.compareAndSet(true, false)) {
                // Reached when valid was already false; nothing else changes.
                Logger.error("DownTask", "pend----------------" + task.valid);
            } else {
                synchronized (task) {
                    switch (task.state) {
                        case 102:
                            task.model.setStatus(201);
                            DownloadScheduler listener = task.service;
                            Dispatcher.postCallback(new SchedulerCallbackRunnable(listener, task.model, 4));
                            task.state = 201;
                            break;
                        case 105:
                            if (task.mSegments != null && !task.mSegments.isEmpty()) {
                                ArrayList<DownloadTask> list = new ArrayList<>();
                                list.addAll(task.mSegments);
                                Iterator<DownloadTask> iterator = list.iterator();

                                while (iterator.hasNext()) {
                                    DownloadTask segment = iterator.next();
                                    segment.complete();
                                }
                            }
                            break;
                        case 103:
                            synchronized (task) {
                                ArrayList<DownloadJob> list = task.fileTasks;
                                Iterator<DownloadJob> iterator = list.iterator();

                                while (iterator.hasNext()) {
                                    DownloadJob job = iterator.next();
                                    job.cancel();
                                }
                            }

                            task.state = 201;
                    }
                }

            }

        }
    }

}
