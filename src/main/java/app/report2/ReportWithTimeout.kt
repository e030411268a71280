/*
 * Runs a report request with caller-supplied callbacks: it reports loading with the start time,
 * optionally waits, runs the request block on the IO dispatcher, then passes the response data to
 * onSuccess, or passes an ApiException built from the error code and message to onFailed.
 */
package app.report2

import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 上报,并可以配置加载回调、延迟时间、成功回调和失败回调
 */
suspend fun reportWithTimeout(
    onLoading: UnaryCallback,
    loadingTimeMillis: Long,
    onSuccess: UnaryCallback,
    onFailed: UnaryCallback,
    block: suspend () -> BaseResp<*>,
) {
    val startTime = System.currentTimeMillis()
    onLoading(BaseResult.Loading(startTime))
    // Zero skips the wait, and delay returns at once for negative values such as the -1 that
    // reportStaticEvent passes, so only positive values pause.
    if (loadingTimeMillis != 0L) {
        delay(loadingTimeMillis)
    }

    val resp = withContext(Dispatchers.IO) {
        block()
    }

    if (resp.isSuccess()) {
        onSuccess(resp.data)
    } else {
        val apiException = ApiException(resp.errorCode, resp.errorMessage, "")
        onFailed(apiException)
    }
}

/**
 * The launch block of [reportWithTimeout] with its arguments bound; the last argument is the
 * completion of the decompiled lambda and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReportWithTimeout(
    onLoading: UnaryCallback,
    loadingTimeMillis: Long,
    onSuccess: UnaryCallback,
    onFailed: UnaryCallback,
    block: suspend () -> BaseResp<*>,
    completion: Any?
): suspend CoroutineScope.() -> Unit = { reportWithTimeout(onLoading, loadingTimeMillis, onSuccess, onFailed, block) }
