package appremoval

import com.talvono.appstore.network.listener.LoadingListener
import com.talvono.appstore.network.listener.SuccessListener
import com.talvono.appstore.uninstall.AppUninstallActivity

/**
 * Shows the loading state while the installed apps are read, then fills the list, or shows the
 * empty layout when there is nothing to uninstall.
 */
class UninstallResultHandler(
    @JvmField val activity: AppUninstallActivity
) : LoadingListener, SuccessListener<List<AppEntry>> {

    override fun onLoading() {
        activity.showLoadingView()
    }

    override fun onSuccess(data: List<AppEntry>?) {
        val adapter = activity.mAdapter ?: return
        adapter.items = ArrayList<Any>(data ?: emptyList())
        adapter.notifyDataSetChanged()
        if (adapter.items.isEmpty()) {
            activity.showEmptyView()
        } else {
            activity.showContentView()
        }
    }
}
