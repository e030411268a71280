/*
 * Reports exposure for one app row of a TelriToAdapter and reports each app at most once. Mode 0
 * reports an app not yet in selectedItems with the flag true and then adds it there. Any other
 * mode reports with false only when the app is in neither selectedItems nor ignoredItems, then
 * adds it to ignoredItems.
 */
package app.telrito

import logging.Logger
import app.report.AppEventReporter
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.telriTo.TelriToAdapter
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import java.util.ArrayList

class TelriToExposeTask(
    @JvmField val adapter: TelriToAdapter,
    @JvmField val appInfo: AppInfoBto?,
    @JvmField val sceneInfoList: ArrayList<SceneInfo>,
    @JvmField val mode: Int
) : () -> Unit {

    override fun invoke(): Unit = with(appInfo) {
        when (mode) {
            0 -> {
                adapter.selectedItems.run {
                    // Containment is checked before reporting, so a row bound again does not
                    // report twice.
                    if (!contains(appInfo)) {
                        Logger.debug("appSourceExpose", "一键安装 场景值 = ${Gson().toJson(sceneInfoList)}")
                        AppEventReporter.reportExposure(sceneInfoList, appInfo, true)
                        adapter.selectedItems.add(appInfo!!)
                    }
                }
            }
            else -> {
                adapter.let {
                    if (!it.selectedItems.contains(appInfo)) {
                        // An app already reported as selected is never reported again as ignored.
                        if (!it.ignoredItems.contains(appInfo)) {
                            Logger.debug(
                                "appSourceExpose",
                                "pt 一键安装 场景值 = ${Gson().toJson(sceneInfoList)}"
                            )
                            AppEventReporter.reportExposure(sceneInfoList, appInfo, false)
                            it.ignoredItems.add(appInfo!!)
                        }
                    }
                }
            }
        }
    }
}
