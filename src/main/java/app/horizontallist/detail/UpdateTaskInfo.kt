package app.horizontallist.detail

import android.view.View

/**
 * The host of a horizontal/vertical list (the "refreshHost" of HorizontalListLoader): it is told
 * about each list view the loader has just inflated into its container.
 */
interface UpdateTaskInfo {
    fun attachView(view: View)
}
