/*
 * Runs sendFirebaseToken inside a BindTokenContext that carries the same label and flags, so the
 * bind or unbind call has them in its coroutine context.
 */
package app.account

import kotlinx.coroutines.withContext

suspend fun bindFirebaseToken(
    firebaseToken: String,
    isLoginState: Boolean,
    fetchAccountInfoAfterErrorToken: Boolean?
) {
    // The label goes into the context and into sendFirebaseToken's log lines.
    val accountName = if (isLoginState) "bind" else "unbind"
    withContext(
        BindTokenContext(
            accountName = accountName,
            isLoginState = isLoginState,
            fetchAccountInfoAfterErrorToken = fetchAccountInfoAfterErrorToken
        )
    ) {
        sendFirebaseToken(
            firebaseToken,
            isLoginState,
            accountName,
            fetchAccountInfoAfterErrorToken
        )
    }
}
