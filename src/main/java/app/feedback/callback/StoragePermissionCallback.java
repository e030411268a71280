package app.feedback.callback;

import app.download.bean.DownloadDao;
import app.dialog.DialogCallback;
import app.permission.gradient.PermissionCallback;
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Used both as the permission result and as the confirm button of the settings dialog.
 */
public final class StoragePermissionCallback implements PermissionCallback, DialogCallback {

    public final OneKeyFeedbackActivity activity;
    public final List permissions;

    public StoragePermissionCallback(OneKeyFeedbackActivity oneKeyFeedbackActivity, List list) {
        this.activity = oneKeyFeedbackActivity;
        this.permissions = list;
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> requiredPermissions, boolean fromSettings) {
        // Each denial opens the settings dialog again with the same permission list.
        activity.showExternalStoragePermissionSettingDialog(permissions);
    }

    // Granted: nothing more to do here; the next tap on the add tile picks an image.
    @Override
    public void onPermissionsGranted(ArrayList<String> requiredPermissions, boolean fromSettings) {
    }

    // Requests the permissions again with a fresh callback.
    @Override
    public void onConfirm() {
        // A new instance goes with the new request, so a further denial opens the dialog again.
        // This repeats for as long as the user confirms and then denies.
        DownloadDao.requestPermissions(activity, permissions, new StoragePermissionCallback(activity, permissions));
    }
}
