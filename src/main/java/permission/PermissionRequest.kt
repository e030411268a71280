package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.gradient.PermissionCallback
import app.permission.gradient.PermissionInterceptor

/**
 * Asks for a set of permissions for [activity]. The [listener] runs the request; when every
 * permission is already given the callback hears so at once.
 */
class PermissionRequest(private val activity: Activity) {

    private val permissions = ArrayList<String>()

    /** Runs the request and reports its outcomes. */
    @JvmField
    var listener: PermissionInterceptor? = null

    fun permissions(list: List<String>): PermissionRequest {
        for (permission in list) {
            if (!permissions.contains(permission)) {
                permissions.add(permission)
            }
        }
        return this
    }

    fun start(callback: PermissionCallback) {
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            callback.onPermissionsGranted(ArrayList(permissions), true)
            return
        }
        listener?.showRationale(activity, ArrayList(permissions), callback)
    }
}
