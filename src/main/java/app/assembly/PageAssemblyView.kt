/*
 * Shows one store page made of assemblies in a vertical list, switches between loading, content,
 * error and empty panels, and keeps app rows in step with install changes. The constructor copies
 * pageData into data. initViews must run before showState or loadAssemblies, and initAdapter must
 * run before convertAssemblies or refreshAppStatus, because those reach lateinit views and
 * assemblyAdapter. loadAssemblies sends a page request through the view model, and its results go
 * to PageListCallback or PageListErrorCallback. convertAssemblies turns server assemblies into
 * adapter items and filters installed apps through the footerState string kept on the adapter,
 * which carries over between calls.
 */
package app.assembly

import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.PostedTask
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.AssInfoBean
import app.callbacks2.DispatchLambda
import app.card.ScrollCardListener
import callback.AppDownloadCallback
import logging.Logger
import app.network.coroutine.pageAssemblyListFetcher
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.widgets.CommonMainTitleView
import com.talvono.appstore.corelib.widgets.NestFatherRecyclerView
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout
import com.talvono.appstore.main.components.adapter.CommAssAdapter
import com.talvono.appstore.main.components.viewmodel.MainCommonViewModel
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.AssemblyInfoBto
import com.talvono.appstore.network.request.GetPageAssemblyListReq
import java.lang.ref.WeakReference

/**
 * Open class that also listens for clicks on its own retry views.
 */
open class PageAssemblyView(
    activity: FragmentActivity,
    listener: AppDownloadCallback,
    pageId: String?,
    pageTitle: String,
    pageData: ArrayList<Any>?,
    viewModel: MainCommonViewModel
) : BasePageView(activity), View.OnClickListener {

    /**
     * pageId, assemblyIndex and startIndex are sent as they stand with each request from
     * loadAssemblies, and this class only reads them.
     */
    var pageId: String? = pageId
    @JvmField var pageTitle: String = pageTitle
    @JvmField var assemblyIndex = 1
    var startIndex = 0

    /**
     * Nullable, yet convertAssemblies, initAdapter and refreshAppStatus use it with !!, so it must
     * stay set while they run.
     */
    @JvmField var activity: FragmentActivity? = activity
    /**
     * Weak, so initAdapter passes null to the adapter if the listener has already been collected.
     */
    val listenerRef = WeakReference(listener)
    var viewModel: MainCommonViewModel? = viewModel
    /**
     * Inflated with no parent when the object is built, so initViews can find the panels inside it
     * right away.
     */
    var rootView: View? = View.inflate(activity, R.layout.activity_page_assembly, null)

    /**
     * Reading any of these before initViews throws UninitializedPropertyAccessException, and
     * showState touches four of them.
     */
    lateinit var recyclerView: NestFatherRecyclerView
    lateinit var loadingLayout: SearchLoadingLayout
    lateinit var networkErrorLayout: LinearLayout
    lateinit var emptyLayout: LinearLayout
    lateinit var retryBtn: TextView
    lateinit var retryTxt: TextView

    /**
     * Stays null until initAdapter runs. In convertAssemblies the filtering branch uses it with
     * !!, so an assembly reaching that branch before then is caught, logged and dropped.
     */
    var assemblyAdapter: CommAssAdapter? = null
    lateinit var linearLayoutManager: LinearLayoutManager

    var scrollPosition = 0
    val itemIdBase = 100000

    var isLoading = false
    /**
     * Set when loadAssemblies finds no network, and read and cleared by onClick.
     */
    @JvmField var needsRetry = false

    /** Set once the server has no further page of assemblies for this page. */
    @JvmField var noMoreData = false

    /**
     * Copied here, and initAdapter later copies data into the adapter's dataList.
     */
    init {
        pageData?.let { data.addAll(it) }
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a list in input order, which
     * can be empty, where one assembly gives zero, one or many items. A null element throws
     * NullPointerException out of the method, because the !! runs before the try. Any other
     * exception inside an element is logged and the loop goes on to the next element, and items
     * already added from that element stay in the list.
     */
    fun convertAssemblies(assemblyList: MutableList<AssemblyInfoBto?>?): ArrayList<AssInfoBean>? {
        val list = ArrayList<AssInfoBean>()
        if (assemblyList != null && assemblyList.size != 0) {
            // Index loop, so any early continue must advance i itself, as the empty-list case
            // does.
            var i = 0
            while (i < assemblyList.size) {
                var assemblyItem: AssInfoBean? = null
                val assemblyInfoBto = assemblyList[i]
                val type = assemblyInfoBto!!.type
                val style = assemblyInfoBto.style

                try {
                    when (type) {
                        // A null result from buildAssemblyItem is dropped.
                        23 -> {
                            assemblyItem =
                                CommonUtils.buildAssemblyItem(style, assemblyInfoBto)
                            if (assemblyItem != null) {
                                list.add(assemblyItem)
                            }
                        }
                        // Only styles 11 and 54 are handled here, so other styles of this type add
                        // nothing. Both call the CommonUtils helpers on the list before the null
                        // or empty check and ignore their return values, so any change those
                        // helpers make shows up in the stored appList.
                        25 -> {
                            when (style) {
                                11 -> {
                                    val apps = assemblyInfoBto.appList as MutableList<AppInfoBto>?
                                    CommonUtils.removeDuplicateAppInfos(apps)
                                    CommonUtils.sortAppsByInstallState(activity!!, apps)
                                    if (apps != null && apps.size != 0) {
                                        assemblyItem = AssInfoBean().apply {
                                            appList = apps
                                            this.assId = assemblyInfoBto.assId
                                            assName = assemblyInfoBto.assName
                                            petName = assemblyInfoBto.petName
                                            // refreshAppStatus reaches itemTypes 10 and 79 through
                                            // the nested list stored in scrollListViews at the
                                            // same position.
                                            itemType = 10
                                        }
                                        list.add(assemblyItem)
                                    }
                                }
                                54 -> {
                                    val apps = assemblyInfoBto.appList as MutableList<AppInfoBto>?
                                    CommonUtils.removeDuplicateAppInfos(apps)
                                    CommonUtils.sortAppsByInstallState(activity!!, apps)
                                    if (apps != null && apps.size != 0) {
                                        assemblyItem = AssInfoBean().apply {
                                            appList = apps
                                            this.assId = assemblyInfoBto.assId
                                            assName = assemblyInfoBto.assName
                                            petName = assemblyInfoBto.petName
                                            itemType = 79
                                        }
                                    }
                                    assemblyItem?.let {
                                        list.add(it)
                                    }
                                }
                            }
                        }
                        // A null result from buildSpecialAssemblyItem is dropped.
                        28 -> {
                            assemblyItem =
                                CommonUtils.buildSpecialAssemblyItem(style, assemblyInfoBto)
                            assemblyItem?.let {
                                list.add(it)
                            }
                        }
                        // Adds one itemType 5 row only when appInfo is present. refreshAppStatus
                        // matches these rows by packageName.
                        50 -> {
                            if (assemblyInfoBto.appInfo != null) {
                                assemblyItem = AssInfoBean()
                                assemblyItem.petName = assemblyInfoBto.petName
                                assemblyItem.assId = assemblyInfoBto.assId
                                assemblyItem.itemType = 5
                                assemblyItem.appInfo = assemblyInfoBto.appInfo
                                list.add(assemblyItem)
                            }
                        }
                        else -> {
                            val appList = assemblyInfoBto.appList as MutableList<AppInfoBto>?
                            if (appList == null || appList.size == 0) {
                                // Advances i before continue because the while loop would not do
                                // it.
                                i++
                                continue
                            }
                            val iterator = appList.iterator()
                            // An app not installed is kept. An installed app is kept only if it is
                            // not yet in the footerState key string and the installed copy has a
                            // lower versionCode, or if forceShow is 1; every other app is removed
                            // in place from assemblyInfoBto.appList.
                            var noneForceShowKey = assemblyAdapter!!.footerState
                            while (iterator.hasNext()) {
                                val appInfo = iterator.next()
                                var installed = false
                                val packageName = appInfo.packageName
                                // An empty package name leaves installed false, so that app is
                                // kept.
                                if (!AppSettings.isEmpty(packageName)) {
                                    try {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed. That exception is caught,
                                        // installed stays false, and the app is kept.
                                        val pi = AppHelper.appContext()
                                            .packageManager.getPackageInfo(
                                            packageName,
                                            16384
                                        )
                                        if (pi != null) {
                                            installed = true
                                        }
                                    } catch (ex: Exception) {
                                        // package not installed
                                    }
                                }
                                if (!installed) {
                                    continue
                                }
                                if (!noneForceShowKey.contains(appInfo.packageName + ";")) {
                                    var hasUpdate = false
                                    try {
                                        val packageInfo = activity!!.packageManager
                                            .getPackageInfo(appInfo.packageName, 16384)
                                        // Example: offered versionCode 12 against installed 10
                                        // sets hasUpdate, so the app is kept. Offered 10 against
                                        // installed 10 falls through to the forceShow test.
                                        if (packageInfo != null && appInfo.versionCode > packageInfo.versionCode) {
                                            hasUpdate = true
                                        }
                                    } catch (ex: Exception) {
                                        // package not installed
                                    }
                                    if (hasUpdate) {
                                        continue
                                    }
                                }
                                if (appInfo.forceShow == 1) {
                                    continue
                                }
                                // Removes the app from assemblyInfoBto.appList itself, so the
                                // server object is changed too.
                                iterator.remove()
                            }
                            // Each app that is kept has its name prepended to footerState. For
                            // example, "b;" becomes "a;b;" for app a. The next conversion then
                            // skips the update test for a, so an installed a is removed unless
                            // forceShow is 1.
                            for (j in appList.indices) {
                                val app = appList[j]
                                assemblyAdapter!!.footerState =
                                    app.packageName + ";" + assemblyAdapter!!.footerState
                                noneForceShowKey =
                                    (app.packageName + ";" + noneForceShowKey)
                                app.initParamString()
                                assemblyItem = AssInfoBean()
                                assemblyItem.petName = assemblyInfoBto.petName
                                assemblyItem.assId = assemblyInfoBto.assId
                                assemblyItem.appInfo = app
                                assemblyItem.itemType = 5
                                list.add(assemblyItem)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.debug("ConvertData Exception : " + e.message)
                }
                i++
            }
        } else {
            // Null here lets callers tell no input apart from input whose items were all filtered
            // out, which returns an empty list.
            Logger.debug("ConvertData assemblyList.size == 0")
            return null
        }
        return list
    }

    /**
     * findViewById!! throws if the layout lacks any of these ids. The method leaves the page in
     * the loading state.
     */
    fun initViews() {
        recyclerView = rootView!!.findViewById<NestFatherRecyclerView>(R.id.rv)!!
        loadingLayout = rootView!!.findViewById<SearchLoadingLayout>(R.id.loadingView)!!
        networkErrorLayout = rootView!!.findViewById<LinearLayout>(R.id.errorView)!!
        emptyLayout = rootView!!.findViewById<LinearLayout>(R.id.emptyView)!!
        retryBtn = rootView!!.findViewById<TextView>(R.id.retry_btn)!!
        retryTxt = rootView!!.findViewById<TextView>(R.id.retry_tip)!!
        retryBtn.setOnClickListener(this)
        retryTxt.setOnClickListener(this)
        showState(STATE_LOADING)
    }

    /**
     * When offline it shows the error panel, shows a toast and sets needsRetry, and no request is
     * sent. When online it shows the loading panel and asks for pageId at assemblyIndex and
     * startIndex with a fixed length of 16.
     */
    fun loadAssemblies() {
        if (!DeviceUtils.isNetworkConnected()) {
            showState(STATE_ERROR)
            CommonUtils.showToastRes(R.string.common_error_happen)
            needsRetry = true
            return
        }
        showState(STATE_LOADING)
        Logger.info(" start getPageAssListLiveData")
        val successCallback = PageListCallback(this, 1)
        val errorCallback = PageListErrorCallback(this, 1)
        val req = GetPageAssemblyListReq()
        req.setPageId(pageId)
        req.setAssIndex(assemblyIndex)
        req.setStart(startIndex)
        req.setFixedLength(16)
        viewModel!!.launchRequest(
            { pageAssemblyListFetcher(req) },
            DispatchLambda(successCallback, 7),
            DispatchLambda(errorCallback, 8)
        )
    }

    /**
     * Each known state shows exactly one of the four panels and hides the other three, so the list
     * is hidden while loading. A value other than 0 to 3 changes nothing.
     */
    fun showState(state: Int) {
        when(state){
            STATE_LOADING-> {
                recyclerView.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
                networkErrorLayout.visibility = View.GONE
                emptyLayout.visibility = View.GONE
            }
            STATE_FINISH-> {
                recyclerView.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                networkErrorLayout.visibility = View.GONE
                emptyLayout.visibility = View.GONE
            }
            STATE_ERROR-> {
                recyclerView.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                emptyLayout.visibility = View.GONE
                networkErrorLayout.visibility = View.VISIBLE
            }
            STATE_EMPTY-> {
                recyclerView.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                networkErrorLayout.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets fresh, empty SparseArrays on the adapter. refreshAppStatus later reads those arrays by
     * adapter position to reach nested lists and cards. The adapter's dataList is replaced by
     * data. Each call adds another PageScrollListener.
     */
    fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity!!)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        val adapter = CommAssAdapter(activity, listenerRef.get())
        adapter.scrollListViews = SparseArray()
        adapter.pageViews = SparseArray()
        adapter.bigCardViews = SparseArray()
        adapter.viewStates = SparseArray()
        adapter.mInflater = LayoutInflater.from(activity!!.applicationContext)
        assemblyAdapter = adapter
        recyclerView.adapter = adapter
        val sourceData = data
        if (sourceData != null) {
            val dataList = adapter.dataList
            dataList.clear()
            dataList.addAll(sourceData)
        }

        recyclerView.addOnScrollListener(PageScrollListener(this))
    }

    //更新界面上的安装状态
    fun refreshAppStatus(pkgName: String?) {
        var focusView: View? = null
        if (DeviceUtils.isFeaturePhone(activity!!)) {
            focusView = activity!!.window.decorView.findFocus()
        }
        if (assemblyAdapter != null) {
            if (TextUtils.isEmpty(pkgName)) {
                assemblyAdapter!!.notifyDataSetChanged()
            } else {
                val assInfoBeans = assemblyAdapter!!.dataList
                assInfoBeans?.let {
                    for (i in assInfoBeans.indices) {
                        // Every entry in dataList is cast to AssInfoBean, so other entry types
                        // throw ClassCastException here.
                        val assInfoBean = assInfoBeans[i] as AssInfoBean
                        when (assInfoBean.itemType) {
                            5 -> {
                                if (assInfoBean.appInfo.packageName.equals(pkgName)) {
                                    assemblyAdapter!!.notifyItemChanged(i, "update")
                                }
                            }
                            10, 79 -> {
                                val scrollListViews = assemblyAdapter!!.scrollListViews
                                if (scrollListViews != null) {
                                    // Nested lists are stored by outer adapter position. When no
                                    // view is stored at i, nothing is notified for that row.
                                    val recyclerView = scrollListViews[i] as RecyclerView?
                                    if (recyclerView != null) {
                                        var j = 0
                                        while (j < assInfoBean.appList.size) {
                                            if (assInfoBean.appList[j].packageName.equals(pkgName)) {
                                                recyclerView.adapter!!.notifyItemChanged(j, "update")
                                            }
                                            j++
                                        }
                                    }
                                }
                            }
                            21, 22, 31, 33 -> {
                                val bigCardViews = assemblyAdapter!!.bigCardViews
                                if (bigCardViews != null) {
                                    // Matches only images that carry an adAppInfo and notifies the
                                    // child at that image's index.
                                    val cardListView = bigCardViews[i] as RecyclerView?
                                    if (cardListView != null) {
                                        var j = 0
                                        while (j < assInfoBean.imageList.size) {
                                            if (assInfoBean.imageList[j].adAppInfo != null
                                                && assInfoBean.imageList[j].adAppInfo!!.packageName.equals(pkgName)
                                            ) {
                                                cardListView.adapter!!.notifyItemChanged(
                                                    j,
                                                    "update"
                                                )
                                            }
                                            j++
                                        }
                                    }
                                }
                            }
                            23 -> {
                                // Finding no stored listener or an empty image list skips to the
                                // next position.
                                val viewStates = assemblyAdapter!!.viewStates ?: continue
                                val l = viewStates[i] as ScrollCardListener? ?: continue
                                val imageList = assInfoBean.imageList
                                if (imageList.isEmpty()) {
                                    continue
                                }
                                for (j in imageList.indices) {
                                    val item = imageList[j]
                                    if (item != null) {
                                        val adAppInfo = item.adAppInfo
                                        if (adAppInfo != null && adAppInfo.packageName != null
                                            && adAppInfo.packageName == pkgName
                                        ) {
                                            l.onItemSelected(item, j)
                                        }
                                    } else {
                                        // The first null image stops the scan, so later images of
                                        // this card are not matched.
                                        break
                                    }
                                }
                            }
                            // Only the first image's app is checked, and a match rebinds the whole
                            // row.
                            24, 25 -> {
                                if (assInfoBean.imageList.size > 0
                                    && assInfoBean.imageList[0].adAppInfo != null
                                    && assInfoBean.imageList[0].adAppInfo!!.packageName.equals(pkgName)
                                ) {
                                    assemblyAdapter!!.notifyItemChanged(i, "update")
                                }
                            }
                        }
                    }
                }
            }
        }
        // focusView is only set on feature phones, so the post happens only there.
        if (focusView != null) {
            recyclerView.post(PostedTask(focusView, 11))
        }
    }

    // shows the title bar's extras only once loading has finished
    open fun updateTitleBar(state: Int) {
        when(state){
            STATE_FINISH-> {
                CommonMainTitleView.setVisible(true)
            }
            STATE_LOADING, STATE_ERROR->CommonMainTitleView.setVisible(false)
        }
    }

    /**
     * Both retry views act only while needsRetry is set, and the flag is cleared before reloading.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.retry_btn, R.id.retry_tip -> if (needsRetry) {
                needsRetry = false
                loadAssemblies()
            }
        }
    }

    /**
     * The constants are private, so callers outside this class must pass the raw values 0 to 3 to
     * showState or updateTitleBar.
     */
    companion object {
        private const val STATE_LOADING = 1//加载工作中
        private const val STATE_FINISH = 0//加载完成
        private const val STATE_ERROR = 2//网络加载失败
        private const val STATE_EMPTY = 3//加载完成, 但没有数据
    }
}
