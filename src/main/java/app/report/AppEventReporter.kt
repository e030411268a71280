/*
 * AppEventReporter turns user actions (app button clicks, detail and ad clicks, exposures,
 * self-update dialog choices) into ReportEventBean reports. Each report goes to Firebase Analytics
 * and to a static report launched on GlobalScope, and own-source apps also send a promotion
 * report. The scene is handled twice: Firebase gets the scene as the caller passed it, then the
 * bean's scene is replaced by a map keyed by scene type before reportStatic reads it, so the order
 * of those calls matters. The static report needs AppConfig's cached host and fid, and returns
 * with a log line when either is empty.
 */
package app.report

import android.text.TextUtils
import app.callbacks2.DispatchLambda
import app.download3.AppDownloadTask
import logging.Logger
import app.main.data.CallbackHandler
import app.promotion.report.NoOpLoadingCallback
import app.promotion.report.PromotionReporter
import app.promotion.report.ReportPromotionContinuation
import app.promotion.report.ReportWithRetry
import app.report2.IgnoreLoading
import app.report2.ReportExceptionHandler
import app.report2.ReportStaticEvent
import app.report2.ReportWithTimeout
import app.startup.AppConfig
import app.text.TextMatcher
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq
import com.talvono.appstore.report.promotion.PromotionEventBean
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppEventReporter {
    @JvmField
    val TAG = "${AppEventReporter::class.simpleName} : "

    /**
     * Created when the object is first used, so MarketApplication's root context must be available
     * by then.
     */
    val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(MarketApplication.getRootContext())

    /**
     * Keys each scene by its sceneType, so a later scene with the same type replaces an earlier
     * one. For example, scenes of types a, b and a become a two-entry map in which the second a
     * wins. Returns null if Gson throws.
     */
    fun sceneInfoListToJson(sceneInfoList: ArrayList<SceneInfo>): String? {
        val listMap = mutableMapOf<String?, SceneInfo>()
        for (sceneInfo in sceneInfoList) {
            listMap[sceneInfo.sceneType] = sceneInfo
        }
        return try {
            Gson().toJson(listMap)
        } catch (e: Exception) {
            Logger.e(TAG, "convertSceneInfoList error")
            null
        }
    }

    @JvmStatic
    fun jsonToSceneInfoJson(sceneInfoList: String?): String? {
        // Null input gives null without any parsing, and JSON that fails to parse is logged and
        // also gives null.
        return try {
            sceneInfoList?.let {
                val sceneInfoListTypeToken = object : TypeToken<ArrayList<SceneInfo>>() {}
                val listMap =
                    Gson().fromJson<ArrayList<SceneInfo>>(sceneInfoList, sceneInfoListTypeToken.type)
                sceneInfoListToJson(listMap)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "convertSceneInfoString error")
            null
        }
    }

    @JvmStatic
    fun getModuleCode(sceneInfoList: ArrayList<SceneInfo>?): String {
        val module1 = "module_1"
        val module2 = "module_2"
        val module3 = "module_3"

        // Scans from the last scene backwards and returns at the first scene matching a module
        // pattern, one level deeper than that pattern. A last match on module_2 gives module_3,
        // and a last match on module_1 gives module_2. No match, an empty list or null gives
        // module_1. A scene matching only module_3 hits neither branch, so the scan passes over
        // it.
        return sceneInfoList?.let {
            for (i in it.size - 1 downTo 0) {
                return when {
                    matchesScene(it[i], module2) -> module3
                    matchesScene(it[i], module1) -> module2
                    else -> continue
                }
            }
            module1
        } ?: module1
    }

    @JvmStatic
    fun getTitleCode(sceneInfoList: ArrayList<SceneInfo>?): String {
        val title1 = "title_1"
        val title2 = "title_2"
        val title3 = "title_3"
        val title4 = "title_4"
        // Uses the same backward scan over four levels: the latest scene matching title_3 gives
        // title_4, and so on down to title_1 when nothing matches.
        return sceneInfoList?.let {
            for (i in it.size - 1 downTo 0) {
                return when {
                    matchesScene(it[i], title3) -> title4
                    matchesScene(it[i], title2) -> title3
                    matchesScene(it[i], title1) -> title2
                    else -> continue
                }
            }
            title1
        } ?: title1
    }

    private fun matchesScene(sceneInfo: SceneInfo, pattern: String): Boolean {
        val sceneType = sceneInfo.sceneType
        // A scene without a type never matches.
        return sceneType != null && TextMatcher.matches(pattern, sceneType)
    }

    // 1 when the package is installed, otherwise 0
    @JvmStatic
    fun isAppInstalled(packageName: String?): Int {
        // A null name becomes an empty string before the check. Any exception from the package
        // lookup, such as the one for an unknown package, leaves the result at 0.
        val name = packageName ?: ""
        var installed = 0
        if (!AppSettings.isEmpty(name)) {
            try {
                if (AppHelper.appContext().packageManager.getPackageInfo(name, 16384) != null) {
                    installed = 1
                }
            } catch (e: Exception) {
                // not installed
            }
        }
        return installed
    }

    fun reportAppButtonClick(jsonScene: String?, data: AppDownloadTask?) {
        data?.let {
            // Firebase sees the scene exactly as it was passed in. The same bean then gets the
            // keyed scene form for the static report, so these calls must stay in this order.
            val eventBeans = mutableListOf<ReportEventBean>().apply {
                add(ReportEventBean().apply {
                    eid = "clickAppButton"
                    scene = jsonScene
                    appTrack = it.iAppTrackData
                    upDown = isAppInstalled(it.iAppPackageName)
                })
            }
            reportToFirebase("clickAppButton", eventBeans[0])
            eventBeans[0].scene = jsonToSceneInfoJson(jsonScene)
            reportStatic(eventBeans[0])

            // Only own-source apps send the promotion event. It carries the raw scene string, not
            // the keyed form.
            if (it.isOwnSource) {
                val promotionEvent = PromotionEventBean().apply {
                    event = "clickAppButton"
                    trackData = data.iAppTrackData
                    sceneInfo = jsonScene
                    isUpdate = isAppInstalled(it.iAppPackageName)
                }
                val request = PromotionReportReq(promotionEvent)
                val requestBlock = ReportPromotionContinuation(request, null)
                val onSuccess = CallbackHandler(7)
                val onFail = CallbackHandler(8)
                // Launched on GlobalScope, so it is not tied to any screen's lifecycle. Errors go
                // to the exception handler built with onFail instead of reaching this caller.
                GlobalScope.launch(
                    ReportExceptionHandler(onFail, 1),
                    block = ReportWithRetry(NoOpLoadingCallback, 0L, onSuccess, onFail, requestBlock, null)
                )
                Logger.e(
                    "PromotionReporter",
                    "点击安装按钮上报[推广]: 场景值 = ${promotionEvent.sceneInfo}, event = ${promotionEvent.event}, isUpdate = ${promotionEvent.isUpdate}, appTrack = ${promotionEvent.trackData}"
                )
            }
            Logger.e(
                "UniformEventReporter",
                "点击安装按钮上报...场景值 = ${eventBeans[0].scene}, eid = ${eventBeans[0].eid}, isUpdate = ${eventBeans[0].upDown}, appTrack = ${eventBeans[0].appTrack}"
            )
        }
    }

    @JvmStatic
    fun reportDetailClick(sceneInfoList: ArrayList<SceneInfo>, data: AppDownloadTask?) {
        data?.let {
            // Firebase gets the plain array form of the list, and the static report gets the keyed
            // form. PromotionReporter is called for every click here, whatever isOwnSource says.
            val sceneInfoJson = Gson().toJson(sceneInfoList)
            val eventBeans = mutableListOf<ReportEventBean>().apply {
                add(ReportEventBean().apply {
                    eid = "clickAppDetail"
                    scene = sceneInfoJson
                    appTrack = it.iAppTrackData
                    upDown = isAppInstalled(it.iAppPackageName)
                })
            }

            reportToFirebase("clickAppDetail", eventBeans[0])
            eventBeans[0].scene = sceneInfoListToJson(sceneInfoList)
            reportStatic(eventBeans[0])

            PromotionReporter.reportAppDetailClick(sceneInfoList, it)
            Logger.e(
                "UniformEventReporter",
                "点击进入详情上报...场景值 = ${eventBeans[0].scene}, eid = ${eventBeans[0].eid}, isUpdate = ${eventBeans[0].upDown}, appTrack = ${eventBeans[0].appTrack}"
            )
        }
    }

    fun reportSpecialAdClick(data: AppInfoBto?, sceneInfoList: ArrayList<SceneInfo>) {
        data?.let {
            // Follows the same flow as reportDetailClick, for an AppInfoBto and under its own
            // event id.
            val sceneInfoJson = Gson().toJson(sceneInfoList)
            val eventBeans = mutableListOf<ReportEventBean>().apply {
                add(ReportEventBean().apply {
                    eid = "clickSpecialAdDetail"
                    scene = sceneInfoJson
                    appTrack = it.iAppTrackData
                    upDown = isAppInstalled(it.iAppPackageName)
                })
            }

            reportToFirebase("clickSpecialAdDetail", eventBeans[0])
            eventBeans[0].scene = sceneInfoListToJson(sceneInfoList)
            reportStatic(eventBeans[0])

            PromotionReporter.reportAppDetailClick(sceneInfoList, it)
            Logger.e(
                "UniformEventReporter",
                "点击进入专题广告上报...场景值 = ${eventBeans[0].scene}, eid = ${eventBeans[0].eid}, isUpdate = ${eventBeans[0].upDown}, appTrack = ${eventBeans[0].appTrack}"
            )
        }
    }

    fun reportWebAdClick(data: AppInfoBto?, sceneInfoList: ArrayList<SceneInfo>) {
        data?.let {
            // Follows the same flow as reportSpecialAdClick, with only the event id and the log
            // text differing.
            val sceneInfoJson = Gson().toJson(sceneInfoList)
            val eventBeans = mutableListOf<ReportEventBean>().apply {
                add(ReportEventBean().apply {
                    eid = "clickWebAdDetail"
                    scene = sceneInfoJson
                    appTrack = it.iAppTrackData
                    upDown = isAppInstalled(it.iAppPackageName)
                })
            }

            reportToFirebase("clickWebAdDetail", eventBeans[0])
            eventBeans[0].scene = sceneInfoListToJson(sceneInfoList)
            reportStatic(eventBeans[0])

            PromotionReporter.reportAppDetailClick(sceneInfoList, it)
            Logger.e(
                "UniformEventReporter",
                "点击进入网页广告上报...场景值 = ${eventBeans[0].scene}, eid = ${eventBeans[0].eid}, isUpdate = ${eventBeans[0].upDown}, appTrack = ${eventBeans[0].appTrack}"
            )
        }
    }

    @JvmStatic
    fun reportExposure(sceneInfoList: ArrayList<SceneInfo>, data: AppDownloadTask?, isEffective: Boolean) {
        data?.let {
            val sceneInfoJson = Gson().toJson(sceneInfoList)
            val eventBeans = mutableListOf<ReportEventBean>().apply {
                add(ReportEventBean().apply {
                    // The event id depends on the runtime type: an AppDetailInfoBto gives
                    // showAppDetail, and anything else gives showApp.
                    eid = if (it is AppDetailInfoBto) "showAppDetail" else "showApp"
                    scene = sceneInfoJson
                    appTrack = it.iAppTrackData
                    this.isEffective = if (isEffective) "1" else "0"
                    upDown = isAppInstalled(it.iAppPackageName)
                })
            }

            // A detail object is logged to Firebase twice, as showAppDetail and as showApp, and
            // both events carry the same bean whose eid is showAppDetail.
            if (it is AppDetailInfoBto) {
                reportToFirebase("showAppDetail", eventBeans[0])
            }
            reportToFirebase("showApp", eventBeans[0])
            eventBeans[0].scene = sceneInfoListToJson(sceneInfoList)
            reportStatic(eventBeans[0])

            if (it.isOwnSource) {
                val promotionEvent = PromotionEventBean().apply {
                    event = if (it is AppDetailInfoBto) "showAppDetail" else "showApp"
                    trackData = it.iAppTrackData
                    sceneInfo = Gson().toJson(sceneInfoList)
                    isUpdate = isAppInstalled(it.iAppPackageName)
                    // The uniform bean takes isEffective as the string "1" or "0", while the
                    // promotion bean takes it as the Int 1 or 0.
                    this.isEffective = if (isEffective) 1 else 0
                }
                val request = PromotionReportReq(promotionEvent)
                val requestBlock = ReportPromotionContinuation(request, null)
                val onSuccess = CallbackHandler(7)
                val onFail = CallbackHandler(8)
                GlobalScope.launch(
                    ReportExceptionHandler(onFail, 1),
                    block = ReportWithRetry(NoOpLoadingCallback, 0L, onSuccess, onFail, requestBlock, null)
                )
                Logger.e(
                    "PromotionReporter",
                    "曝光上报[推广]: ${if (isEffective) "有效" else "pt"}曝光...场景值 = ${promotionEvent.sceneInfo}, event = ${promotionEvent.event}, isUpdate = ${promotionEvent.isUpdate}, appTrack = ${promotionEvent.trackData}"
                )
            }
            Logger.e(
                "UniformEventReporter",
                "曝光上报${if (isEffective) "有效" else "pt"}曝光...场景值 = ${eventBeans[0].scene}, eid = ${eventBeans[0].eid}, isUpdate = ${eventBeans[0].upDown}, appTrack = ${eventBeans[0].appTrack}"
            )
        }
    }

    // The names DownloadReceiver gives the three steps of a report, as the reports above run them.

    /** The Firebase step, with the scene still in its raw form (see [reportToFirebase]). */
    @JvmStatic
    fun prepareEvent(eventId: String, eventBean: ReportEventBean) = reportToFirebase(eventId, eventBean)

    /** The scene JSON array in the keyed form the static report sends (see [jsonToSceneInfoJson]). */
    @JvmStatic
    fun convertScene(jsonScene: String?): String? = jsonToSceneInfoJson(jsonScene)

    /** The static report (see [reportStatic]). */
    @JvmStatic
    fun reportLocal(eventBean: ReportEventBean) = reportStatic(eventBean)

    /** The exposure report of an app shown on a page (see [reportExposure]). */
    @JvmStatic
    fun reportAppExposure(sceneInfoList: ArrayList<SceneInfo>, data: AppDownloadTask?, isEffective: Boolean) =
        reportExposure(sceneInfoList, data, isEffective)

    fun reportSelfUpdateClick(isUpdate: Boolean, type: Int?, strategies: Set<String>) {
        // The scene here is a single SceneInfo object, not an array, and the bean gets no app
        // track or installed flag. A null type is stored as -1, and the strategy set is copied
        // into a mutable set.
        val sceneInfo = SceneInfo().apply {
            scene = "自更新"
            sceneId = "-1"
            selfUpdateFrom = strategies.toMutableSet()
            selfUpdateType = type ?: -1
            selfUpdateConfirm = isUpdate
        }

        ReportEventBean().apply {
            eid = "clickSelfUpdateDialog"
            scene = Gson().toJson(sceneInfo)
            reportToFirebase("clickSelfUpdateDialog", this)
            reportStatic(this)
            Logger.e(
                "UniformEventReporter",
                "自更新上报...场景值 = $scene, eid = $eid, isUpdate=$upDown, " +
                        "appTrack=$appTrack, extra=${Gson().toJson(extra)}"
            )
        }
    }

    @JvmStatic
    fun reportStatic(eventBean: ReportEventBean) {
        // Stops with a log line when the cached host or fid is empty. Otherwise it writes the fid
        // onto the caller's bean and launches the request on GlobalScope, so this returns before
        // the request finishes.
        val host = AppConfig.cachedText
        if (AppSettings.isEmpty(host)) {
            Logger.e(TAG, "reportStatic can not report cause host is null")
            return
        }

        val fid = AppConfig.cachedTag
        if (AppSettings.isEmpty(fid)) {
            Logger.e(TAG, "reportStatic can not report cause fid is null")
            return
        }

        eventBean.fid = fid
        val request = OverseasStaticReportReq(eventBean)
        val requestBlock = ReportStaticEvent(request, null)
        val onSuccess = DispatchLambda(request, 22)
        val onFail = CallbackHandler(6)
        GlobalScope.launch(
            ReportExceptionHandler(onFail, 0),
            block = ReportWithTimeout(IgnoreLoading, 0L, onSuccess, onFail, requestBlock, null)
        )
    }

    // Firebase is only used when the static report host or fid is missing
    @JvmStatic
    fun reportToFirebase(eventId: String, eventBean: ReportEventBean) {
        // Reads the same two cached values that reportStatic checks, but tests them with
        // TextUtils.isEmpty.
        if (!TextUtils.isEmpty(AppConfig.cachedText) && !TextUtils.isEmpty(AppConfig.cachedTag)) {
            Logger.e(TAG, "reportToFirebase Firebase does not report")
            return
        }

        Logger.debug(TAG, "reportToFirebase eventId = $eventId eventBean = ${eventBean.toBundle()}")
        // The bundle is built twice, once for the debug log and once for logEvent.
        val bundle = eventBean.toBundle()
        firebaseAnalytics.logEvent(eventId, bundle)
    }
}
