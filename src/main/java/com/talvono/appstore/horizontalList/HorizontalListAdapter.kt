/*
 * Binds app rows for a list with two row types: type 0 rows show an icon, a title and a download
 * button, and type 1 rows add download time, size, an HTML brief text and a divider. Each full
 * bind copies the adapter's scene trail and appends a scene built from the row's position. It
 * hands that list to the expose, hide, click and download listeners, so their reports carry the
 * row's place. Payload binds only redraw a row's download button. openAppDetail reports a detail
 * click, then opens the detail screen with the same trail.
 */
package com.talvono.appstore.horizontalList

import android.support.v4.media.SmallHelpers
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download5.AppDownloadClickListener
import app.download6.DownloadQueue
import app.horizontallist.detail.AppListItem
import app.horizontallist.detail.HorizontalDownloadListener
import app.horizontallist.detail.HorizontalItemAction
import app.horizontallist.detail.HorizontalItemClickListener
import app.image.UrlImageLoader
import app.report.AppEventReporter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.corelib.utils.CommonPatterns
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.ClickImageView
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton
import com.talvono.appstore.corelib.widgets.ExposeLayout
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import java.lang.ref.WeakReference
import callback.AppDownloadCallback

/**
 * mActivity is used for image loading and download clicks, and binds are skipped once it is
 * finishing or destroyed. mActivityRef must hold an AppDownloadCallback, since convert casts it to
 * that type.
 */
class HorizontalListAdapter(
    val mActivity: FragmentActivity,
    val mActivityRef: WeakReference<*>,
    val mSceneList: ArrayList<SceneInfo>,
    val mDownloadCallback: DownloadQueue?
) : BaseMultiItemQuickAdapter<AppListItem, BaseViewHolder>(null) {

    val addedIds = HashSet<String>()
    val pendingIds = HashSet<String>()

    /**
     * Type 0 (a horizontal list) uses the small item layout and type 1 (a vertical list) the big
     * one. The view IDs read in each convert branch must exist in the layout registered here for
     * that type, or getView fails.
     */
    init {
        addItemType(0, R.layout.zy_layout_horizontal_list_small_item)
        addItemType(1, R.layout.zy_layout_horizontal_list_big_item)
    }

    /**
     * The rows now shown.
     */
    val dataList: MutableList<AppListItem>
        get() = data

    /**
     * Replaces all rows with a copy of list.
     */
    fun updateList(list: List<AppListItem>) {
        setList(list)
    }

    /**
     * Full bind, run for new and recycled views. Every listener is set again each time, so a
     * recycled holder never keeps the previous item's app.
     */
    override fun convert(holder: BaseViewHolder, item: AppListItem) {
        if (mActivity == null || mActivity.isFinishing || mActivity.isDestroyed) {
            return
        }

        val appInfoBto = item.appInfo
        val pos = holder.layoutPosition
        val sceneInfo = SmallHelpers.sceneInfo(0, pos, "APP", "-1", "app_1")
        // Copying first leaves mSceneList unchanged; appending to it directly would add one more
        // scene on every bind. With a trail of two scenes, a row at position 3 gets three, the
        // last one built from position 3.
        val sceneList = ArrayList(mSceneList)
        sceneList.add(sceneInfo)

        // Because of erasure this cast is unchecked, so a reference to any other type fails only
        // later, where the listener uses it.
        @Suppress("UNCHECKED_CAST")
        val activityRef = mActivityRef as WeakReference<AppDownloadCallback>

        // Types other than 0 and 1 bind nothing, and init registers layouts for only those two.
        when (item.type) {
            1 -> {
                val exposeLayout = holder.getView<ExposeLayout>(R.id.expose_item)
                val appIconView = holder.getView<ClickImageView>(R.id.app_icon_view)
                val appTitleView = holder.getView<TypefaceTextView>(R.id.app_title_view)
                val downtimeTextView = holder.getView<TypefaceTextView>(R.id.downtime_text)
                val appSizeView = holder.getView<TypefaceTextView>(R.id.app_size_view)
                val briefDescTextView = holder.getView<TypefaceTextView>(R.id.brief_desc_text)
                val downloadButton = holder.getView<DownLoadProgressButton>(R.id.download_button)
                val divider = holder.getView<View>(R.id.divider)

                // The last argument tells the actions apart: 2 and 3 for big-row expose and hide,
                // 0 and 1 in the small branch, so all four are distinct.
                val exposeCallback = HorizontalItemAction(this, appInfoBto, sceneList, 2)
                val hideCallback = HorizontalItemAction(this, appInfoBto, sceneList, 3)
                exposeLayout.exposeCallback = exposeCallback
                exposeLayout.hideCallback = hideCallback
                // Here the whole item takes the click, while small rows attach it to the icon
                // only.
                exposeLayout.setOnClickListener(
                    HorizontalItemClickListener(this, appInfoBto, sceneList, 1)
                )

                UrlImageLoader.getInstance().load(mActivity, appIconView, appInfoBto.imgUrl)
                appTitleView.text = appInfoBto.name
                downtimeTextView.text = appInfoBto.downtimeString
                // A size string of exactly "0 B" is shown blank; any other value, such as "12 MB",
                // is shown as it is.
                appSizeView.text = if (TextUtils.equals(appInfoBto.fileSizeString, "0 B")) "" else appInfoBto.fileSizeString
                val originDesc = appInfoBto.briefDesc
                // TextUtils.isEmpty is true for null as well as for "", so a missing description
                // leaves the text blank without being parsed.
                val descText = if (!TextUtils.isEmpty(originDesc)) {
                    Html.fromHtml(CommonPatterns.normalizeHtml(originDesc))
                } else {
                    ""
                }
                briefDescTextView.text = descText

                // The button state comes from the package name and version code and is set before
                // the listener, so a recycled view shows this app's state rather than the last
                // one's.
                downloadButton.updateStatus(appInfoBto.packageName, appInfoBto.versionCode, null)
                val downloadClickListener = AppDownloadClickListener(
                    mActivity,
                    appInfoBto,
                    activityRef,
                    sceneList
                )
                downloadButton.setOnClickListener(downloadClickListener)
                // The last argument matches the row type: 1 here and 0 in the small branch.
                downloadClickListener.downloadListener = HorizontalDownloadListener(appInfoBto, this, 1)

                // Only the last row hides its divider: with 5 rows, position 4 gets GONE and
                // positions 0 to 3 get VISIBLE. Because the value is set both ways, a recycled
                // view never keeps a stale GONE.
                divider.visibility = if (pos == data.size - 1) View.GONE else View.VISIBLE
            }
            0 -> {
                val exposeLayout = holder.getView<ExposeLayout>(R.id.expose_item)
                val appIconView = holder.getView<ClickImageView>(R.id.small_app_icon_view)
                val appTitleView = holder.getView<TypefaceTextView>(R.id.small_app_title_view)
                val downloadButton = holder.getView<DownLoadProgressButton>(R.id.small_download_button)

                val exposeCallback = HorizontalItemAction(this, appInfoBto, sceneList, 0)
                val hideCallback = HorizontalItemAction(this, appInfoBto, sceneList, 1)
                exposeLayout.exposeCallback = exposeCallback
                exposeLayout.hideCallback = hideCallback

                UrlImageLoader.getInstance().load(mActivity, appIconView, appInfoBto.imgUrl)
                appIconView.setOnClickListener(
                    HorizontalItemClickListener(this, appInfoBto, sceneList, 0)
                )

                appTitleView.text = appInfoBto.name
                downloadButton.updateStatus(appInfoBto.packageName, appInfoBto.versionCode, null)
                val downloadClickListener = AppDownloadClickListener(
                    mActivity,
                    appInfoBto,
                    activityRef,
                    sceneList
                )
                downloadButton.setOnClickListener(downloadClickListener)
                downloadClickListener.downloadListener = HorizontalDownloadListener(appInfoBto, this, 0)
            }
            else -> {}
        }
    }

    /**
     * With a non-empty payload only the download button is refreshed, and icon, text and listeners
     * stay as the last full bind left them. An empty payload goes to the base class instead.
     */
    override fun convert(holder: BaseViewHolder, item: AppListItem, payloads: List<Any>) {
        if (CommonUtils.isListEmpty(payloads)) {
            super.convert(holder, item, payloads)
        } else {
            if (mActivity == null || mActivity.isFinishing || mActivity.isDestroyed) {
                return
            }

            val appInfoBto = item.appInfo
            val pos = holder.layoutPosition

            when (item.type) {
                1 -> {
                    val downloadButton = holder.getView<DownLoadProgressButton>(R.id.download_button)
                    downloadButton.updateStatus(appInfoBto.packageName, appInfoBto.versionCode, null)
                }
                0 -> {
                    val downloadButton = holder.getView<DownLoadProgressButton>(R.id.small_download_button)
                    downloadButton.updateStatus(appInfoBto.packageName, appInfoBto.versionCode, null)
                }
            }
        }
    }

    companion object {
        /**
         * Does nothing when the activity is null, finishing or destroyed. Otherwise the click is
         * reported first, and the detail screen then starts with the track data, the package name
         * and the same scene list.
         */
        fun openAppDetail(activity: FragmentActivity?, appInfoBto: AppInfoBto, list: ArrayList<SceneInfo>) {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }

            AppEventReporter.reportDetailClick(list, appInfoBto)
            NewAppDetailVBActivity.commonStart(
                activity,
                CommonDetailBean(0, appInfoBto.trackData, appInfoBto.packageName, list)
            )
        }
    }
}
