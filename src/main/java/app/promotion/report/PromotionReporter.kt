/*
 * Sends a promotion report when the user opens an app's detail page, only for tasks that
 * isOwnSource accepts. The request runs in a GlobalScope coroutine with its network call on the IO
 * dispatcher, and its outcome goes to empty callbacks.
 */
package app.promotion.report

import app.download3.AppDownloadTask
import logging.Logger
import app.report.AppEventReporter
import app.report2.RequestExceptionHandler
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.report.promotion.PromotionEventBean
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PromotionReporter {

    @JvmStatic
    fun reportAppDetailClick(sceneInfoList: ArrayList<*>, task: AppDownloadTask?) {
        if (task == null || !task.isOwnSource()) return

        val bean = PromotionEventBean().apply {
            setEvent("clickAppDetail")
            setTrackData(task.getIAppTrackData())
            setSceneInfo(Gson().toJson(sceneInfoList))
            // isUpdate records whether the package is already installed at report time.
            setIsUpdate(AppEventReporter.isAppInstalled(task.getIAppPackageName()))
        }
        val req = PromotionReportReq(bean)

        // 结果回调，只关注业务数据
        val onSuccess: (Any?) -> Unit = { }
        val onFailed: (ApiException) -> Unit = { }
        // With a zero delay the delay step below is skipped and the request starts at once.
        val delayMillis = 0L

        GlobalScope.launch(RequestExceptionHandler(onFailed, 1)) {
            // 请求开始回调，只关注加载状态
            NoOpLoadingCallback(BaseResult.Loading(System.currentTimeMillis()))
            if (delayMillis != 0L) {
                delay(delayMillis)
            }
            val resp = withContext(Dispatchers.IO) {
                Injection.provideRepository().reportPromotionEvent(req)
            }
            if (resp.isSuccess()) {
                onSuccess(resp.data)
            } else {
                // Server-side failures are routed to the same onFailed callback that the exception
                // handler receives.
                onFailed(ApiException(resp.errorCode, resp.errorMessage, ""))
            }
        }

        // Logged right after launching, so this runs before the request finishes and says nothing
        // about its outcome.
        Logger.info(
            "PromotionReporter",
            "点击进入详情上报[推广]: 场景值 = ${bean.sceneInfo}, event = ${bean.event}, isUpdate = ${bean.isUpdate}, appTrack = ${bean.trackData}"
        )
    }
}
