package app.report2

import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 上报,并可以配置加载回调、延迟时间、成功回调和失败回调
 */
suspend fun reportWithTimeout(
    onLoading: UnaryCallback<BaseResult.Loading>,
    loadingTimeMillis: Long,
    onSuccess: UnaryCallback<Any?>,
    onFailed: UnaryCallback<ApiException>,
    block: suspend () -> BaseResp,
) {
    val startTime = System.currentTimeMillis()
    // The loading event carries the start time and fires before any wait.
    onLoading(BaseResult.Loading(startTime))
    // Zero skips the wait; delay also returns immediately for negative values.
    if (loadingTimeMillis != 0L) {
        delay(loadingTimeMillis)
    }

    // Exceptions from block are not caught, so they reach the caller rather than onFailed.
    val resp = withContext(Dispatchers.IO) {
        block()
    }

    if (resp.isSuccess()) {
        onSuccess(resp.getData())
    } else {
        val apiException = ApiException(resp.getErrorCode(), resp.getErrorMessage(), "")
        onFailed(apiException)
    }
}
