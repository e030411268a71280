package app.horizontallist.detail

import android.view.View
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo

/**
 * Click on a row (kind 1, big row) or on its icon (kind 0, small row): both open the app's detail
 * screen with the row's scene list.
 */
class HorizontalItemClickListener(
    private val adapter: HorizontalListAdapter,
    private val appInfo: AppInfoBto,
    private val sceneList: ArrayList<SceneInfo>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        HorizontalListAdapter.openAppDetail(adapter.mActivity, appInfo, sceneList)
    }
}
