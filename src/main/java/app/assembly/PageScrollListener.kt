/*
 * Scroll listener for a PageAssemblyView that settles banners and cards when scrolling stops, and
 * loads further pages as the list nears its end. When the list goes idle, each banner with more
 * than one item is reset to its current page without animation. Every entry of viewStates is then
 * told that scrolling is idle, and every state change, idle or not, is passed to updateTitleBar.
 * Paging runs only when itemIdBase is 100000, and it reads and writes the host's paging fields.
 */
package app.assembly

import androidx.recyclerview.widget.RecyclerView
import app.card.ScrollCardListener
import logging.Logger
import app.network.coroutine.pageAssemblyListFetchSuspend
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.network.request.GetPageAssemblyListReq

class PageScrollListener(val pageHost: PageAssemblyView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pageHost.assemblyAdapter?.apply {
                if (bannerHolder?.itemCount ?: 0 > 1) {
                    bannerHolder!!.banner.run {
                        setCurrentItem(currentItem, false)
                    }
                }
                if (bannerColumnHolder?.itemCount ?: 0 > 1) {
                    bannerColumnHolder!!.banner.run {
                        setCurrentItem(currentItem, false)
                    }
                }
                // Entries of viewStates are cast to ScrollCardListener, and null entries are
                // skipped.
                var i = 0
                while (i < (viewStates?.size() ?: 0)) {
                    (viewStates!![i] as ScrollCardListener?)?.onScrollIdle()
                    i++
                }
            }
        }
        pageHost.updateTitleBar(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (pageHost.itemIdBase) {
            100000 -> {
                // scrollPosition holds the last visible position, clamped to at most itemCount -
                // 1.
                pageHost.linearLayoutManager.findLastVisibleItemPosition().also { pageHost.scrollPosition = it }.takeIf { it >= pageHost.linearLayoutManager.itemCount }?.let { pageHost.scrollPosition = pageHost.linearLayoutManager.itemCount - 1 }
                // load the next page once the last visible item is near the end
                pageHost.takeIf { it.needsRetry && !it.noMoreData && it.scrollPosition + 5 >= pageHost.linearLayoutManager.itemCount - 1 }?.takeIf { DeviceUtils.isNetworkConnected() && !it.isLoading }?.run {
                    // needsRetry must be true for a load and is cleared first, so later scroll
                    // events do not start the same request again. With itemCount 40, a last
                    // visible position of 34 already triggers, since 34 + 5 >= 39.
                    needsRetry = false
                    Logger.d("Start scroll getPageAssScrollListLiveData ")
                    val request = GetPageAssemblyListReq().apply {
                        pageId = this@run.pageId
                        assIndex = this@run.assemblyIndex
                        start = this@run.startIndex
                        fixedLength = 16
                    }
                    // Success goes to PageListCallback and failure to PageListErrorCallback, both
                    // built with the host and 0.
                    viewModel!!.request<Any?>({ pageAssemblyListFetchSuspend(request) }, {
                        PageListCallback(this, 0).invoke(it)
                    }, { code, message ->
                        PageListErrorCallback(this, 0).invoke(code, message)
                    })
                }
            }
        }
    }
}
