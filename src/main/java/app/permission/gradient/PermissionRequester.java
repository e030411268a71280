package app.permission.gradient;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Entry points for asking for permissions. Outcomes come back through the PermissionCallback
 * passed to each request.
 */
public interface PermissionRequester {
    void requestPermissions(Activity activity, ArrayList permissions, ArrayList requiredPermissions, boolean isForeground, PermissionCallback callback);

    void openSettings(Activity activity, ArrayList permissions);

    void requestPermissionsSilently(Activity activity, ArrayList permissions, ArrayList requiredPermissions, boolean isForeground, PermissionCallback callback);

    void showRationale(Activity activity, ArrayList requiredPermissions, PermissionCallback callback);
}
