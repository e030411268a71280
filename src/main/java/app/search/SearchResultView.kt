/*
 * Shows app search results in a vertical RecyclerView, with a separate empty view, and loads
 * further pages as the user scrolls to the end. startSearch records the keyword and start time,
 * clears the loaded package names and launches the request in the view model's scope. The two
 * companion handlers take responses: handleSearchResult for the first page, and
 * handleScrollResult, which ignores page 0, for later ones. Both handlers check the shared
 * isRequesting flag: a response is applied only while it is false, and applying one sets it back
 * to true, which lets the scroll listener ask for the next page. createView must run before any
 * response is handled, because the handlers dereference the RecyclerView with !!.
 */
package app.search

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assembly.BasePageView
import app.assembly.IAssembly
import callback.AppDownloadCallback
import logging.Logger
import app.recycler.RecyclerHolder
import app.recycler.ScrollHelperAttacher
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.request.GetAssociativeWordReq
import com.talvono.appstore.network.request.SearchAppReq
import com.talvono.appstore.network.response.SearchAppResp
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.SearchViewModel
import com.talvono.appstore.search.adapter.NewSearchRecyclerAdapter
import com.google.android.exoplayer2.util.CallbackSteps
import kotlinx.coroutines.launch

class SearchResultView(activity: BaseDownloadVBActivity<*>, mAppDownloadCallback: AppDownloadCallback, viewModel: SearchViewModel, assemblyList: ArrayList<SceneInfo>) : BasePageView(activity){
    private val TAG = "SearchResultView : "
    private val mActivity: BaseDownloadVBActivity<*>
    private var recyclerView: RecyclerView? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * The scroll listener writes the new offset into this request's start field before the next
     * page is fetched; it stays null unless set through mSearchRequest.
     */
    private var searchRequest: SearchAppReq? = null
    private var emptyView: LinearLayout? = null
    private var rootView: LinearLayout? = null
    private var mAdapter: NewSearchRecyclerAdapter? = null
    private val ResultView_STATE_EMPTY = 1
    private val ResultView_STATE_HIDDEN = 2
    /**
     * 是否正在请求数据, false：正在请求数据，其它请求数据无效；true：数据请求结束，可以进行下一步请求
     */
    @JvmField var isRequesting = true
    /**
     * 是否没多余的数据了，true：是，false：否
     */
    var noMoreData = false
    var searchKeyword: String? = null
    /**
     * Page size used to compute offset: with requestIndex 16, pageNumber 1 gives offset 16 and
     * pageNumber 2 gives 32.
     */
    var requestIndex = 0
    var pageNumber = 0
    @JvmField var offset = 0
    var resultListener: SearchResultCallback? = null
    /**
     * Set by startSearch; the first-page handler subtracts it from the current time to get the
     * search duration.
     */
    private var searchStartTime: Long = 0
    /**
     * Package names already shown for the current search. Both handlers skip apps listed here, so
     * an app appears only once across all pages. startSearch clears the list.
     */
    private val loadedPackageNames = ArrayList<String>()
    private var viewModel: SearchViewModel? = null

    // The names the search screen's helpers use for the state above.
    var mSearchKeyword: String?
        get() = searchKeyword
        set(value) { searchKeyword = value }
    var mSearchRequest: SearchAppReq?
        get() = searchRequest
        set(value) { searchRequest = value }
    var mSearchResultListener: SearchResultCallback?
        get() = resultListener
        set(value) { resultListener = value }
    /**
     * mRequesting and requesting both read and write isRequesting, so a change through either one
     * changes the flag the handlers check.
     */
    var mRequesting: Boolean
        get() = isRequesting
        set(value) { isRequesting = value }
    var requesting: Boolean
        get() = isRequesting
        set(value) { isRequesting = value }
    val logTag: String
        get() = TAG
    val emptyState: Int
        get() = ResultView_STATE_EMPTY

    fun resetPaging() = resetPage()

    fun reset() = resetPage()

    fun handleSearchResult(resp: SearchAppResp?) = Companion.handleSearchResult(this, resp)

    fun handleScrollResult(resp: SearchAppResp?) = Companion.handleScrollResult(this, resp)

    /**
     * With pageNumber back at 0, handleScrollResult ignores the next response, and
     * handleSearchResult reports it to the result listener.
     */
    fun resetPage() {
        offset = 0
        pageNumber = 0
    }

    fun enableLoadMore() {
        // Registers a new scroll listener on every call, in addition to the one added when the
        // first non-empty result creates the adapter.
        recyclerView!!.addOnScrollListener(addScrollListener())
        if (noMoreData) {
            noMoreData = false
            if (null != mAdapter) {
                mAdapter?.setFooterVisible(false)
                mAdapter?.notifyDataSetChanged()
            }
        }
        // Clearing the flag lets the next response be applied, because both handlers return early
        // while it is true.
        isRequesting = false
    }

    init {
        this.mContext = activity
        this.viewModel = viewModel
        this.data.addAll(assemblyList)
        // mActivity comes from the download callback, not from the activity argument, so the cast
        // throws ClassCastException unless the callback is itself a BaseDownloadVBActivity.
        mActivity = mAppDownloadCallback as BaseDownloadVBActivity<*>
    }

    fun release() {
        if (null != mAdapter){
            mAdapter!!.release()
        }
        // With the flag set, responses that arrive after release return early. Clearing viewModel
        // and mContext makes requestSearchKeys launch nothing.
        isRequesting = true
        viewModel = null
        if (null != mContext as FragmentActivity?) {
            mContext = null
        }
    }

    /**
     * 创建视图
     */
    fun createView(): View {
        // Must run before either result handler, because the handlers use recyclerView with !!.
        rootView = LayoutInflater.from(mContext as FragmentActivity).inflate(R.layout.fragment_search_result, null) as LinearLayout
        recyclerView = rootView!!.findViewById(R.id.search_result_view)
        layoutManager = LinearLayoutManager(mContext as FragmentActivity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        emptyView = rootView!!.findViewById(R.id.search_result_view_empty)
        val scrollHelper = RecyclerHolder(recyclerView)
        ScrollHelperAttacher(scrollHelper)
        return rootView!!
    }

    /**
     * 更新Adapter中的列表逻辑
     */
    fun notifyAdapterChanged(reason: String?) {
        // Does nothing until the first non-empty result has created the adapter.
        if (null != mAdapter) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 获取搜索联想
     */
    fun requestSearchKeys(keyword: String?) {
        // release sets mContext to null, so a released view stops at this check.
        val context: Activity? = mContext as FragmentActivity?
        if (context == null || context.isFinishing) {
            Logger.i(TAG + "requestSearchKeyListData, mContext == null || mContext.isFinishing")
            return
        }
        // After release, viewModel is null, so the ?. chain skips the launch entirely.
        viewModel?.viewModelScope?.launch {
            requestSearchKeyword(keyword)
        }
    }

    /**
     * 开始搜索
     *
     * @param searchKeyword 待搜索关键字
     */
    fun startSearch(searchKeyword: String?) {
        searchStartTime = System.currentTimeMillis()
        this.searchKeyword = searchKeyword
        // Clearing the names lets apps from an earlier search appear again. pageNumber and offset
        // are not touched here; resetPage resets them.
        loadedPackageNames.clear()
        // The empty view stays on screen until a non-empty result calls showState(0).
        showState(ResultView_STATE_EMPTY)
        requestSearchKeys(searchKeyword)
    }

    /**
     * 1 shows only the empty view, 2 hides both views, and 0 shows only the list. Any other value,
     * such as the -1 the handlers pass, matches no branch and leaves visibility as it was.
     */
    fun showState(state: Int) {
        when (state) {
            ResultView_STATE_EMPTY -> {
                emptyView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            }
            ResultView_STATE_HIDDEN -> {
                emptyView?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }
            0 -> {
                emptyView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 请求分页数据
     */
    private fun addScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Updated on every scroll, so the idle check below sees the latest last visible
             * position.
             */
            private var lastVisibleItem = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling has stopped at the end, more data may exist and
                // no request is pending (isRequesting is true). The mAdapter!! in the condition is
                // evaluated before the null check below, so the listener expects an adapter to
                // exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1 == mAdapter!!.itemCount
                        || lastVisibleItem >= layoutManager!!.childCount) && !noMoreData && isRequesting) {
                    if (null != mAdapter) {
                        mAdapter!!.loadingFootView()
                    }
                    // Example: with requestIndex 20, the first load-more raises pageNumber to 1
                    // and offset to 20, and the second raises them to 2 and 40.
                    pageNumber++
                    offset = pageNumber * requestIndex
                    if (searchRequest != null) {
                        searchRequest!!.start = (offset)
                    }
                    // Blocks further scroll loads until a handler applies the response and sets
                    // the flag back to true.
                    isRequesting = false
                    Logger.i(TAG + "requestSearchResult, pageNumber : " + pageNumber + ", offset : " + offset)
                    // Fetches with the stored keyword; only searchRequest.start carries the new
                    // offset.
                    requestSearchKeys(searchKeyword)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            }
        }
    }

    companion object {
        /**
         * Applies the first page of results. A null response or a null appList only calls
         * showState(-1), which changes no visibility, and isRequesting keeps its value.
         */
        @JvmStatic
        fun handleSearchResult(view: SearchResultView,
                               searchAppResponse: SearchAppResp?) {
            var dataList: List<AppInfoBto> = ArrayList<AppInfoBto>()
            var associate: List<String?>? = null
            searchAppResponse?.appList?.let {
                associate = searchAppResponse.associate
                // The response is dropped while isRequesting is true, for example before
                // enableLoadMore has run or after release.
                if (view.isRequesting) {
                    return
                }
                //关键字搜索结果中带有包名的
                if (searchAppResponse.keywordApps != null) {
                    // 先查询本地是否存在包名的应用
                    run insertKeywordApp@{
                        // Inserts the first keyword app that is not installed, or whose package
                        // name is empty, and then stops. getPackageInfo throws for a missing
                        // package, and the empty catch falls through to the insert. Example:
                        // appList [A, B] with keywordApps [K1 installed, K2 not installed] becomes
                        // [A, K2, B].
                        for (j in searchAppResponse.keywordApps!!.indices) {
                            val pkgName = searchAppResponse.keywordApps!![j]?.packageName
                            if (!AppSettings.isEmpty(pkgName)) {
                                val appInfo: PackageInfo?
                                try {
                                    val pm: PackageManager = AppHelper.appContext().packageManager
                                    appInfo = pm.getPackageInfo(pkgName!!, PackageManager.GET_CONFIGURATIONS)
                                    if (appInfo != null) {
                                        continue
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            //若本地没安装该pkgName的应用，则插入数据
                            searchAppResponse.appList?.add((if (searchAppResponse.appList!!.size > 0) 1 else 0),
                                    searchAppResponse.keywordApps!![j])
                            return@insertKeywordApp
                        }
                        // 都已安装时插入第一个应用
                        if (searchAppResponse.keywordApps!!.isNotEmpty()) {
                            // Reached only when the loop inserted nothing, that is, when every
                            // keyword app is installed. The first keyword app goes in at position
                            // 1, or at 0 if appList is empty.
                            searchAppResponse.appList?.add((if (searchAppResponse.appList!!.size > 0) 1 else 0),
                                    searchAppResponse.keywordApps!![0])
                        }
                    }
                }

                //去除重复的应用
                val keywordDownList = ArrayList<AppInfoBto>()
                // Keeps entries in order but drops any package already in loadedPackageNames.
                // Names are recorded as entries pass, so repeats within this response are dropped
                // too. Entries with an empty package name are always kept and skip
                // initParamString.
                for (i in searchAppResponse.appList!!.indices) {
                    if (!TextUtils.isEmpty(searchAppResponse.appList!![i].packageName)) {
                        if (view.loadedPackageNames.contains(searchAppResponse.appList!![i].packageName)) {
                            continue
                        }
                        searchAppResponse.appList!![i].initParamString()
                        view.loadedPackageNames.add(searchAppResponse.appList!![i].packageName!!)
                    }
                    keywordDownList.add(searchAppResponse.appList!![i])
                }

                // isFromRecommend is a nullable Boolean, so only an explicit true puts the header
                // entry built from 101 at the front.
                if (searchAppResponse.isFromRecommend == true && keywordDownList.size > 0) {
                    //如果是推荐数据，在列表头部插入推荐类型的条目
                    val appInfoBto = AppInfoBto(101)
                    keywordDownList.add(0, appInfoBto)
                }

                if (keywordDownList.isNotEmpty()) {
                    // The first non-empty result creates the adapter and attaches a scroll
                    // listener; later results reuse that adapter.
                    if (view.mAdapter == null) {
                        view.recyclerView!!.addOnScrollListener(view.addScrollListener())
                        view.mAdapter = NewSearchRecyclerAdapter(view.mContext as FragmentActivity?, view.mActivity as AppDownloadCallback, view.data as ArrayList<IAssembly<*, *>>?)
                    }
                    view.recyclerView?.setAdapter(view.mAdapter)
                    // Replaces the adapter's list; later pages are appended through appendData
                    // instead.
                    view.mAdapter?.dataList = keywordDownList
                    //如果搜索出来的数据不满16条，说明已经没有更多数据，将noMoreData赋为true
                    if (keywordDownList.size < 16) {
                        // The count includes any header entry and is taken after duplicates are
                        // dropped. Fewer than 16 entries means this is the last page: for example,
                        // 10 entries set noMoreData and show the footer, so the scroll listener
                        // stops loading.
                        view.noMoreData = true
                        view.mAdapter?.setFooterVisible(true)
                    }
                    view.mAdapter?.keyword = view.searchKeyword
                    view.mAdapter?.notifyDataSetChanged()
                    view.showState(0)
                } else {
                    // showState(-1) leaves visibility unchanged, so with no results the empty view
                    // shown by startSearch stays visible.
                    view.showState(-1)
                    view.noMoreData = true
                    view.mAdapter?.setFooterVisible(true)
                    view.mAdapter?.keyword = view.searchKeyword
                    view.mAdapter?.notifyDataSetChanged()
                }

                // Marks the response as applied, which lets the scroll listener load the next
                // page.
                view.isRequesting = true
                dataList = keywordDownList
            } ?: view.showState(-1)

            //搜索请求成功，统计联想词次数
            if (view.pageNumber == 0 && dataList.size > 0 && view.resultListener != null) {
                // 打开搜索结果页面
                val paramsMap: MutableMap<String, String> = LinkedHashMap()
                // This block runs only for page 0 when there are results, and searchKeyword must
                // not be null here or !! throws.
                paramsMap["search_word"] = view.searchKeyword!!
                // 数据页面
                paramsMap["page"] = "searchResult"
                // associate may be null; orEmpty passes an empty list in that case.
                view.resultListener?.onResults(associate.orEmpty())
                val searchCostTimeParamsMap = HashMap<String, String>()
                searchCostTimeParamsMap["time"] =
                    (System.currentTimeMillis() - view.searchStartTime).toString()
            }
        }

        @JvmStatic
        fun handleScrollResult(view: SearchResultView, searchAppResponses: SearchAppResp?) {
            // Page 0 belongs to handleSearchResult, so this handler only applies pages reached by
            // scrolling.
            if (view.pageNumber == 0) return
            val dataList = ArrayList<AppInfoBto>()
            var associate: List<String?>? = null
            if (searchAppResponses != null) {
                val appList = searchAppResponses.appList.orEmpty()
                associate = searchAppResponses.associate
                // Returning here leaves isRequesting at true.
                if (view.isRequesting) {
                    return
                }
                for (i in appList.indices) {
                    // Unlike the first page, entries with empty package names are dropped here;
                    // kept packages are added to loadedPackageNames.
                    if (!TextUtils.isEmpty(appList[i].packageName) && !view.loadedPackageNames.contains(appList[i].packageName)) {
                        dataList.add(appList[i])
                        view.loadedPackageNames.add(appList[i].packageName!!)
                    }
                }
                // After filtering, an empty page is logged, and the else branch below ends paging.
                if (dataList.isEmpty()) {
                    CallbackSteps.appendAndLog(StringBuilder(), view.TAG, "updateScrollResultList, dataList is empty")
                }
                if (dataList.isNotEmpty()) {
                    // Creates and attaches the adapter if no first page has set one yet, but adds
                    // no scroll listener.
                    if (view.mAdapter == null) {
                        view.mAdapter = NewSearchRecyclerAdapter(view.mContext as FragmentActivity?, view.mActivity as AppDownloadCallback, view.data as ArrayList<IAssembly<*, *>>?)
                        view.recyclerView?.setAdapter(view.mAdapter)
                    }
                    if (view.mAdapter != null) {
                        view.mAdapter?.keyword = view.searchKeyword
                        // Appends after the rows already shown, unlike the first page, which
                        // replaces the list.
                        view.mAdapter?.appendData(dataList)
                        view.mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // A page that brings no new packages ends paging, even when the server
                    // returned only duplicates.
                    view.noMoreData = true
                    view.mAdapter?.setFooterVisible(true)
                    view.mAdapter?.keyword = view.searchKeyword
                    view.mAdapter?.notifyDataSetChanged()
                }
            }

            // Set even when the response is null, so the next idle scroll at the end can start
            // another request.
            view.isRequesting = true
            if (view.pageNumber == 0 && dataList.size > 0) {
                view.recyclerView?.scrollToPosition(0)
                if (view.resultListener != null) {
                    val keyword = if (view.searchKeyword != null) view.searchKeyword else ""
                    // 打开搜索结果页面
                    val paramsMap: MutableMap<String, String> = HashMap()
                    paramsMap["search_word"] = keyword!!
                    // 数据页面
                    paramsMap["page"] = "searchResult"
                    view.resultListener?.onResults(associate!!)
                }
            }
        }
    }
}
