package app.account

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context of a firebase token bind or unbind: a failure is logged, and after a failed unbind the
 * account is signed out when asked for, as after a finished one (conditionalLogout).
 */
class BindTokenContext(
    val accountName: String,
    val isLoginState: Boolean,
    val fetchAccountInfoAfterErrorToken: Boolean?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("GoogleAccount :  $accountName FirebaseToken error = ${exception.message}")
        GoogleAccountManager.scope.launch {
            conditionalLogout(isLoginState, fetchAccountInfoAfterErrorToken)
        }
    }
}
