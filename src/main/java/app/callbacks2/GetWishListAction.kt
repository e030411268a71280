/*
 * Fetches one wish list page when invoked. With useCache, it wraps the view model's cached list in
 * a code 0 success response without any request; otherwise it asks the repository for the page,
 * setting start and fixed on the request.
 */
package app.callbacks2

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.request.WishListReq
import com.talvono.appstore.network.response.WishListBean
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.wishlist.WishListViewModel

class GetWishListAction(private val useCache: Boolean, private val model: WishListViewModel, private val start: Int, private val fixed: Int) {
    suspend operator fun invoke(): BaseResp<*>? {
        return if (useCache) {
            BaseResp(0, "success", WishListBean(model.cachedList))
        } else {
            Injection.provideRepository()
                .getWishList(WishListReq().apply {
                    setStart(start)
                    setFixed(fixed)
                })
        }
    }
}
