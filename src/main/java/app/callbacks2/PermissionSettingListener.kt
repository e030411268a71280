package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.DialogCallback
import com.talvono.appstore.wishlist.AddWishListActivity
import logging.Logger

/**
 * The confirm button of the "storage permission" dialog: opens this app's settings page, where
 * the denied permissions can be granted.
 */
class PermissionSettingListener(
    private val activity: AddWishListActivity,
    private val permissions: List<String>
) : DialogCallback {

    override fun onConfirm() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        Logger.info(activity.logTag + "open settings for $permissions")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
