/*
 * Runs the app store's search screen: an idle page with search history and hot words, a suggestion
 * list while the user types, and a result list once a search starts. Setup runs in three steps:
 * initIntent gets the view model, initView builds the adapters, the result view and the input
 * listeners, and initData starts the hot-recommend, static-search and horizontal-list requests
 * before showing the idle page. switchSearchViewMode is the single place that toggles which of
 * these areas is visible. Search history lives as a JSON string list in preferences, newest first
 * and capped at ten. Download and install callbacks all end in refreshDownloadStatus, which
 * redraws every list that may show an affected app.
 */
package com.talvono.appstore.search

import app.account.GoogleAccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download3.AppDownloadTask
import app.callbacks.StatusBarStyle
import app.callbacks.TopBarStyle
import app.feedback.callback.CompositeCallback as CompositeCallbackHolder
import app.ui.click.bindThrottledClick as setThrottledClickListener
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.databinding.ZyLayoutActivitySearchMainBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.horizontalList.HorizontalListViewModel
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.network.request.GetAssociativeWordReq
import com.talvono.appstore.network.request.GetStaticSearchAppReq
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter
import com.talvono.appstore.search.adapter.SearchHotAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import callback.AppDownloadCallback
import app.cache.DownloadTask
import app.startup.AppConfig
import app.search2.HotSearchClickListener
import app.image.UrlImageLoader
import immersion.ImmersionBarUtils
import app.util.SynchronizedLazy
import app.horizontallist.detail.HorizontalListLoader
import logging.Logger
import app.report.AppEventReporter
import app.search.associativeWordCoroutine
import app.search.ClickTouchListener
import app.search.KeywordTagAdapter
import searchkit.PossibleWordClickHandler
import app.search.SearchActivityHandler
import app.search.SearchEnterKeyListener
import app.search.SearchErrorLogger
import app.search.searchHotRecommendCoroutine
import app.search.SearchItemClickListener
import app.search.SearchMessageHandler
import app.search.SearchResultView
import app.search.SearchTextWatcher
import app.search.SearchTouchListener
import app.search.SearchWordTagAdapter
import app.search.staticSearchAppCoroutine
import app.search.ViewModelLambda
import app.search.SearchActivityCompanion
import app.download2.DownloadAdapter
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Acts as the download callback target for its own lists and as the click listener for hot items,
 * so both kinds of event are handled here rather than in the adapters.
 */
class SearchActivity : BaseDownloadVBActivity<ZyLayoutActivitySearchMainBinding>(), AppDownloadCallback, HotSearchClickListener {
    /**
     * 日志
     */
    @JvmField val mLogTag = "SearchActivity : "

    /**
     * The word of the current or last search; set by every search path, even when it then stops
     * for lack of network.
     */
    private var mSearchWord: String = ""

    private val mAttachDelayMillis = 1000

    /**
     * Cleared when an external keyword from the intent starts a search in onResume.
     */
    @JvmField var mShouldShowHot: Boolean = true

    /**
     * Set to this activity in initIntent; setPossibleSearch reads it with !!, so chips must not be
     * built before initIntent has run.
     */
    @JvmField var mContext: SearchActivity? = null

    private var mActivity: SearchActivity? = null

    private var mDataList: ArrayList<Any>? = null

    private var mTempList: ArrayList<Any>? = null

    /**
     * Apps from the hot list; indexed directly by disposeSearchBtnEvent and onHotItemClick, so the
     * index passed in must lie within this list.
     */
    @JvmField var mCurrentHotWordsList: ArrayList<HotSearchInfoBto>? = ArrayList()

    /**
     * Plain hot words, kept as one fixed instance so that mHotWordList can expose it; indexed
     * directly by the hot-word click paths.
     */
    private val mHotWordsList: ArrayList<HotSearchInfoBto> = ArrayList()

    /**
     * Starts false and is only set to true when a search is started from outside this screen.
     */
    @JvmField var mIsExternalSearch = false

    /** 是否直接结束 */
    var mIsFinishDirect = false

    /**
     * True until the user starts any search or taps a hot item; returnToMainOrFinish chooses its
     * path from it.
     */
    var mIsFinishByShortCut = true

    /** 主搜索框提示 */
    var mMainSearchHint: HotSearchInfoBto? = null

    /** 启动来源 */
    var launcher_from = ""

    /** 记录上次的searchCond */
    var mOldSearchCond = " "

    /**
     * Created in initView; any method that touches it before then throws, as it is lateinit.
     */
    lateinit var mSearchResultView: SearchResultView

    /**
     * The "searchString" extra of the last intent given to jumpSearchResultFromExternal.
     */
    private var mSearchString: String? = ""

    /**
     * 是否从外部进入
     */
    @JvmField var mIsFromOutside = false

    /**
     * lateinit and set in initIntent; initView, initData and the request methods all read it, so
     * they depend on initIntent running first.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Base scene list that buildSearchSceneInfoList copies on each call.
     */
    private val mBaseSearchList = ArrayList<SceneInfo>()

    /**
     * Only non-null once initData has run; refreshDownloadStatus skips the horizontal list until
     * then.
     */
    private var mHorizontalListBinder: HorizontalListLoader? = null
    private var mHorizontalListAdapter: HorizontalListAdapter? = null

    /**
     * Built on first use, which is the requestList call in initData.
     */
    private val mHorizontalListViewModel: HorizontalListViewModel by lazy { ViewModelLambda(this, 0).invoke() as HorizontalListViewModel }

    // 是否有搜索请求
    @JvmField var mHasPendingSearch = false

    /**
     * 搜索历史关键字
     */
    var searchHistoryList: ArrayList<String>? = null

    /**
     * 热词颜色
     */
    var textColor =
        arrayOf("#8ec573", "#afa54e", "#ca62c5", "#a088dd", "#6ec0a1")

    /**
     * 安装应用的包名
     */
    private val mInstalledPackageNames = ArrayList<String>()
    /**
     * Filled in onResume together with mInstalledPackageNames, so the version at an index belongs
     * to the package at the same index.
     */
    private val mInstalledVersionCodes = ArrayList<Int>()
    /**
     * Carries message 201, queued in onResume and removed in onPause.
     */
    private val mHandler = SearchMessageHandler(this, Looper.getMainLooper(), 0)

    /**
     * A second handler on the main looper with a different last argument; onDestroy removes
     * everything queued on it.
     */
    @JvmField val mSearchAttachHandler = SearchMessageHandler(this, Looper.getMainLooper(), 1)

    @JvmField var mPageHelper: KeywordTagAdapter? = null

    private var mSearchHistoryAdapter: SearchWordTagAdapter? = null

    @JvmField var mSearchHotAdapter: SearchHotAdapter? = null

    /**
     * Match-parent on both sides, used when the result view is put into bodyLayout.
     */
    private lateinit var mResultLayoutParams: RelativeLayout.LayoutParams

    /**
     * Created empty in initView and handed to the suggestion adapter as its items.
     */
    lateinit var mSearchAttachList: ArrayList<Any>

    @JvmField var mSearchAttachAdapter: NewSearchAttachAdapter? = null

    /** The message code of the delayed associative-word request on mSearchAttachHandler. */
    @JvmField val mRequestCode = 200

    /** The keyword typed before the latest change; cleared on every change. */
    @JvmField var mInputOldKeyword: String? = null

    /** Recommended apps from the hot recommend response, shown in the hot list. */
    @JvmField val mHotRecommendList = ArrayList<HotSearchInfoBto>()

    /** Hot entries that carry an app, from the static search response. */
    @JvmField var mHotAppList: ArrayList<HotSearchInfoBto>? = null

    /** The plain hot words of the static search response: the same list as mHotWordsList. */
    var mHotWordList: ArrayList<HotSearchInfoBto>?
        get() = mHotWordsList
        set(value) {
            // The identity check matters: if the same list were passed back, clear() would empty
            // it before addAll copied from it, leaving nothing. A null value just empties the
            // list.
            if (value !== mHotWordsList) {
                mHotWordsList.clear()
                value?.let { mHotWordsList.addAll(it) }
            }
        }

    /**
     * The status bar floats over the content; initView pads the container by the status bar height
     * to make room for it.
     */
    override fun getStatusBarStyle(): StatusBarStyle =
        StatusBarStyle.STATUS_BAR_FLOAT

    override fun getTopBarStyle(): TopBarStyle =
        TopBarStyle.TITLE_STYLE_NONE

    /**
     * 添加下载任务
     */
    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, islightAddDownload: Boolean) {
        // RemoteException from the download call is logged and dropped, so a failed add leaves the
        // views as they were.
        try {
            // The result list is redrawn only for the one package, and only when addDownloadApk
            // reports success.
            if (addDownloadApk(downloadInfoBean, islightAddDownload)) {
                mSearchResultView.notifyAdapterChanged(downloadInfoBean.packageName)
            }
            // The suggestion list is redrawn only while it is on screen; the same visibility check
            // appears in refreshDownloadStatus and onWindowFocusChanged.
            if (mSearchAttachAdapter != null && binding.recyclerView.visibility == View.VISIBLE) {
                mSearchAttachAdapter?.notifyDataSetChanged()
            }
        } catch (e: RemoteException) {
            Logger.error("SearchActivity : addAppDownload failed: " + e.message)
        }
    }

    override fun refreshDownloadViews() {

    }

    /**
     * 请求联想词
     */
    fun getAssociativeWordReq(keyWord: String) {
        // Builds the associative-word request for the given keyword and runs it through the view
        // model, with one handler for success and one for errors.
        val model = searchViewModel
        val successCallback = SearchActivityHandler(this, 8)
        val errorCallback = SearchErrorLogger(this, 2)
        val req = GetAssociativeWordReq()
        req.keyWords = keyWord
        model.launchRequest(
            { associativeWordCoroutine(req) },
            CompositeCallbackHolder(successCallback, 2),
            CompositeCallbackHolder(errorCallback, 3)
        )
    }

    /**
     * 生成可能的搜索词（最多3个）
     */
    fun setPossibleSearch(list: List<String>?) {
        // A null list leaves the chips of the previous search in place; an empty list clears them
        // and adds none.
        if (list != null) {
            // Caps the chips at three: a list of five words yields chips for its first three, a
            // list of two yields two.
            var size = list.size
            if (size > 3) {
                size = 3
            }
            // The chips of the previous search make way for this one's.
            val chips = findViewById<LinearLayout>(R.id.ll_content)!!
            // Removing first keeps chips from piling up when results arrive more than once.
            chips.removeAllViews()
            for (i in 0 until size) {
                val word = list[i]
                val view = TextView(mContext)
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each chip gets a trailing margin and is held to between 2 and 4 ems on one line,
                // with longer words cut off at the end.
                params.marginEnd = mContext!!.resources.getDimensionPixelSize(2131166382)
                view.maxEms = 4
                view.minEms = 2
                view.setSingleLine()
                view.ellipsize = TextUtils.TruncateAt.valueOf("END")
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext!!.resources.getDimension(2131166156))
                view.setTextColor(resources.getColor(2131100425))
                view.text = word
                // Chip ids are their list positions, 0 to 2, so they are only unique inside this
                // row.
                view.id = i
                // The click goes through the throttled listener, which runs a search for this
                // chip's word.
                view.setThrottledClickListener(PossibleWordClickHandler(this, word, 0))
                chips.addView(view, params)
            }
        }
    }

    /**
     * 处理搜索按钮与热词点击
     */
    fun disposeSearchBtnEvent(
        view: View?,
        hotSearchIndex: Int,
        isHotWordApp: Boolean,
        isTwentyFour: Boolean
    ) {
        // A null view gives no way to tell the button from a hot word, so nothing runs.
        if (view == null) {
            Logger.info("${mLogTag}disposeSearchBtnEvent, view == null")
            return
        }
        // Marks that a search has taken place; from here on returnToMainOrFinish takes its
        // non-shortcut branch.
        mIsFinishByShortCut = false // 不再直接退出
        // With no network, only a toast is shown and nothing else changes.
        if (!DeviceUtils.isNetworkConnected()) {
            Logger.debug("${mLogTag}disposeSearchBtnEvent, MarketUtils.getAPNType(mContext) == -1")
            CommonUtils.showToastRes(com.talvono.appstore.corelib.R.string.net_error_tips)
            return
        }

        // Paging is reset before the branch, so even an empty input that only shows a toast leaves
        // the result list at its first page.
        mSearchResultView.enableLoadMore()
        mSearchResultView.resetPaging()
        val viewId = view.id
        // The search button and the input field (Enter) act as the search button. Every other
        // view id is treated as a hot-word click and uses hotSearchIndex.
        if (viewId == R.id.search_toolbarBtn || viewId == R.id.search_toolbarEdt) { // 搜索
            // Leading and trailing spaces are trimmed, so input of only spaces counts as empty.
            mSearchWord = binding.searchInput.text.toString().trim()
            if (TextUtils.isEmpty(mSearchWord)) {
                // With empty input, the hint received in onResume acts as the keyword if it has
                // text; with no hint or an empty hint, only a toast is shown.
                val hintSearchWord = if (mMainSearchHint == null) null else mMainSearchHint!!.text
                if (!com.bumptech.glide.AppSettings.isEmpty(hintSearchWord)) {
                    CommonUtils.clearFocusAndHideKeyboard(this)
                    // doClickHotWord with false runs a plain keyword search for the hint and
                    // already saves it to history. The second save below moves the same word to
                    // the front again, so the history still holds only one copy.
                    doClickHotWord(false, this, mMainSearchHint)
                    if (mMainSearchHint != null) {
                        saveSearchHistory(hintSearchWord!!)
                    }
                } else {
                    CommonUtils.showToastRes(R.string.search_keyword_null)
                }
            } else {
                // Both branches build the same parameters and differ only in the value under
                // "from".
                if (isTwentyFour) {
                    val param: MutableMap<String, String> = HashMap()
                    param["searchWord"] = mSearchWord
                    param["from"] = "twentyfour"
                    Gson().toJson(buildSearchSceneInfoList())
                } else {
                    val param: MutableMap<String, String> = HashMap()
                    param["searchWord"] = mSearchWord
                    param["from"] = "custom"
                    Gson().toJson(buildSearchSceneInfoList())
                }
                // Hides the keyboard, switches to result mode and starts the search, then stores
                // the word at the front of the history.
                CommonUtils.clearFocusAndHideKeyboard(this)
                switchSearchViewMode(1)
                mSearchResultView.startSearch(mSearchWord)
                saveSearchHistory(mSearchWord)
            }
        } else { // 查询热词
            // For a hot item the flag picks the list: true indexes mCurrentHotWordsList, false
            // indexes mHotWordsList.
            CommonUtils.clearFocusAndHideKeyboard(this)
            doClickHotWord(true, this, if (isHotWordApp) mCurrentHotWordsList!![hotSearchIndex] else mHotWordsList[hotSearchIndex])
        }
    }

    /**
     * 点击热词、搜索历史
     */
    fun doClickHotWord(isHotWordApp: Boolean, activity: SearchActivity?, hotWord: HotSearchInfoBto?) {
        // Shared by hot-word taps, history taps and the hint fallback; a null word does nothing.
        Logger.log("${mLogTag}doClickHotWord, isHotApp = $isHotWordApp, hotWord = $hotWord")
        if (hotWord == null) {
            return
        }
        // An app entry is handed to openHotSearchApp together with the search scene list, and no
        // search text is set.
        if (isHotWordApp) {
            com.bumptech.glide.AppSettings.openHotSearchApp(activity, hotWord, buildSearchSceneInfoList())
        } else {
            // A plain word is written into the input with the caret at its end, and then the
            // search runs and is saved to history exactly as a typed search would be.
            mSearchWord = hotWord.text ?: ""
            binding.searchInput.setText(mSearchWord)
            val length = mSearchWord.length
            binding.searchInput.setSelection(length)
            switchSearchViewMode(1)
            mSearchResultView.startSearch(mSearchWord)
            saveSearchHistory(mSearchWord)
        }
    }

    /**
     * Starts both hot-word requests and then builds the horizontal list; each request reports back
     * through its own success and error handler.
     */
    override fun initData() { // 获取热搜词信息
        searchViewModel.launchRequest(
            { searchHotRecommendCoroutine() },
            CompositeCallbackHolder(SearchActivityHandler(this, 2), 4),
            CompositeCallbackHolder(SearchErrorLogger(this, 0), 5)
        )
        loadStaticSearchApps()
        // Adds a scene entry for the horizontal list, with sceneId "-1" and index -1, after the
        // search scenes in the list that goes to the horizontal adapter.
        val info: SceneInfo = SceneInfo().apply {
            scene = "\u6a2a\u5411\u5217\u8868"
            sceneId = "-1"
            sceneIndex = -1
            sceneType = AppEventReporter.getTitleCode(buildSearchSceneInfoList())
        }
        // A fresh copy is needed because buildSearchSceneInfoList returns a new list on each call,
        // and adding to this one must not touch the lists other adapters hold.
        val userActionScenes = ArrayList(buildSearchSceneInfoList())
        userActionScenes.add(info)
        // The adapter holds the activity through a WeakReference.
        mHorizontalListAdapter = HorizontalListAdapter(this, WeakReference(mActivity), userActionScenes, null)
        // requestList binds the horizontal list into hotwordBinding's layout using the lazy view
        // model; the loader is kept so that refreshDownloadStatus can tell the list has been
        // built.
        mHorizontalListBinder = HorizontalListLoader().also {
            it.requestList(
                this@SearchActivity,
                binding.hotwordBinding.horizontalListLayout,
                mHorizontalListViewModel,
                mHorizontalListAdapter!!,
                UrlImageLoader(4),
                null,
                false,
                false,
                "51",
                null,
                isDetail = true
            )
        }

        // Shows the idle page, which reads the saved history from preferences.
        switchSearchViewMode(0)
    }

    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        // Everything else reads this view model, so it has to be set before the base class goes on
        // with its setup.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        mContext = this
        mActivity = this
        return super.initIntent(savedInstanceState)
    }

    /**
     * Builds the whole view tree in a set order: top-bar clicks, the hot section, the result view,
     * the status bar padding, the suggestion list and the input listeners, then handles an
     * external launch intent.
     */
    override fun initView() {
        super.initView()
        // Each clickable control gets a SearchActivityHandler with a different number, and that
        // number decides what the handler does.
        binding.leftIcon.setThrottledClickListener(SearchActivityHandler(this, 0))
        binding.rightIcon.setThrottledClickListener(SearchActivityHandler(this, 4))
        binding.textView.setThrottledClickListener(SearchActivityHandler(this, 5))

        // The loading layout is shown right away.
        binding.loadingLayout.visibility = View.VISIBLE
        // 外部进入时隐藏热词区域
        if (mIsFromOutside) {
            binding.hotwordBinding.hotwordContainer.visibility = View.GONE
        }

        binding.hotwordBinding.hotHeaderTitle.setThrottledClickListener(SearchActivityHandler(this, 6))
        binding.hotwordBinding.hotHeaderMore.setThrottledClickListener(SearchActivityHandler(this, 7))

        // The hot row scrolls horizontally with no overscroll glow; its start padding is not
        // clipped, so the first item sits inset but scrolls under the edge.
        binding.hotwordBinding.hotRecyclerView.apply {
            setClipToPadding(false)
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            setPaddingRelative(this@SearchActivity.resources.getDimensionPixelOffset(R.dimen.divider_line_width_15), 0, 0, 0)
            layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        // Builds a page scene for the hot section and adds it after the search scenes.
        val info = android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "\u641c\u7d22\u9996\u9875", "-1", "title_2")
        val userActionSceneList = ArrayList(buildSearchSceneInfoList()).apply { add(info) }
        mSearchHotAdapter = SearchHotAdapter(this, mActivity, userActionSceneList).apply {
            // The adapter's extraItems are cast to a SceneInfo list and get one more module scene
            // appended.
            @Suppress("UNCHECKED_CAST") val hotItems = this.extraItems as ArrayList<SceneInfo>
            hotType = 1
            searchActivity = this@SearchActivity
            itemWidth = this@SearchActivity.resources.displayMetrics.widthPixels
            hasMore = false
            val info2: SceneInfo = SceneInfo().apply {
                scene = "\u70ed\u95e8\u63a8\u8350"
                sceneId = "-1"
                sceneIndex = -1
                sceneType = AppEventReporter.getModuleCode(hotItems)
            }
            hotItems.add(info2)
        }
        binding.hotwordBinding.hotRecyclerView.apply {
            adapter = mSearchHotAdapter
        }

        val searchViewModel = searchViewModel
        val searchSceneInfoList = buildSearchSceneInfoList()
        val userActionSceneList2 = ArrayList(searchSceneInfoList)
        // The result view gets its own copy of the search scene list.
        mSearchResultView = SearchResultView(this, this, searchViewModel, userActionSceneList2)
        mResultLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Inserted at index 0, so it sits beneath the views that come later in bodyLayout, and
        // they cover it unless switchSearchViewMode hides them.
        val resultView = mSearchResultView.createView()
        binding.bodyLayout.addView(resultView, 0, mResultLayoutParams)
        // The result view's listener is a DownloadAdapter built with this activity.
        mSearchResultView.resultListener = DownloadAdapter(this, 1)
        binding.scrollView.setOnTouchListener(ClickTouchListener(this, 0))
        // Stays -1 when the system dimen is missing, so the 25dp floor below is used.
        var statusBarHeight = -1
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId != 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        }
        // The top padding is the larger of the status bar height and 25dp, plus border_5. Example:
        // a 63px status bar against 25dp at density 3, which is 75px, gives 75 plus border_5.
        val s2t = CommonUtils.dpToPx(25f)
        val actualPadding = if (statusBarHeight > s2t) statusBarHeight else s2t
        val paddingStart = resources.getDimensionPixelOffset(R.dimen.border_5)
        val newpadding = actualPadding + paddingStart
        val containerLayout = binding.containerLayout
        containerLayout.setPaddingRelative(
            containerLayout.paddingStart,
            newpadding,
            containerLayout.paddingEnd,
            containerLayout.paddingBottom
        )
        // Starts empty; the suggestion list fills only after associative-word results arrive.
        mSearchAttachList = ArrayList()
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val sl1: ArrayList<SceneInfo> = ArrayList(
            buildSearchSceneInfoList()
        )
        // The suggestion adapter gets its own scene list copy, the shared item list, a weak
        // reference to the activity and a click listener.
        mSearchAttachAdapter = NewSearchAttachAdapter(sl1).apply {
            activity = this@SearchActivity
            items3 = mSearchAttachList
            weakContext = WeakReference(mActivity)
            listener = SearchItemClickListener(this@SearchActivity, 0)
        }
        binding.recyclerView.adapter = mSearchAttachAdapter

        // Touch, Enter key and text-change handling for the input are each handled by their own
        // class.
        binding.searchInput.setOnTouchListener(SearchTouchListener())
        binding.searchInput.setOnKeyListener(SearchEnterKeyListener(this))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        // Runs last in initView because it writes to the input and switches the view mode, which
        // needs every view set up above.
        jumpSearchResultFromExternal(intent)
        val param: MutableMap<String, String> = HashMap()
        param["page"] = "search"
        // Night mode is read from the application's configuration, not from the activity's.
        val isNight =
            (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
        // Status bar and navigation bar icons are dark in day mode and light at night, and the
        // status bar color follows the same choice.
        ImmersionBarUtils.setup(this).apply {
            statusBarDarkFont(!isNight)
            statusBarColor(if (isNight) R.color.status_bar_night else R.color.margin_background)
            navigationBarDarkIcon(!isNight)
            init()
        }
    }

    /**
     * 返回主界面或直接结束
     */
    fun returnToMainOrFinish() {
        // There are four outcomes. With the shortcut flag still set and another activity below,
        // the main screen is brought up; with the flag set and this as the root, the activity just
        // finishes. With the flag cleared and this as the root, the main screen is opened only
        // when ActivityStack.isMainActivityInstalled returns false. With the flag cleared and
        // other activities below, it just finishes.
        if (mIsFinishByShortCut) {
            if (!isTaskRoot) { // 该 Activity 是否为任务的根 Activity
                val intent = Intent(this, MainActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and closes
                // the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        } else {
            if (isTaskRoot) {
                if (!ActivityStack.isMainActivityInstalled()) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
            }
        }
        // The activity finishes in every case, whether or not MainActivity was started.
        finish()
    }

    /**
     * 组装搜索SCENEINFO
     */
    fun buildSearchSceneInfoList(): ArrayList<SceneInfo> {
        // A new list on each call: a copy of mBaseSearchList with one "title_1" scene added, so
        // callers can add to it freely.
        val info = android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "\u641c\u7d22", "-1", "title_1")
        val list = ArrayList(mBaseSearchList)
        list.add(info)
        return list
    }

    /**
     * Asks for the static search apps of the current market; the request needs a frame response to
     * take the market id from.
     */
    fun loadStaticSearchApps() {
        val model = searchViewModel
        val successCallback = SearchActivityHandler(this, 3)
        val errorCallback = SearchErrorLogger(this, 1)
        // The !! means MarketApplication.frameData must already be set, or this throws.
        val frameData = MarketApplication.frameData!!
        // When the shared frame is not loaded, AppConfig.mainFrame is stored into it; if both are
        // null, no request is sent and the hot apps stay unfilled.
        if (frameData.frame == null) {
            frameData.frame = AppConfig.mainFrame
        }
        val frameResp = frameData.frame
        if (frameResp != null) {
            val req = GetStaticSearchAppReq()
            req.marketId = frameResp.marketId
            model.launchRequest(
                { staticSearchAppCoroutine(req) },
                CompositeCallbackHolder(successCallback, 6),
                CompositeCallbackHolder(errorCallback, 7)
            )
        }
    }

    /**
     * Reads the external-launch extras each time it runs; both initView and onNewIntent call it.
     */
    fun jumpSearchResultFromExternal(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            Logger.verbose("${mLogTag}jumpSearchResultFromExternal, action = $action")
            // Both values are overwritten on each call, so an intent without these extras resets
            // them to null and false.
            mSearchString = intent.getStringExtra("searchString")
            mIsFromOutside = intent.getBooleanExtra("isFromOutside", false)
            intent.getStringExtra("packageName")
            // A non-empty external search string fills the input with the caret at its end, hides
            // the idle areas through mode 3, and then taps textView through code, which runs the
            // click handler set in initView.
            if (mIsFromOutside && !TextUtils.isEmpty(mSearchString)) {
                if (mSearchString != null) {
                    val string = mSearchString
                    binding.searchInput.setText(mSearchString)
                    val length = string!!.length
                    binding.searchInput.setSelection(length)
                }
                switchSearchViewMode(3)
                binding.textView.performClick()
            }
            // ACTION_DETAIL_BACK brings the screen back to its idle page with an empty input and
            // the first result page. It is checked apart from the external search, so one intent
            // can do both.
            if (!TextUtils.isEmpty(action) && action == ACTION_DETAIL_BACK) {
                switchSearchViewMode(0)
                binding.searchInput.setText("")
                mSearchResultView.resetPaging()
            }
        }
    }

    /**
     * 刷新下载状态
     */
    fun refreshDownloadStatus(downloadTask: DownloadTask?) {
        // A null task passes a null package name through, as onResume does.
        mSearchResultView.notifyAdapterChanged(downloadTask?.packageName)
        // The hot list is always redrawn in full, as its entries have no per-package refresh here.
        if (mSearchHotAdapter != null) {
            mSearchHotAdapter?.notifyDataSetChanged()
        }
        if (mSearchAttachAdapter != null && binding.recyclerView.visibility == View.VISIBLE) {
            mSearchAttachAdapter?.notifyDataSetChanged()
        }
        // The horizontal list is refreshed by package, and only once initData has built the
        // loader.
        if (mHorizontalListBinder != null) {
            HorizontalListLoader.refreshPackage(mHorizontalListAdapter, downloadTask?.packageName)
        }
    }

    /**
     * 通知界面更新
     */
    override fun notifyActivity(bean: DownloadInfoBean) {
        // Turns the download bean into a task so the same refresh path is used.
        refreshDownloadStatus(bean.toEntity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 9001 that carries data goes to
        // GoogleAccountManager, which works in the activity's lifecycleScope.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001 && data != null) {
            GoogleAccountManager.handleLoginResult(data, lifecycleScope)
        }
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        // Set on every back press, before any of the checks below decide what happens.
        mSearchResultView.isRequesting = true
        // First check: while results or suggestions are shown (hot area gone) and the input has
        // text, back returns to the idle page unless the screen came from outside.
        if (binding.hotwordBinding.hotwordContainer.visibility == View.GONE && !TextUtils.isEmpty(binding.searchInput.text.toString()) && !mIsFromOutside) {
            switchSearchViewMode(0)
            binding.searchInput.setText("")
            mSearchResultView.resetPaging()
            return
        }
        // Second check: with the finish_direct extra from onResume and no external launch, back
        // closes the screen and brings up MainActivity first when other activities are below.
        if (mIsFinishDirect && !mIsFromOutside) {
            if (!isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            finish()
            return
        }
        // 如果搜索框有字符，置空
        if (!TextUtils.isEmpty(binding.searchInput.text.toString())) {
            // Third check: input that still has text is cleared and the idle page comes back; only
            // an empty input leaves the screen.
            binding.searchInput.setText("")
            switchSearchViewMode(0)
            mSearchResultView.resetPaging()
        } else {
            // A screen opened from the search shortcut leaves through returnToMainOrFinish; every
            // other launch uses the default back behavior.
            if (launcher_from == "search_short_cut") {
                returnToMainOrFinish()
            } else super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops messages still queued on the suggestion handler, such as the delayed
        // associative-word request, so none arrives after the views are gone.
        mSearchAttachHandler.removeCallbacksAndMessages(null)
        // Frees the result view's resources; it was created in initView, so this relies on that
        // having run.
        mSearchResultView.release()
    }

    /**
     * Every download and install callback below just hands its task to refreshDownloadStatus; the
     * status code is not used.
     */
    override fun onDownloadComplete(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onDownloadError(eventInfo: DownloadTask, status: Int) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, status: Int) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onDownloadStart(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    /**
     * Shares its opening steps with disposeSearchBtnEvent: it clears the shortcut flag, stops with
     * a toast when offline, and resets paging before anything else.
     */
    override fun onHotItemClick(v: View, index: Int, isHotWordApp: Boolean, infoBto: HotSearchInfoBto, sceneInfoList: ArrayList<SceneInfo>) {
        mIsFinishByShortCut = false // 不再直接退出
        if (!DeviceUtils.isNetworkConnected()) {
            Logger.debug("${mLogTag}onHotItemClick, MarketUtils.getAPNType(mContext) == -1")
            CommonUtils.showToastRes(com.talvono.appstore.corelib.R.string.net_error_tips)
            return
        }
        mSearchResultView.enableLoadMore()
        mSearchResultView.resetPaging()
        CommonUtils.clearFocusAndHideKeyboard(this)
        // The flag picks the list to index, as in disposeSearchBtnEvent; the click is reported
        // with infoBto's app, and then the entry from the list is opened.
        val hot: HotSearchInfoBto? = if (isHotWordApp) {
            mCurrentHotWordsList!![index]
        } else {
            mHotWordsList[index]
        }
        if (hot != null) {
            AppEventReporter.reportDetailClick(sceneInfoList, infoBto.appInfo)
            com.bumptech.glide.AppSettings.openHotSearchApp(this, hot, sceneInfoList)
        }
    }

    override fun onInstallError(eventInfo: DownloadTask, status: Int) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onInstallFailed(eventInfo: DownloadTask, status: Int) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        refreshDownloadStatus(eventInfo)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that onResume, which runs next, reads this intent's extras
        // rather than the old ones.
        setIntent(intent)
        jumpSearchResultFromExternal(intent)
    }

    override fun onPause() {
        super.onPause()
        // Removes the delayed message 201 that onResume may have queued, so it cannot fire while
        // the screen is paused.
        mHandler.removeMessages(201)
        CommonUtils.hideSoftInput(binding.searchInput)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every list with no particular package, so download states that changed while the
        // screen was away are shown.
        refreshDownloadStatus(null)
        val intent = intent
        try {
            // These extras are read on every resume; an exception anywhere in this block is
            // swallowed, and the installed-app scan below still runs.
            val newCond = intent.getStringExtra("external_keyword")
            mIsFinishDirect = intent.getBooleanExtra("finish_direct", false)
            mMainSearchHint = intent.getParcelableExtra("main_search_hint")
            Logger.log("${mLogTag}disposeExternalRequest, mIsFinishDirect = $mIsFinishDirect, mMainSearchHint = $mMainSearchHint")
            // The hint comes from "main_search_hint"; without it the hint is set to empty.
            if (mMainSearchHint != null) {
                binding.searchInput.hint = mMainSearchHint?.text
            } else {
                with(binding.searchInput) { setHint("") }
            }
            // launcher_from keeps its last value when the extra is missing; a shortcut launch
            // empties the input on each resume.
            val launcherFrom = intent.getStringExtra("launcher_from")
            if (launcherFrom != null) {
                launcher_from = launcherFrom
            }
            if (launcher_from == "search_short_cut") {
                with(binding.searchInput) { setText("") }
            }
            // A keyword is searched only when it differs from the last one handled. mOldSearchCond
            // starts as a single space, so "maps" searches on the first resume, while the same
            // intent on a later resume does nothing and the input keeps "maps".
            if (newCond != null && newCond != mOldSearchCond) {
                mOldSearchCond = newCond
                mShouldShowHot = false
                binding.searchInput.setText(newCond)
                binding.searchInput.setSelection(newCond.length)
                searchKeyword(newCond)
                mHasPendingSearch = true
            } else if (TextUtils.isEmpty(binding.searchInput.text.toString())) {
                // Only an empty input queues message 201, sent 500 ms later to mHandler; onPause
                // cancels it.
                mHandler.sendEmptyMessageDelayed(201, 500)
            }
        } catch (ignored: Exception) {
        }
        // Rebuilds the installed package names and version codes on each resume, keeping the two
        // lists in the same order.
        val installedPackages = packageManager.getInstalledPackages(0)
        mInstalledPackageNames.clear()
        mInstalledVersionCodes.clear()
        if (installedPackages.size > 0) {
            for (i in installedPackages.indices) {
                mInstalledPackageNames.add(installedPackages[i].packageName)
                mInstalledVersionCodes.add(installedPackages[i].versionCode)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // An empty package name is passed when focus returns, and both visible-only and full
            // refreshes follow, so states that changed in another window are shown.
            mSearchResultView.notifyAdapterChanged("")
            if (mSearchAttachAdapter != null && binding.recyclerView.visibility == View.VISIBLE) {
                mSearchAttachAdapter?.notifyDataSetChanged()
            }
            if (mSearchHotAdapter != null) {
                mSearchHotAdapter?.notifyDataSetChanged()
            }
        }
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Used for external keywords: it runs the same steps as a typed search, but checks the network
     * before checking for an empty keyword.
     */
    fun searchKeyword(keyword: String) {
        // The word is stored before the network check, so it is kept even when an offline search
        // stops early.
        mSearchWord = keyword
        if (!DeviceUtils.isNetworkConnected()) {
            CommonUtils.showToastRes(com.talvono.appstore.corelib.R.string.net_error_tips)
            return
        }
        mSearchResultView.enableLoadMore()
        mSearchResultView.resetPaging()
        // An empty keyword shows a toast after paging was reset, and no search starts.
        if (TextUtils.isEmpty(keyword)) {
            CommonUtils.showToastRes(R.string.search_keyword_null)
            return
        }
        switchSearchViewMode(1)
        CommonUtils.clearFocusAndHideKeyboard(this)
        mSearchResultView.startSearch(keyword)
        saveSearchHistory(keyword)
    }

    /**
     * A RemoteException is reported as false, meaning the pause did not happen.
     */
    override fun pauseAppDownload(taskId: String): Boolean {
        return try {
            pauseDownloadApk(taskId)
        } catch (ignored: RemoteException) {
            false
        }
    }

    /**
     * 切换界面模式
     * 0 初始界面模式
     * 1 加载界面模式
     * 2 联想词界面模式
     * 3 外部进入界面模式
     */
    fun switchSearchViewMode(mode: Int) {
        // Mode 0 shows the idle page and reloads the history. Mode 2 shows only the suggestion
        // list. Modes 1 and 3 set the same visibilities, hiding all four areas so only the result
        // view under them stays visible. Any other value changes nothing.
        when (mode) {
            0 -> {
                run {
                    // Reads the same "historyData" key in "sp_name_search_data" that
                    // saveSearchHistory writes, with "[]" when nothing has been saved yet.
                    val searchHistoryData = PreferenceStore.getInstance("sp_name_search_data").preferences
                    val defaultHistoryData = "[]"
                    val historyData = searchHistoryData.getString("historyData", defaultHistoryData)
                    var searchHistoryList = ArrayList<String>()
                    try {
                        val historyListType = object : TypeToken<ArrayList<String>>() {}.type
                        // Any parse failure, including a null result hitting !!, leaves the empty
                        // list, so the history section is hidden.
                        searchHistoryList = Gson().fromJson<ArrayList<String>>(historyData, historyListType)!!
                    } catch (ignored: Exception) {
                    }
                    // Keeps the parsed list in the field that the history adapter is built from.
                    this.searchHistoryList = searchHistoryList
                    if (
                        searchHistoryList.isEmpty()
                    ) { // 历史搜索记录为空
                        Logger.log("${mLogTag}history words is empty")
                        binding.hotwordBinding.historyLayout.visibility = View.GONE
                    } else {
                        binding.hotwordBinding.historyLayout.visibility = View.VISIBLE
                        val length = this.searchHistoryList?.size ?: 0
                        mSearchHistoryAdapter = SearchWordTagAdapter(this, length, this.searchHistoryList)
                        binding.hotwordBinding.historyFlowLayout.setAdapter(mSearchHistoryAdapter)
                        binding.hotwordBinding.historyFlowLayout.onItemClickListener = SearchItemClickListener(this, 2)
                    }
                    // The history header and clear button get their handlers again on each switch
                    // to mode 0.
                    binding.hotwordBinding.historyHeader.setThrottledClickListener(SearchActivityHandler(this, 9))
                    binding.hotwordBinding.clearHistoryButton.setThrottledClickListener(SearchActivityHandler(this, 1))
                    binding.recyclerView.visibility = View.GONE
                    // When the hot container was hidden, it is shown again, and history visibility
                    // is set once more from the same list, with the same result as above.
                    if (binding.hotwordBinding.hotwordContainer.visibility != View.VISIBLE) {
                        binding.hotwordBinding.hotwordContainer.visibility = View.VISIBLE
                        if (this.searchHistoryList != null && !this.searchHistoryList!!.isEmpty()) {
                            binding.hotwordBinding.historyLayout.visibility = View.VISIBLE
                        } else {
                            binding.hotwordBinding.historyLayout.visibility = View.GONE
                        }
                    }
                    // The scroll view is shown last, so the idle page comes back fully visible
                    // after modes 1, 2 or 3.
                    if (binding.scrollView.visibility != View.VISIBLE) {
                        binding.scrollView.visibility = View.VISIBLE
                    }
                }
            }

            // Result mode hides the idle page and the suggestions.
            1 -> {
                binding.scrollView.visibility = View.GONE
                binding.hotwordBinding.hotwordContainer.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.hotwordBinding.historyLayout.visibility = View.GONE
            }

            // Suggestion mode shows only the recycler view of associative words.
            2 -> {
                binding.recyclerView.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE
                binding.hotwordBinding.hotwordContainer.visibility = View.GONE
                binding.hotwordBinding.historyLayout.visibility = View.GONE
            }

            // Used for external searches before the simulated click starts them.
            3 -> {
                binding.scrollView.visibility = View.GONE
                binding.hotwordBinding.hotwordContainer.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.hotwordBinding.historyLayout.visibility = View.GONE
            }
        }
    }

    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, islightAddDownload: Boolean) {

    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {

    }

    companion object : SearchActivityCompanion {
        const val ACTION_DETAIL_BACK = "ACTION_DETAIL_BACK" // 外部跳回搜索界面

        /**
         * Starts true and is shared across all instances, as it lives in the companion object.
         */
        @JvmField
        var sIsFirstSearch = true // 是否第一次进入

        /**
         * Input that holds an emoji or another pictographic symbol is not searched, and such a
         * paste is reverted.
         */
        @JvmStatic
        fun isIllegalInput(input: String?): Boolean {
            // A null input is treated as allowed, and so is an empty one, since the loop never
            // runs.
            if (input == null) return false
            // Walks the text by code point, not by char, so a surrogate pair is judged as one
            // character.
            var i = 0
            while (i < input.length) {
                val codePoint = input.codePointAt(i)
                val type = Character.getType(codePoint)
                // An emoji outside the basic plane is caught as a supplementary code point, and a
                // sign such as © as OTHER_SYMBOL. SURROGATE matches only a lone half of a pair,
                // since codePointAt merges a full pair. Letters and digits of any script pass.
                if (type == Character.OTHER_SYMBOL.toInt() || type == Character.SURROGATE.toInt() ||
                    type == Character.PRIVATE_USE.toInt() || Character.isSupplementaryCodePoint(codePoint)
                ) {
                    return true
                }
                // Steps 2 chars past a supplementary code point and 1 char past any other.
                i += Character.charCount(codePoint)
            }
            return false
        }

        /**
         * 保存搜索历史
         * @param keyWord
         */
        @JvmStatic
        fun saveSearchHistory(keyWord: String) {
            // Static so that any caller can save a word without an activity instance; it reads,
            // changes and writes back the whole JSON list in one go.
            val searchHistoryData = PreferenceStore.getInstance("sp_name_search_data").preferences
            val defaultHistoryData = "[]"
            val historyData = searchHistoryData.getString("historyData", defaultHistoryData)
            try {
                val historyListType = object : TypeToken<ArrayList<String>>() {}.type
                // When the stored JSON cannot be parsed or parses to null, nothing is saved and
                // the old value is left as it is.
                val searchHistoryList: ArrayList<String>? = Gson().fromJson(historyData, historyListType)
                if (searchHistoryList != null) {
                    // Removing an existing copy first keeps each word once. Example: [a, b, c]
                    // saving b gives [b, a, c].
                    if (searchHistoryList.contains(keyWord)) {
                        searchHistoryList.remove(keyWord)
                    }
                    // The newest word always goes to position 0.
                    searchHistoryList.add(0, keyWord)
                    // After the insert a full list has 11 entries, and removing index 10 drops the
                    // oldest, so at most ten are kept.
                    if (searchHistoryList.size > 10) {
                        searchHistoryList.removeAt(10)
                    }
                    // The updated list is stored as JSON under the key that mode 0 of
                    // switchSearchViewMode reads.
                    val json = Gson().toJson(searchHistoryList)
                    PreferenceStore.getInstance("sp_name_search_data").putString2("historyData", json, true)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
