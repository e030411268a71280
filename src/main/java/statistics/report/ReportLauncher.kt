/*
 * Builds one statistics upload from the collected data and base parameters, sends it to the host
 * HostManager resolved, and stores the outcome. run gathers the data and picks the app id and
 * source from the running package. It serializes a SendRequestData with Gson, then uses inlineJson
 * to turn embedded JSON strings into inline JSON before the upload. The success date is stored for
 * every package, while the result flag and failure time are stored only when
 * AppHelper.isDduLauncher is true.
 */
package statistics.report

import com.bumptech.glide.AppHelper
import com.tallalix.statistic.model.SendRequestData
import com.tallalix.statistic.service.StatisticsIntentService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import app.network.StatisticApiFactory
import org.json.JSONObject
import app.download.bean.DownloadDao
import app.statistic.StatisticBaseInfo
import app.statistic.StatisticInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 执行统计数据的上报，并记录上报结果。
 *
 * @param service 用于获取上下文。
 * @param baseUrl 服务器地址。
 */
class  ReportLauncher(
    private val service: StatisticsIntentService,
    private val baseUrl: String,
) {
    /**
     * Rebuilds arrays recursively and parses any string starting with "{" as JSON, keeping the
     * original string if parsing fails. Objects, numbers and other strings come back unchanged, so
     * strings nested inside an object are not unwrapped. For example ["{\"a\":1}", "x"] becomes
     * [{"a":1}, "x"].
     */
    private fun inlineJson(element: JsonElement): JsonElement = when {
        element.isJsonArray -> JsonArray().also { arr -> element.asJsonArray.forEach { arr.add(inlineJson(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("{") ->
            runCatching { JsonParser.parseString(element.asString) }.getOrNull() ?: element
        else -> element
    }
    /**
     * The runCatching covers data collection, JSON building and the upload alike, so a throw at
     * any step reaches onFailure and is recorded the same way as a network failure.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            runCatching {
                // 收集数据
                val data = StatisticInfo(service, StatisticInfo.TYPE_REPORT).dataMap
                val baseDataMap = StatisticBaseInfo(service).params
                val jsonObject = JSONObject(data)

                val baseDataJsonObject = JSONObject(baseDataMap)

                val arrayList = ArrayList<String>()
                // active carries exactly one entry, the collected data as a JSON string.
                arrayList.add(jsonObject.toString())


                // Branch order matters: the AppHelper.isDduLauncher check wins over every package-name match.
                // Unknown packages report as "test".
                val (appType, report) = when {
                    AppHelper.isDduLauncher(service) -> {
                        "ddu-launcher" to "com.DDU.launcher"
                    }

                    service.packageName == HostManager.appStorePackage -> {
                        "ddu-market" to HostManager.appStorePackage
                    }

                    service.packageName == HostManager.browserPackage -> {
                        "ddu-browser" to HostManager.browserPackage
                    }

                    service.packageName == HostManager.secureGuardPackage -> {
                        "ddu-mobile-manager" to HostManager.secureGuardPackage
                    }

                    service.packageName == HostManager.weatherPackage -> {
                        "ddu-weather" to HostManager.weatherPackage
                    }

                    else -> {
                        "test" to "test"
                    }
                }
                val dataModel = SendRequestData(
                    base = baseDataJsonObject.toString(),
                    source = report,
                    extra = "",
                    active = arrayList
                )

                // Gson writes the nested JSON as quoted, escaped strings. This unwraps them into
                // inline JSON, e.g. "active":["{\"a\":1}"] becomes "active":[{"a":1}]. Escapes
                // inside the unwrapped values are kept.
                val tree = Gson().toJsonTree(dataModel).asJsonObject
                // Only the top-level fields are passed in: base, a JSON string, becomes an object,
                // and each active entry becomes an object, while source and the empty extra stay
                // strings.
                tree.entrySet().forEach { entry -> entry.setValue(inlineJson(entry.value)) }
                // This string, not the model object, is what uploadRecords sends as records.
                val regex = tree.toString()
                DebugLog.log("ccc sendDataStr$regex")

                // 网络请求
                val  service = if (!baseUrl.endsWith("/")) {
                    // A missing trailing slash is added, e.g. "host" becomes "host/", so the base
                    // passed to createService always ends in one.
                    StatisticApiFactory.createService("$baseUrl/")
                } else{
                    StatisticApiFactory.createService(baseUrl)
                }
                // The value of this call ends the block and arrives in onSuccess as response; only
                // an errorCode of 0 is treated as success.
                service.uploadRecords(
                    appId = appType,
                    records = regex
                )
            }.onSuccess { response ->
                DebugLog.log("ccc send  onSuccess $response")
                // 请求已处理成功
                if (response.errorCode == 0) { // 0 表示成功
                    // The date has day granularity in the default time zone, so several successes
                    // on one day store the same string.
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val dateStr = format.format(Date())
                    // Assigning to the delegated property writes the value through DownloadDao
                    // under the given key; the local variable is not read again.
                    var lastReportDate by DownloadDao(service = service, key = HostManager.lastReportDateKey, def = "")
                    lastReportDate = dateStr
                    // The report flag and fail time are written only when AppHelper.isDduLauncher(service) is true.
                    // The last report date is written for every package.
                    if (AppHelper.isDduLauncher(service)) {
                        var reportFlag by DownloadDao(service = service, key = HostManager.reportFlagKey, def = 0)
                        reportFlag = HostManager.successFlag
                    }
                } else {
                    // 请求成功但服务器返回错误逻辑
                    if (AppHelper.isDduLauncher(service)) {
                        var reportFlag by DownloadDao(service = service, key = HostManager.reportFlagKey, def = 0)
                        reportFlag = HostManager.failureFlag
                        // Stored as epoch milliseconds from System.currentTimeMillis, the same
                        // unit as REPORT_INTERVAL.
                        var lastReportFailTime by DownloadDao(service = service, key = HostManager.lastFailTimeKey, def = 0L)
                        lastReportFailTime = System.currentTimeMillis()
                    }
                }
            }.onFailure { t ->
                DebugLog.log("ccc send  onFailure $t")
                // 请求失败，记录失败状态
                if (AppHelper.isDduLauncher(service)) {
                    // A thrown exception is handled like a server error code: when
                    // AppHelper.isDduLauncher is true the failure flag and time are stored, and
                    // otherwise nothing is stored.
                    var reportFlag by DownloadDao(service = service, key = HostManager.reportFlagKey, def = 0)
                    reportFlag = HostManager.failureFlag
                    var lastReportFailTime by DownloadDao(service = service, key = HostManager.lastFailTimeKey, def = 0L)
                    lastReportFailTime = System.currentTimeMillis()
                }
            }
        }
    }
}
