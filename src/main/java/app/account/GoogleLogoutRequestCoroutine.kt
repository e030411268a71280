/*
 * Sends the logout request through the repository from Injection and returns the response as is.
 */
package app.account

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.source.Injection

suspend fun googleLogoutRequest(request: BaseReq): BaseResp<*> {
    val repository = Injection.provideRepository()
    return repository.googleAccountLogout(request)
}
