/*
 * An action that does one of two jobs for a TelriToActivity, chosen by mode. Mode 0 builds a
 * centred alert dialog asking for storage permission from string resources, shows it and returns
 * Unit. Any other mode returns the activity's TelriToViewModel from ViewModelProvider.
 */
package app.telrito

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import app.download2.DownloadAdapter
import logging.Logger
import com.talvono.appstore.R
import com.talvono.appstore.corelib.common.dialog.CommonAlertDialogFragment
import com.talvono.appstore.telriTo.TelriToActivity
import com.talvono.appstore.telriTo.TelriToViewModel

class TelriToAction(
    @JvmField val activity: TelriToActivity,
    @JvmField val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        // 请求用户获取存储权限方法
        0 -> {
            val title = activity.getString(R.string.telrito_storage_permission_title)
            val content = activity.getString(R.string.telrito_storage_permission_message)
            val positiveText = activity.getString(R.string.telrito_storage_permission_btn_go)
            val negativeText = activity.getString(R.string.telrito_storage_permission_btn_cancel)
            val fragment = CommonAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_content", content)
            bundle.putString("dialog_positive_btn", positiveText)
            bundle.putString("dialog_negative_btn", negativeText)
            fragment.arguments = bundle
            fragment.cancelOnTouchOutside = false
            fragment.gravity = Gravity.CENTER
            fragment.cancelable = false
            // Clicks on the dialog's buttons go to a DownloadAdapter built with this activity and
            // 14.
            fragment.listener = DownloadAdapter(activity, 14)
            fragment.showSafely(activity, "TelriToStoragePermission")
            Logger.debug("Down", "-----读写权限被拒绝")
            Unit
        }
        else -> {
            with(activity) {
                // A ViewModelProvider scoped to the activity returns the same TelriToViewModel
                // instance on each call while the activity lives.
                ViewModelProvider(this)[TelriToViewModel::class.java]
            }
        }
    }
}
