/*
 * Shows the user's wish list in a RecyclerView and offers an edit mode where rows are selected and
 * then deleted. Data is loaded through WishListViewModel.request in loadData, with callbacks built
 * from WishListClickHandler, WishListItemHandler and WishListLazyInit objects bound to this
 * activity. The adapter is created lazily and reached everywhere through getAdapter. The editMode
 * flag is read from the bundle in initIntent, applied to adapter, toolbar and layouts only by
 * applyEditMode, and saved in onSaveInstanceState. Download and install callbacks all end in
 * refreshItems, and deletion starts in processDialogCallbackEvent.
 */
package com.talvono.appstore.wishlist

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.SmallHelpers
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.AppDownloadCallback
import app.download3.AppDownloadTask
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.CustomDecoration
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.databinding.ZyLayoutActivityWishAppListBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.request.DelListReq
import app.task.DownloadEvent
import app.task.SimpleEvent
import app.feedback.callback.CompositeCallback
import app.cache.DownloadTask
import app.ui.click.bindThrottledClick
import app.callback.BinaryCallback
import wishcallbacks.AutoUpdateTask
import app.callbacks2.DelListAction
import app.callbacks2.DispatchLambda
import app.callbacks2.GetWishListAction
import app.callbacks2.WishListClickHandler
import app.callbacks2.WishListItemHandler
import app.callbacks2.WishListLazyInit
import app.callbacks2.WishListPopupWindow

class WishListActivity : BaseDownloadVBActivity<ZyLayoutActivityWishAppListBinding>(), AppDownloadCallback,
    View.OnClickListener {

    var popupWindow: WishListPopupWindow? = null

    /**
     * True while rows show check boxes for deletion. Assigning it changes nothing on screen until
     * applyEditMode runs, and it survives recreation through the "is_edit_mode" bundle key.
     */
    var editMode: Boolean = false

    var viewModel: WishListViewModel? = null

    val tag2 = "WishListActivity : "

    val titles = ArrayList<Any>().apply {
        add(SmallHelpers.sceneInfo(0, -1, "心愿单", "-1", "title_1"))
    }

    /**
     * Created on the first getAdapter() call (WishListLazyInit type 0), with an empty list. titles
     * are passed in as the adapter's base items.
     */
    val adapterLazy = lazy { WishListLazyInit(this, 0).invoke() as WishListAdapter }

    /**
     * Starts the download through addDownloadApk, then redraws each row whose app package equals
     * the bean's package, compared case-sensitively. Rows without an appInfo are skipped, and
     * duplicate packages each get their own notify.
     */
    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, fromUser: Boolean) {
        addDownloadApk(downloadInfoBean, fromUser)

        for ((i, item) in getAdapter().items.withIndex()) {
            val wishAppInfo = item.appInfo
            if (wishAppInfo != null) {
                val pkgName = wishAppInfo.packageName
                val infoBeanPkgName = downloadInfoBean.packageName
                if (pkgName.equals(infoBeanPkgName, false)) {
                    getAdapter().notifyItemChanged(i)
                }
            }
        }
    }

    override fun refreshDownloadViews() {

    }

    override fun startAppDownload(
        appInfo: AppDownloadTask,
        sceneInfo: String,
        fromUser: Boolean
    ) {

    }

    /**
     * A RemoteException from pauseDownloadApk is turned into false, so the caller sees the same
     * result as a refused pause. Other exception types still propagate.
     */
    override fun pauseAppDownload(taskId: String): Boolean {
        var result = false

        try {
            result = pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
            result = false
        }

        return result
    }

    override fun cancelAppDownload(appInfoList: MutableList<AppDownloadTask>) {

    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.string_my_favorite_apps)
    }

    /**
     * Keeps the edit buttons in step with selection: subtitleView offers deselect-all only when
     * every item is selected, and delete is enabled when at least one is. On an empty list all{}
     * is true and any{} is false, so it shows deselect-all with delete disabled.
     */
    fun updateButtons() {
        val list = getAdapter().items
        if (list.all { it.isSelect }) {
            binding.subtitleView.text = resources.getString(R.string.string_geek_deselect_all)
            setTopDrawable(binding.subtitleView, R.drawable.zy_wish_cancelall)
        } else {
            binding.subtitleView.text = resources.getString(R.string.string_geek_select_all)
            setTopDrawable(binding.subtitleView, R.drawable.zy_wish_selectall)
        }

        if (list.any { it.isSelect }) {
            setTopDrawable(binding.actionView, R.drawable.zy_wish_delect_s)
            val color = resources.getColor(R.color.geek_wish_delete_action_enable_color)
            binding.actionView.setTextColor(color)
            binding.actionView.isEnabled = true
        } else {
            setTopDrawable(binding.actionView, R.drawable.zy_wish_delect_n)
            val color = resources.getColor(R.color.geek_wish_delete_action_disable_color)
            binding.actionView.setTextColor(color)
            binding.actionView.isEnabled = false
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set here from its
     * minimum size. Any start, end or bottom drawable on the view is cleared to null.
     */
    fun setTopDrawable(textView: TypefaceTextView, drawRes: Int) {
        val drawable = resources.getDrawable(drawRes)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    override fun initData() {
        loadData(false)
    }

    /**
     * A null bundle leaves editMode at its current value, false by default.
     */
    override fun initIntent(bundle: Bundle?): Boolean {
        if (bundle != null) {
            editMode = bundle.getBoolean("is_edit_mode", false)
        }
        return super.initIntent(bundle)
    }

    /**
     * loadData does nothing while viewModel is null, so the view model has to be assigned here
     * before any load can run.
     */
    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this)[WishListViewModel::class.java]
        CommonUtils.dpToPx(24f)
        popupWindow = WishListPopupWindow(this, this)
        val layoutManager = LinearLayoutManager(this)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        // With no item animator, the frequent notifyItemChanged calls from progress events redraw
        // rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = getAdapter()
        val paddingStart = resources.getDimensionPixelSize(R.dimen.geek_top_cardview_padding)
        val paddingEnd = resources.getDimensionPixelSize(R.dimen.geek_top_cardview_padding)
        // Divider inset by the same card padding at both start and end.
        val customDecoration = CustomDecoration().apply {
            paint = Paint().apply {
                color = resources.getColor(R.color.geek_thumbnail_color)
            }
            height = resources.getDimensionPixelSize(R.dimen.geek_divider_size)
            start = paddingStart
            end = paddingEnd
        }
        recyclerView.addItemDecoration(customDecoration)
        binding.titleView.bindThrottledClick(WishListClickHandler(this, 4))
        binding.actionView.bindThrottledClick(WishListClickHandler(this, 5))
        binding.subtitleView.bindThrottledClick(WishListClickHandler(this, 6))
        binding.loadingLayout.bindThrottledClick(WishListClickHandler(this, 0))
        binding.networkErrorBinding.retryButton.bindThrottledClick(WishListClickHandler(this, 1))
        // The item handler is wrapped in a BinaryCallback that forwards both arguments unchanged.
        getAdapter().clickListener = WishListItemHandler(this, 0).let { handler -> BinaryCallback { p1, p2 -> handler(p1, p2) } }
        editMode = editMode
        // Applies the flag restored in initIntent to the adapter, toolbar and layouts.
        applyEditMode()
    }

    /**
     * Always asks for page 0 with up to 100 items. useCache is true only when the view model
     * already holds data and no loading is requested: a first loadData(false) with an empty
     * dataList gives false, a later loadData(false) gives true, and loadData(true) always gives
     * false.
     */
    fun loadData(showLoading: Boolean) {
        viewModel?.let {
            val pageIndex = 0
            val pageSize = 100
            val useCache = !it.dataList.isEmpty() && !showLoading
            it.request(
                GetWishListAction(useCache, it, pageIndex, pageSize),
                AutoUpdateTask(showLoading, it, useCache, WishListClickHandler(this, 2)),
                CompositeCallback(WishListItemHandler(this, 1), 28),
                CompositeCallback(WishListLazyInit(this, 1), 29)
            )
        }
    }

    fun getAdapter(): WishListAdapter {
        return adapterLazy.value
    }

    /**
     * The loading layout is hidden in both cases; the argument only decides whether the network
     * error layout shows.
     */
    fun setLoadingVisible(showError: Boolean) {
        if (showError) {
            binding.loadingLayout.visibility = View.GONE
            binding.networkErrorBinding.errorLayout.visibility = View.VISIBLE
        } else {
            binding.loadingLayout.visibility = View.GONE
            binding.networkErrorBinding.errorLayout.visibility = View.GONE
        }
    }

    /**
     * A non-null task redraws only rows whose app package matches it. Null redraws the whole list,
     * as onResume does to pick up state that changed while the activity was in the background.
     */
    fun refreshItems(taskEvent: DownloadTask?) {
        if (taskEvent != null) {
            for ((i, item) in getAdapter().items.withIndex()) {
                val wishAppInfo = item.appInfo
                if (wishAppInfo != null) {
                    val pkgName = wishAppInfo.packageName
                    val infoBeanPkgName = taskEvent.packageName
                    if (pkgName.equals(infoBeanPkgName, false)) {
                        getAdapter().notifyItemChanged(i)
                    }
                }
            }
        } else {
            getAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Entering edit mode hides the menu icon and swaps the frame layout for the content layout
     * holding the select and delete buttons. Leaving clears every selection first, so the next
     * edit session starts with nothing selected, and shows the menu icon only when the list has
     * items.
     */
    fun applyEditMode() {
        if (editMode) {
            getAdapter().editMode = true
            getAdapter().notifyDataSetChanged()
            hideIconMenu()
            showBackNavBtn(true, R.drawable.geek_back_cancel_selector)
            setActivityTitle(resources.getString(R.string.geek_delete))
            binding.frameLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            if (!getAdapter().items.isNullOrEmpty()) {
                updateButtons()
            }
        } else {
            getAdapter().editMode = false
            for (item in getAdapter().items) {
                item.isSelect = false
            }
            getAdapter().notifyDataSetChanged()
            updateButtons()
            showBackNavBtn(true, R.drawable.geek_back_selector)
            setActivityTitle(resources.getString(R.string.string_my_favorite_apps))
            if (!getAdapter().items.isNullOrEmpty()) {
                showIconMenu(R.drawable.geek_ic_more_dark_selector)
            } else {
                hideIconMenu()
            }
            binding.frameLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }

    override fun notifyActivity(pkg: DownloadInfoBean) {
        super.notifyActivity(pkg)
        // toEntity turns the bean into a DownloadTask so the same package-matching refresh as the
        // download callbacks applies.
        refreshItems(pkg.toEntity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only for request 1001 (the add-wish screen) with RESULT_OK. Any other
        // result leaves the list as it is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadData(true)
        }
    }

    /**
     * While editing, back only leaves edit mode and the activity stays open.
     */
    override fun onBackPressed() {
        if (editMode) {
            editMode = false
            applyEditMode()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_wish_delete -> {
                startActivityForResult(Intent(this, AddWishListActivity::class.java), 1001)
                return
            }

            R.id.btn_all_selected -> {
                val adapter = getAdapter()
                val list = adapter.items
                // Toggles selection: if the list is empty or nothing is unselected, every
                // selection is cleared; otherwise all are selected. With 3 items and 2 selected,
                // one click selects all 3 and the next clears them.
                if (list.isEmpty() || !list.any { !it.isSelect }) {
                    for (item in adapter.items) {
                        item.isSelect = false
                    }
                } else {
                    for (item in adapter.items) {
                        item.isSelect = true
                    }
                }
                adapter.notifyDataSetChanged()
                updateButtons()
                return
            }

            R.id.my_wishlist_edit -> {
                // The popup is dismissed before the layout switches, so it does not stay over the
                // edit view.
                popupWindow?.dismiss()
                editMode = true
                applyEditMode()
                return
            }

            R.id.zy_common_refresh_btn -> {
                // The error layout is hidden before reloading, and loadData(true) bypasses the
                // cache.
                binding.networkErrorBinding.errorLayout.visibility = View.GONE
                loadData(true)
                return
            }

            else -> return
        }
    }

    /**
     * Every download and install callback below only redraws rows whose package matches the task.
     */
    override fun onDownloadComplete(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onDownloadError(eventInfo: DownloadTask, errorCode: Int) {
        refreshItems(eventInfo)
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, errorCode: Int) {
        refreshItems(eventInfo)
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onDownloadStart(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        popupWindow?.showAsDropDown(view)
    }

    override fun onInstallError(eventInfo: DownloadTask, errorCode: Int) {
        refreshItems(eventInfo)
    }

    override fun onInstallFailed(eventInfo: DownloadTask, errorCode: Int) {
        refreshItems(eventInfo)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        refreshItems(eventInfo)
    }

    override fun onResume() {
        super.onResume()
        refreshItems(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_edit_mode", editMode)
    }

    /**
     * Only a SimpleEvent of type 1 starts deletion. Selected items with a null wishId are skipped,
     * and when no id remains no request is sent.
     */
    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)
        if (dialogEvent is SimpleEvent && dialogEvent.type == 1) {
            val wishIds = ArrayList<Int>()
            for (item in getAdapter().items) {
                if (item.isSelect && item.wishId != null) {
                    // The property is read again after the null check, so the non-null assertion
                    // is used on this second read.
                    val i = item.wishId!!
                    wishIds.add(i)
                }
            }
            if (wishIds.size > 0) {
                viewModel?.let {
                    val delListReq = DelListReq().apply {
                        setWishIds(wishIds)
                    }
                    it.request(
                        DelListAction(delListReq),
                        DispatchLambda(WishListClickHandler(this, 3), 0),
                        DispatchLambda(WishListItemHandler(this, 2), 1),
                        DispatchLambda(WishListLazyInit(this, 2), 2)
                    )
                }
            }
        }
    }

    companion object
}
