/*
 * Runs one of several search-screen callbacks, chosen by the action code fixed at construction,
 * against the SearchActivity passed in. Click actions cast the parameter to a View and leave or
 * reset the screen, clear stored history, empty the input, start a search or reload the static
 * search apps. Data actions cast it to a nullable response and fill the hot-recommend list, the
 * hot-word tags with the hot-app list, or the associative-word list. All state lives in the
 * activity's fields and views, which each handler reads and writes directly. The hot-recommend and
 * hot-app handlers skip apps that the package manager finds installed.
 */
package app.search

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.callback.UnaryCallback
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.network.response.GetAssociativeWordResp
import com.talvono.appstore.network.response.GetSearchHotRecommendResp
import com.talvono.appstore.network.response.GetStaticSearchAppResp
import com.talvono.appstore.search.SearchActivity
import logging.Logger
import java.util.Random

/**
 * Because action is fixed, each instance serves exactly one branch of invoke. Codes 0 to 8 have
 * their own branches, and any other code falls to the else branch.
 */
class SearchActivityHandler(val activity: SearchActivity, val action: Int) : UnaryCallback {
    /**
     * Every path returns Unit. The parameter must match the type its branch casts to. A null
     * parameter makes the View casts throw, while the response casts accept null.
     */
    override fun invoke(param: Any?): Any? {
        when (action) {
            0 -> {
                run {
                    val view = param as View
                    val launcherFrom: String? = activity.launcher_from
                    // This runs before either branch below. When the activity is flagged to finish
                    // directly and is not the task root, MainActivity is started with CLEAR_TOP
                    // first.
                    if (activity.mIsFinishDirect && !activity.isTaskRoot) {
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    if (launcherFrom == "search_short_cut") { // 走外快捷途径打开的
                        activity.returnToMainOrFinish()
                    } else {
                        // The input is cleared instead of closing only when three things hold: the
                        // history panel is gone, the input has text, and mIsFromOutside is false.
                        // Otherwise the keyboard is hidden and the activity finishes.
                        if (activity.binding.historyBinding.historyContainer.visibility == View.GONE &&
                            !TextUtils.isEmpty(activity.binding.searchInput.text.toString()) && !activity.mIsFromOutside
                        ) {
                            // 清空输入框并重置搜索结果
                            activity.switchSearchViewMode(0)
                            activity.binding.searchInput.setText("")
                            activity.mSearchResultView.reset()
                        } else {
                            CommonUtils.clearFocusAndHideKeyboard(activity)
                            activity.finish()
                        }
                    }
                    return@invoke Unit
                }
            }
            1 -> {
                run {
                    val view = param as View
                    // This stores an empty JSON array under historyData in the sp_name_search_data
                    // store and then hides the history list. The in-memory searchHistoryList is
                    // not touched by this handler.
                    PreferenceStore.getInstance("sp_name_search_data").putString2("historyData", "[]", true)
                    activity.binding.historyBinding.historyList.visibility = View.GONE
                    return@invoke Unit
                }
            }
            2 -> {
                run {
                    val baseInfo = param as GetSearchHotRecommendResp?
                    if (activity.isFinishing || activity.isDestroyed || baseInfo == null ||
                        baseInfo.appList == null || baseInfo.isShow != true
                    ) {
                        // The handler bails out when the activity is finishing or destroyed, or
                        // when the response is null, has no appList, or has an isShow that is not
                        // true. A null isShow counts as not shown.
                        com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(
                            StringBuilder(), activity.mLogTag,
                            "searchHotRecommendRespLiveData error, baseInfo == null || baseInfo.appList == null || !baseInfo.isIsShow"
                        )
                        return@invoke Unit
                    }
                    // ssCache holds the package names added during this pass, so an app listed
                    // twice in appList is kept only once.
                    val ssCache = ArrayList<String>()
                    // Entries are appended to the activity's existing mHotRecommendList, which is
                    // not cleared here.
                    val recommendList = activity.mHotRecommendList
                    if (!baseInfo.appList.isNullOrEmpty()) {
                        for (it in baseInfo.appList!!) {
                            val packageName = it.packageName
                            // Apps with an empty package name are skipped entirely.
                            if (!com.bumptech.glide.AppSettings.isEmpty(packageName) && packageName !in ssCache) {
                                // 已安装的应用不展示
                                if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                                    try {
                                        val packageManager = com.bumptech.glide.AppHelper.appContext().packageManager
                                        // Any package the lookup resolves is treated as installed
                                        // and skipped. If the lookup throws, for example because
                                        // the package is not found, the app stays in the list.
                                        if (packageManager.getPackageInfo(packageName!!, 16384) != null) {
                                            continue
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                ssCache.add(it.packageName!!)
                                // Each kept app is wrapped in a HotSearchInfoBto that carries its
                                // name and the app object.
                                recommendList.add(HotSearchInfoBto(it.name, 0, 1, it, null))
                            }
                        }
                    }
                    // The title and container are shown only when the list has entries, and this
                    // handler never hides them.
                    if (recommendList.size > 0) {
                        activity.binding.historyBinding.recommendTitle.visibility = View.VISIBLE
                        activity.binding.historyBinding.recommendContainer.visibility = View.VISIBLE
                        activity.mSearchHotAdapter?.dataList = recommendList
                        activity.mSearchHotAdapter?.notifyDataSetChanged()
                    }
                    // The view switches to mode 0 unless mHasPendingSearch is set.
                    if (!activity.mHasPendingSearch) {
                        activity.switchSearchViewMode(0)
                    }
                    return@invoke Unit
                }
            }
            3 -> {
                run {
                    val info = param as GetStaticSearchAppResp?
                    activity.binding.loadingBinding.visibility = View.GONE
                    if (activity.isFinishing || activity.isDestroyed) {
                        com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(
                            StringBuilder(), activity.mLogTag,
                            "staticSearchAppRespLiveData error, isFinishing || isDestroyed"
                        )
                        return@invoke Unit
                    }
                    val data: List<HotSearchInfoBto>?
                    if (info != null) {
                        data = info.hotWord
                        // sIsFirstSearch is static, so clearing it on the first non-null response
                        // also affects later SearchActivity instances.
                        if (SearchActivity.sIsFirstSearch) {
                            SearchActivity.sIsFirstSearch = false
                        }
                    } else {
                        data = null
                    }
                    // With null or empty hot words nothing below runs, and the containers, lists,
                    // tags and view mode keep their previous state.
                    if (!data.isNullOrEmpty()) {
                        activity.binding.historyBinding.hotWordsContainer.visibility = View.VISIBLE
                        // Both lists are replaced with new ones, so each response rebuilds them
                        // rather than appending.
                        activity.mHotAppList = ArrayList()
                        activity.mHotWordList = ArrayList()
                        for (bto in data) {
                            // Entries of type 0 go straight into the hot-word list. Any other type
                            // is treated as an app and is dropped if it has no appInfo or its
                            // package is found installed.
                            if (bto.type == 0) {
                                activity.mHotWordList?.add(bto)
                                continue
                            }
                            if (bto.appInfo == null) {
                                continue
                            }
                            val packageName = bto.appInfo?.packageName
                            // 已安装的应用不展示
                            if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                                try {
                                    val packageManager = com.bumptech.glide.AppHelper.appContext().packageManager
                                    if (packageManager.getPackageInfo(packageName!!, 16384) != null) {
                                        continue
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            activity.mHotAppList?.add(bto)
                        }
                        // 随机打乱热词顺序，最多取 16 个
                        var candidate: ArrayList<HotSearchInfoBto>? = null
                        val hotwords = activity.mHotWordList
                        if (hotwords != null) {
                            val size = hotwords.size
                            candidate = ArrayList()
                            // picked records the index chosen at each step, so later draws reject
                            // earlier picks and no word appears twice.
                            val picked = IntArray(size)
                            for (index in 0 until size) {
                                // After 16 picks the remaining iterations do nothing. For example,
                                // 5 words are all taken in random order, while 20 words yield 16
                                // distinct ones.
                                if (candidate.size < 16) {
                                    val random = Random()
                                    pick@ while (true) {
                                        // A draw is repeated until it hits an index not in
                                        // picked[0 until index]. Since index is less than size, a
                                        // free index always exists and the loop ends.
                                        val randomNumber = random.nextInt(size)
                                        for (i in 0 until index) {
                                            if (randomNumber == picked[i]) {
                                                continue@pick
                                            }
                                        }
                                        picked[index] = randomNumber
                                        candidate.add(hotwords[randomNumber])
                                        break
                                    }
                                }
                            }
                        }
                        // The list is stored on the activity because the mode-1
                        // SearchItemClickListener reads the tapped word from mCurrentHotWordsList
                        // by position.
                        activity.mCurrentHotWordsList = candidate
                        // The tag adapter, stored as mPageHelper, is built from the same candidate
                        // list, so tag positions match list positions.
                        activity.mPageHelper = KeywordTagAdapter(activity, candidate)
                        activity.binding.historyBinding.tagFlowLayout.setAdapter(activity.mPageHelper)
                        activity.binding.historyBinding.tagFlowLayout.onTagClickListener =
                            SearchItemClickListener(activity, 1)
                        // 有新版本的应用排在前面
                        val apps = activity.mHotAppList
                        if (apps != null) {
                            val newerList = ArrayList<HotSearchInfoBto>()
                            val otherList = ArrayList<HotSearchInfoBto>()
                            for (index in apps.indices) {
                                // appInfo is present here because entries without it were dropped
                                // when the list was built.
                                val appInfo = apps[index].appInfo!!
                                val packageName = appInfo.packageName!!
                                val versionCode = appInfo.versionCode
                                // An app counts as newer only when the package is found on the
                                // device and the server versionCode is larger. For example, 120
                                // against an installed 110 goes first. A failed lookup gives
                                // false.
                                val hasNewer = try {
                                    val packageInfo = activity.packageManager.getPackageInfo(packageName, 16384)
                                    packageInfo != null && versionCode > packageInfo.versionCode
                                } catch (e: Exception) {
                                    false
                                }
                                if (hasNewer) {
                                    newerList.add(apps[index])
                                } else {
                                    otherList.add(apps[index])
                                }
                            }
                            // The list is rebuilt in place, newer apps first, and each group keeps
                            // its original order. The activity's reference to mHotAppList stays
                            // the same object.
                            apps.clear()
                            if (newerList.size > 0) {
                                apps.addAll(newerList)
                            }
                            if (otherList.size > 0) {
                                apps.addAll(otherList)
                            }
                        }
                        // Mode 0 is applied only when the search is neither external nor from
                        // outside.
                        if (!activity.mIsExternalSearch && !activity.mIsFromOutside) {
                            activity.switchSearchViewMode(0)
                        }
                    }
                    return@invoke Unit
                }
            }
            4 -> {
                run {
                    val view = param as View
                    // The result view's mRequesting flag is set before the input is emptied, so it
                    // is already true while setText notifies any text listeners.
                    activity.mSearchResultView.mRequesting = true
                    activity.binding.searchInput.setText("")
                    return@invoke Unit
                }
            }
            5 -> {
                run {
                    val view = param as View
                    // The hot flag is cleared before the search is dispatched with the tapped
                    // view.
                    activity.mShouldShowHot = false
                    activity.disposeSearchBtnEvent(view, -1, false, false)
                    return@invoke Unit
                }
            }
            6 -> {
                run {
                    val view = param as View
                    // Actions 6 and 7 both reload the static search apps.
                    activity.loadStaticSearchApps()
                    return@invoke Unit
                }
            }
            7 -> {
                run {
                    val view = param as View
                    activity.loadStaticSearchApps()
                    return@invoke Unit
                }
            }
            8 -> {
                run {
                    val resp = param as GetAssociativeWordResp?
                    if (resp == null) {
                        com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(
                            StringBuilder(), activity.mLogTag,
                            " associativeWordRespLiveData error, resp == null || resp.errorCode != 0"
                        )
                        return@invoke Unit
                    }
                    // 将关联词中第一个未安装的应用插入到关联词列表靠前的位置，若全部已安装则插入第一个
                    if (!resp.keywordApps.isNullOrEmpty()) {
                        var inserted = false
                        // The loop walks keywordApps in order and inserts the first one whose
                        // package name is empty or not found on the device.
                        for (index in resp.keywordApps!!.indices) {
                            val packageName = resp.keywordApps!![index].appInfoBto?.packageName
                            if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                                try {
                                    val packageManager = com.bumptech.glide.AppHelper.appContext().packageManager
                                    if (packageManager.getPackageInfo(packageName!!, 16384) != null) {
                                        continue
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // The app goes in at position 1 when assWords already has items,
                            // otherwise at 0. For example, with ["a","b"] it lands between them,
                            // and with an empty list it becomes the only item. If assWords is
                            // null, nothing is inserted but inserted is still set.
                            resp.assWords?.add(if (resp.assWords?.isNotEmpty() == true) 1 else 0, resp.keywordApps!![index])
                            inserted = true
                            break
                        }
                        // If every app was found installed, the first keyword app is inserted at
                        // the same position instead.
                        if (!inserted && resp.keywordApps!!.isNotEmpty()) {
                            resp.assWords?.add(if (resp.assWords?.isNotEmpty() == true) 1 else 0, resp.keywordApps!![0])
                        }
                    }
                    val keyWordList = resp.assWords
                    val logInfo = activity.mLogTag
                    // A null or empty word list switches back to mode 0 and stops without touching
                    // the adapter.
                    if (keyWordList == null || keyWordList.size <= 0) {
                        Logger.d(logInfo + " associativeWordRespLiveData error, resp.keyWordList == null && resp.keyWordList.size == 0")
                        activity.switchSearchViewMode(0)
                        return@invoke Unit
                    }
                    if (keyWordList == null || keyWordList.isEmpty()) {
                        Logger.w("${logInfo}setSearchAttachAdapter, keyWordList == null || keyWordList.isEmpty()")
                        return@invoke Unit
                    }
                    // Old items are cleared and the adapter notified before the new words are
                    // added, and it is notified again at the end.
                    if (activity.mSearchAttachList?.isNotEmpty() == true) {
                        activity.mSearchAttachList!!.clear()
                        activity.mSearchAttachAdapter?.notifyDataSetChanged()
                    }
                    // If mSearchAttachList is null, the words are not stored and the adapter
                    // receives null items.
                    activity.mSearchAttachList?.addAll(keyWordList)
                    val text = activity.binding.searchInput.text.toString().trim()
                    activity.mSearchAttachAdapter?.let { adapter ->
                        val attachList = activity.mSearchAttachList
                        try {
                            // The trimmed input becomes the adapter's keyword, with blank input
                            // turned into an empty string. Failures while setting it are ignored.
                            if (TextUtils.isEmpty(text)) {
                                adapter.keyword = ""
                            } else {
                                adapter.keyword = text
                            }
                        } catch (e: Exception) {
                        }
                        // items3 points to the activity's own list, so onSearchResultClick reads
                        // the same entries by position.
                        adapter.items3 = attachList
                    }
                    activity.mSearchAttachAdapter?.notifyDataSetChanged()
                    return@invoke Unit
                }
            }
            else -> {
                run {
                    val view = param as View
                    // Any other action code behaves like action 1: history is reset to an empty
                    // array and the list hidden.
                    PreferenceStore.getInstance("sp_name_search_data").putString2("historyData", "[]", true)
                    activity.binding.historyBinding.historyList.visibility = View.GONE
                    return@invoke Unit
                }
            }
        }
    }
}
