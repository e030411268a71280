package interceptor

import android.app.Activity
import app.permission.gradient.PermissionCallback
import app.permission.gradient.PermissionRequester
import java.util.ArrayList

/**
 * The plain permission flow: showRationale starts the request through a PermissionFragment,
 * and the given and refused permissions go straight to the callback.
 */
class PermissionInterceptor : app.permission.gradient.PermissionInterceptor {

    override fun requestPermissions(activity: Activity, permissions: ArrayList<String>, preResults: ArrayList<String>, verifyAll: Boolean, callback: PermissionCallback?) {
        callback?.onPermissionsDenied(preResults, verifyAll)
    }

    override fun requestPermissionsSilently(activity: Activity, permissions: ArrayList<String>, preResults: ArrayList<String>, verifyAll: Boolean, callback: PermissionCallback?) {
        callback?.onPermissionsGranted(preResults, verifyAll)
    }

    override fun handlePermissions(activity: Activity, permissions: ArrayList<String>) {
    }

    override fun showRationale(activity: Activity, permissions: ArrayList<String>, callback: PermissionCallback?) {
        // The request gets its own copy of the list.
        PermissionRequester.request(activity, ArrayList(permissions), this, callback)
    }
}
