/*
 * Posts the firebase token bind or unbind request through the repository from Injection and
 * returns the raw response to sendFirebaseToken.
 */
package app.account

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.request.BindOrNotFirebaseTokenReq
import com.talvono.appstore.network.source.Injection

suspend fun sendBindRequest(request: BindOrNotFirebaseTokenReq): BaseResp<*> {
    val repository = Injection.provideRepository()
    return repository.bindOrNotFirebaseToken(request)
}
