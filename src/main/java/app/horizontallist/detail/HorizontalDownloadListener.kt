package app.horizontallist.detail

import app.download5.DownloadStartListener
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.network.data.AppInfoBto

/**
 * Once a row's download has started, the rows of that package are redrawn so their buttons show
 * the new state. kind is the row type (0 small, 1 big).
 */
class HorizontalDownloadListener(
    private val appInfo: AppInfoBto,
    private val adapter: HorizontalListAdapter,
    private val kind: Int
) : DownloadStartListener {
    override fun onDownloadStart() {
        HorizontalListLoader.refreshPackage(adapter, appInfo.packageName)
    }
}
