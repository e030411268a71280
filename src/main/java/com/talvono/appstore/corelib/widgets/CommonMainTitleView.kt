package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.galletix.DispatchHandler
import app.ui.TitleClickHandler
import app.ui.click.bindThrottledClick
import com.talvono.appstore.R
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import download.DownloadTaskManager

/**
 * The home search bar. It shows the server's hot search words one after another (every 5 s, see
 * [DispatchHandler] mode 5), opens the search page with the word shown, and carries the
 * download-manager button whose badge shows while downloads are pending.
 */
class CommonMainTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    companion object {
        /** Whether the hot words rotate; off while a page scrolls or loads. */
        @JvmStatic
        var autoScroll = true

        /** The page under the bar is at rest (true) or moving (false). */
        @JvmStatic
        fun setPageIdle(visible: Boolean) {
            autoScroll = visible
        }

        /** The page under the bar has loaded (true) or is loading or failed (false). */
        @JvmStatic
        fun setVisible(visible: Boolean) {
            autoScroll = visible
        }

        /** The rotation message of [scrollHandler]. */
        const val MSG_SCROLL = 1000
        const val SCROLL_DELAY = 5000L
    }

    val hostContext: Context = context

    /** The hot search entries rotated in the bar, as the frame gave them. */
    var hotSearchList: List<HotSearchInfoBto>? = null
        private set

    /** The words shown in the bar: the entries' texts, or the labels set in landscape. */
    var hotWordList: MutableList<String?>? = null

    /** Index of the entry shown. */
    var currentIndex = 0
    val hotSearchIndex: Int get() = currentIndex

    /** The word shown, handed to the search page as its hint. */
    val hotSearchHint: String?
        get() = hotWordList?.getOrNull(currentIndex)

    /** The report path of a hot search opened from the home page. */
    var hotSearchExtras: ArrayList<SceneInfo>? = arrayListOf(
        android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "首页", "-1", "title_1")
    )

    var scrollHandler: Handler? = DispatchHandler(this)
    val refreshHandler: Handler? get() = scrollHandler

    var animTextView: AnimTextView? = null
    val textSwitcher: AnimTextView? get() = animTextView

    private val downloadTips: ImageView

    init {
        View.inflate(context, R.layout.zy_common_main_title_view, this)
        animTextView = findViewById(R.id.zy_main_title_search_animwords)
        downloadTips = findViewById(R.id.iv_down_tips)!!
        findViewById<View>(R.id.zy_main_title_search_bar)!!.bindThrottledClick(TitleClickHandler(this, 0))
        findViewById<View>(R.id.zy_main_title_search_btn)!!.bindThrottledClick(TitleClickHandler(this, 0))
        animTextView?.bindThrottledClick(TitleClickHandler(this, 1))
        findViewById<View>(R.id.downloadManageLink)!!.bindThrottledClick(TitleClickHandler(this, 2))
        refreshDownloadState()
    }

    /** Shows the frame's hot search entries, from the first one. */
    fun setHotSearchList(list: List<HotSearchInfoBto>?) {
        hotSearchList = list
        hotWordList = list?.map { it.text }?.toMutableList()
        currentIndex = 0
        refresh()
    }

    /** Shows these words instead of the entries' texts (the landscape bar). */
    fun setLabels(titles: List<String?>) {
        hotWordList = titles.toMutableList()
        currentIndex = 0
    }

    /** Shows the current word again and restarts the rotation. */
    fun refresh() {
        val words = hotWordList
        if (!words.isNullOrEmpty()) {
            if (currentIndex !in words.indices) {
                currentIndex = 0
            }
            animTextView?.setCurrentText(words[currentIndex])
            scrollHandler?.let {
                it.removeMessages(MSG_SCROLL)
                it.sendEmptyMessageDelayed(MSG_SCROLL, SCROLL_DELAY)
            }
        }
        refreshDownloadState()
    }

    /** The badge on the download button shows while any download is pending. */
    fun refreshDownloadState() {
        val pending = try {
            DownloadTaskManager.getInstance().getPendingTasks().isNotEmpty()
        } catch (e: Exception) {
            false
        }
        downloadTips.visibility = if (pending) View.VISIBLE else View.GONE
    }
}
