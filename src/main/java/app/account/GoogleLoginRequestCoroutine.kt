/*
 * Sends the Google login request through the repository from Injection and returns the wrapped
 * response unchanged; the caller moves this onto the IO dispatcher.
 */
package app.account

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.request.GoogleLoginReq
import com.talvono.appstore.network.response.GoogleAccountLoginResp
import com.talvono.appstore.network.source.Injection

suspend fun googleLoginRequest(request: GoogleLoginReq): BaseResp<GoogleAccountLoginResp> {
    val repository = Injection.provideRepository()
    return repository.googleAccountLogin(request)
}
