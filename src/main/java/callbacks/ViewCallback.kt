package callbacks

import android.view.View
import app.horizontallist.detail.UpdateTaskInfo

/**
 * Handed a view to work on; as a list host (UpdateTaskInfo), it is handed each attached list view.
 */
interface ViewCallback : UpdateTaskInfo {
    fun handleView(view: View)

    override fun attachView(view: View) {
        handleView(view)
    }
}
