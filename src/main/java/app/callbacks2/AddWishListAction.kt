/*
 * Sends the held add-wish-list request through the repository from Injection when invoked and
 * returns its possibly null response.
 */
package app.callbacks2

import com.talvono.appstore.network.request.AddWishListReq
import com.talvono.appstore.network.source.Injection

class AddWishListAction(private val req: AddWishListReq) {
    suspend operator fun invoke(): com.talvono.appstore.network.base.BaseResp<*>? {
        return Injection.provideRepository().addWishListRequest(req)
    }
}
