/*
 * Hosts one generic content page. initArguments reads the page id, name and scene list from the
 * bundle, initView builds a LabelAssemblyListView from them and puts its root view in the
 * container, and onFirstVisible starts the first load. A broadcast receiver for REFRESH_BANNER
 * redraws the list's top banner and banner column adapters. onVisible and onInvisible start and
 * stop those banners and forward to the card listeners stored in the adapter's viewStates.
 * onDestroyView unregisters the receiver and clears the controller's references, and onDestroy
 * then drops the receiver.
 */
package com.talvono.appstore.main.components.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.assembly.LabelAssemblyListView
import app.card.ScrollCardListener
import callback.AppDownloadCallback
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyFragmentMainCommonBinding
import com.talvono.appstore.main.components.viewmodel.MainCommonViewModel
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo

class MainCommonFragment : BaseVBFragment<ZyFragmentMainCommonBinding>() {

    /**
     * Stays 0 when no bundle is set; it is handed to the list view as a string.
     */
    private var pageId = 0
    /**
     * Must be assigned before initView runs, because its value is passed into the
     * LabelAssemblyListView constructor there.
     */
    var callback: AppDownloadCallback? = null
    var viewController: LabelAssemblyListView? = null
    private var pageName: String? = null
    private var viewModel2: MainCommonViewModel? = null
    private var sceneList = ArrayList<SceneInfo>()
    /**
     * Nullable so onDestroy can drop it; initView registers it with the activity and onDestroyView
     * unregisters it.
     */
    private var refreshReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!TextUtils.isEmpty(intent.action)) {
                // Any other action is ignored; a matching broadcast redraws both banner adapters
                // in turn.
                if (REFRESH_BANNER == intent.action) {
                    viewController!!.assemblyAdapter?.bannerHolder?.let { h ->
                        if (!CommonUtils.isListEmpty(h.imageList)) {
                            // Any error during the redraw falls back to redrawing the whole
                            // adapter.
                            try {
                                h.adapter4?.let {
                                    // With no package name the whole adapter is redrawn; with one,
                                    // only the first image whose ad app has that package is
                                    // redrawn.
                                    val packageName: String? = null
                                    if (TextUtils.isEmpty(packageName)) {
                                        it.notifyDataSetChanged()
                                    } else {
                                        for (i in h.imageList.indices) {
                                            val imageAssInfoBto = h.imageList[i] as ImageAssInfoBto?
                                            if (imageAssInfoBto != null) {
                                                val appInfoBto = imageAssInfoBto.adAppInfo
                                                if (appInfoBto != null) {
                                                    if (appInfoBto.packageName == packageName) {
                                                        it.notifyItemChanged(i)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                h.adapter4?.notifyDataSetChanged()
                            }
                        }
                    }
                    // banner column
                    viewController!!.assemblyAdapter?.bannerColumnHolder?.let { h ->
                        if (!CommonUtils.isListEmpty(h.imageList)) {
                            try {
                                // Same handling for the banner column holder, using its adapter3.
                                h.adapter3?.let {
                                    val packageName: String? = null
                                    if (TextUtils.isEmpty(packageName)) {
                                        it.notifyDataSetChanged()
                                    } else {
                                        for (i in h.imageList.indices) {
                                            val imageAssInfoBto = h.imageList[i] as ImageAssInfoBto?
                                            if (imageAssInfoBto != null) {
                                                val appInfoBto = imageAssInfoBto.adAppInfo
                                                if (appInfoBto != null) {
                                                    if (appInfoBto.packageName == packageName) {
                                                        it.notifyItemChanged(i)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                h.adapter3?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initArguments() {
        val bundle = this.arguments
        if (bundle != null) {
            pageId = bundle.getInt("page_id")
            pageName = bundle.getString("page_name")
            // Only a non-empty list is copied, so sceneList stays an empty list, never null.
            val sceneList = bundle.getParcelableArrayList<SceneInfo>("key_scene")
            if (sceneList != null && !sceneList.isEmpty()) {
                this.sceneList.addAll(sceneList)
            }
        }
    }

    override fun initView() {
        // The view model is scoped to this fragment and shared with the list view through its
        // constructor.
        viewModel2 = ViewModelProvider(this).get(MainCommonViewModel::class.java)
        viewController = LabelAssemblyListView(
            activity, callback, pageId.toString(),
            pageName, sceneList, viewModel2
        )
        // Clearing first keeps repeated initView calls from stacking root views in the container.
        binding.contentContainer.removeAllViews()
        binding.contentContainer.addView(viewController!!.rootView!!)

        try {
            activity?.let {
                val filter = IntentFilter()
                filter.addAction(REFRESH_BANNER)
                // From API 33 the exported flag is passed explicitly; RECEIVER_EXPORTED lets
                // broadcasts from other apps reach the receiver. Any registration error is
                // swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.registerReceiver(refreshReceiver!!, filter, Context.RECEIVER_EXPORTED)
                } else {
                    it.registerReceiver(refreshReceiver, filter)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops banners with more than one item and marks them uninitialized. Then it calls onAttached
     * on each stored card listener, which for BannerBigCardHolderPad stops its loop.
     */
    override fun onInvisible() {
        viewController?.assemblyAdapter?.let {
            // banner
            val bannerHolder = it.bannerHolder
            if (bannerHolder != null) {
                if (bannerHolder.itemCount > 1) {
                    bannerHolder.banner.stop()
                    bannerHolder.initialized = false
                }
            }
            // banner column
            val bannerColumnHolder = it.bannerColumnHolder
            if (bannerColumnHolder != null) {
                // The column banner is only touched once data has been bound to it.
                val assInfoBean = bannerColumnHolder.data
                if (assInfoBean != null) {
                    if (bannerColumnHolder.itemCount > 1) {
                        bannerColumnHolder.banner.stop()
                        bannerColumnHolder.initialized = false
                    }
                }
            }
            // Looks up keys 0 to size-1; a missing key gives null, and the safe call skips it.
            for (i in 0 until it.viewStates!!.size()) {
                val cardListener = it.viewStates!!.get(i) as ScrollCardListener?
                cardListener?.onAttached()
            }
        }
    }

    /**
     * Mirror of onInvisible: starts the banners again and calls onDetached, which restarts the pad
     * holder's loop.
     */
    override fun onVisible() {
        viewController?.assemblyAdapter?.let {
            // banner
            val bannerHolder = it.bannerHolder
            if (bannerHolder != null) {
                if (bannerHolder.itemCount > 1) {
                    bannerHolder.banner.start()
                    bannerHolder.initialized = true
                }
            }
            // banner column
            val bannerColumnHolder = it.bannerColumnHolder
            if (bannerColumnHolder != null) {
                val assInfoBean = bannerColumnHolder.data
                if (assInfoBean != null) {
                    if (bannerColumnHolder.itemCount > 1) {
                        bannerColumnHolder.banner.start()
                        bannerColumnHolder.initialized = true
                    }
                }
            }
            for (i in 0 until it.viewStates!!.size()) {
                val cardListener = it.viewStates!!.get(i) as ScrollCardListener?
                cardListener?.onDetached()
            }
        }
    }

    override fun onFirstVisible() {
        // App status is refreshed only while the fragment is visible; loadAssemblies then runs
        // either way.
        if (viewController != null && isVisible) {
            viewController!!.refreshAppStatus(null)
        }
        viewController!!.loadAssemblies()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (activity != null) {
                // Unregistering a receiver that was never registered throws; that error is
                // swallowed here.
                activity!!.unregisterReceiver(refreshReceiver)
            }
        } catch (ignored: Exception) {
        }

        try {
            if (viewController != null) {
                val pageAssemblyView = viewController
                if (pageAssemblyView!!.assemblyAdapter != null) {
                    // Releases the adapter, then nulls the controller's activity, view model and
                    // root view so it stops holding them once the view is gone.
                    viewController!!.assemblyAdapter!!.release()
                }
                pageAssemblyView.activity = null
                pageAssemblyView.viewModel = null
                pageAssemblyView.rootView = null
                viewController = null
            }
            // Detaches the container from its parent as well.
            val rootView = binding.contentContainer
            val parent = rootView.parent as ViewGroup?
            parent?.removeView(rootView)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering already happened in onDestroyView; here the reference itself is dropped.
        refreshReceiver = null
    }

}

/**
 * Action the page receiver listens for; senders must use exactly this string.
 */
val REFRESH_BANNER = "com.talvono.appstore.refresh.banner"
