/*
 * Reports a timestamped Loading state, optionally waits, runs the request on the IO dispatcher,
 * and hands a successful response whole to onSuccess. On failure the error is built from the view
 * model's errorCode and a fixed message rather than from the response.
 */
package app.request

import com.talvono.appstore.corelib.viewmodel.BaseViewModel
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.response.CodeMsgResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun viewModelRequest(
    onLoading: (BaseResult.Loading) -> Unit?,
    delay: Long,
    onSuccess: (CodeMsgResp<*>) -> Unit,
    onError: (ApiException) -> Unit,
    viewModel: BaseViewModel,
    request: suspend () -> CodeMsgResp<*>,
) {
    val loading = BaseResult.Loading(System.currentTimeMillis())
    onLoading(loading)
    if (delay != 0L) {
        kotlinx.coroutines.delay(delay)
    }
    val resp = withContext(Dispatchers.IO) {
        suspendCall(request)
    }
    if (resp.isSuccess()) {
        onSuccess(resp)
    } else {
        val error = ApiException(viewModel.errorCode, "unknown data type", "")
        onError(error)
    }
}
