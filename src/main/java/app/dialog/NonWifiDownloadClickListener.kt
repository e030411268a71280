/*
 * Handles a click on the non-Wi-Fi download dialog: the checkbox picks a mode for
 * AppSettings.storeFlowInstallMode, at most one event goes to the dialog's viewModel, and the
 * dialog is dismissed on every path. The type fixed at construction picks the branch, and
 * fileBytes and downloadInfo pick the event.
 */
package app.dialog

import android.view.View

import com.bumptech.glide.AppSettings

import com.talvono.appstore.app.MarketApplication

import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog

import com.talvono.appstore.databinding.ZyLayoutDialogNonWifiDownloadBinding

import app.task.InfoEvent

import download.event.DownloadInfoEvent

class NonWifiDownloadClickListener(
    private val dialog: NonWifiDownloadDialog,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // Type 0 stores 2 when the box is checked and other types store 1; an unchecked
                // box gives 3 for either type.
                if ((dialog.binding as ZyLayoutDialogNonWifiDownloadBinding).checkBox.isChecked) {
                    AppSettings.storeFlowInstallMode(2)
                } else {
                    AppSettings.storeFlowInstallMode(3)
                }
                // In this branch a positive fileBytes wins over downloadInfo, and with neither of
                // them nothing is posted.
                if (dialog.fileBytes > 0) {
                    dialog.viewModel.post(InfoEvent(2, null))
                } else {
                    val downloadInfo = dialog.downloadInfo
                    if (downloadInfo != null) {
                        // When the download is this app's own package, a DownloadInfoEvent is
                        // posted instead of an InfoEvent.
                        if (MarketApplication.getRootContext().packageName == downloadInfo.packageName) {
                            dialog.viewModel.post(DownloadInfoEvent(0, downloadInfo, false))
                        } else {
                            dialog.viewModel.post(InfoEvent(0, downloadInfo))
                        }
                    }
                }
                dialog.dismiss()
            }

            else -> {
                if ((dialog.binding as ZyLayoutDialogNonWifiDownloadBinding).checkBox.isChecked) {
                    AppSettings.storeFlowInstallMode(1)
                } else {
                    AppSettings.storeFlowInstallMode(3)
                }
                val downloadInfo = dialog.downloadInfo
                // This branch checks downloadInfo before fileBytes, the reverse of type 0.
                if (downloadInfo != null) {
                    dialog.viewModel.post(InfoEvent(1, downloadInfo))
                } else if (dialog.fileBytes > 0) {
                    dialog.viewModel.post(InfoEvent(3, null))
                }
                dialog.dismiss()
            }
        }
    }
}
