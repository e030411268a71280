/*
 * Signs the account out of the store and clears local account state. The logout request runs on
 * the IO dispatcher and its outcome is only logged. Either way, the in-memory token, openId and
 * login result, both persisted keys and the Google session are cleared, and then
 * GOOGLE_ACCOUNT_LOGOUT is posted.
 */
package app.account

import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.data.TerminalInfo
import com.talvono.appstore.network.request.BaseReq
import app.livebus.LiveBus
import logging.Logger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun googleLogout() {
    val terminalInfo: TerminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
    val params = BaseReq().apply {
        this.terminalInfo = terminalInfo
    }
    Logger.debug("GoogleAccount : requestLogout params = ${Gson().toJson(params)}")
    val result = withContext(Dispatchers.IO) {
        googleLogoutRequest(params)
    }
    if (result.isSuccess()) {
        Logger.debug("GoogleAccount : requestLogout success")
    } else {
        Logger.debug("GoogleAccount : requestLogout fail, errorCode = ${result.errorCode} errorMessage = ${result.errorMessage}")
    }
    GoogleAccountManager.apply {
        serviceToken = null
        openId = null
        loginResult = null
        val preferenceStore = PreferenceStore.getInstance("sp_name_google_account")
        // Both keys are removed in one edit; apply writes them out asynchronously.
        preferenceStore.preferences.edit().remove("sp_service_token").remove("sp_open_id").apply()
        signOut()
    }
    LiveBus.post("", "GOOGLE_ACCOUNT_LOGOUT")
}
