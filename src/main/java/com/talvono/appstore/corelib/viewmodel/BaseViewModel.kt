package com.talvono.appstore.corelib.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.response.CodeMsgResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the screens' view models: runs a repository call in viewModelScope, the call itself on
 * the IO dispatcher and the callbacks back on the main thread.
 *
 * A BaseResp answer is unwrapped: errorCode 0 hands its data to the success callback, any other
 * code goes to the error callback with the server's code and message. A CodeMsgResp answer goes
 * whole to the success callback when it succeeds. Any other result is handed on as it is. A call
 * that throws reaches the error callback with [errorCode] and the exception's message.
 */
open class BaseViewModel : ViewModel() {

    /**
     * The code of a failure that did not come from the server (an exception, an answer that is
     * not a success).
     */
    val errorCode: Int = -1

    /**
     * onSuccess gets the answer's data, onError an [ApiException]. onLoading, when given, gets a
     * Loading stamped with the start time before the call, and delay (ms) holds the call back.
     */
    @JvmOverloads
    fun launchRequest(
        block: suspend () -> Any?,
        onSuccess: UnaryCallback,
        onError: UnaryCallback,
        onLoading: ((BaseResult.Loading) -> Unit)? = null,
        delay: Long = 0L
    ) {
        val handler = CoroutineExceptionHandler { _, e ->
            onError.invoke(ApiException(errorCode, e.message, ""))
        }
        viewModelScope.launch(handler) {
            onLoading?.invoke(BaseResult.Loading(System.currentTimeMillis()))
            if (delay != 0L) {
                kotlinx.coroutines.delay(delay)
            }
            dispatch(withContext(Dispatchers.IO) { block() },
                { onSuccess.invoke(it) },
                { code, message -> onError.invoke(ApiException(code, message, "")) })
        }
    }

    /**
     * The same as [launchRequest] with Kotlin callbacks: onFailed gets the code and the message,
     * onStart runs before the call.
     */
    fun <T> request(
        request: suspend () -> T,
        onSuccess: (T?) -> Unit,
        onFailed: (Int, String?) -> Unit,
        onStart: (() -> Unit)? = null
    ) {
        val handler = CoroutineExceptionHandler { _, e ->
            if (e is ApiException) onFailed(e.errCode, e.errMsg) else onFailed(errorCode, e.message)
        }
        viewModelScope.launch(handler) {
            onStart?.invoke()
            @Suppress("UNCHECKED_CAST")
            dispatch(withContext(Dispatchers.IO) { request() }, { onSuccess(it as T?) }, onFailed)
        }
    }

    private fun dispatch(result: Any?, onSuccess: (Any?) -> Unit, onFailed: (Int, String?) -> Unit) {
        when (result) {
            is BaseResp<*> ->
                if (result.isSuccess()) onSuccess(result.data) else onFailed(result.errorCode, result.errorMessage)
            is CodeMsgResp<*> ->
                if (result.isSuccess) onSuccess(result) else onFailed(errorCode, "unknown data type")
            else -> onSuccess(result)
        }
    }
}
