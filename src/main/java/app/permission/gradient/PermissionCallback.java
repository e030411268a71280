/*
 * Reports the outcome of a permission request, with its required permissions and whether settings
 * produced the result.
 */
package app.permission.gradient;

import java.util.ArrayList;

public interface PermissionCallback {
    void onPermissionsDenied(ArrayList<String> requiredPermissions, boolean fromSettings);

    void onPermissionsGranted(ArrayList<String> requiredPermissions, boolean fromSettings);
}
