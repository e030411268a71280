/*
 * Runs one update check on the IO dispatcher. It fills the request with the loader's installed-app
 * snapshots, sends it through the repository, and passes any reply data to the loader and to
 * ZeroFlowHelper.
 */
package app.update2

import app.startup.AppConfig
import logging.Logger
import app.sort.ZeroFlowHelper
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.request.GetAppsUpdateReq
import com.talvono.appstore.network.source.Injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchUpdatesTask(private val loader: AppUpdateLoader) {

    /**
     * 查询需要升级应用到服务器，如果有
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                val req = GetAppsUpdateReq()
                req.appList = loader.getInstalledApps()
                val source = Injection.provideRepository()
                source.updateAppsReq(req).data?.let {
                    loader.handleUpdateResp(it, loader.state)
                    ZeroFlowHelper.saveZeroFlowTimestamps(it)
                }
                // Set only when no exception was thrown, even if data was null. updateInterval is
                // in seconds, so 3600 gives now plus 3,600,000 ms.
                val time = System.currentTimeMillis() + AppConfig.updateInterval * 1000
                PreferenceStore.getInstance("sp_name_app_update").putLong(time, true, "home_auto_update_req")
                loader.loading = false
            } catch (throwable: Throwable) {
                // Clearing the flag here as well keeps a failed request from leaving the loader
                // busy. No next request time is written in this case.
                loader.loading = false
                Logger.d("AppUpdateLoader : throwable ${throwable.message}")
            }
        }
    }

}
