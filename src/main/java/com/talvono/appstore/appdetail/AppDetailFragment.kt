/*
 * Builds the main detail page for one app from the AppDetailInfoBto in the fragment arguments: a
 * horizontal screenshot strip, the brief and full descriptions, tag chips, a developer row, and
 * two recommendation lists (similar apps and apps by the same developer) that share one
 * HorizontalListViewModel. initArguments must fill appDetailInfo before initView runs, because
 * initView dereferences it with !!. onPause pauses the screenshot video on the visible cards, and
 * onResume resumes it or starts it. Every download and install callback goes through
 * refreshDownloadState, which refreshes the affected package in both recommendation adapters.
 */
package com.talvono.appstore.appdetail

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autosize.AutoSizeAdapter
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.utils.CommonPatterns
import com.talvono.appstore.corelib.utils.DelegatingCallback
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.widgets.decoration.NewAppDetailShotListDecoration
import com.talvono.appstore.databinding.ZyAppDetailPageFragmentBinding
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding
import download.DownloadCallback as AppDownloadListener
import callback.AppDownloadCallback as IDownloadOption
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.horizontalList.HorizontalListViewModel
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.exoplayer.ui.StyledPlayerView
import app.detail.DetailScrollListener
import app.detail.DialogEventCollector
import app.cache.DownloadTask
import java.lang.ref.WeakReference
import listitem.ListItemAdapter
import app.horizontallist.detail.HorizontalListLoader
import logging.Logger
import app.report.AppEventReporter
import model.ScreenShotItem
import app.search.KeywordTagAdapter
import app.ui.click.bindThrottledClick
import app.ui.click.hide
import app.ui.click.show

class AppDetailFragment : BaseVBFragment<ZyAppDetailPageFragmentBinding>(), AppDownloadListener {

    val logTag = "AppDetailFragment: "
    @JvmField var appDetailInfo: AppDetailInfoBto? = null
    var screenShotAdapter: AppDetailScreenShotListAdapter? = null

    /**
     * Filled from the key_scene argument. Each recommendation list gets its own copy of this list
     * with one extra entry, so after initArguments this list itself is not changed.
     */
    @JvmField val sceneInfoList = ArrayList<SceneInfo>()

    /**
     * Created on first access and scoped to this fragment, so both recommendation lists request
     * through the same view model instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this)[HorizontalListViewModel::class.java]
    }
    /**
     * Reassigned for each recommendation list, so after initView it holds the second loader.
     * refreshDownloadState only checks it for null and then calls the static refreshPackage.
     */
    private var horizontalListHelper: HorizontalListLoader? = null

    @JvmField var hasLoadedScreenShots = false
    @JvmField var hasLoadedLabels = false
    @JvmField var hasLoadedDescription = false
    @JvmField var hasLoadedRelated = false
    private var appListAdapter: HorizontalListAdapter? = null
    private var developerListAdapter: HorizontalListAdapter? = null

    override fun initArguments() {
        val tag = logTag
        arguments?.run {
            try {
                if (containsKey("app_detail_info")) {
                    appDetailInfo = getParcelable("app_detail_info")
                } else {
                    Logger.e(tag, "initParam: Bundle does not contain app_detail_info")
                }
            } catch (e: Exception) {
                Logger.e(tag, "initParam get app_detail_info: ${e.message}")
                appDetailInfo = null
            }
            // The scene list is used only when the key exists and the list is non-empty. Its
            // entries are appended to sceneInfoList rather than replacing it, and any failure
            // clears the list completely.
            try {
                if (containsKey("key_scene")) {
                    getParcelableArrayList<SceneInfo>("key_scene")
                } else {
                    Logger.e(tag, "initParam: Bundle does not contain sceneInfoList")
                    null
                }?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    sceneInfoList.addAll(it)
                }
            } catch (e: Exception) {
                Logger.e(tag, "initParam get sceneInfoList: ${e.message}")
                sceneInfoList.clear()
            }
        }
    }

    override fun initView() {
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(NewAppDetailShotListDecoration())
        // Each element is destructured into image URL, type and video URL, and entries with an
        // empty image are dropped.
        appDetailInfo!!.appShotInfoList?.takeIf {
            it.isNotEmpty()
        }?.mapNotNull { (screenShotImage, screenShotType, screenShotVideo) ->
            if (TextUtils.isEmpty(screenShotImage)) {
                return@mapNotNull null
            }
            // image-only items use types 3..5, items with a video use 0..2
            if (TextUtils.isEmpty(screenShotVideo)) {
                ScreenShotItem().apply {
                    // Example: screenShotType 2 with no video gives type 5, and with a video it
                    // gives type 2. Any other value falls to 3 or 0.
                    imageUrl = screenShotImage!!
                    type = when (screenShotType) {
                        1 -> 4
                        2 -> 5
                        else -> 3
                    }
                }
            } else {
                ScreenShotItem().apply {
                    imageUrl = screenShotImage!!
                    videoUrl = screenShotVideo!!
                    type = when (screenShotType) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                }
            }
        }?.let {
            // Returning from let yields Unit, not null, so a missing or finishing activity skips
            // creating the adapter without reaching the hide() fallback.
            val activity = activity ?: return@let
            if (activity.isFinishing || activity.isDestroyed) {
                return@let
            }
            screenShotAdapter = AppDetailScreenShotListAdapter(activity, it)
            binding.recyclerView.adapter = screenShotAdapter
        } ?: binding.recyclerView.hide()
        appDetailInfo!!.appBrief?.takeIf {
            it.isNotEmpty()
        }?.let {
            binding.subtitleText.text = CommonPatterns.toPlainText(it)
            binding.subtitleText.visibility = View.VISIBLE
        } ?: run {
            binding.subtitleText.visibility = View.GONE
        }
        binding.footerText.text = "${getString(R.string.app_detail_title_version)} ${appDetailInfo?.versionName}"
        binding.titleText.text = appDetailInfo!!.appDetailDesc
        // When there are no labels, the tag layout keeps its layout visibility. Otherwise the
        // adapter and the DelegatingCallback are both built from the same label list.
        appDetailInfo!!.labelList?.takeIf {
            it.size > 0
        }?.let {
            val adapter = KeywordTagAdapter(it, this)
            binding.tagLayout.setAdapter(adapter)
            binding.tagLayout.onTagClickListener = DelegatingCallback(this, it, 4)
            binding.tagLayout.visibility = View.VISIBLE
        }
        if (!AppSettings.isEmpty(appDetailInfo?.developerName)) {
            binding.descriptionText.show()
            binding.priceText.show()
            binding.priceText.text = appDetailInfo!!.developerName
        } else {
            binding.descriptionText.hide()
            binding.priceText.hide()
        }
        binding.headerLayout.bindThrottledClick {
            onDetailHeaderClick(this)
        }
        binding.ratingLayout.bindThrottledClick {
            onDetailRatingClick(this)
        }
        binding.infoLayout.bindThrottledClick {
            onDetailInfoClick(this)
        }
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // DetailScrollListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.contentScrollView.setOnScrollChangeListener(DetailScrollListener(this))
        }
        // sceneType comes from the fragment's own sceneInfoList. sceneIndex 1 marks the
        // similar-apps list, and 2 marks the developer list below.
        val horizontalListSceneInfo1 = SceneInfo().apply {
            scene = "横向列表1"
            sceneId = "-1"
            sceneIndex = 1
            sceneType = AppEventReporter.getTitleCode(sceneInfoList)
        }
        // Copying into a new ArrayList keeps the extra per-list entry out of sceneInfoList.
        val sceneInfoList1 = ArrayList(sceneInfoList).apply {
            add(horizontalListSceneInfo1)
        }
        // The host activity must implement IDownloadOption, because the cast throws otherwise.
        // activity!! throws if the fragment is detached.
        appListAdapter = HorizontalListAdapter(activity!!, WeakReference(activity as IDownloadOption), sceneInfoList1, null)
        horizontalListHelper = HorizontalListLoader()
        // The similar-apps list renders into topFrame and is requested with this app's package
        // name and appSource.
        horizontalListHelper!!.requestList(activity, binding.topFrame, viewModelLazy.value, appListAdapter, ListItemAdapter(1),
            title = getString(R.string.app_detail_apps_similar), isDetail = true, detail_package_name = appDetailInfo?.packageName,appSource = appDetailInfo?.appSource)
        val horizontalListSceneInfo2 = SceneInfo().apply {
            scene = "横向列表2"
            sceneId = "-1"
            sceneIndex = 2
            sceneType = AppEventReporter.getTitleCode(sceneInfoList)
        }
        val sceneInfoList2 = ArrayList(sceneInfoList).apply {
            add(horizontalListSceneInfo2)
        }
        developerListAdapter = HorizontalListAdapter(activity!!, WeakReference(activity as IDownloadOption), sceneInfoList2, null)
        horizontalListHelper = HorizontalListLoader()
        // The developer list renders into bottomFrame and is keyed by developerName instead of
        // appSource.
        horizontalListHelper!!.requestList(activity, binding.bottomFrame, viewModelLazy.value, developerListAdapter, AutoSizeAdapter(),
            title = getString(R.string.app_detail_apps_by_developer), isDetail = true, detail_package_name = appDetailInfo?.packageName, developerName = appDetailInfo?.developerName)
        binding.contentScrollView.apply {
            if (DeviceUtils.isFeaturePhone(requireContext())) {
                isFocusableInTouchMode = false
                isFocusable = false
            }
        }
    }

    override fun initData() {
        // launchWhenStarted runs DialogEventCollector only while the lifecycle is at least STARTED
        // and suspends it below that state.
        lifecycleScope.launchWhenStarted(DialogEventCollector(this))

    }

    /**
     * onResume calls this with a null task, which passes a null package name to refreshPackage for
     * both adapters.
     */
    fun refreshDownloadState(eventInfo: DownloadTask?) {
        horizontalListHelper?.let {
           HorizontalListLoader.refreshPackage(developerListAdapter, eventInfo?.packageName)
        }
        horizontalListHelper?.let {
            HorizontalListLoader.refreshPackage(appListAdapter, eventInfo?.packageName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Handles only the first visible CardView that has a StyledPlayerView and whose item type
        // is not 0. When nothing is visible, both positions are RecyclerView.NO_POSITION (-1),
        // findViewByPosition returns null, and nothing happens.
        screenShotAdapter?.let { adapter ->
            val layoutManager = adapter.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                for (position in firstPosition..lastPosition) {
                    val itemView = layoutManager.findViewByPosition(position)
                    if (itemView is CardView) {
                        val playerView = itemView.findViewById<StyledPlayerView>(2131362986)
                        if (playerView != null) {
                            val item = adapter.data[position]
                            if (item.type != 0) {
                                val player = playerView.player
                                val videoBinding = ZyAppDetailScreenShotVideoBinding.bind(itemView)
                                val autoPlay = DeviceUtils.isAutoPlayEnabled()
                                val playImage = videoBinding.videoPlay
                                val coverImage = videoBinding.videoCover
                                // There are three outcomes. If autoplay is off and no play has
                                // been requested, the cover and play button are shown. If the
                                // player stopped between its start and end, for example
                                // currentPosition 5000 of duration 30000, it is resumed in place.
                                // Anything else, such as no player yet or position 0, starts
                                // playback through adapter.playVideo.
                                if (!autoPlay && !adapter.playRequested) {
                                    coverImage.visibility = View.VISIBLE
                                    playImage.visibility = View.VISIBLE
                                } else if (player != null && player.currentPosition > 0L
                                    && player.currentPosition < player.duration) {
                                    // resume a video that was paused midway
                                    coverImage.visibility = View.GONE
                                    playImage.visibility = View.GONE
                                    player.play()
                                } else {
                                    adapter.playVideo(videoBinding, item)
                                }
                                // Stops after the first eligible card, so at most one video is
                                // resumed or started.
                                break
                            }
                        }
                    }
                }
            }
        }
        refreshDownloadState(null)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the first visible card that has a player and shows its cover and play button
        // again. The return leaves onPause at once, so later cards are not touched.
        screenShotAdapter?.let { adapter ->
            val layoutManager = adapter.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                for (position in firstPosition..lastPosition) {
                    val itemView = layoutManager.findViewByPosition(position)
                    if (itemView is CardView) {
                        val player = itemView.findViewById<StyledPlayerView>(2131362986)?.player
                        if (player != null) {
                            val videoBinding = ZyAppDetailScreenShotVideoBinding.bind(itemView)
                            videoBinding.videoCover.visibility = View.VISIBLE
                            videoBinding.videoPlay.visibility = View.VISIBLE
                            player.pause()
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is detached while binding still refers to this view, before
        // super.onDestroyView() runs.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Every download and install callback, whether success or failure, refreshes that task's
     * package in both lists. The failure and error codes are not used.
     */
    override fun onInstallSuccess(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onInstallFailed(eventInfo: DownloadTask, failureCode: Int) { refreshDownloadState(eventInfo) }
    override fun onInstalling(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onDownloadComplete(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onDownloadError(eventInfo: DownloadTask, errorCode: Int) { refreshDownloadState(eventInfo) }
    override fun onDownloadFailed(eventInfo: DownloadTask, failureCode: Int) { refreshDownloadState(eventInfo) }
    override fun onDownloadPause(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onDownloadProgress(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onDownloadStart(eventInfo: DownloadTask) { refreshDownloadState(eventInfo) }
    override fun onInstallError(eventInfo: DownloadTask, errorCode: Int) { refreshDownloadState(eventInfo) }

}
