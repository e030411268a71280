package wishcallbacks

import app.callback.UnaryCallback
import app.callbacks2.WishListClickHandler
import com.talvono.appstore.network.response.WishListBean
import com.talvono.appstore.wishlist.WishListViewModel

/**
 * The success step of a wish-list request: an answer from the server (not from the cache)
 * replaces the view model's cached wishes, then the list answer goes on to onResult.
 * showLoading tells whether the request was made with the loading view shown.
 */
class AutoUpdateTask(
    val showLoading: Boolean,
    private val viewModel: WishListViewModel,
    private val useCache: Boolean,
    private val onResult: WishListClickHandler
) : UnaryCallback {

    override fun invoke(param: Any?): Any? {
        val bean = param as WishListBean?
        if (!useCache && bean != null) {
            viewModel.dataList.clear()
            bean.wishList?.let { viewModel.dataList.addAll(it) }
        }
        return onResult.invoke(bean)
    }
}
