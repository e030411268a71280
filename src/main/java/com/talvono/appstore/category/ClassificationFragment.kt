/*
 * Shows a two-pane category screen: labels on the left, and on the right the apps for the selected
 * label. Both lists are fetched through ClassificationViewModel, with callbacks that point back at
 * this fragment. The first left load waits until the fragment is both visible to the user and past
 * onActivityCreated, whichever comes second. Choosing a label ends in loadRightList, which clears
 * the right rows and asks for page 0. Pulling down or up on the refresh layout moves the left
 * selection one label back or forward and does the same. Offline or empty results swap in the
 * error or empty views through showStatus, and download changes update right-hand rows by package
 * name.
 */
package com.talvono.appstore.category

import app.feedback.callback.CompositeCallback

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.category.ui.ClassificationDataCallback
import app.category.ui.ClassificationFragmentCallback
import app.category.ui.ClassificationLeftLoader
import app.category.ui.EmptyClickListener
import app.category.ui.HideAndReloadClickListener
import app.category.ui.InfiniteScrollListener

import com.talvono.appstore.R
import com.talvono.appstore.category.adapter.ClassRightAdapter
import com.talvono.appstore.category.adapter.LeftAdapter
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout
import com.talvono.appstore.databinding.FragmentClassificationBinding
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.CategoryLabelBean
import com.talvono.appstore.network.request.SortLeftReq
import com.talvono.appstore.network.request.SortRightReq
import com.google.firebase.crashlytics.internal.send.DefaultListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshLayout as PullRefreshView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import callback.AppDownloadCallback

/**
 * Acts as both pull listeners itself; onViewCreated registers it with the SmartRefreshLayout.
 */
open class ClassificationFragment : BaseVBFragment<FragmentClassificationBinding>(), OnRefreshListener, OnLoadMoreListener {
    lateinit var viewModel3: ClassificationViewModel

    lateinit var leftRecyclerView: RecyclerView
    lateinit var rightRecyclerView: RecyclerView
    lateinit var leftAdapter: LeftAdapter
    lateinit var rightAdapter: ClassRightAdapter
    lateinit var refreshLayout: PullRefreshView

    /** The download callback the right-hand list reports to; hosts set it before the view is made. */
    @JvmField var callback: AppDownloadCallback? = null

    /**
     * Reads and writes callback. onViewCreated passes its current value to ClassRightAdapter, so
     * the adapter only gets what was set before then.
     */
    var downloadHandler : AppDownloadCallback?
        get() = callback
        set(value) { callback = value }

    lateinit var loadingLayout: SearchLoadingLayout
    lateinit var emptyLayout: LinearLayout
    lateinit var errorLayout: LinearLayout
    lateinit var contentEmptyView: View

    lateinit var retryButton: TextView
    lateinit var reloadButton: TextView

    /**
     * Overwritten in onCreate from the "reqType" argument (default 1) and copied into both
     * requests there.
     */
    var reqType: Int = 1
    /**
     * userVisible and activityCreated gate the first left load: whichever of setUserVisibleHint
     * and onActivityCreated sees both true calls loadLeftList.
     */
    var userVisible = false
    var activityCreated = false
    var firstLoad = true

    /**
     * The pull handlers index this by leftAdapter.selectedIndex, so it must line up with the left
     * list's rows.
     */
    @JvmField var labels: MutableList<CategoryLabelBean> = mutableListOf()
    lateinit var leftRequest: SortLeftReq
    lateinit var rightRequest: SortRightReq

    @JvmField var labelName: String? = null
    /**
     * The label whose apps the right list shows; loadRightList sends this field, not its argument,
     * to loadLabelAppList. NO_LABEL (0) holds until a label is picked.
     */
    @JvmField var labelId: Int = NO_LABEL

    /**
     * Filled in onCreate from the "key_scene" argument.
     */
    val sceneList = ArrayList<Parcelable>()

    /**
     * Paging state for the right list; loadRightList resets the offset, the has-more flag and the
     * loading flag before each new label.
     */
    var rightScrollOffset = 0
    var rightHasMore = true
    var rightLoadCount = 0
    var rightLoading = false
    var pendingPosition = 0
    /**
     * Records the last choice made by setMarginStart.
     */
    var marginAtStart = true

    /** The last right-hand row seen on screen; paging asks for more near the end. */
    @JvmField var lastVisiblePosition = 0

    /** False while a page of the right-hand list is being fetched, so only one is asked at a time. */
    @JvmField var requestFinished = true


    companion object {
        const val NO_LABEL = 0

        /**
         * Runs once, when the class is first loaded and before any instance exists, setting the
         * default header and footer makers for every SmartRefreshLayout.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultListener(3))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultListener(3))
        }

        /**
         * Stores the two arguments under the keys onCreate reads back. The unchecked cast changes
         * only the compile-time type, since generics are erased at run time.
         */
        @JvmStatic
        fun newInstance(reqType: Int, sceneList: ArrayList<out Parcelable>): ClassificationFragment =
            ClassificationFragment().apply {
                val args = Bundle()
                args.putInt("reqType", reqType)
                @Suppress("UNCHECKED_CAST")
                args.putParcelableArrayList("key_scene", sceneList as ArrayList<Parcelable>)
                arguments = args
            }
    }

    /** The same as updateDownloadState, under the names the hosting screens use. */
    fun refresh(packageName: String?) = updateDownloadState(packageName)

    fun refreshApp(packageName: String?) = updateDownloadState(packageName)

    /**
     * A null package rebinds every right row. Otherwise only the first row with that package is
     * notified, with the "downloadState" payload so the adapter can do a partial bind. Any
     * exception is swallowed, including calls made before onViewCreated sets rightAdapter, or a
     * row that is not an AppInfoBto.
     */
    fun updateDownloadState(packageName: String?) {
        try {
            if (packageName == null) {
                // 全量刷新
                rightAdapter.notifyDataSetChanged()
            } else {
                // 局部刷新 payload 更新
                val list = rightAdapter.data
                for (i in list.indices) {
                    val data = list[i] as AppInfoBto
                    if (packageName == data.getPackageName()) {
                        rightAdapter.notifyItemChanged(i, "downloadState")
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    // 结束刷新动画，切换左侧选中的分类并加载其应用列表
    override fun onRefresh(layout: PullRefreshView) {
        // The listener is only registered on a SmartRefreshLayout, so the cast holds. The
        // animation is finished first, so it stops even when labels is empty.
        val refresh = layout as SmartRefreshLayout
        refresh.finishRefresh()
        // Pulling down steps up to the previous label: updateRefreshFlags allows it below the first.
        leftAdapter.moveSelection(true)
        // Read after moveSelection so it is the new index.
        val position = leftAdapter.selectedIndex
        leftRecyclerView.smoothScrollToPosition(position)
        // With no labels yet, only the selection moves and nothing is loaded. The !! throws if a
        // label has no id.
        if (labels.size > 0) {
            val id: Int = labels[position].labelId!!
            updateRefreshFlags(position)
            labelName = labels[position].labelName
            labelId = id
            loadRightList(id)
        }
    }

    // The other pull: ends the load-more animation and steps the left selection the other way,
    // down to the next label (updateRefreshFlags allows it above the last).
    override fun onLoadMore(layout: PullRefreshView) {
        (layout as SmartRefreshLayout).finishLoadMore()
        leftAdapter.moveSelection(false)
        val position = leftAdapter.selectedIndex
        leftRecyclerView.smoothScrollToPosition(position)
        if (labels.size > 0) {
            val id: Int = labels[position].labelId!!
            updateRefreshFlags(position)
            labelName = labels[position].labelName
            labelId = id
            loadRightList(id)
        }
    }

    /**
     * The !! requires arguments to be set, as newInstance does. Both requests are built here,
     * once; loadRightList later changes only the label id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments!!
        reqType = args.getInt("reqType", 1)
        val scenes = args.getParcelableArrayList<Parcelable>("key_scene")
        if (scenes != null) {
            sceneList.addAll(scenes)
        }

        // Scoped to this fragment, so the view model survives configuration changes of the
        // fragment.
        viewModel3 = ViewModelProvider(this)[ClassificationViewModel::class.java]

        leftRequest = SortLeftReq().apply { setReqType(this@ClassificationFragment.reqType) }
        rightRequest = SortRightReq().apply { setReqType(this@ClassificationFragment.reqType) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded; the view is the layout inflated on the next line.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_classification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图
        loadingLayout = view.findViewById<SearchLoadingLayout>(R.id.SwipbackLayout)!!
        // Each lookup uses !!, so a layout lacking one of these ids fails here rather than at
        // first use.
        emptyLayout = view.findViewById<LinearLayout>(R.id.ll_not_data)!!
        errorLayout = view.findViewById<LinearLayout>(R.id.ll_error)!!
        contentEmptyView = view.findViewById<View>(R.id.tv_content_empty)!!
        retryButton = view.findViewById<TextView>(R.id.tv_reTry)!!
        reloadButton = view.findViewById<TextView>(R.id.tv_reload)!!
        refreshLayout = view.findViewById<View>(R.id.smart_refresh) as PullRefreshView
        val layout = refreshLayout as SmartRefreshLayout
        layout.setOnRefreshListener(this)
        layout.setOnLoadMoreListener(this)
        // Pull-down stays off until updateRefreshFlags sees a selection past the first label.
        layout.setEnableRefresh(false)

        leftRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewLeft)!!
        // On tablets the left column is fixed at 120 dp wide and fills the height.
        if (CommonUtils.isTablet(requireContext())) {
            CommonUtils.setViewSize(leftRecyclerView, CommonUtils.dpToPx(120f), ViewGroup.LayoutParams.MATCH_PARENT)
        }

        rightRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewRight)!!
        leftRecyclerView.layoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)
        val rightLayout = LinearLayoutManager(context)
        rightRecyclerView.layoutManager = rightLayout

        // The left list starts empty with row 0 selected; loadLeftList fills it.
        leftAdapter = LeftAdapter().apply {
            items = mutableListOf<Any?>()
            selectedIndex = 0
            recyclerView = leftRecyclerView
        }
        // Gets the callback value current at this moment (see downloadHandler).
        rightAdapter = ClassRightAdapter(requireActivity(), downloadHandler)

        rightRecyclerView.addOnScrollListener(InfiniteScrollListener(this, rightLayout))

        leftRecyclerView.adapter = leftAdapter
        rightRecyclerView.adapter = rightAdapter

        // 左侧分类点击事件
        leftAdapter.inputHelper = androidx.core.view.inputmethod.ListenerDispatcher(this, 17)

        loadingLayout.setOnClickListener(EmptyClickListener(0))
        retryButton.setOnClickListener(
            HideAndReloadClickListener(this@ClassificationFragment, 0)
        )
        reloadButton.setOnClickListener(
            HideAndReloadClickListener(this@ClassificationFragment, 1)
        )
    }

    /**
     * Pull-down is on except at the first label, and pull-up is on except at the last. With 5
     * labels, index 0 gives refresh off and load-more on, and index 4 gives refresh on and
     * load-more off. With 1 label, both are off.
     */
    fun updateRefreshFlags(index: Int) {
        (refreshLayout as SmartRefreshLayout).setEnableRefresh(index != 0)
        val isLast = index == labels!!.size - 1
        val layout = refreshLayout as SmartRefreshLayout
        layout.setEnableLoadMore(!isLast)
    }


    /**
     * When offline, shows the error view with no start margin, shows a toast, and sends no
     * request. Otherwise it empties the left rows before the request, so stale labels are not
     * shown while it runs.
     */
    fun loadLeftList() {
        if (!DeviceUtils.isNetworkConnected()) {
            showStatus(-1, true)
            CommonUtils.showToastRes(R.string.net_disconnect)
            return
        }
        leftAdapter.items.clear()
        leftAdapter.notifyDataSetChanged()

        viewModel3.launchRequest(
            { ClassificationLeftLoader(leftRequest) },
            CompositeCallback(ClassificationDataCallback(this@ClassificationFragment, 1), 14),
            CompositeCallback(ClassificationFragmentCallback(this@ClassificationFragment, 2), 15)
        )
    }

    /**
     * Callers set labelId to id first: rightRequest gets id, but the view model call reads the
     * field. When offline, the error view is inset by margin_leftmean instead of covering the left
     * column.
     */
    fun loadRightList(id: Int) {
        if (!DeviceUtils.isNetworkConnected()) {
            showStatus(-1, false)
            CommonUtils.showToastRes(R.string.net_disconnect)
            return
        }

        rightAdapter.data.clear()
        rightAdapter.notifyDataSetChanged()
        loadingLayout.visibility = View.VISIBLE

        rightRequest.setLabelId(id)
        rightHasMore = true
        rightScrollOffset = 0
        rightLoading = false
        // The first page holds the paging lock too, so the scroll that clearing the list sends asks
        // for no second copy of it.
        requestFinished = false

        // The first argument is the page index; 0 starts the list again.
        viewModel3.loadLabelAppList(
            0,
            labelId,
            reqType,
            ClassificationDataCallback(this@ClassificationFragment, 0),
            ClassificationFragmentCallback(this@ClassificationFragment, 1)
        )
    }

    /**
     * -1 shows the error view, -2 shows the empty view, and any other value hides both and shows
     * contentEmptyView. The loading view is hidden in every case. isLeft picks the start margin
     * through setMarginStart.
     */
    fun showStatus(status: Int, isLeft: Boolean) {
        loadingLayout.visibility = View.GONE;
        if (status == -1) {
            emptyLayout.visibility = View.GONE;
            errorLayout.visibility = View.VISIBLE;
            setMarginStart(errorLayout, isLeft);
        } else if (status == -2) {
            errorLayout.visibility = View.GONE;
            emptyLayout.visibility = View.VISIBLE;
            setMarginStart(emptyLayout, isLeft);
        } else {
            errorLayout.visibility = View.GONE;
            emptyLayout.visibility = View.GONE;
            contentEmptyView.visibility = View.VISIBLE;
        }
    }

    /**
     * A null target is ignored. The cast needs the view's parent to give margin params. Setting
     * layoutParams again makes the view lay out with the new margin.
     */
    fun setMarginStart(target: View?, isAtStart: Boolean) {
        if (target == null) {
            return
        }
        val lp = target.layoutParams as ViewGroup.MarginLayoutParams
        if (isAtStart) {
            lp.marginStart = 0
        } else {
            lp.marginStart = resources.getDimensionPixelOffset(R.dimen.margin_leftmean)
        }
        marginAtStart = isAtStart
        target.layoutParams = lp
    }

    /**
     * If this comes before onActivityCreated, only the flag is kept, and onActivityCreated does
     * the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible && activityCreated) {
            if (firstLoad) {
                loadLeftList()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
        if (userVisible) {
            loadLeftList()
        }
    }

    /**
     * The guard is needed because a configuration change can arrive before onViewCreated sets
     * leftAdapter; the rebind redraws the left rows for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this::leftAdapter.isInitialized) {
            leftAdapter.notifyDataSetChanged()
        }
    }
}
