/*
 * Handles taps on the search screen's tag lists and result items by writing the chosen word into
 * SearchActivity's input and running a search through the activity. The mode fixed at construction
 * decides whether onItemClick reads the current hot-word list (mode 1) or the search history (any
 * other mode). onSearchResultClick either opens an app detail page or searches the tapped
 * associative keyword.
 */
package app.search

import android.text.TextUtils
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.KeyWordInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.SearchActivity
import com.google.gson.Gson
import app.report.AppEventReporter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchItemClickListener(val activity: SearchActivity, val mode: Int) :
    TagFlowLayout.OnTagClickListener {
    override fun onItemClick(position: Int) {
        when (mode) {
            1 -> {
                val data = activity.mCurrentHotWordsList
                if (data != null) {
                    activity.mShouldShowHot = false
                    // position indexes mCurrentHotWordsList, the list built by
                    // SearchActivityHandler action 3. The cursor is then placed after the word.
                    activity.binding.searchInput.setText(data[position]?.text)
                    val text = data[position]?.text
                    if (text != null) {
                        activity.binding.searchInput.setSelection(text.length)
                    }
                }
                // The search runs even when the list is null, using whatever the input holds. The
                // last argument is true only for hot-word taps.
                activity.disposeSearchBtnEvent(activity.binding.textView, -1, false, true)
            }
            else -> {
                // A null history list or entry becomes an empty string, which is still searched.
                val word = activity.searchHistoryList?.get(position) as String? ?: ""
                activity.mShouldShowHot = false
                activity.binding.searchInput.setText(word)
                activity.binding.searchInput.setSelection(word.length)
                activity.disposeSearchBtnEvent(activity.binding.textView, -1, false, false)
            }
        }
    }

    fun onSearchResultClick(
        appInfo: AppInfoBto?,
        position: Int,
        type: Int,
        keySearchPage: ArrayList<SceneInfo>,
    ) {
        // type 1 with an attach adapter present reports the tap and opens the app detail page.
        // Every other case reads position from mSearchAttachList.
        if (activity.mSearchAttachAdapter != null && type == 1) { // 搜索词结果item点击时（应用详情）
            AppEventReporter.reportDetailClick(keySearchPage, appInfo)
            appInfo?.let { NewAppDetailVBActivity.commonStart(activity.mContext, CommonDetailBean(-1, it.trackData, it.packageName, keySearchPage)) }
        } else {
            // The entry must be a KeyWordInfoBto or null, otherwise the cast throws. An empty key
            // does nothing.
            val keyword = (activity.mSearchAttachList?.get(position) as KeyWordInfoBto?)?.key ?: ""
            if (!TextUtils.isEmpty(keyword)) {
                activity.mShouldShowHot = false
                activity.binding.searchInput.setText(keyword)
                activity.binding.searchInput.setSelection(keyword.length)
                activity.searchKeyword(keyword)
                run {
                    val statParam = HashMap<String, String>()
                    statParam["searchWord"] = keyword
                    statParam["from"] = "relation"
                    val itemInfo: String = Gson().toJson(keySearchPage)
                }
            }
        }
    }
}
