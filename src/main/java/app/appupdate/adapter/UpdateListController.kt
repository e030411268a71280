package app.appupdate.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppDownloadInfo
import app.db.entity.AppUpdateList
import app.update2.AppUpdateManager
import com.talvono.appstore.R
import com.talvono.appstore.appupdate.IgnoreItemAdapter
import com.talvono.appstore.appupdate.MarketUpdateActivity

/**
 * The ignored-updates section of the update screen (zy_update_ignore_layout): its title with the
 * count and the list of ignored apps. updatableApps holds the ignored apps the list shows.
 */
class UpdateListController {

    lateinit var activity: MarketUpdateActivity
    var appList: AppUpdateList? = null
    lateinit var adapter: UpdateExpandableAdapter
    lateinit var emptyView: View
    lateinit var titleView: TextView
    var recyclerView: RecyclerView? = null
    var ignoreAdapter: IgnoreItemAdapter? = null

    /** The adapter's listener, dropped with the screen. */
    var listener: Any? = null

    var updatableApps: ArrayList<AppDownloadInfo>? = null

    /** The apps whose update the user ignored, in the order of the update list. */
    fun loadIgnoredApps() {
        val ignored = ArrayList<AppDownloadInfo>()
        for (info in AppUpdateManager.getInstance().updateList) {
            if (info.isStatusFinished()) {
                ignored.add(info)
            }
        }
        val current = updatableApps
        if (current == null) {
            updatableApps = ignored
        } else {
            // The ignore adapter holds the same list, so it is refilled in place.
            current.clear()
            current.addAll(ignored)
        }
    }

    /** "Ignored (n)"; the section is hidden while nothing is ignored. */
    fun updateTitle() {
        val size = updatableApps?.size ?: 0
        titleView.text = activity.getString(R.string.zy_update_ignore_num, size.toString())
        emptyView.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    fun refreshList() {
        ignoreAdapter?.notifyDataSetChanged()
        updateTitle()
    }
}
