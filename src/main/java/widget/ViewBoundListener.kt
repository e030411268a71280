package widget

import android.view.View
import app.horizontallist.detail.UpdateTaskInfo

/**
 * Told when a view has been bound; as a list host (UpdateTaskInfo), each list view attached to it
 * counts as bound.
 */
interface ViewBoundListener : UpdateTaskInfo {
    fun onViewBound(view: View?)

    override fun attachView(view: View) = onViewBound(view)
}
