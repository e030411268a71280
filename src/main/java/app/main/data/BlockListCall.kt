/*
 * Forwards a block list request to the shared repository and returns its result.
 */
package app.main.data

import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.source.Injection

suspend fun BlockListCall(req: BlockListReq) =
    Injection.provideRepository().getBlockList(req)
