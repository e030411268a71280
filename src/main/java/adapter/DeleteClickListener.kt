package adapter

import android.view.View
import app.appinfo.AppDownloadInfo
import app.update2.AppUpdateManager
import com.talvono.appstore.appupdate.IgnoreItemAdapter

/**
 * "Cancel ignore" on a row of the ignored list: the update is offered again, the row leaves the
 * list and the update screen is refreshed through the adapter's listener.
 */
class DeleteClickListener(
    @JvmField val adapter: IgnoreItemAdapter,
    @JvmField val packageName: String,
    @JvmField val item: AppDownloadInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        AppUpdateManager.getInstance().setIgnored(packageName, false)
        adapter.dataList?.remove(item)
        adapter.checkStates.remove(packageName)
        adapter.notifyDataSetChanged()
        adapter.listener.invoke(item)
    }
}
