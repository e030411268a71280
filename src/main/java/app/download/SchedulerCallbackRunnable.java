/*
 * Runnable that DownloadScheduler sends through Dispatcher for task callbacks, holding the
 * scheduler, one model and a mode. Modes 2 and 3 differ from the other finishing modes only when
 * retryEnabled is set. In that case the model's status is overwritten with 100 before the task is
 * finished and reported, so the listener sees 100 instead of the reported status.
 */
package app.download;

import com.talvono.appstore.downloader.model.DownloadTransferModel;

import logging.Logger;

/**
 * Runs one scheduler step for a model, chosen by mode. Mode 0 only forwards the model. All other
 * modes finish its task, which frees a slot and starts the next queued worker, and then forward
 * it, so a resume that follows the report finds the task gone from the scheduler and starts it.
 */
public final class SchedulerCallbackRunnable implements Runnable{
    public final DownloadScheduler scheduler;
    public final DownloadTransferModel model;
    public final int mode;

    public SchedulerCallbackRunnable(DownloadScheduler scheduler, DownloadTransferModel downloadTransferModel, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.model = downloadTransferModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Used by onProgress; taskMap and runningCount are left untouched.
                this.scheduler.dispatchToService(this.model);
                break;
            case 1:
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                this.scheduler.dispatchToService(this.model);
                break;
            case 2:
                Logger.debug("DownTask", "---------SingleTaskScheduler.INSTANC---onFailed-----------------" + this.scheduler.retryEnabled);
                DownloadScheduler singleTaskScheduler = this.scheduler;
                if (singleTaskScheduler.retryEnabled) {
                    DownloadTransferModel failedModel = this.model;
                    singleTaskScheduler.getClass();
                    // The status is set on the same model object before finishing and dispatch, so
                    // any other holder of this model also sees 100.
                    failedModel.setStatus(100);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                    singleTaskScheduler.dispatchToService(failedModel);
                } else {
                    // Without retry the model is reported with its status unchanged.
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                    singleTaskScheduler.dispatchToService(this.model);
                }
                break;
            case 3:
                DownloadScheduler singleTaskScheduler2 = this.scheduler;
                if (singleTaskScheduler2.retryEnabled) {
                    DownloadTransferModel failedModel2 = this.model;
                    singleTaskScheduler2.getClass();
                    failedModel2.setStatus(100);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                    singleTaskScheduler2.dispatchToService(failedModel2);
                } else {
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                    singleTaskScheduler2.dispatchToService(this.model);
                }
                break;
            // Mode 4 and any unlisted mode behave exactly like mode 1.
            case 4:
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                this.scheduler.dispatchToService(this.model);
                break;
            default:
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                this.scheduler.dispatchToService(this.model);
                break;
        }
    }
}
