/*
 * Suspends while the repository fetches package agreement info for the given request.
 */
package app.network.coroutine

import com.talvono.appstore.network.request.SMReq
import com.talvono.appstore.network.source.Injection

suspend fun pkgAgreementInfoFetcher(req: SMReq) = Injection.provideRepository().getPkgAgreementInfo(req)
