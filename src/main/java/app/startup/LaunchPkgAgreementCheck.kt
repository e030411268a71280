/*
 * Runs on Dispatchers.Default: it builds an agreement request, fetches the agreement info and
 * passes any data to AppConfig.checkUserAgreementUpdate, swallowing every failure.
 */
package app.startup

import com.talvono.appstore.network.request.SMTypeApiReqHelper
import com.talvono.appstore.network.source.Injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 拉取最新用户协议版本，与本地缓存比对，若更新则展示弹窗。 */
suspend fun launchPkgAgreementCheck() {
    withContext(Dispatchers.Default) {
        val resp = try {
            // A null request ends the check before any network call.
            val agreementReq = SMTypeApiReqHelper.getPkgAgreementInfoReq() ?: return@withContext
            val repo = Injection.provideRepository()
            repo.getPkgAgreementInfo(agreementReq)
        } catch (_: Throwable) {
            return@withContext
        }
        try {
            // A reply without data does nothing.
            resp.data?.let { AppConfig.checkUserAgreementUpdate(it) }
        } catch (_: Throwable) {}
    }
}
