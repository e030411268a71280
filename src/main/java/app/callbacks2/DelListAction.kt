/*
 * Sends the held delete request to the repository's deleteWishList when invoked and returns its
 * possibly null response.
 */
package app.callbacks2

import com.talvono.appstore.network.request.DelListReq
import com.talvono.appstore.network.source.Injection

class DelListAction(private val req: DelListReq) {
    suspend operator fun invoke(): com.talvono.appstore.network.base.BaseResp<*>? {
        return Injection.provideRepository().deleteWishList(req)
    }
}
