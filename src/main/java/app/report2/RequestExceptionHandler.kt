package app.report2

import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Hands a failure of a report coroutine to its failure callback as an ApiException with code -1
 * and the exception's message. [kind] tells the report sites apart; they all do the same.
 */
class RequestExceptionHandler(
    private val onFailed: (ApiException) -> Unit,
    private val kind: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onFailed(ApiException(-1, exception.message, ""))
    }
}
