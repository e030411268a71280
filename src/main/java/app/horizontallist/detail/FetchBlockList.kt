package app.horizontallist.detail

import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.source.Injection

/**
 * Suspends until the repository returns; nothing here catches exceptions from the request.
 */
suspend fun fetchBlockList(req: BlockListReq) = Injection.provideRepository().getBlockList(req)

/**
 * The same request as a suspend function object, for BaseViewModel.request.
 */
class FetchBlockList(private val req: BlockListReq) : suspend () -> Any? {
    override suspend fun invoke(): Any? = fetchBlockList(req)
}
