package androidx.core.view.inputmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.palette.graphics.Palette
import model.AssInfoBean
import app.callback.BinaryCallback
import com.talvono.appstore.appdetail.ImageDetailFragment
import com.talvono.appstore.appdetail.video.FullScreenVideoFragment
import com.talvono.appstore.corelib.BaseRecyclerAdapter
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.activity.AssemblyListActivity
import com.talvono.appstore.main.components.holder.BannerColumnHolder
import com.talvono.appstore.main.components.holder.BannerHolder
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter
import com.talvono.appstore.splash.SplashActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.exoplayer.ui.StyledPlayerControlView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.Gson
import com.youth.banner.listener.OnBannerListener
import download.ChangeListener
import http.UpdateCallback
import app.report.AppEventReporter
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

/**
 * 监听器调度器
 * target：目标实例
 * kind：类型
 */
class ListenerDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    InputConnectionCompat.OnCommitContentListener, FragmentResultListener,
    StyledPlayerControlView.OnFullScreenModeChangedListener, Palette.PaletteAsyncListener,
    SynchronizationGuard.CriticalSection<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    DrmSessionManagerProvider, OutputBuffer.Owner<OutputBuffer>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, ChangeListener, UpdateCallback,
    SplashScreen.KeepOnScreenCondition, OnBannerListener<Any?>, OnApplyWindowInsetsListener,
    ui.UpdateTipsHelper.OnCircleClickListener {

    /**
     * Each callback casts target to the one type it expects, so a target of any other type throws
     * ClassCastException. kind picks the target type only where one interface method serves
     * several targets.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(target as BinaryCallback, requestKey, result)
    }

    /**
     * Finishes on every mode change, whichever way isFullScreen points. A detached fragment has no
     * activity, so the call does nothing.
     */
    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        (target as FullScreenVideoFragment).activity?.finish()
    }

    override fun onGenerated(palette: Palette?) {
        // A null palette changes nothing. With no dominant swatch, 0 is used as the color.
        palette?.let { CommonUtils.applyGradientBackground(target as AppBarLayout, it.getDominantColor(0)) }
    }

    /**
     * Kinds 4, 5 and 6 pick their own stores. Any other kind, including an unexpected one, runs
     * the WorkInitializer branch.
     */
    override fun execute() = when (kind) {
        4 -> (target as EventStore).cleanUp()
        5 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        6 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    override fun get(item: MediaItem): DrmSessionManager =
        DashMediaSource.Factory.a(target as DrmSessionManager, item)

    override fun handle(p: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, p)
    }

    override fun notifyAdapter() {
        // Only kind 16 expects a NewSearchAttachAdapter. Every other kind must be a
        // BaseRecyclerAdapter.
        when (kind) {
            16 -> {
                (target as NewSearchAttachAdapter).notifyDataSetChanged()
            }
            else -> {
                (target as BaseRecyclerAdapter<*>).notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the insets unconsumed, so other views still receive them. Only top and bottom get
     * system bar padding. Left and right are set to 0.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = insets.also {
        with(target as ImageDetailFragment) {
            val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
            rootView.setPadding(
                0,
                systemBars.top,
                0,
                systemBars.bottom
            )
        }
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    override fun then(task: Task<Any?>): Any? {
        // Only kind 14 targets the coordinator. Any other kind treats target as a CountDownLatch.
        if(kind == 14) {
            return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        }
        return Utils.c(target as CountDownLatch, task)
    }

    /**
     * Kind 25: a dot of the image gallery's indicator was tapped; the gallery turns to that page.
     */
    override fun onCircleClick(index: Int) {
        (target as ImageDetailFragment.GalleryInnerFragment).viewPager?.currentItem = index
    }

    override fun OnBannerClick(resp: Any?, position: Int) {
        // The cast allows null, but a non-null response of another type throws.
        resp as ImageAssInfoBto?
        when (kind) {
            22 -> {
                val holder = target as BannerColumnHolder
                // The index is checked first, which keeps the !! and the list access from
                // throwing. A null entry then ends the click silently.
                if (CommonUtils.isInvalidIndex(position, holder.imageList)) return
                val bannerInfo = holder.imageList!![position] as ImageAssInfoBto? ?: return
                val scenes = holder.buildSceneList()
                val sceneInfo = SceneInfo().apply {
                    scene = "\u66f4\u591a"
                    sceneId = "-1"
                    sceneIndex = -1
                    sceneType = AppEventReporter.getModuleCode(scenes)
                }
                // The extra scene is appended after the holder's scene list, so it is always the
                // last entry sent to the next screen.
                scenes.add(sceneInfo)
                val assInfoBean = holder.data as AssInfoBean
                val assId = assInfoBean.assId
                val titleName = assInfoBean.title
                val blockId = bannerInfo.blockId
                val ctx: Context = holder.activity
                val intent = Intent(ctx, AssemblyListActivity::class.java)
                intent.putExtra("assId", assId)
                intent.putExtra("blockId", blockId)
                intent.putExtra("titleName", titleName)
                intent.putExtra("itemType", 4)
                intent.putExtra("subItemType", 26)
                intent.putExtra("label", "")
                intent.putExtra("resId", -1)
                intent.putExtra("key_scene", scenes)
                ctx.startActivity(intent)
            }

            else -> {
                val holder = target as BannerHolder
                if (CommonUtils.isInvalidIndex(position, holder.imageList)) return
                val bannerInfo = holder.imageList!![position] as ImageAssInfoBto? ?: return
                val assInfo = holder.data as AssInfoBean
                val assName = assInfo.title
                val assId = assInfo.assId.toString()
                val sceneInfo = SceneInfo().apply {
                    scene = assName
                    sceneId = assId
                    sceneType = AppEventReporter.getModuleCode(holder.extras)
                    sceneIndex = holder.position
                }
                // The copy lets scenes be appended without changing holder.extras.
                val scenes = ArrayList(holder.extras)
                scenes.add(sceneInfo)
                val params: MutableMap<String, String> = LinkedHashMap()
                params["index"] = position.toString()
                params["ass_id"] = assId
                params["name"] = bannerInfo.imageName
                // The JSON is taken before the link-type scene below is added, so it holds only
                // the holder scenes plus this banner's scene.
                params["scene"] = Gson().toJson(scenes)
                val linkType = bannerInfo.linkType
                // Only link types 1 and 7 add a trailing scene. Other types pass the list as built
                // so far.
                if (linkType == 1) {
                    val sceneInfo1 = SceneInfo().apply {
                        scene = "APP"
                        sceneId = "-1"
                        sceneType = "app_1"
                        sceneIndex = position
                    }
                    scenes.add(sceneInfo1)
                } else if (linkType == 7) {
                    val sceneInfo1 = SceneInfo().apply {
                        scene = "ONE_KEY_INSTALL"
                        sceneId = "-1"
                        sceneType = "one_key_install_1"
                        sceneIndex = position
                    }
                    scenes.add(sceneInfo1)
                }
                CommonUtils.handleBannerClick(holder.activity, bannerInfo, scenes)
            }
        }
    }

    override fun shouldKeepOnScreen(): Boolean {
        // The splash screen stays up for as long as pendingLaunch is true.
        return (target as SplashActivity).pendingLaunch
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a microsecond timestamp into the sample number that the binary search seeks
        // toward.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        (target as SimpleSubtitleDecoder).releaseOutputBuffer(outputBuffer as SubtitleOutputBuffer)
    }
}
