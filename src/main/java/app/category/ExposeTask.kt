/*
 * Reports the exposure of one app in the category's right-hand list to AppEventReporter, with the
 * scene list logged as JSON first. Handler 0 reports with the flag true and records the app in the
 * adapter's exposedItems; any other value reports with false and records it in reportedItems.
 * These sets live on the adapter and are shared by every task built for it, so a repeat on the
 * same path is skipped.
 */
package app.category

import android.util.Log
import app.callback.ExposeTask as NullaryCallback
import app.report.AppEventReporter
import com.talvono.appstore.category.adapter.ClassRightAdapter
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson

class ExposeTask(
    private val adapter: ClassRightAdapter,
    private val appInfo: AppInfoBto,
    private val appList: ArrayList<SceneInfo>,
    private val handler: Int
) : NullaryCallback {
    override fun invoke(): Any {
        when (handler) {
            0 -> {
                if (!adapter.exposedItems.contains(appInfo)) {
                    Log.d(
                        "appSourceExpose",
                        "分类右边列表 场景值 = ${Gson().toJson(appList)}"
                    )
                    AppEventReporter.reportExposure(appList, appInfo, true)
                    adapter.exposedItems.add(appInfo)
                }
                return Unit
            }
            else -> {
                // This path skips apps already in either set, while handler 0 checks only
                // exposedItems, so a false report can still be followed by a true one.
                if (!adapter.exposedItems.contains(appInfo) && !adapter.reportedItems.contains(
                        appInfo
                    )
                ) {
                    Log.d(
                        "appSourceExpose",
                        "pt 分类右边列表 场景值 = ${Gson().toJson(appList)}"
                    )
                    AppEventReporter.reportExposure(appList, appInfo, false)
                    adapter.reportedItems.add(appInfo)

                }
                return Unit

            }

        }
    }
}
