package app.horizontallist.detail

import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.source.Injection

/**
 * Suspends until the repository returns; nothing here catches exceptions from the request.
 */
suspend fun fetchBlockList(req: BlockListReq) = Injection.provideRepository().getBlockList(req)
