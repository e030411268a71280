/*
 * Runs one page of a keyword search for a SearchResultView as a suspend extension. It records the
 * keyword and a new request on the view, fetches on the IO dispatcher, and then, back on the
 * calling context, routes the response by pageNumber. Page 0 goes to the empty state or
 * handleSearchResult, and later pages go to handleScrollResult. Cancellation is rethrown so the
 * coroutine stops, while any other exception becomes onError.
 */
package app.search

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import logging.Logger
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.request.SearchAppReq
import com.talvono.appstore.network.response.SearchAppResp
import com.talvono.appstore.network.source.Injection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchResultView.requestSearchKeyword(keyword: String?) {
    try {
        mSearchKeyword = keyword
        val request = SearchAppReq()
        // The request is kept on the view in mSearchRequest, and the fields below are set through
        // it. start takes the current pageNumber, and each page asks for 16 items.
        mSearchRequest = request
        request.keyword = keyword
        mSearchRequest?.start = pageNumber
        mSearchRequest?.pageSize = 16
        mSearchRequest?.isFlag = 0
        // withContext suspends until the repository call finishes on the IO pool, then resumes on
        // the caller's dispatcher, so the view work below runs there.
        val searchKeyListData = withContext(Dispatchers.IO) {
            Injection.provideRepository().requestSearchKeyListData(mSearchRequest!!)
        }
        val baseResp = searchKeyListData as BaseResp
        val activity: Activity? = mContext as FragmentActivity?
        if (activity == null || activity.isFinishing) {
            Logger.i("${logTag}requestSearchKeyListData after get resp, mContext == null || mContext.isFinishing")
            return
        }
        if (baseResp.isSuccessWithData()) {
            val dataResp = baseResp.data!!
            val appList = (dataResp as SearchAppResp).appList
            if (appList == null || appList.isEmpty()) {
                // An empty list on a later page is not treated as empty. It falls through to
                // handleScrollResult together with that empty list.
                if (this.pageNumber == 0) {
                    showState(emptyState)
                    mSearchResultListener?.onEmpty()
                    Logger.d("${logTag}requestSearchKeyListData, resp.appList is empty")
                    return
                }
            }
        }
        // Page 0 reaching this point needs non-null data with at least one app. A failed answer has
        // no data, so !! throws and the catch reports the error.
        if (this.pageNumber == 0) {
            val dataResp2 = baseResp.data!!
            val appList2 = (dataResp2 as SearchAppResp).appList!!
            if (!TextUtils.isEmpty(appList2[0].packageName)) {
                val dataResp3 = baseResp.data
                val appList3 = (dataResp3 as SearchAppResp).appList!!
                appList3[0].packageName
            }
            val dataResp4 = baseResp.data
            val appList4 = (dataResp4 as SearchAppResp).appList!!
            if (!TextUtils.isEmpty(appList4[0].newLabelName)) {
                val dataResp5 = baseResp.data
                val appList5 = (dataResp5 as SearchAppResp).appList!!
                appList5[0].newLabelName
            }
            val dataResp6 = baseResp.data
            handleSearchResult(dataResp6 as SearchAppResp?)
        } else {
            val dataResp7 = baseResp.data
            handleScrollResult(dataResp7 as SearchAppResp?)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, a failed answer or call included, ends here and calls onError.
        Logger.d("${logTag}requestSearchKeyListData error, errorMsg = ${e.message}")
        mSearchResultListener?.onError()
    }
}
