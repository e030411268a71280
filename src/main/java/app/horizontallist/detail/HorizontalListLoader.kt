/*
 * Requests an app list from the server and draws it as a titled horizontal or vertical
 * RecyclerView inside a container. requestList sends either a detail request, keyed by package and
 * version or by developer, or a block request keyed by typeCode, through the view model, whose
 * callbacks run DetailResponseHandler or BlockResponseHandler on success and DetailErrorHandler on
 * failure. Both success handlers end in the companion's showList, which replaces the container's
 * content, binds the adapter and hides everything when the adapter's list ends up empty.
 * refreshPackage re-binds the rows of one package in an adapter that showList already filled.
 */
package app.horizontallist.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.horizontalList.HorizontalListViewModel
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.request.BlockBean
import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.request.DetailHorizontalListReq
import com.google.android.exoplayer2.util.CallbackSteps
import kotlin.jvm.internal.Ref

class HorizontalListLoader {

    /**
     * A null, finishing or destroyed activity ends the call after a log line; a null viewModel
     * means no request is sent and no handler ever runs.
     */
    fun requestList(
        activity: Activity?,
        container: FrameLayout?,
        viewModel: HorizontalListViewModel?,
        adapter: HorizontalListAdapter?,
        refreshHost: UpdateTaskInfo,
        title: String?,
        vertical: Boolean,
        detailRequest: Boolean,
        typeCode: String?,
        developer: String? = null,
        pkgName: String? = null,
        versionCode: Int? = null,
        isDetail: Boolean
    ) {
        // titleRef holds only a log label shared with the handlers, not the displayed title; it
        // stays unset when typeCode is none of 41, 42 or 51 and the call is not a detail request.
        val titleRef = Ref.ObjectRef<String>()
        var flag = true
        when (typeCode) {
            "41" -> {
                titleRef.element = if (isDetail) {
                    "搜索"
                } else {
                    "更新管理"
                }
            }
            "42" -> {
                titleRef.element = "安装管理"
            }
            "51" -> {
                titleRef.element = "搜索"
            }
            else -> {
                flag = false
            }
        }
        // For detail requests outside those codes, the label tells the two detail forms apart:
        // package plus version, or developer only.
        if (!flag && detailRequest) {
            titleRef.element = if (versionCode != null && pkgName != null && pkgName.isNotEmpty()) {
                "应用详情1"
            } else {
                "应用详情2"
            }
        }
        CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）开始>>>>>")
        // The activity check comes after the label is chosen, so even this failure is logged under
        // it.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）失败>>>>>activity is null")
            return
        }
        if (detailRequest) {
            // Needs either a non-empty developer or both a version and a non-empty package;
            // passing this check guarantees developer is non-empty whenever the else branch below
            // reaches developer!!.
            if ((developer.isNullOrEmpty()) && (versionCode == null || pkgName == null || pkgName.isEmpty())
            ) {
                CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）失败>>>>>Developer or source is null")
                return
            }
            // Package plus version wins when both are given, even if a developer is also passed.
            val req = if (versionCode != null && pkgName != null && pkgName.isNotEmpty()) {
                DetailHorizontalListReq(pkgName, versionCode)
            } else {
                DetailHorizontalListReq(developer!!)
            }
            req.setTerminalInfo(
                SenderDataProvider.generateTerminalInfo(
                    MarketApplication.getRootContext()
                )
            )
            if (viewModel != null) {
                // pkgName goes in as excludePackage, so the requested package never appears in its
                // own list.
                val successHandler = DetailResponseHandler(
                    titleRef,
                    activity,
                    refreshHost,
                    pkgName,
                    vertical,
                    this,
                    container,
                    adapter,
                    title,
                    typeCode,
                    isDetail
                )
                val errorHandler = DetailErrorHandler(
                    titleRef,
                    activity,
                    refreshHost,
                    0
                )
                viewModel.request(
                    request = FetchDetailHorizontalList(req),
                    onSuccess = { successHandler.invoke(it) },
                    onFailed = { code, message -> errorHandler.invoke(code, message) }
                )
            }
            // Detail requests stop here and never fall through to the block request below.
            return
        }
        // The block path uses typeCode as its block id, so a null or empty code ends the call.
        if (typeCode.isNullOrEmpty()) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）失败>>>>>blockId is null")
            return
        }
        // The request carries exactly one BlockBean, which matches the handler reading only the
        // first returned block.
        val req = BlockListReq()
        val bb = BlockBean()
        bb.setBlockId(typeCode)
        val blockList: MutableList<BlockBean> = ArrayList()
        blockList.add(bb)
        req.setBlocks(blockList)
        req.setTerminalInfo(
            SenderDataProvider.generateTerminalInfo(
                MarketApplication.getRootContext()
            )
        )
        if (viewModel != null) {
            val successHandler = BlockResponseHandler(
                titleRef,
                activity,
                refreshHost,
                vertical,
                this,
                container,
                adapter,
                typeCode,
                isDetail
            )
            val errorHandler = DetailErrorHandler(
                titleRef,
                activity,
                refreshHost,
                1
            )
            viewModel.request(
                request = FetchBlockList(req),
                onSuccess = { successHandler.invoke(it) },
                onFailed = { code, message -> errorHandler.invoke(code, message) }
            )
        }
    }

    /**
     * The same request under the name the download manager uses.
     */
    fun load(
        activity: Activity?,
        container: FrameLayout?,
        viewModel: HorizontalListViewModel?,
        adapter: HorizontalListAdapter?,
        refreshHost: UpdateTaskInfo,
        title: String?,
        vertical: Boolean,
        detailRequest: Boolean,
        typeCode: String?,
        developer: String?,
        pkgName: String?,
        versionCode: Int?,
        isDetail: Boolean
    ) = requestList(activity, container, viewModel, adapter, refreshHost, title, vertical, detailRequest,
        typeCode, developer, pkgName, versionCode, isDetail)

    /**
     * The detail page's form: a detail request keyed by detail_package_name plus appSource (the
     * similar-apps list) or, without appSource, by developerName (the developer's other apps). The
     * package itself is left out of the list.
     */
    fun requestList(
        activity: Activity?,
        container: FrameLayout?,
        viewModel: HorizontalListViewModel?,
        adapter: HorizontalListAdapter?,
        refreshHost: UpdateTaskInfo,
        title: String?,
        isDetail: Boolean,
        detail_package_name: String?,
        appSource: Int? = null,
        developerName: String? = null
    ) = requestList(activity, container, viewModel, adapter, refreshHost, title, false, true, null,
        developerName, detail_package_name, appSource, isDetail)

    companion object {
        // Both callers check for a live activity before calling. Each call removes whatever the
        // container held and adds a newly inflated view, so repeated calls replace the list rather
        // than stack it.
        fun showList(
            activity: Activity?,
            container: FrameLayout?,
            adapter: HorizontalListAdapter?,
            refreshHost: UpdateTaskInfo,
            title: String?,
            vertical: Boolean,
            typeCode: String?,
            beanList: ArrayList<AppListItem>,
            isDetail: Boolean
        ) {
            container?.removeAllViews()

            @SuppressLint("InflateParams")
            val view = View.inflate(activity, R.layout.list_horizontal, null)
            val layoutTitle = view.findViewById<ConstraintLayout>(R.id.layout_title)
            val textTitle = view.findViewById<AppCompatTextView>(R.id.text_title)!!
            val rv = view.findViewById<RecyclerView>(R.id.rv_content)!!
            // A non-empty title wins; otherwise typeCode 42, 51 and non-detail 41 pick string
            // resources, and any other code keeps the layout's default text. For 41 on a detail
            // page the text is set to the same empty title.
            when {
                !title.isNullOrEmpty() -> {
                    textTitle.text = title
                }
                typeCode != null -> {
                    when (typeCode) {
                        "41" -> {
                            textTitle.text = if (isDetail) {
                                title
                            } else {
                                activity?.getString(R.string.label_home_update)
                            }
                        }
                        "42" -> {
                            textTitle.text = activity?.getString(R.string.label_home_local)
                        }
                        "51" -> {
                            textTitle.text = activity?.getString(R.string.label_detail_recommend)
                        }
                    }
                }
            }

            // Only horizontal lists get a start padding of the dp15 dimension; vertical lists get
            // none.
            val margin =
                if (!vertical && activity != null && activity.resources != null) {//横向列表
                    activity.resources.getDimensionPixelOffset(R.dimen.dp15)
                } else {
                    0
                }
            // clipToPadding false lets items scroll through the start padding instead of being cut
            // off at it.
            activity?.run {
                (rv as? RecyclerView)?.run {
                    clipToPadding = false
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    setPaddingRelative(margin, 0, 0, 0)
                }
            }
            // Change animations are turned off so notifyItemChanged calls, such as those from
            // refreshPackage, rebind rows without a cross-fade.
            val itemAnimator = rv.itemAnimator!!
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            rv.clipToPadding = false
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // The list does not take part in nested scrolling with a scrolling parent.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = if (vertical) {
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            }
            rv.adapter = adapter
            container?.addView(view)
            refreshHost.attachView(view)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
            adapter?.updateList(beanList)
            // Visibility follows the adapter's own list after the update, not beanList, so
            // whatever updateList keeps decides whether the container, title and list are shown.
            if (CommonUtils.isListEmpty(adapter?.dataList)) {
                container?.visibility = View.GONE
                layoutTitle?.visibility = View.GONE
                rv.visibility = View.GONE
            } else {
                container?.visibility = View.VISIBLE
                layoutTitle?.visibility = View.VISIBLE
                rv.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun refreshPackage(
            homeAdapter: HorizontalListAdapter?,
            packageName: String?
        ) {
            // Nothing is done for a null adapter or an adapter whose list is null or empty.
            val dataList = homeAdapter?.dataList ?: return
            if (CommonUtils.isListEmpty(dataList)) {
                return
            }
            // A null or empty package name refreshes every row.
            if (packageName.isNullOrEmpty()) {
                homeAdapter!!.notifyDataSetChanged()
            } else {
                val size = dataList.size
                // Every matching position is notified, so a package listed twice refreshes both
                // rows; null items and items without a package are skipped.
                for (i in 0 until size) {
                    val item = dataList[i] ?: continue
                    val theApp = item.appInfo
                    if (theApp.packageName.isNullOrEmpty() ||
                        packageName != theApp.packageName
                        ) {
                        continue
                    }
                    // The "update" payload reaches the adapter's onBindViewHolder overload that
                    // takes payloads, where a partial rebind can be done.
                    homeAdapter!!.notifyItemChanged(i, "update")
                }
            }
        }
    }
}
