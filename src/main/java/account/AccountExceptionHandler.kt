package account

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * Catches what the Google-account coroutines throw, so a failed account call only leaves a log
 * line. kind tells which call failed: 2 is the user-info fetch.
 */
class AccountExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            2 -> Logger.error("GoogleAccount : requestUserInfo error = ${exception.message}")
            else -> Logger.error("GoogleAccount : error = ${exception.message}")
        }
    }
}
