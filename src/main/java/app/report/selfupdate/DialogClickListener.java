package app.report.selfupdate;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity;
import com.talvono.appstore.selfupdate.dialog.SelfUpdateDialog;

import java.util.Collections;
import java.util.Set;

import app.callback.UnaryCallback;
import app.report.AppEventReporter;
import app.util.Unit;

/**
 * Click on the self-update dialog. Kind 0 (close, ignore this version, cancel) and kind 1 (update
 * right now) both report the choice and close the dialog; kind 1 first hands the market's own
 * package to the download service of the hosting screen.
 */
public final class DialogClickListener implements UnaryCallback {
    public final SelfUpdateDialog dialog;
    public final int kind;

    public DialogClickListener(SelfUpdateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        SelfUpdateDialog selfUpdateDialog = this.dialog;
        boolean isUpdate = this.kind == 1;
        Set<String> from = selfUpdateDialog.updateFrom != null ? selfUpdateDialog.updateFrom : Collections.<String>emptySet();
        AppEventReporter.INSTANCE.reportSelfUpdateClick(isUpdate, selfUpdateDialog.updateType, from);
        if (isUpdate) {
            FragmentActivity activity = selfUpdateDialog.getActivity();
            if (activity instanceof BaseDownloadVBActivity) {
                try {
                    ((BaseDownloadVBActivity<?>) activity).addDownloadApk(selfUpdateDialog.getDownloadInfo(), true);
                } catch (android.os.RemoteException ignore) {
                    // The download service is gone; the dialog still closes.
                }
            }
        }
        selfUpdateDialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
