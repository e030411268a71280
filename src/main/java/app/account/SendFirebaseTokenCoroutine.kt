/*
 * Asks the server to bind the firebase token when logged in, or to unbind it otherwise. It logs
 * the outcome, and on an unbind with the flag set it signs the account out.
 */
package app.account

import logging.Logger
import com.talvono.appstore.network.request.BindOrNotFirebaseTokenReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendFirebaseToken(
    firebaseToken: String,
    isLoginState: Boolean,
    accountName: String,
    fetchAccountInfoAfterErrorToken: Boolean?
) {
    // Local status is 1 when logged in and 0 otherwise; for example, logged in gives 1 here and 1
    // xor 1 = 0 in the request.
    val status = if (isLoginState) 1 else 0
    // The request status is 0 when binding and 1 when unbinding
    val request = BindOrNotFirebaseTokenReq().apply {
        this.firebaseToken = firebaseToken
        apkType = 0
        this.status = status xor 1
    }
    val result = withContext(Dispatchers.IO) {
        app.account.sendBindRequest(request)
    }
    if (result.isSuccess()) {
        Logger.info("GoogleAccount :  $accountName FirebaseToken success")
    } else {
        Logger.error("GoogleAccount :  $accountName FirebaseToken api error, errorCode = ${result.errorCode} errorMsg = ${result.errorMessage}")
    }
    // status 0 means unbinding. The sign-out runs whether or not the request succeeded.
    if (status == 0 && fetchAccountInfoAfterErrorToken == true) {
        googleLogout()
    }
}
