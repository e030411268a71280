/*
 * Loads the next page of search results when the result list is scrolled close to its end. On each
 * scroll of the RecyclerView with the matching id, it stores the last visible position in the
 * shared SearchResultView. When that position plus five reaches the final item and the view's
 * isRequesting flag is true, it advances the page offset and asks the view to search the same
 * keyword again.
 */
package com.talvono.appstore.search

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.search.SearchResultView

class SearchResultScrollListener(private val searchResultView: SearchResultView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (2131362898 == recyclerView.id) {
            // The stored index is clamped to itemCount - 1, so it never points past the last item.
            searchResultView.requestIndex = searchResultView.layoutManager!!.findLastVisibleItemPosition()
            if (searchResultView.requestIndex >= searchResultView.layoutManager!!.itemCount) {
                searchResultView.requestIndex = searchResultView.layoutManager!!.itemCount - 1
            }
            if (recyclerView.visibility != View.VISIBLE) {
                return
            }
            var requestIndex = searchResultView.requestIndex

            // Start loading the next page a few items before the end of the list
            requestIndex += 5
            // For example, with 30 items and position 24 last visible, 24 + 5 = 29 reaches 29 and
            // a load starts. isRequesting must be true to pass this check, and it is cleared
            // before the request is sent, so further scrolls do nothing until it is set true
            // again.
            if (requestIndex >= searchResultView.layoutManager!!.itemCount - 1 && searchResultView.isRequesting) {
                if (TextUtils.isEmpty(searchResultView.searchKeyword) || searchResultView.noMoreData) {
                    return
                }
                Logger.log(searchResultView.logTag + "onScrolling down to refresh data")
                // With an offset of 1, it becomes 2 and pageNumber becomes 32.
                searchResultView.offset++
                // 16 items per page
                searchResultView.pageNumber = 16 * searchResultView.offset
                searchResultView.isRequesting = false
                searchResultView.requestSearchKeys(searchResultView.searchKeyword)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
