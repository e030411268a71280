package app.promotion.report

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.report.promotion.PromotionReportReq
import app.callback.UnaryCallback
import app.report2.RequestExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Sends promotion events to the server.
 */
object PromotionReportService {

    /**
     * Waits [delayMs] (0 does not wait), runs [block] on the IO dispatcher and hands the data of a
     * successful response to [onSuccess], or an ApiException with the response's code and message
     * to [onError]. Exceptions from [block] go to the caller.
     */
    suspend fun requestWithRetry(
        delayMs: Long,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit,
        block: suspend () -> Any?
    ) {
        if (delayMs != 0L) {
            delay(delayMs)
        }
        val resp = withContext(Dispatchers.IO) { block() } as BaseResp<*>
        if (resp.isSuccess()) {
            onSuccess(resp.data)
        } else {
            onError(ApiException(resp.errorCode, resp.errorMessage, ""))
        }
    }

    suspend fun reportPromotion(req: PromotionReportReq): Any? =
        Injection.provideRepository().reportPromotionEvent(req)

    /**
     * Sends [req] in the background, fire-and-forget: the response data goes to [onSuccess], a
     * failed response or any exception to [onFailure].
     */
    @JvmStatic
    fun launchReport(req: PromotionReportReq, onSuccess: UnaryCallback, onFailure: UnaryCallback) {
        GlobalScope.launch(RequestExceptionHandler({ onFailure.invoke(it) }, 1)) {
            requestWithRetry(0L, { onSuccess.invoke(it) }, { onFailure.invoke(it) }) { reportPromotion(req) }
        }
    }
}
