package app.promotion.report

import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The launch block of a promotion report, as PromotionReporter runs one inline: the loading
 * callback with the start time, the optional delay, the request on IO, then the data to
 * [onSuccess] or an ApiException to [onFailed]. The last argument is the completion of the
 * decompiled lambda and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReportWithRetry(
    onLoading: (BaseResult.Loading) -> Unit?,
    delayMillis: Long,
    onSuccess: UnaryCallback,
    onFailed: UnaryCallback,
    block: suspend () -> BaseResp<*>,
    completion: Any?
): suspend CoroutineScope.() -> Unit = {
    onLoading(BaseResult.Loading(System.currentTimeMillis()))
    if (delayMillis != 0L) {
        delay(delayMillis)
    }
    val resp = withContext(Dispatchers.IO) {
        block()
    }
    if (resp.isSuccess()) {
        onSuccess.invoke(resp.data)
    } else {
        onFailed.invoke(ApiException(resp.errorCode, resp.errorMessage, ""))
    }
}
