/*
 * Receives download-service callbacks over Binder and applies them to a DownloadDispatcher.
 * onTransact unpacks each transaction into onStateChanged or onTransfer. onTransfer finds the
 * DownloadTask by id in the dispatcher's taskMap, then by the model's status updates the task's
 * fields, moves it through the DownloadTaskManager's lists and status reporter, and sends
 * start-of-download reports when it connects. The taskMap entry is dropped for statuses 100, 106
 * to 109 and 201, and the external progress notification follows every found task except a
 * canceled one.
 */
package app.download4;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;

import app.cache.DownloadTask;
import app.download.ipc.DownloadCallback;
import app.download3.DownloadTaskUtils;
import logging.Logger;
import app.main.data.CallbackHandler;
import app.promotion.report.PromotionReportService;
import app.report.AppEventReporter;
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils;
import com.talvono.appstore.corelib.utils.UpdateNotificationHandler;
import com.talvono.appstore.corelib.utils.UpdateNotifier;
import com.talvono.appstore.downloader.model.DownloadTransferModel;
import com.talvono.appstore.report.promotion.PromotionEventBean;
import com.talvono.appstore.report.promotion.PromotionReportReq;
import com.talvono.appstore.report.uniform.bean.ReportEventBean;

import download.DownloadTaskManager;
import download.TaskRunnable;

import java.util.ArrayList;


public final class DownloadCallbackStub extends Binder implements DownloadCallback {
    public final DownloadDispatcher owner;

    public DownloadCallbackStub(DownloadDispatcher downloadDispatcher) {
        this.owner = downloadDispatcher;
        // Registering this object under the descriptor lets a same-process queryLocalInterface
        // return it directly rather than a proxy.
        attachInterface(this, "com.talvono.appstore.downloader.ipc.IRemoteCallBack");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onStateChanged(int state) {
        DownloadDispatcher dispatcher = this.owner;
        // mRetryCount holds the last reported state, so repeats are dropped: states 2, 2, 3 run
        // autoContinueTasks(false) at most on the first 2 and on the 3.
        if (state != dispatcher.mRetryCount) {
            dispatcher.mRetryCount = state;
            dispatcher.autoContinueTasks(false);
        }
    }

    @Override
    public final void onTransfer(DownloadTransferModel model) {
        DownloadDispatcher dispatcher = this.owner;
        DownloadTask task = (DownloadTask) dispatcher.taskMap.get(model.getTaskId());
        // Unknown task ids are only logged; no progress notification follows.
        if (task == null) {
            Logger.verbose("DownloadDispatcher : ", new StringBuilder("transfer:").append(model.toString()).append("eventInfo").append("=").append((Object) null).toString());
            return;
        }

        String packageName;
        switch (model.getStatus()) {
            // Statuses 102 to 105 keep the taskMap entry, so later callbacks for the same id still
            // find the task.
            case 100:
                Logger.verbose("DownloadDispatcher : ", "PAUSE_ALL");
                dispatcher.taskMap.remove(model.getTaskId());
                DownloadTaskManager dataHolder = dispatcher.dataHolder;
                dataHolder.getClass();
                task.status = 4;
                task.downloadedSize = task.loadDownloadedSize();
                // Marked as status 4 with code 8 and not saved, whereas the failure case 109 also
                // saves and passes the error's code.
                dataHolder.statusReporter.notifyDownloadInfoChanged(task, 4, 8);
                break;
            case 102:
                Logger.verbose("DownloadDispatcher : ","WAITING");
                dispatcher.dataHolder.resetTask(task);

                packageName = task.packageName;
                if (packageName != null) {
                    ExternalDownloadUtils.notifiedProgress.put(packageName, Boolean.FALSE);
                }
                break;
            case 103:
                Logger.verbose("DownloadDispatcher : ","CONNECTING");
                DownloadTaskManager dataHolder2 = dispatcher.dataHolder;
                dataHolder2.startTask(task);

                UpdateNotificationHandler handler = UpdateNotifier.handler;
                break;
            case 104:
                // On connect the download-start reports go out first, then the task is marked
                // started and the external receiver is told.
                Logger.verbose("DownloadDispatcher : ","CONNECTED:length=" + Formatter.formatFileSize(dispatcher.context, model.getLength()));

                DownloadTaskManager dataHolder4 = dispatcher.dataHolder;
                dataHolder4.getClass();
                String TAG = AppEventReporter.TAG;
                ArrayList arrayList = new ArrayList();

                ReportEventBean reportEventBean = new ReportEventBean();
                reportEventBean.setEid("downloadStart");
                String sceneInfo = task.sceneInfo;
                reportEventBean.setScene(sceneInfo);
                String appTrack = task.trackData;
                reportEventBean.setAppTrack(appTrack);
                packageName = task.packageName;
                reportEventBean.setUpDown(AppEventReporter.isAppInstalled(packageName));
                arrayList.add(reportEventBean);

                AppEventReporter.reportToFirebase("downloadStart", reportEventBean);
                // The same bean is reused: the first report gets the raw sceneInfo, and only
                // reportStatic sees it converted by jsonToSceneInfoJson.
                reportEventBean.setScene(AppEventReporter.jsonToSceneInfoJson(sceneInfo));
                AppEventReporter.reportStatic(reportEventBean);

                // The promotion report is sent only for tasks that isOwnSource accepts, with
                // handlers built from CallbackHandler 7 and 8.
                if (DownloadTaskUtils.isOwnSource(task)) {
                    PromotionEventBean promotionEventBean = new PromotionEventBean(0);
                    promotionEventBean.setEvent("downloadStart");
                    promotionEventBean.setTrackData(appTrack);
                    promotionEventBean.setSceneInfo(sceneInfo);
                    promotionEventBean.setIsUpdate(AppEventReporter.isAppInstalled(packageName));

                    PromotionReportReq promotionReportReq = new PromotionReportReq(promotionEventBean);
                    CallbackHandler onStart = new CallbackHandler(7);
                    CallbackHandler onSuccess = new CallbackHandler(8);
                    PromotionReportService.launchReport(promotionReportReq, onStart, onSuccess);
                    Logger.error("PromotionReporter",(("开始下载上报[推广]: 场景值 = " + promotionEventBean.getSceneInfo()) + ", event = " + promotionEventBean.getEvent()) + ", isUpdate = " + promotionEventBean.getIsUpdate() + ", appTrack = " + promotionEventBean.getTrackData());
                }

                Logger.error("UniformEventReporter", "开始下载上报..." + ("场景值 = " + "" + reportEventBean.getScene() + ", eid = " + reportEventBean.getEid() + ", isUpdate = " + reportEventBean.getUpDown() + ", appTrack = " + reportEventBean.getAppTrack()));
                dispatcher.dataHolder.startTask(task);

                Context context = dispatcher.dataHolder.rootContext;
                // The broadcast is skipped without a root context or package name; an exception
                // while sending is logged and not rethrown, so the switch carries on.
                if (context == null || TextUtils.isEmpty(packageName)) {
                    Logger.error("ExternalDownloadUtils : ", "sendAppStatusExternal return");
                } else {
                    try {
                        // The intent names a fixed component, so only that receiver gets it, with
                        // the package name and the raw scene info.
                        Intent intent = new Intent("com.talvono.oobe.action.EXTERNAL_DOWNLOAD");
                        intent.putExtra("pKgName", packageName);
                        intent.putExtra("scene", sceneInfo);
                        intent.setComponent(new ComponentName("com.talvono.oobe", "com.talvono.oobe.receiver.ExternalDownloadReceiver"));
                        context.sendBroadcast(intent);
                    } catch (Exception exception) {
                        Logger.error("ExternalDownloadUtils : ", "sendAppStatusExternal Exception = " + exception.getMessage());
                    }
                }
                break;
            case 105:
                // Progress: finished bytes and speed are copied from the model before startTask is
                // called with the task.
                task.downloadedSize = model.getFinished();
                task.speed = model.getSpeed();
                dispatcher.dataHolder.startTask(task);
                break;
            case 106:
                Logger.verbose("DownloadDispatcher : ","PAUSED");
                dispatcher.taskMap.remove(model.getTaskId());
                // A finished value of -2 zeroes downloadedSize for this startTask call only;
                // loadDownloadedSize below replaces it.
                if (model.getFinished() == -2) {
                    task.downloadedSize = 0L;
                    dispatcher.dataHolder.startTask(task);
                } else {
                    dispatcher.dataHolder.startTask(task);
                }

                DownloadTaskManager dataHolder3 = dispatcher.dataHolder;
                ArrayList queue = dataHolder3.queue;
                // The task key leaves the queue and waiting lists and is added to pendingList,
                // then the task is saved as status 3 and reported with code 0.
                DownloadTaskManager.removeFromList(DownloadTaskUtils.getTaskKey(task), queue);
                ArrayList waitingList = dataHolder3.waitingList;
                DownloadTaskManager.removeFromList(DownloadTaskUtils.getTaskKey(task), waitingList);
                ArrayList pendingList = dataHolder3.pendingList;
                DownloadTaskManager.addIfAbsent(DownloadTaskUtils.getTaskKey(task), pendingList);
                task.status = 3;
                task.downloadedSize = task.loadDownloadedSize();
                DownloadTaskManager.saveTask(task);
                dataHolder3.statusReporter.notifyDownloadInfoChanged(task, 3, 0);
                break;
            case 107:
                Logger.verbose("DownloadDispatcher : ","CANCELED");
                dispatcher.taskMap.remove(model.getTaskId());
                dispatcher.dataHolder.removeTask(task);
                // A canceled task ends at status -1 with size 0 and its files deleted, and the
                // check after the switch skips progress for it.
                task.status = -1;
                task.downloadedSize = 0L;
                DownloadTaskUtils.deleteDownloadFiles(task);
                break;
            case 108:
                Logger.verbose("DownloadDispatcher : ","COMPLETED");
                dispatcher.taskMap.remove(model.getTaskId());
                // 108 (completed) cancels the task in the manager, posts a TaskRunnable with 1 to
                // the updater, and reports the download's finish and the install's start.
                DownloadTaskManager.getInstance().cancelTask(task);
                dispatcher.util.post(new TaskRunnable(task, 1));
                DownloadDispatcher.reportDownloadFinish(task);
                DownloadDispatcher.reportInstallStart(task);
                break;
            case 109:
                Logger.verbose("DownloadDispatcher : ","FAILED=" + (model.getError() == null ? "unknown" : model.getError().toString()));
                dispatcher.taskMap.remove(model.getTaskId());
                DownloadTaskManager dataHolder5 = dispatcher.dataHolder;
                // A missing error object reports code 0.
                int downloadErrorCode = model.getError() == null ? 0 : model.getError().getErrorCode();
                dataHolder5.getClass();
                task.status = 4;
                task.downloadedSize = task.loadDownloadedSize();
                DownloadTaskManager.saveTask(task);
                dataHolder5.statusReporter.notifyDownloadInfoChanged(task, 4, downloadErrorCode);
                break;
            case 201:
                dispatcher.taskMap.remove(model.getTaskId());
                // Both manager calls run, startTask first and then pauseTask.
                dispatcher.dataHolder.startTask(task);
                dispatcher.dataHolder.pauseTask(task);
                break;

        }
        // Runs for every found task whose status is not 107, including statuses the switch does
        // not handle.
        if (model.getStatus() != 107) {
            ExternalDownloadUtils.notifyDownloadProgress(task, false);
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only user transaction codes carry the interface token, so system codes such as
        // INTERFACE_TRANSACTION are answered without checking one.
        if (i >= FIRST_CALL_TRANSACTION && i <= LAST_CALL_TRANSACTION) {
            parcel.enforceInterface("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
        }
        if (i == INTERFACE_TRANSACTION) {
            parcel2.writeString("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
            return true;
        }
        // Code 1 reads a presence flag then the model, code 2 a state int, code 3 one int that is
        // ignored; all three return true, other codes go to Binder's default.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel.readInt();
            } else {
                int readInt2 = parcel.readInt();
                onStateChanged(readInt2);
            }
        } else {
            // A zero flag means no model was written, and null is passed on.
            onTransfer(parcel.readInt() != 0 ? DownloadTransferModel.CREATOR.createFromParcel(parcel) : null);
        }
        return true;
    }
}
