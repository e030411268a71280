/*
 * Contract for asking runtime permissions from an Activity. The normal and silent requests take
 * the full list, a required subset and a flag, and report through a PermissionCallback; other
 * calls open settings or show a rationale. The static helper routes a request through
 * PermissionFragment with an interceptor.
 */
package app.permission.gradient;

import android.app.Activity;

import java.util.ArrayList;

public interface PermissionRequester {
    void requestPermissions(Activity activity, ArrayList<String> permissions, ArrayList<String> requiredPermissions, boolean isForeground, PermissionCallback callback);

    void openSettings(Activity activity, ArrayList<String> permissions);

    void requestPermissionsSilently(Activity activity, ArrayList<String> permissions, ArrayList<String> requiredPermissions, boolean isForeground, PermissionCallback callback);

    void showRationale(Activity activity, ArrayList<String> requiredPermissions, PermissionCallback callback);

    /**
     * Asks for the permissions through a PermissionFragment; the outcome goes to the interceptor.
     */
    static void request(Activity activity, ArrayList<String> permissions, PermissionInterceptor interceptor, PermissionCallback callback) {
        PermissionFragment.beginRequest(activity, permissions, interceptor, callback);
    }
}
