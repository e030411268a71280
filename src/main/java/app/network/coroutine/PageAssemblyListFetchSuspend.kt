/*
 * Suspends on the repository's page assembly list lookup, passing the caller's request on
 * unchanged.
 */
package app.network.coroutine

import com.talvono.appstore.network.request.GetPageAssemblyListReq
import com.talvono.appstore.network.source.Injection

suspend fun pageAssemblyListFetchSuspend(req: GetPageAssemblyListReq) =
    Injection.provideRepository().getPageAssListLiveData(req)
