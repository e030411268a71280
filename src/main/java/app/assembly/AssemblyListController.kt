/*
 * Loads and shows a paged list of assembly items in a RecyclerView, switching among loading,
 * retry, list and empty layouts. requestData picks one of three requests (a block list, a labelled
 * app list, or a CMS assembly page of 16 items from startIndex) and passes each reply to
 * BlockListCallback. handleAssemblyResult reads a CMS assembly response and appends items whose
 * package name has not been seen to the shared items list. It then advances startIndex and gives
 * the count of new items to updateList. updateList creates the adapter on the first non-empty page
 * and refreshes it after that, or asks for the next page when a page added nothing;
 * markLoadComplete ends paging by showing the adapter footer.
 */
package app.assembly

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout
import com.talvono.appstore.main.AssemblyListViewModel
import com.talvono.appstore.main.components.adapter.SingleItemAdapter
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.CommonAssemblyItemBean
import com.talvono.appstore.network.request.BlockBean
import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.request.GetAppListLabelReq
import com.talvono.appstore.network.request.GetCMSAssemblyAppReq
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp
import com.talvono.appstore.report.uniform.bean.SceneInfo
import logging.Logger
import callback.AppDownloadCallback
import app.main.data.AppListLabelCall
import app.main.data.BlockListCall
import app.main.data.CmsAssemblyAppCall
import java.lang.ref.WeakReference

class AssemblyListController(activity: FragmentActivity) : SubTask(activity), AdapterView.OnItemClickListener {
    /**
     * Chooses the request and the part of the response that is read: 0 reads appList, 1 to 3 read
     * imgList, and 4 with a non-empty blockId sends a block request.
     */
    @JvmField var itemType = 0

    var layoutStyle = 0
    @JvmField var loadState = 0
    lateinit var viewModel: AssemblyListViewModel
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var loadingLayout: SearchLoadingLayout
    lateinit var retryLayout: LinearLayout
    lateinit var emptyLayout: LinearLayout
    lateinit var messageView: TextView
    @JvmField var adapter: SingleItemAdapter? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Given to the adapter as its dataList itself, so items appended here appear after the next
     * notify.
     */
    @JvmField var items = arrayListOf<CommonAssemblyItemBean>()
    /**
     * Package names already added, used to drop repeats across pages; entries are only ever added.
     */
    @JvmField var packageNames = arrayListOf<String>()

    /**
     * Cleared at the start of every requestData call and set only when handleAssemblyResult
     * reaches the list state.
     */
    @JvmField var loaded = false
    /**
     * Set only by markLoadComplete; nothing here clears it.
     */
    @JvmField var reachedEnd = false
    var isFirstLoad = false
    /**
     * Offset of the next page, advanced by the full size of each returned list, including dropped
     * repeats and null entries.
     */
    @JvmField var startIndex = 0
    @JvmField var assemblyId = 0
    var resId = 0
    @JvmField var label: String? = null
    var blockId: String? = null
    /**
     * Held weakly, so get() may return null, and the adapter then receives a null download
     * callback.
     */
    lateinit var listenerRef: WeakReference<*>

    /**
     * Opens the detail screen only for an AppInfoBto at a position inside items; clicks before an
     * adapter exists, or on other item kinds, do nothing.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (adapter == null) {
            return
        }
        if (position < items.size) {
            val item = items[position]
            if (item is AppInfoBto) {
                NewAppDetailVBActivity.commonStart(
                    (activity as FragmentActivity),
                    CommonDetailBean(
                        assemblyId,
                        item.trackData,
                        item.packageName,
                        data as ArrayList<SceneInfo>?
                    )
                )
            }
        }
    }

    // 0: loading, 1: retry, 2: list, 3: empty
    fun setViewState(state: Int) {
        // Exactly one of the four layouts is made visible; any other value leaves visibility
        // unchanged.
        when (state) {
            0 -> {
                loadingLayout.visibility = View.VISIBLE
                retryLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.GONE
            }
            1 -> {
                loadingLayout.visibility = View.GONE
                retryLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.GONE
            }
            2 -> {
                loadingLayout.visibility = View.GONE
                retryLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
            }
            3 -> {
                loadingLayout.visibility = View.GONE
                retryLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Without an adapter there is no footer to show, so the call returns without setting
     * reachedEnd.
     */
    fun markLoadComplete() {
        val adapter = adapter
        if (adapter == null) {
            return
        }
        reachedEnd = true
        adapter.setFooterVisible(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Every failure path, including no network, leaves the retry layout showing, and loaded stays
     * false until a result is handled.
     */
    fun requestData() {
        loaded = false
        if (!DeviceUtils.isNetworkConnected()) {
            setViewState(1)
            CommonUtils.showToastRes(R.string.network_connect_error_toast)
            return
        }
        // The block request carries no start offset, unlike the two paged requests below, which
        // ask for 16 items from startIndex.
        if (itemType == 4 && !TextUtils.isEmpty(blockId)) {
            val req = BlockListReq()
            req.blocks = arrayListOf(BlockBean().apply {
                blockId = this@AssemblyListController.blockId
            })
            req.terminalInfo =
                SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
            // Each branch hands its reply to BlockListCallback with a different second argument: 0
            // here, 1 and 2 below.
            viewModel.request<Any?>(
                { BlockListCall(req) },
                {
                    BlockListCallback(this, 0).invoke(it)
                },
                { _, _ ->
                    setViewState(1)
                }
            )
        } else if (!TextUtils.isEmpty(label)) {
            val req = GetAppListLabelReq()
            req.label = label
            req.resId = resId
            req.start = startIndex
            req.fixed = 16
            viewModel.request<Any?>(
                { AppListLabelCall(req) },
                {
                    BlockListCallback(this, 1).invoke(it)
                },
                { _, _ ->
                    setViewState(1)
                }
            )
        } else {
            val req = GetCMSAssemblyAppReq()
            req.assId = assemblyId.toString()
            req.start = startIndex
            req.fixedLength = 16
            viewModel.request<Any?>(
                { CmsAssemblyAppCall(req) },
                {
                    BlockListCallback(this, 2).invoke(it)
                },
                { _, _ ->
                    setViewState(1)
                }
            )
        }
    }

    /**
     * Ends in the list state with loaded set, unless it returns early for the empty layout; a null
     * assInfo with an existing adapter returns without touching loaded or the view.
     */
    fun handleAssemblyResult(resp: GetCMSAssemblyAppResp?) {
        activity ?: return
        Logger.log("assemblyListView itemType = $itemType")
        // A null reply on a later page keeps the current list and falls through to the list state;
        // only a null first page shows the empty layout.
        if (resp == null) {
            if (startIndex == 0) {
                setViewState(3)
                return
            }
        } else if (resp.assInfo == null) {
            if (adapter == null) {
                setViewState(3)
            }
            return
        } else {
            val pkgList = packageNames
            var num = 0
            // With startIndex 0 and 16 apps returned, 3 of them already known, num is 13 and
            // startIndex becomes 16, and the end is not marked. A reply of 10 apps would also call
            // markLoadComplete, since fewer than 16 marks the last page.
            if (itemType == 0) {
                val list = resp.assInfo?.appList
                when {
                    list?.size ?: 0 > 0 -> {
                        for (bto in list!!) {
                            if (!pkgList.contains(bto.packageName)) {
                                bto.initParamString()
                                items.add(bto)
                                num++
                                pkgList.add(bto.packageName)
                            }
                        }
                        if (adapter == null && num == 0) {
                            setViewState(3)
                            return
                        }
                        // Counting list.size rather than num makes the next start skip every
                        // returned entry, not just the kept ones.
                        startIndex += list.size
                        updateList(num)
                        if (list.size < 16) {
                            markLoadComplete()
                        }
                    }
                    // An empty first page shows the empty layout; an empty later page ends paging.
                    adapter == null -> {
                        setViewState(3)
                        return
                    }
                    else -> {
                        markLoadComplete()
                    }
                }
            } else if (itemType == 2 || itemType == 1 || itemType == 3) {
                val list = resp.assInfo?.imgList
                when {
                    list?.size ?: 0 > 0 -> {
                        for (bto in list!!) {
                            // Null entries are skipped but still counted into startIndex, and
                            // entries without adAppInfo are added with no repeat check.
                            if (bto != null) {
                                val appInfoBto = bto.adAppInfo
                                if (appInfoBto != null) {
                                    if (pkgList.contains(appInfoBto.packageName))
                                        continue
                                    pkgList.add(appInfoBto.packageName)
                                    appInfoBto.initParamString()
                                }
                                items.add(bto)
                                num++
                            }
                        }
                        if (adapter == null && num == 0) {
                            setViewState(3)
                            return
                        }
                        startIndex += list.size
                        updateList(num)
                        if (list.size < 16) {
                            markLoadComplete()
                        }
                    }
                    adapter == null -> {
                        setViewState(3)
                        return
                    }
                    else -> {
                        markLoadComplete()
                    }
                }
            }
        }
        // Item types outside 0 to 3 reach this point without adding anything.
        loaded = true
        setViewState(2)
    }

    /**
     * Takes the number of items just appended to items.
     */
    fun updateList(newItems: Int) {
        val adapter = adapter
        if (adapter == null) {
            if (newItems > 0) {
                val activity = activity as FragmentActivity
                // The adapter holds the items list itself, so later pages only need dataList
                // reassigned and a notify.
                val newAdapter = SingleItemAdapter(activity, listenerRef.get() as AppDownloadCallback?, assemblyId, itemType, layoutStyle).also {
                    it.dataList = items
                    // Items from data replace whatever the adapter already held in extraItems.
                    val extra = data as ArrayList<CommonAssemblyItemBean>?
                    if (extra != null) {
                        it.extraItems.run {
                            clear()
                            addAll(extra)
                        }
                    }
                }
                this.adapter = newAdapter
                recyclerView.adapter = newAdapter
                newAdapter.notifyDataSetChanged()
            } else {
                // With no adapter, markLoadComplete returns at once, so in effect this only
                // requests again.
                markLoadComplete()
                requestData()
            }
        } else if (newItems > 0) {
            adapter.dataList = items
            adapter.notifyDataSetChanged()
        } else if (itemType == 4 && !TextUtils.isEmpty(blockId)) {
            // A block request has no offset, so a page of known apps is its last.
            markLoadComplete()
        } else {
            // A page of only known apps still moved startIndex forward, so this fetches the page
            // after it.
            requestData()
        }
    }

}
