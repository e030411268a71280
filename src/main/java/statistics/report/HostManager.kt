/*
 * Resolves the server host a statistics report is sent to, then starts the report. fetchHost reads
 * the host cached in Settings.Secure on the IO dispatcher. When no host is cached, it fetches one
 * with fetchDomain and caches it. Every branch hands the host, or an empty string, to a callback
 * that launches ReportLauncher on the main scope. The companion holds the preference keys, result
 * flags and package names that ReportLauncher reads and writes after the upload.
 */
package statistics.report

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.tallalix.statistic.model.DomainInfoResults
import com.tallalix.statistic.service.StatisticsIntentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.DebugLog
import app.network.StatisticApiFactory
import retrofit2.Response

/**
 * 上报逻辑前置：获取 host 并缓存（缓存为空时拉取），拿到 host 后执行上报。
 */
class HostManager {

    /**
     * Coroutines launched here run on the main dispatcher unless given another one; fetchHost
     * moves its lookup to IO, and ReportLauncher.run switches to IO itself.
     */
    val scope = MainScope()

    /** Fetches the host (cached or from the server) and runs the report with it. */
    fun report(service: StatisticsIntentService) = fetchHost(service)

    fun fetchHost(service: StatisticsIntentService) {
        DebugLog.log("ccc getHost")
        val callback: (String) -> Unit = { url ->
            scope.launch { ReportLauncher(service, url).run() }
        }
        // The Settings read, the blocking fetchDomain call and putString run off the main thread.
        // A throw at any of them, including putString failing after a domain was fetched, goes to
        // onFailure and still starts the report with an empty host.
        scope.launch(Dispatchers.IO) {
            runCatching {
                val host = Settings.Secure.getString(
                    service.contentResolver,
                    "host_key"
                )
                // A cached host skips the network. Only a null or empty value triggers
                // fetchDomain, and only a non-empty result is cached, so a failed fetch is tried
                // again on the next report.
                if (host.isNullOrEmpty()) {
                    val url = fetchDomain(service)
                    DebugLog.log("getHost url:$url")
                    if (url.isEmpty()) {
                        Log.e(
                            DebugLog.tag(Thread.currentThread().stackTrace[4]),
                            "ccc getCommonUrl host is empty"
                        )
                        callback("")
                    } else {
                        Settings.Secure.putString(service.contentResolver, "host_key", url)
                        callback(url)
                    }
                } else {
                    callback(host)
                }
            }.onFailure {
                Log.e(
                    DebugLog.tag(Thread.currentThread().stackTrace[4]),
                    "ccc getCommonUrl error:$it"
                )
                callback("")
            }
        }
    }

    companion object {
        const val lastReportDateKey = "LAST_REPORT_DATE"
        const val reportFlagKey = "LAST_REPORT_FLAG"
        const val lastFailTimeKey = "LAST_FAIL_TIME"
        const val successFlag = 1
        const val failureFlag = 2
        /**
         * 3 × 60 × 60 × 1000 = 10,800,000 milliseconds, which fits in an Int.
         */
        const val reportIntervalMillis = 3 * 60 * 60 * 1000  // 3小时
        const val browserPackage = "com.talvono.browser.oversea"
        const val appStorePackage = "com.talvono.appstore"
        const val weatherPackage = "com.talvono.android.weather"
        const val secureGuardPackage = "com.DDU.secureguard"

        // The names StatisticsIntentService reads the same keys and values under.
        /** Result of the last report: 0 never, TYPE_DAILY after a success, TYPE_INTERVAL after a failure. */
        const val KEY_REPORT_TYPE = reportFlagKey
        /** After a success the next report waits for the next day. */
        const val TYPE_DAILY = successFlag
        /** After a failure the next report waits REPORT_INTERVAL from the failure. */
        const val TYPE_INTERVAL = failureFlag
        const val KEY_REPORT_DATE = lastReportDateKey
        const val KEY_REPORT_TIME = lastFailTimeKey
        const val REPORT_INTERVAL = reportIntervalMillis

        /**
         * Calls the domain endpoint synchronously with execute(), so the caller must already be
         * off the main thread. The domain is returned only when the body's code is 200, its data
         * is non-null and the domain is non-empty; any other response, or any exception, yields an
         * empty string.
         */
        fun fetchDomain(context: Context): String {
            DebugLog.log("getDomainInfo")
            return try {
                val response: Response<DomainInfoResults?> = StatisticApiFactory.createAdService()
                    .fetchDomainInfo().execute()
                if (response.body()?.code == 200 && response.body()?.data != null) {
                    if (!TextUtils.isEmpty(response.body()?.data?.domain)) {
                        response.body()?.data?.domain!!
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
