/*
 * Coroutine body that reports one display event for a self-update dialog. It reads the dialog's
 * update type and source set and puts them in a SceneInfo, along with a fixed scene label and
 * scene id -1. That SceneInfo is stored as JSON in a ReportEventBean with eid
 * showSelfUpdateDialog. The bean is sent to Firebase and then to the static reporter, and the
 * event is logged.
 */
package app.report.selfupdate;

import app.coroutine.SuspendLambda;

import com.talvono.appstore.report.uniform.bean.ReportEventBean;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.selfupdate.dialog.SelfUpdateDialog;
import com.google.gson.Gson;

import app.callback.BinaryCallback;

import logging.Logger;

import app.report.AppEventReporter;

import app.util.Unit;

import app.update.UpdateUtil;

import kotlin.coroutines.Continuation;

import java.util.Set;

import kotlinx.coroutines.LaunchScope;

public final class SelfUpdateReportTask extends SuspendLambda implements BinaryCallback {
    public final SelfUpdateDialog dialog;

    public SelfUpdateReportTask(SelfUpdateDialog selfUpdateDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = selfUpdateDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets a fresh instance bound to the same dialog and to the new completion.
        SelfUpdateReportTask selfUpdateReportTask = new SelfUpdateReportTask(this.dialog, completion);
        return selfUpdateReportTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelfUpdateReportTask selfUpdateReportTask = (SelfUpdateReportTask) create((LaunchScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored and Unit is returned. The body has no suspension
        // point, so it finishes within this call.
        selfUpdateReportTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UpdateUtil.throwIfNotificationError(obj);
        String str = AppEventReporter.TAG;
        SelfUpdateDialog selfUpdateDialog = this.dialog;
        Integer num = selfUpdateDialog.updateType;
        Set set = selfUpdateDialog.updateFrom;
        SceneInfo sceneInfo = new SceneInfo(0);
        String TAG = "自更新";
        sceneInfo.setScene(TAG);
        sceneInfo.setSceneId("-1");
        sceneInfo.setSelfUpdateFrom(set);
        // A null update type is reported as -1.
        int intValue = num != null ? num.intValue() : -1;
        sceneInfo.setSelfUpdateType(intValue);
        ReportEventBean reportEventBean = new ReportEventBean();
        reportEventBean.setEid("showSelfUpdateDialog");
        reportEventBean.setScene(new Gson().toJson(sceneInfo));
        // Firebase gets the bean first and the static reporter second; both receive the same bean
        // object.
        AppEventReporter.reportToFirebase("showSelfUpdateDialog", reportEventBean);
        AppEventReporter.reportStatic(reportEventBean);
        Logger.e("UniformEventReporter", "自更新上报...场景值 = " + reportEventBean.getScene() + ", eid = " + reportEventBean.getEid() + ", isUpdate=" + reportEventBean.getUpDown() + ", appTrack=" + reportEventBean.getAppTrack() + ", extra=" + new Gson().toJson(reportEventBean.getExtra()));
        return Unit.INSTANCE;
    }
}
