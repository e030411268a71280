package app.horizontallist.detail

import com.talvono.appstore.network.request.DetailHorizontalListReq
import com.talvono.appstore.network.source.Injection

/**
 * Resolves the repository through Injection on every call, then suspends on the request.
 */
suspend fun fetchDetailHorizontalList(req: DetailHorizontalListReq) = Injection.provideRepository().getDetailHorizontalList(req)

/**
 * The same request as a suspend function object, for BaseViewModel.request.
 */
class FetchDetailHorizontalList(private val req: DetailHorizontalListReq) : suspend () -> Any? {
    override suspend fun invoke(): Any? = fetchDetailHorizontalList(req)
}
