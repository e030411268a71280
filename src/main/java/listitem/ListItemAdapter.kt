package listitem

import android.view.View
import app.horizontallist.detail.UpdateTaskInfo

/**
 * The refresh host the detail page gives its similar-apps list (kind 1). The list view it is told
 * about needs nothing more from it: the list keeps its own adapter and scroll state.
 */
class ListItemAdapter(@JvmField val kind: Int) : UpdateTaskInfo {
    override fun attachView(view: View) {
    }
}
