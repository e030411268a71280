package app.horizontallist.detail

import app.report.AppEventReporter
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import logging.Logger

/**
 * Exposure callbacks of one row. Kinds 0 (small row) and 2 (big row) run when the row is shown and
 * report an effective exposure once per package, recorded in addedIds. Kinds 1 and 3 run when it is
 * hidden again and report a non-effective exposure once, recorded in pendingIds, for a package that
 * has not been effectively exposed yet.
 */
class HorizontalItemAction(
    private val adapter: HorizontalListAdapter,
    private val appInfo: AppInfoBto,
    private val sceneList: ArrayList<SceneInfo>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val id = appInfo.packageName ?: return
        when (kind) {
            0, 2 -> {
                if (!adapter.addedIds.contains(id)) {
                    Logger.d("appSourceExpose", "横向列表 场景值 = $sceneList")
                    AppEventReporter.reportExposure(sceneList, appInfo, true)
                    adapter.addedIds.add(id)
                }
            }
            else -> {
                if (!adapter.addedIds.contains(id) && !adapter.pendingIds.contains(id)) {
                    Logger.d("appSourceExpose", "pt 横向列表 场景值 = $sceneList")
                    AppEventReporter.reportExposure(sceneList, appInfo, false)
                    adapter.pendingIds.add(id)
                }
            }
        }
    }
}
