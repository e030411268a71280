/*
 * Handles clicks on the download-app delete dialog, with the type fixed at construction. Cancel
 * only dismisses the dialog. Confirm first posts an event to the dialog's view model and then
 * dismisses it.
 */
package app.download.ui

import android.view.View
import app.download.event.DeleteTaskEvent
import app.download.event.DownloadPauseEvent
import com.bumptech.glide.AppSettings
import com.talvono.appstore.download.dialog.DownloadAppDeleteDialog

/**
 * Type 0 cancels the dialog; any other type confirms the deletion.
 */
internal class DeleteDialogClickListener(
    private val dialog: DownloadAppDeleteDialog,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // A task id that passes this check is posted for deletion; otherwise a pause event
                // with 0 is posted instead.
                if (!AppSettings.isEmpty(dialog.taskId)) {
                    dialog.viewModel.postEvent(DeleteTaskEvent(dialog.taskId!!))
                } else {
                    dialog.viewModel.postEvent(DownloadPauseEvent(0))
                }
                dialog.dismiss()
            }
        }
    }
}
