/*
 * Binds a tablet-only horizontal banner row for an AssInfoBean, building a new BannerBigPadAdapter
 * over its image list on each bind and sharing two tracking sets with that adapter. Whether the
 * banner loops depends on the image count: it must be more than 2 in portrait and more than 3
 * otherwise. The same threshold decides whether the ScrollCardListener callbacks stop, start or
 * re-center it. imageCount is set only in bindItem, so until a tablet bind happens the callbacks
 * do nothing.
 */
package com.talvono.appstore.main.components.holder

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import model.AssInfoBean
import app.card.ScrollCardListener
import com.talvono.appstore.R
import com.talvono.appstore.corelib.BaseViewHolder
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.adapter.BannerBigPadAdapter
import com.talvono.appstore.main.components.adapter.CommAssAdapter
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.youth.banner.Banner
import java.lang.ref.WeakReference
import java.util.LinkedHashSet

/**
 * 平板端显示card样式
 */
class BannerBigCardHolderPad(
    view: View, activity: FragmentActivity, adapter: CommAssAdapter,
    boundRef: WeakReference<*>,
    extras: ArrayList<*>?
) : BaseViewHolder<AssInfoBean>(activity, view, extras, adapter), ScrollCardListener {
    private var images: MutableList<ImageAssInfoBto> = mutableListOf()
    private val banner: Banner<ImageAssInfoBto, BannerBigPadAdapter>? = view.findViewById(R.id.banner)
    private lateinit var adapter2: BannerBigPadAdapter
    private var imageCount: Int = 0
    /**
     * Handed to every adapter built in bindItem; because the sets belong to the holder, entries
     * survive rebinds and duplicates collapse.
     */
    val shownItems = LinkedHashSet<Any>()
    val clickedItems = LinkedHashSet<Any>()

    init {
        this.boundRef = boundRef
    }

    override fun onItemSelected(bto: ImageAssInfoBto, position: Int) {
        val currentBanner = banner ?: return
        // Replaces the image at position, then redraws only the page currently on screen, not
        // position.
        images[position] = bto
        currentBanner.adapter.notifyItemChanged(currentBanner.currentItem)
    }

    override fun onScrollIdle() {
        if (null == data) {
            return
        }

        // Re-centers only a looping banner: 3 images pass in portrait (3 > 2) but not in landscape
        // (3 > 3 is false).
        if (imageCount > if (CommonUtils.isPortrait()) 2 else 3) {
            banner!!.setCurrentItem(banner.currentItem)
        }
    }

    override fun onAttached() {
        val currentBanner = banner ?: return
        // MainCommonFragment.onInvisible calls this for each saved holder, so hiding the page
        // halts the loop.
        if (imageCount > if (CommonUtils.isPortrait()) 2 else 3) {
            currentBanner.stop()
        }
    }

    override fun onDetached() {
        val currentBanner = banner ?: return
        // Called from MainCommonFragment.onVisible, restarting the loop.
        if (imageCount > if (CommonUtils.isPortrait()) 2 else 3) {
            currentBanner.start()
        }
    }

    override fun saveStates(array: SparseArray<Any>, position: Int) {
        // The first holder stored for a position is kept; a later one does not replace it but
        // still binds.
        if (array.get(position) == null) {
            array.put(position, this)
        }
        bindItem(position)
    }

    override fun bindItem(position: Int) {
        if (null == data) {
            return
        }
        images = data.imageList
        if (images.size == 0) {
            return
        }
        // Phones return before imageCount is set, so the callbacks' threshold checks stay false.
        if (!CommonUtils.isTablet(activity)) {
            return
        }
        val currentBanner = banner!!
        // Every bind forces the banner to 132dp high and full width.
        var p = currentBanner.layoutParams!!
        p.height = CommonUtils.dpToPx(132f)
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        currentBanner.setLayoutParams(p)
        adapter2 = BannerBigPadAdapter(
            activity, images, boundRef, extras as ArrayList<SceneInfo>,
            shownItems, clickedItems
        )
        adapter2.sceneIndex = position
        adapter2.sceneInfoCache = extras as ArrayList<SceneInfo>
        adapter2.scene = data.assName
        adapter2.sceneId = data.assId.toString() + ""
        imageCount = images.size
        val is2sPage = CommonUtils.isPortrait()
        // Scrollable case: gallery effect with both side widths 10 in portrait or 12 otherwise,
        // start at position 1, auto-loop. Otherwise the banner is stopped and swipes are disabled.
        if (images.size > if (is2sPage) 2 else 3) {
            currentBanner.setBannerGalleryEffect(if (is2sPage) 10 else 12, if (is2sPage) 10 else 12, 0, 1f)
            currentBanner.isAutoLoop(true)
            currentBanner.setUserInputEnabled(true)
            currentBanner.setStartPosition(1)
            currentBanner.setAdapter(adapter2, true)
            currentBanner.start()
        } else {
            currentBanner.stop()
            currentBanner.isAutoLoop(false)
            currentBanner.setUserInputEnabled(false)
            currentBanner.setAdapter(adapter2, false)
        }
        adapter2.notifyDataSetChanged()
    }
}
