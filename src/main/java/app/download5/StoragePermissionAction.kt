/*
 * Serves as both results of the storage permission request made in AppDownloadClickListener. Mode
 * 0 continues the click through the owner's handleDownloadClick. Any other mode shows a
 * settings-guide alert on the owner's activity, and that alert's button events go to a
 * MultiHandler built from the owner.
 */
package app.download5

import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import app.context.AppContext
import app.dispatch2.MultiHandler
import logging.Logger
import com.talvono.appstore.R
import com.talvono.appstore.corelib.common.dialog.CommonAlertDialogFragment

/**
 * mode is compared only with 0, so every other value takes the dialog branch.
 */
internal class StoragePermissionAction(
    private val owner: AppDownloadClickListener,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        return Unit.apply {
            if (mode == 0) {
                // The process id is logged only from API 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Logger.info(
                        "Down",
                        "-----\u8bfb\u5199\u6743\u9650\u83b7\u53d6\u6210\u529f----------" + Process.myPid()
                    )
                }
                owner.handleDownloadClick()
                return@apply
            }

            val appContext = AppContext.getContext()
            val str1 = appContext.getString(R.string.permission_dialog_title)
            // The body text comes from the go_settings string and the positive button from
            // go_setting, while the negative button uses the cancel string.
            val str2 = appContext.resources
                .getString(R.string.btn_permission_storage_guide_go_settings)
            val str4 = appContext.resources
                .getString(R.string.btn_permission_storage_guide_go_setting)
            val str3 = appContext.resources
                .getString(R.string.btn_permission_storage_guide_cancel)
            val fragment = CommonAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", str1)
            bundle.putString("dialog_content", str2)
            bundle.putString("dialog_positive_btn", str4)
            bundle.putString("dialog_negative_btn", str3)
            fragment.arguments = bundle
            // cancelable and cancelOnTouchOutside are both turned off, and the dialog is centred.
            fragment.cancelable = false
            fragment.gravity = Gravity.CENTER
            fragment.cancelOnTouchOutside = false
            fragment.listener = MultiHandler(owner, 12)
            // Shown under the tag AppDownloadStoragePermission, and the log line after it runs
            // either way.
            fragment.showSafely(
                owner.activity,
                "AppDownloadStoragePermission"
            )
            Logger.info("Down", "-----\u8bfb\u5199\u6743\u9650\u88ab\u62d2\u7edd")
        }
    }
}
