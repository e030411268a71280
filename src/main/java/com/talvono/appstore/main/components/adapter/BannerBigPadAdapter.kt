/*
 * Shows a paged banner of image tiles, two per page in portrait and three in landscape, and
 * reports clicks and exposures for each tile. setDatas rebuilds a private page list from the
 * incoming data and pads it so that every page is full. onBindView slices one page out of that
 * list by position, and bindExposeLayouts fills the holder's three fixed slots. Each slot gets
 * either a download button with app texts or the image's own texts, depending on the item's link
 * type. Scene lists built from the public scene fields go with download clicks, banner clicks and
 * exposure callbacks, and the exposure callbacks change the caller's scene list and exposure sets
 * in place.
 */
package com.talvono.appstore.main.components.adapter

import android.graphics.Rect
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton
import com.talvono.appstore.corelib.widgets.ExposeLayout
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.youth.banner.adapter.BannerAdapter
import app.download5.AppDownloadClickListener
import callback.AppDownloadCallback
import app.image.UrlImageLoader
import app.report.AppEventReporter
import app.ui.click.hide
import app.ui.click.show
import java.lang.ref.WeakReference

/**
 * The three collections passed in belong to the caller and are changed in place by the exposure
 * callbacks. originalList is both the superclass data and the list searched for each tile's
 * position when reporting.
 */
class BannerBigPadAdapter(
    private val context: FragmentActivity, private val originalList: MutableList<ImageAssInfoBto>?,
    private val weakRef: WeakReference<*>?,
    private val sceneInfoList: ArrayList<SceneInfo>,
    private val validExposeObjectSet: LinkedHashSet<Any>,
    private val normalExposeObjectSet: LinkedHashSet<Any>
) : BannerAdapter<ImageAssInfoBto, BannerBigPadAdapter.BannerViewHolder>(originalList) {
    /**
     * These scene fields are read each time a scene list is built, not at construction. Changes
     * made after binding reach later banner clicks, but not the scene lists already built for a
     * slot's download button and exposure callbacks.
     */
    var sceneIndex = 0
    var scene: String? = null
    var sceneId: String? = null
    var sceneInfoCache = ArrayList<SceneInfo>()

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Each holder inflates one layout that holds three tile slots; which of them show is
        // decided at bind time.
        val holder = BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_modular, parent, false))
        return holder
    }

    override fun onBindView(holder: BannerViewHolder, data: ImageAssInfoBto?, position: Int, size: Int) {
        // A page holds 2 tiles in portrait and 3 in landscape, and this count is read again on
        // every bind, as setDatas also does.
        val isPortrait = CommonUtils.isPortrait()
        val list: ArrayList<ImageAssInfoBto> = ArrayList()
        val num = if (isPortrait) 2 else 3
        // When the size argument equals one page and position is not 0, all three slots are
        // hidden; every other case binds a page taken from bannerList.
        if (size != num || position == 0) {
            val bannerList = bannerList
            // A list no longer than one page is shown whole, so with fewer than num tiles the
            // remaining slots are hidden.
            if (bannerList!!.size <= num) {
                list.addAll(bannerList)
                bindExposeLayouts(list, holder)
            } else { // 数据多于一屏，按页取数据
                // Evaluated left to right as (position % pages) * num. With 15 padded entries in
                // landscape there are 5 pages, so position 7 gives 7 % 5 = 2 and index 6, showing
                // entries 6, 7 and 8. Because setDatas keeps a longer list a multiple of num,
                // index + num - 1 stays in range.
                val index = position % (bannerList.size / num) * num
                when (num) {
                    2 -> {
                        list.add(bannerList[index])
                        list.add(bannerList[index + 1])
                    }
                    3 -> {
                        list.add(bannerList[index])
                        list.add(bannerList[index + 1])
                        list.add(bannerList[index + 2])
                    }
                }
                bindExposeLayouts(list, holder)
            }
        } else {
            hide(holder.el1)
            hide(holder.el2)
            hide(holder.el3)
        }
    }

    fun onBindView(holder: BannerViewHolder, data: ImageAssInfoBto?, position: Int, size: Int, payloads: MutableList<Any>) {

    }

    override fun setDatas(datas: MutableList<ImageAssInfoBto>?) {
        super.setDatas(datas)
        // bannerList is cleared and refilled on every call, so null or empty data leaves it empty
        // and later binds hide every slot.
        if (bannerList == null) {
            bannerList = ArrayList()
        }
        bannerList!!.clear() //清空
        val size = datas?.size
        if (size != null && size > 0) {
            val num = if (CommonUtils.isPortrait()) 2 else 3
            if (size <= num) { //数据不超过一屏，直接赋值
                bannerList!!.addAll(datas)
            } else {
                if (size % num == 0) { //数据是每屏数量的整数倍，直接赋值
                    bannerList!!.addAll(datas)
                } else { //否则重复数据做补偿
                    // Repeating the data num times makes the length a multiple of num, so every
                    // page is full. For example, 5 items in landscape become 15 entries, and page
                    // 1 reads items 3, 4 and 0. The same item then appears several times, which is
                    // why positions are looked up in originalList.
                    val count = size * num
                    for (i in 0 until count) {
                        bannerList!!.add(datas[i % size])
                    }
                }
            }
        }
    }

    private var bannerList: ArrayList<ImageAssInfoBto>? = null

    /**
     * Builds a fresh list on each call. It holds a copy of sceneInfoCache, then a SceneInfo made
     * from the current scene fields with its type taken from the cache's module code, then an
     * entry made from the given position. That last entry is the one that exposure removal matches
     * on by sceneIndex.
     */
    private fun buildSceneList(position: Int): ArrayList<SceneInfo> {
        val info = SceneInfo(0)
        info.scene = scene
        info.sceneId = sceneId
        info.sceneIndex = sceneIndex
        info.sceneType = AppEventReporter.getModuleCode(sceneInfoCache)

        val lists = ArrayList(sceneInfoCache)
        lists.add(info)

        val list = ArrayList(lists)
        list.add(android.support.v4.media.SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1"))
        return list
    }

    /**
     * Slots are first shown or hidden by list size, then each slot present in the list is filled
     * in turn.
     */
    private fun bindExposeLayouts(list: ArrayList<ImageAssInfoBto>, holder: BannerViewHolder) {
        if (list.isEmpty()) {
            hide(holder.el1)
            hide(holder.el2)
            hide(holder.el3)
            return
        }
        when (list.size) {
            1 -> {
                show(holder.el1)
                hide(holder.el2)
                hide(holder.el3)
            }
            2 -> {
                show(holder.el1)
                show(holder.el2)
                hide(holder.el3)
            }
            3 -> {
                show(holder.el1)
                show(holder.el2)
                show(holder.el3)
            }
        }
        for (i in list.indices) {
            val data = originalList
            when (i) {
                0 -> {
                    val ast = list[0]
                    val layout = holder.el1
                    if (ast == null) {
                        hide(layout)
                        continue
                    }
                    // Every tile gets the same fixed size of 274 by 132 dp, whatever the
                    // orientation.
                    CommonUtils.setViewSize(layout, CommonUtils.dpToPx(274f), CommonUtils.dpToPx(132f))
                    UrlImageLoader.getInstance().loadImage(context, holder.image1, ast.imageUrl, 0, 0, 0, R.drawable.icon_normal_g)
                    holder.image1.setOnClickListener(BannerClickListener(ast, 2))
                    val appInfoBto = ast.adAppInfo
                    // indexOf returns the first match, so padded duplicates report the same
                    // position as their source item. The result is -1 when the item is absent or
                    // originalList is null.
                    val originalPosition = data?.indexOf(ast) ?: -1
                    // Link type 1 marks an app tile, with a download button and app texts. Every
                    // other type hides the button and shows the image's own name and description.
                    when (ast.linkType) {
                        1 -> {
                            bindDownloadButton(holder.btn1, appInfoBto, originalPosition)
                            bindAdTexts(holder.name1, holder.desc1,holder.cover1, ast)
                        }
                        else -> {
                            holder.btn1.visibility = View.GONE
                            bindImageTexts(holder.name1, holder.desc1,holder.cover1, ast)
                        }
                    }
                    // The exposure callbacks are replaced on every bind, so a recycled holder
                    // reports only the tile it currently shows.
                    bindExposeLayout(layout, ast.adAppInfo, originalPosition)
                }
                1 -> {
                    val ast = list[1]
                    val layout = holder.el2
                    if (ast == null) {
                        hide(layout)
                        continue
                    }
                    show(layout)
                    CommonUtils.setViewSize(layout, CommonUtils.dpToPx(274f), CommonUtils.dpToPx(132f))
                    UrlImageLoader.getInstance().loadImage(context, holder.image2, ast.imageUrl, 0, 0, 0, R.drawable.icon_normal_g)
                    holder.image2.setOnClickListener(BannerClickListener(ast, 1))
                    val appInfoBto = ast.adAppInfo
                    val originalPosition = data?.indexOf(ast) ?: -1
                    when (ast.linkType) {
                        1 -> {
                            bindDownloadButton(holder.btn2, appInfoBto, originalPosition)
                            bindAdTexts(holder.name2, holder.desc2,holder.cover2, ast)
                        }
                        else -> {
                            holder.btn2.visibility = View.GONE
                            bindImageTexts(holder.name2, holder.desc2,holder.cover2, ast)
                        }
                    }
                    bindExposeLayout(layout, ast.adAppInfo, originalPosition)
                }
                2 -> {
                    val ast = list[2]
                    val layout = holder.el3
                    if (ast == null) {
                        hide(layout)
                        continue
                    }
                    CommonUtils.setViewSize(layout, CommonUtils.dpToPx(274f), CommonUtils.dpToPx(132f))
                    UrlImageLoader.getInstance().loadImage(context, holder.image3, ast.imageUrl, 0, 0, 0, R.drawable.icon_normal_g)
                    holder.image3.setOnClickListener(BannerClickListener(ast, 0))
                    val appInfoBto = ast.adAppInfo
                    val originalPosition = data?.indexOf(ast) ?: -1
                    when (ast.linkType) {
                        1 -> {
                            bindDownloadButton(holder.btn3, appInfoBto, originalPosition)
                            bindAdTexts(holder.name3, holder.desc3, holder.cover3,ast)
                        }
                        else -> {
                            holder.btn3.visibility = View.GONE
                            bindImageTexts(holder.name3, holder.desc3,holder.cover3, ast)
                        }
                    }
                    bindExposeLayout(layout, ast.adAppInfo, originalPosition)
                }
            }
        }
    }

    /**
     * Looks up the three slots' views once per holder. Each lookup uses !!, so a layout missing
     * any of these ids throws when the holder is created.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val el1 = itemView.findViewById<ExposeLayout>(R.id.ll_item_layout_1)!!
        val image1 = itemView.findViewById<ImageView>(R.id.iv_image_1)!!
        val cover1 = itemView.findViewById<View>(R.id.v_cover_1)!!
        val name1 = itemView.findViewById<TextView>(R.id.tv_name_1)!!
        val desc1 = itemView.findViewById<TextView>(R.id.tv_desc_1)!!
        val btn1 = itemView.findViewById<DownLoadProgressButton>(R.id.dpb_download_1)!!
        val el2 = itemView.findViewById<ExposeLayout>(R.id.ll_item_layout_2)!!
        val image2 = itemView.findViewById<ImageView>(R.id.iv_image_2)!!
        val cover2 = itemView.findViewById<View>(R.id.v_cover_2)!!
        val name2 = itemView.findViewById<TextView>(R.id.tv_name_2)!!
        val desc2 = itemView.findViewById<TextView>(R.id.tv_desc_2)!!
        val btn2 = itemView.findViewById<DownLoadProgressButton>(R.id.dpb_download_2)!!
        val el3 = itemView.findViewById<ExposeLayout>(R.id.ll_item_layout_3)!!
        val image3 = itemView.findViewById<ImageView>(R.id.iv_image_3)!!
        val cover3 = itemView.findViewById<View>(R.id.v_cover_3)!!
        val name3 = itemView.findViewById<TextView>(R.id.tv_name_3)!!
        val desc3 = itemView.findViewById<TextView>(R.id.tv_desc_3)!!
        val btn3 = itemView.findViewById<DownLoadProgressButton>(R.id.dpb_download_3)!!
    }

    /**
     * The texts come from the attached app info. The name is the app's, and the description is the
     * banner item's, falling back to the app's brief description, rendered as HTML. The cover
     * shows whenever at least one text does.
     */
    private fun bindAdTexts(name: TextView, desc: TextView, cover: View, ast: ImageAssInfoBto) {
        val appInfoBto = ast.adAppInfo
        if (appInfoBto == null) {
            name.visibility = View.GONE
            desc.visibility = View.GONE
            cover.visibility = View.GONE
            return
        }
        val nameText = appInfoBto.name
        var descText = ast.description
        if (TextUtils.isEmpty(descText)) {
            descText = appInfoBto.briefDesc
        }
        if (TextUtils.isEmpty(nameText) && TextUtils.isEmpty(descText)) {
            name.visibility = View.GONE
            desc.visibility = View.GONE
            cover.visibility = View.GONE
            return
        }
        if (TextUtils.isEmpty(nameText)) {
            name.visibility = View.GONE
        } else {
            name.text = nameText
            name.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(descText)) {
            desc.visibility = View.GONE
        } else {
            desc.text = Html.fromHtml(descText)
            desc.visibility = View.VISIBLE
        }
        cover.visibility = View.VISIBLE
    }

    /**
     * Unlike bindAdTexts, both texts come from the banner item itself, and the description is set
     * as plain text.
     */
    private fun bindImageTexts(name: TextView, desc: TextView, cover: View, ast: ImageAssInfoBto) {
        val nameText = ast.imageName
        val descText = ast.description
        if (TextUtils.isEmpty(descText) && TextUtils.isEmpty(nameText)) {
            cover.visibility = View.GONE
            name.visibility = View.GONE
            desc.visibility = View.GONE
            return
        }
        if (TextUtils.isEmpty(descText)) {
            desc.visibility = View.GONE
        } else {
            desc.text = descText
            desc.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(nameText)) {
            name.visibility = View.GONE
        } else {
            name.visibility = View.VISIBLE
            name.text = nameText
        }
        cover.visibility = View.VISIBLE
    }

    private fun bindDownloadButton(downloadButton: DownLoadProgressButton, appInfoBto: AppInfoBto?, originalPosition: Int) {
        // Without app info the method returns before touching the button, so its visibility stays
        // as a previous bind left it.
        if (appInfoBto == null) return
        downloadButton.visibility = View.VISIBLE
        downloadButton.updateStatus(appInfoBto.packageName, appInfoBto.versionCode, null)
        // The scene list is built now, at bind time, from the tile's position in originalList.
        // weakRef is cast unchecked to a callback reference.
        downloadButton.setOnClickListener(
            AppDownloadClickListener(
                context, appInfoBto, weakRef as WeakReference<AppDownloadCallback>?,
                buildSceneList(originalPosition)
            )
        )
    }

    private fun bindExposeLayout(exposeLayout: ExposeLayout, appInfoBto: AppInfoBto?, originalPosition: Int) {
        // Both listeners share one scene list, so the hide callback matches on the same last entry
        // that the expose callback added.
        val list = buildSceneList(originalPosition)
        val exposeListener = ExposeListener(appInfoBto, list, 0)
        val hideListener = ExposeListener(appInfoBto, list, 1)
        // The ExposeLayout callbacks' own arguments are not forwarded; ExposeListener ignores them
        // and is called with nulls.
        exposeLayout.exposeCallback = { exposeListener(null, null, null) }
        exposeLayout.hideCallback = { hideListener(null, null, null) }
    }

    /**
     * Type 0 records an exposure and any other type undoes one. Both work on the collections
     * passed to the adapter's constructor.
     */
    private inner class ExposeListener(
        private val data: AppInfoBto?,
        private val list: ArrayList<SceneInfo>,
        private val type: Int
    ) : Function3<Float?, Rect?, Int?, Unit> {

        override fun invoke(lastExposeRatio: Float?, drawRect: Rect?, scrollState: Int?) {
            if (this.type == 0) {
                // Adds the whole scene list to sceneInfoList, so each repeated exposure appends
                // another copy.
                validExposeObjectSet.add(ValidExposeExtend(data, list, 0, 0))
                sceneInfoList.addAll(list)
            } else {
                // Walks backwards so that removals do not shift entries not yet visited. Every
                // entry whose sceneIndex equals that of this list's last entry is removed,
                // including entries from other tiles that share that index.
                for (i in sceneInfoList.indices.reversed()) {
                    val sceneInfo = sceneInfoList[i]
                    if (list[list.size - 1].sceneIndex == sceneInfo.sceneIndex) {
                        sceneInfoList.remove(sceneInfo)
                    }
                }
                // A new ValidExposeExtend is built for removal, so it removes a stored entry only
                // if that type's equality treats instances with the same arguments as equal.
                validExposeObjectSet.remove(ValidExposeExtend(data, list, 0, 0))
                normalExposeObjectSet.remove(ValidExposeExtend(data, list, 0, 0))
            }
        }
    }

    private inner class BannerClickListener(
        private val data: ImageAssInfoBto,
        private val currentItem: Int
    ) : View.OnClickListener {
        /**
         * The tile's position is looked up at click time, so it reflects originalList as it is
         * then, with the same first-match rule as at bind.
         */
        override fun onClick(v: View) {
            val data1 = originalList
            val index = data1?.indexOf(this.data) ?: -1
            CommonUtils.handleBannerClick(context, data, buildSceneList(index))
        }
    }
}
