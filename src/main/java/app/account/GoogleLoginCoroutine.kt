/*
 * Exchanges the Google server auth code for a store session. The request runs on the IO
 * dispatcher. When the response succeeds with data, the login result, service token and openId go
 * into GoogleAccountManager, and the last two are also persisted under sp_name_google_account.
 * Listeners then get GOOGLE_ACCOUNT_GET_INFO_SUCCESS and the push token is updated. On failure the
 * Google session is signed out on the main thread, and then GOOGLE_ACCOUNT_GET_INFO_FAIL is
 * posted.
 */
package app.account

import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.data.TerminalInfo
import com.talvono.appstore.network.request.GoogleLoginReq
import app.livebus.LiveBus
import logging.Logger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun googleLogin() {
    val terminalInfo: TerminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
    val params = GoogleLoginReq().apply {
        this.terminalInfo = terminalInfo
        // The request carries whatever serverAuthCode holds at this moment, sent as an OAuth
        // authorization code.
        oauthCode = GoogleAccountManager.serverAuthCode
        grant_type = "authorization_code"
    }
    Logger.debug("GoogleAccount : requestLogin params = ${Gson().toJson(terminalInfo)}")
    val result = withContext(Dispatchers.IO) {
        googleLoginRequest(params)
    }
    Logger.debug("GoogleAccount : requestLogin resp, isSuccessWithData = ${result.isSuccessWithData()}")
    if (result.isSuccessWithData()) {
        // If data is null here, nothing is stored and no event of either kind is posted.
        result.data?.let { response ->
            GoogleAccountManager.loginResult = response
            // The service token and openId are kept in memory and also persisted.
            response.serviceToken?.let {
                GoogleAccountManager.serviceToken = it
                PreferenceStore.getInstance("sp_name_google_account").putString("sp_service_token", it, false)
            }
            response.openId?.let {
                GoogleAccountManager.openId = it
                PreferenceStore.getInstance("sp_name_google_account").putString("sp_open_id", it, false)
            }
            LiveBus.post(false, "GOOGLE_ACCOUNT_GET_INFO_SUCCESS")
            GoogleAccountManager.updatePushToken(true, true)
        }
    } else {
        Logger.error("GoogleAccount : requestLogin fail, errorCode = ${result.errorCode} errorMessage = ${result.errorMessage}")
        withContext(Dispatchers.Main) {
            notifyGoogleLoginFailed()
        }
        LiveBus.post(false, "GOOGLE_ACCOUNT_GET_INFO_FAIL")
    }
}

/**
 * The store did not accept the Google sign-in: the Google session is dropped, so the next
 * attempt asks for an account again.
 */
private fun notifyGoogleLoginFailed() {
    GoogleAccountManager.signOut()
}
