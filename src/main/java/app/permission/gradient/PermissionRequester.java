package app.permission.gradient;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Entry points for asking for permissions. Outcomes come back through the PermissionCallback
 * passed to each request.
 */
public interface PermissionRequester {
    void requestPermissions(Activity activity, ArrayList<String> permissions, ArrayList<String> requiredPermissions, boolean isForeground, PermissionCallback callback);

    void openSettings(Activity activity, ArrayList<String> permissions);

    void requestPermissionsSilently(Activity activity, ArrayList<String> permissions, ArrayList<String> requiredPermissions, boolean isForeground, PermissionCallback callback);

    void showRationale(Activity activity, ArrayList<String> requiredPermissions, PermissionCallback callback);
}
