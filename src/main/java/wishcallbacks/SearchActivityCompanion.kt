package wishcallbacks

import android.util.Log
import app.report.AppEventReporter
import com.google.gson.Gson
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.wishlist.WishListAdapter

/**
 * The exposure report of one wish-list row with a linked app, at most once per record: kind 0
 * (shown) uses the adapter's permanent record, any other kind (hidden) the temporary one.
 */
class SearchActivityCompanion(
    private val appInfo: AppInfoBto?,
    private val adapter: WishListAdapter,
    private val scenes: ArrayList<Any>,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val app = appInfo ?: return
        val sceneList = scenes as ArrayList<SceneInfo>
        if (kind == 0) {
            if (!adapter.isPermanentlyExposed(app)) {
                Log.d("appSourceExpose", "心愿单列表 场景值 = ${Gson().toJson(sceneList)}")
                AppEventReporter.reportExposure(sceneList, app, true)
                adapter.addExpose(app)
            }
        } else if (!adapter.isExposed(app)) {
            Log.d("appSourceExpose", "pt 心愿单列表 场景值 = ${Gson().toJson(sceneList)}")
            AppEventReporter.reportExposure(sceneList, app, false)
            adapter.addTempExpose(app)
        }
    }
}
