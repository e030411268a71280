package app.download;

import com.talvono.appstore.downloader.model.DownloadTransferModel;

import logging.Logger;

/**
 * Runs one scheduler step for a model, chosen by mode. Mode 0 only forwards the model. All other
 * modes forward it and then finish its task, which frees a slot and starts the next queued worker.
 */
public final class DownloadRunnable2 implements Runnable{
    public final DownloadScheduler scheduler;
    public final DownloadTransferModel model;
    public final int mode;

    public DownloadRunnable2(DownloadScheduler scheduler, DownloadTransferModel downloadTransferModel, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.model = downloadTransferModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.scheduler.dispatchToService(this.model);
                break;
            case 1:
                this.scheduler.dispatchToService(this.model);
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                break;
            // Modes 2 and 3 act alike. onTaskFailed queues mode 2. With retry enabled the status
            // is set to 100 before forwarding. Otherwise the model is forwarded unchanged.
            case 2:
                Logger.debug("DownTask", "---------SingleTaskScheduler.INSTANC---onFailed-----------------" + this.scheduler.retryEnabled);
                DownloadScheduler singleTaskScheduler = this.scheduler;
                if (singleTaskScheduler.retryEnabled) {
                    DownloadTransferModel failedModel = this.model;
                    singleTaskScheduler.getClass();
                    // This changes the caller's model in place.
                    failedModel.setStatus(100);
                    singleTaskScheduler.dispatchToService(failedModel);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                } else {
                    singleTaskScheduler.dispatchToService(this.model);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                }
                break;
            case 3:
                DownloadScheduler singleTaskScheduler2 = this.scheduler;
                if (singleTaskScheduler2.retryEnabled) {
                    DownloadTransferModel failedModel2 = this.model;
                    singleTaskScheduler2.getClass();
                    failedModel2.setStatus(100);
                    singleTaskScheduler2.dispatchToService(failedModel2);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                } else {
                    singleTaskScheduler2.dispatchToService(this.model);
                    DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                }
                break;
            case 4:
                this.scheduler.dispatchToService(this.model);
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                break;
            default:
                this.scheduler.dispatchToService(this.model);
                DownloadScheduler.finishTask(this.scheduler, this.model.getTaskId());
                break;
        }
    }
}
