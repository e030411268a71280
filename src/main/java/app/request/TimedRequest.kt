/*
 * Reports a timestamped Loading state, optionally waits, and runs the request on the IO
 * dispatcher. It then passes the response data to onSuccess, or turns the response's error code
 * and message into an ApiException for onError.
 */
package app.request

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun timedRequest(
    onLoading: (BaseResult.Loading) -> Unit?,
    delay: Long,
    onSuccess: (Any?) -> Unit,
    onError: (ApiException) -> Unit,
    request: suspend () -> BaseResp<*>,
) {
    val loading = BaseResult.Loading(System.currentTimeMillis())
    onLoading(loading)
    // Zero means no pause before the request.
    if (delay != 0L) {
        kotlinx.coroutines.delay(delay)
    }
    val resp = withContext(Dispatchers.IO) {
        suspendInvokeBlock(request)
    }
    if (resp.isSuccess()) {
        onSuccess(resp.data)
    } else {
        val error = ApiException(resp.errorCode, resp.errorMessage, "")
        onError(error)
    }
}
