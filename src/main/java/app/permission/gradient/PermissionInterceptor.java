package app.permission.gradient;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Steps of a permission request that an implementation can take over: starting it
 * (showRationale), the two outcomes, and the end of the request (handlePermissions).
 */
public interface PermissionInterceptor {
    /** The outcome for permissions that were not given. */
    void requestPermissions(Activity activity, ArrayList<String> permissions, ArrayList<String> preResults, boolean verifyAll, PermissionCallback callback);

    /** The outcome for permissions that were given. */
    void requestPermissionsSilently(Activity activity, ArrayList<String> permissions, ArrayList<String> preResults, boolean verifyAll, PermissionCallback callback);

    /** Called once the request is over. */
    void handlePermissions(Activity activity, ArrayList<String> permissions);

    /** Starts the request. */
    void showRationale(Activity activity, ArrayList<String> permissions, PermissionCallback callback);
}
