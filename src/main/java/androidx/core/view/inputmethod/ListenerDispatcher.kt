/*
 * Adapts many library callback interfaces onto one object: each callback casts target to the
 * single type it expects and forwards the event to it, so a dispatcher only works through the
 * interface that matches its target. kind is read only by onDownloadStart and OnBannerClick, where
 * it picks the target type and branch; the other callbacks ignore it. A target of the wrong type
 * makes the callback fail with ClassCastException. Input content goes into a view's
 * receive-content pipeline, and banner clicks build scene lists for reporting and navigation. Most
 * of the other callbacks set one field or call one method on the target.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.palette.graphics.Palette
import model.AssInfoBean
import app.callback.BinaryCallback
import com.talvono.appstore.appdetail.ImageDetailFragment
import com.talvono.appstore.appdetail.video.FullScreenVideoFragment
import com.talvono.appstore.corelib.BaseRecyclerAdapter
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.activity.AssemblyListActivity
import com.talvono.appstore.R
import com.talvono.appstore.main.components.holder.BannerBigCardHolder
import com.talvono.appstore.main.components.holder.BannerColumnHolder
import com.talvono.appstore.main.components.holder.BannerHolder
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter
import com.talvono.appstore.splash.SplashActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.exoplayer.ui.StyledPlayerControlView
import com.google.gson.Gson
import com.youth.banner.listener.OnBannerListener
import com.stx.xhb.xbanner.XBanner
import app.image.UrlImageLoader
import app.download5.DownloadStartListener
import app.report.AppEventReporter
import java.util.LinkedHashMap

/**
 * 监听器调度器
 * target：目标实例
 * kind：类型
 */
class ListenerDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    InputConnectionCompat.OnCommitContentListener, FragmentResultListener,
    StyledPlayerControlView.OnFullScreenModeChangedListener, Palette.PaletteAsyncListener,
    DrmSessionManagerProvider, DownloadStartListener,
    SplashScreen.KeepOnScreenCondition, OnBannerListener<Any?>, OnApplyWindowInsetsListener,
    ui.UpdateTipsHelper.OnCircleClickListener, XBanner.XBannerAdapter {

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
    ): Boolean {
        // As the library's own commit listener: a granted read permission is taken first, then
        // the content goes to the view's receive-content listener; true when nothing is left over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            // If granting read access fails, the content is refused and nothing is handed to the
            // view.
            try { inputContentInfo.requestPermission() } catch (e: Exception) { return false }
        }
        // The URI becomes a single-item clip labelled with the input's description, tagged as
        // coming from the input method, with the link URI and extras bundle attached.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        // Casting target to View means this listener only works when its target is a view.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * The request key and result bundle go to the callback unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as BinaryCallback).invoke(requestKey, result)
    }

    /**
     * Both entering and leaving full screen finish the hosting activity; when the fragment has no
     * activity, nothing happens.
     */
    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        (target as FullScreenVideoFragment).activity?.finish()
    }

    override fun onGenerated(palette: Palette?) {
        // A null palette is ignored; when the palette has no dominant swatch, getDominantColor
        // returns the default 0, so the gradient is applied with color 0.
        palette?.let { with(CommonUtils) { (target as AppBarLayout).applyGradientBackground(it.getDominantColor(0)) } }
    }

    // The same manager for every media item.
    override fun get(item: MediaItem): DrmSessionManager = target as DrmSessionManager

    override fun onDownloadStart() {
        // Kind 16 refreshes a NewSearchAttachAdapter; every other kind assumes a
        // BaseRecyclerAdapter. Either way the whole list is rebound, not just one row.
        when (kind) {
            16 -> {
                (target as NewSearchAttachAdapter).notifyDataSetChanged()
            }
            else -> {
                (target as BaseRecyclerAdapter<*, *>).notifyDataSetChanged()
            }
        }
    }

    /**
     * The insets are returned as received, not consumed. Only the root view's top and bottom
     * padding change, to the system-bar insets, and its left and right padding are reset to 0.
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

    /**
     * Kind 25: a dot of the image gallery's indicator was tapped; the gallery turns to that page.
     */
    override fun onCircleClick(index: Int) {
        (target as ImageDetailFragment.GalleryInnerFragment).viewPager?.currentItem = index
    }

    override fun OnBannerClick(resp: Any?, position: Int) {
        // Fails with ClassCastException when a non-null click item isn't an ImageAssInfoBto.
        resp as ImageAssInfoBto?
        when (kind) {
            // Kind 22 opens AssemblyListActivity for the holder's assembly and block. It passes
            // the holder's scene list with one more trailing entry whose id and index are -1.
            22 -> {
                val holder = target as BannerColumnHolder
                // The click is dropped when CommonUtils.isInvalidIndex rejects the position or
                // when the entry at that position is null.
                if (CommonUtils.isInvalidIndex(position, holder.imageList)) return
                val bannerInfo = holder.imageList!![position] as ImageAssInfoBto? ?: return
                // Typed as ArrayList so that putExtra can carry it as a Serializable under
                // key_scene.
                val scenes = holder.buildSceneList() as ArrayList<SceneInfo>
                val sceneInfo = SceneInfo().apply {
                    scene = "\u66f4\u591a"
                    sceneId = "-1"
                    sceneIndex = -1
                    // The module code is taken from the scenes before the new entry is appended.
                    sceneType = AppEventReporter.getModuleCode(scenes)
                }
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
                // Any kind other than 22 treats target as a BannerHolder and passes the click on
                // to CommonUtils.handleBannerClick.
                val holder = target as BannerHolder
                if (CommonUtils.isInvalidIndex(position, holder.imageList)) return
                val bannerInfo = holder.imageList!![position] as ImageAssInfoBto? ?: return
                val assInfo = holder.data as AssInfoBean
                val assName = assInfo.title
                val assId = assInfo.assId.toString()
                // This entry describes the holder's assembly: its title, its id as text and the
                // holder's own position.
                val sceneInfo = SceneInfo().apply {
                    scene = assName
                    sceneId = assId
                    sceneType = AppEventReporter.getModuleCode(holder.extras as ArrayList<SceneInfo>)
                    sceneIndex = holder.position
                }
                // This is a copy, so the entries appended below never reach holder.extras.
                val scenes = ArrayList(holder.extras as ArrayList<SceneInfo>)
                scenes.add(sceneInfo)
                // A LinkedHashMap keeps the keys in insertion order; scene holds the JSON of the
                // list as it stands at this point, before any link-type entry is added.
                val params: MutableMap<String, String?> = LinkedHashMap()
                params["index"] = position.toString()
                params["ass_id"] = assId
                params["name"] = bannerInfo.imageName
                params["scene"] = Gson().toJson(scenes)
                val linkType = bannerInfo.linkType
                // Link types 1 and 7 append one more entry that carries the clicked position; any
                // other type passes the list as built above. Example: position 2 with linkType 7
                // ends the list with a one_key_install_1 entry of index 2.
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

    /**
     * Kind 21: a page of BannerBigCardHolder's banner (zy_home_banner) shows its item's image in
     * its bannerView, as the other banner pages do. A null item leaves the page as it is.
     */
    override fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int) {
        val holder = target as BannerBigCardHolder
        val bean = model as ImageAssInfoBto? ?: return
        // The bannerView child is preferred. If it is missing or not an ImageView, the page view
        // itself is used when it is an ImageView; otherwise null goes to the loader.
        val imageView = view.findViewById<View>(R.id.bannerView) as? ImageView ?: view as? ImageView
        // Loads the item's image URL into that view through the shared loader, with the app-icon
        // drawable as placeholder.
        UrlImageLoader.getInstance().loadImage(holder.activity, imageView, bean.imageUrl, 0, 0, 15, R.drawable.ic_app_icon_place_holder)
    }

    override fun shouldKeepOnScreen(): Boolean {
        // The splash screen stays up for as long as pendingLaunch reads true; the field is read
        // again on each check.
        return (target as SplashActivity).pendingLaunch
    }
}
