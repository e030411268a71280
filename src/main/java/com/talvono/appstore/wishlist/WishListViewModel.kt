package com.talvono.appstore.wishlist

import app.callback.UnaryCallback
import app.callbacks2.DelListAction
import app.callbacks2.GetWishListAction
import com.talvono.appstore.corelib.viewmodel.BaseViewModel
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.network.request.AddWishListReq
import com.talvono.appstore.network.source.Injection

/**
 * The wish-list screens' view model: runs the list, delete and add calls and keeps the wishes of
 * the last list answer, which a later list request may reuse instead of asking the server.
 */
class WishListViewModel : BaseViewModel() {

    /** The wishes of the last list answer; empty until one arrives. */
    @JvmField
    val dataList: ArrayList<WishBean> = ArrayList()

    /** What a list request served from the cache answers with. */
    val cachedList: List<WishBean>
        get() = dataList

    /** Fetches the wish list; onLoading is told before the call starts. */
    fun request(
        action: GetWishListAction,
        onSuccess: UnaryCallback,
        onError: UnaryCallback,
        onLoading: UnaryCallback
    ) {
        launchRequest({ action() }, onSuccess, onError, { onLoading.invoke(it) })
    }

    /** Deletes the chosen wishes; onLoading is told before the call starts. */
    fun request(
        action: DelListAction,
        onSuccess: UnaryCallback,
        onError: UnaryCallback,
        onLoading: UnaryCallback
    ) {
        launchRequest({ action() }, onSuccess, onError, { onLoading.invoke(it) })
    }

    suspend fun addWishList(req: AddWishListReq) = Injection.provideRepository().addWishListRequest(req)
}
