package app.report2

import app.callback.UnaryCallback
import com.talvono.appstore.network.listener.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Hands a failure of a report coroutine to the report's failure callback, as an ApiException with
 * code -1 and the exception's message. [kind] tells the report sites apart; they all do the same.
 */
class ReportExceptionHandler(
    private val onFailed: UnaryCallback?,
    private val kind: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onFailed?.invoke(ApiException(-1, exception.message, ""))
    }
}
