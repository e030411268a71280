package app.assembly

import androidx.fragment.app.FragmentActivity

/**
 * A page view hosted by a FragmentActivity, whose data list is the page's report scenes.
 */
open class SubTask(activity: FragmentActivity?) : BasePageView(activity) {

    /** The hosting activity; set to null when the host is destroyed. */
    var activity: FragmentActivity?
        get() = mContext as FragmentActivity?
        set(value) {
            mContext = value
        }

    /** The same list as [data]. */
    val sceneList: ArrayList<Any?>
        get() = data
}
