/*
 * Click listener that asks for confirmation before a download task is deleted. A null task is
 * ignored and a task in status 7 only gets a toast. Otherwise the dialog text is chosen from
 * actionType, whether all the task's files exist, and hasActiveTask. That text and the task key
 * are then passed to the delete dialog as arguments.
 */
package app.download5

import android.os.Bundle
import android.view.View
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.download.dialog.DownloadAppDeleteDialog

class TaskDeleteClickListener(
    private val owner: DownloadExpandableAdapter,
    private val task: DownloadTask?,
    private val actionType: Int,
    private val hasActiveTask: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (task == null) {
            return
        }
        // A task in status 7 is not deleted; only a toast is shown
        if (task.status == 7) {
            CommonUtils.showToastRes(R.string.zy_delete_all)
            return
        }
        val defaultLabel = owner.activity.getString(R.string.zy_delete_confirm)
        // Only actionType 1 changes the text. If the files exist and no task is active, the
        // file-and-task prompt is shown. If a task is active or the files are missing, the
        // file-only prompt is shown.
        val dialogContent = if (actionType != 1) {
            defaultLabel
        } else {
            if (DownloadTaskUtils.allFilesExist(task)) {
                if (hasActiveTask) {
                    owner.activity.getString(R.string.zy_delete_file_only)
                } else {
                    owner.activity.getString(R.string.zy_delete_file_and_task)
                }
            } else {
                owner.activity.getString(R.string.zy_delete_file_only)
            }
        }

        val taskId = DownloadTaskUtils.getTaskKey(task)

        DownloadAppDeleteDialog().apply {
            val args = Bundle().apply {
                putString("key_task_id", taskId)
                putString("key_dialog_content", dialogContent)
            }
            arguments = args
        }.showSafely(owner.activity, "DownloadedAppDeleteDialog")
    }
}
