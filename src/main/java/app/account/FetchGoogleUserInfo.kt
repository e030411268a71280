/*
 * Asks the backend for the Google user's profile, sending only device terminal info; on success
 * stores it in GoogleAccountManager, posts on LiveBus and binds the push token, and on failure
 * only logs.
 */
package app.account

import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.source.Injection
import com.google.gson.Gson
import app.livebus.LiveBus
import logging.Logger

suspend fun fetchGoogleUserInfo() {
    val terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
    val baseReq = BaseReq().apply { this.terminalInfo = terminalInfo }
    Logger.info("GoogleAccount : requestUserInfo params = ${Gson().toJson(baseReq)}")

    val repository = Injection.provideRepository()
    val responseResult = repository.getGoogleUserInfo(baseReq)
    Logger.info("GoogleAccount : requestUserInfo resp = ${Gson().toJson(responseResult)}")
    if (responseResult.isSuccessWithData()) {
        // apply returns the same response object, so the manager's current openId and serviceToken
        // replace whatever the server sent; null data leaves loginResult null.
        GoogleAccountManager.loginResult = responseResult.data?.apply {
            openId = GoogleAccountManager.openId
            serviceToken = GoogleAccountManager.serviceToken
        }
        LiveBus.post(true, "GOOGLE_ACCOUNT_GET_INFO_SUCCESS")
        GoogleAccountManager.updatePushToken(true, true)
    } else {
        Logger.error("GoogleAccount : requestUserInfo fail, errorCode = ${responseResult.errorMessage} errorMessage = ${responseResult.errorMessage}")
    }
}
