package app.horizontallist.detail

import android.view.View

/**
 * A list host that hears about list views through onViewRecycled; as an UpdateTaskInfo, a newly
 * attached list view is handed to the same method.
 */
interface ListContainer : UpdateTaskInfo {
    fun onViewRecycled(view: View)

    override fun attachView(view: View) {
        onViewRecycled(view)
    }
}
