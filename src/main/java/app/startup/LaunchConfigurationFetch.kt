/*
 * Runs on Dispatchers.Default: it queries the configuration, and on a successful reply with data
 * it saves the data, applies its flags and stores when the home configuration should next be
 * requested. All failures are swallowed.
 */
package app.startup

import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.source.Injection
import app.network.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 拉取配置信息，保存配置并记录下次请求 home 配置的时间。 */
suspend fun launchConfigurationFetch() {
    withContext(Dispatchers.Default) {
        // If the request fails, the coroutine returns without changing anything.
        val resp = try {
            Injection.provideRepository().queryConfiguration(BaseReq())
        } catch (_: Throwable) {
            return@withContext
        }
        try {
            if (resp.isSuccessWithData()) {
                AppConfig.saveConfiguration(resp.data)
                // applyConfigurationFlags must run before the next lines, because they read the
                // homeConf it sets.
                AppConfig.applyConfigurationFlags(resp.data)
                val now = System.currentTimeMillis()
                // homeConf is multiplied by 1000 as seconds; for example, 600 gives now + 600000
                // ms.
                val nextTimestamp = now + NetworkState.homeConf * 1000L
                PreferenceStore.getInstance("sp_name_app_config").putLong2(nextTimestamp, true, "home_splash_configuration_req")
            }
        } catch (_: Throwable) {}
    }
}
