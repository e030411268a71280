/*
 * Suspending call that forwards the given page assembly list request straight to the repository.
 */
package app.network.coroutine

import com.talvono.appstore.network.request.GetPageAssemblyListReq
import com.talvono.appstore.network.source.Injection

suspend fun pageAssemblyListFetcher(req: GetPageAssemblyListReq) =
    Injection.provideRepository().getPageAssListLiveData(req)
