/*
 * Runs one of three actions on a title click, chosen by kind, and starts activities from
 * titleView.hostContext. Kinds 0 and 1 read the entry at hotSearchIndex of hotSearchList, and each
 * checks first that the index lies inside the list. Kind 0 and the download branch add
 * FLAG_ACTIVITY_NEW_TASK for a non-Activity context and catch any Throwable, while kind 1 does
 * neither.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callback.UnaryCallback
import app.util.Unit as NoResult
import com.talvono.appstore.corelib.widgets.CommonMainTitleView
import com.talvono.appstore.download.ui.MarketDownloadActivity
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.search.SearchActivity

/**
 * Click handler for [CommonMainTitleView]: kind 0 opens the search page with the current hint,
 * kind 1 opens the current hot search entry, any other kind opens the download manager.
 */
class TitleClickHandler(@JvmField val titleView: CommonMainTitleView, @JvmField val kind: Int) : UnaryCallback {
    /**
     * value must be a View, or the cast throws. Every kind returns NoResult.instance.
     */
    override fun invoke(value: Any?): Any {
        val view = value as View
        when (kind) {
            0 -> {
                try {
                    val context = titleView.hostContext
                    val startIntent = Intent(context, SearchActivity::class.java)
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    titleView.hotSearchList?.let { hotSearch ->
                        if (titleView.hotSearchIndex >= 0 && titleView.hotSearchIndex < hotSearch.size) {
                            val hot = hotSearch[titleView.hotSearchIndex] as HotSearchInfoBto?
                            val searchBundle = Bundle()
                            // The entry goes under main_search_hint and titleView.hotSearchHint
                            // under hot_search_hint. A null entry passes the cast and is stored as
                            // null.
                            searchBundle.putParcelable("main_search_hint", hot)
                            searchBundle.putString("hot_search_hint", titleView.hotSearchHint)
                            startIntent.putExtras(searchBundle)
                        }
                    }
                    // Any failure here, including an activity that cannot be started, is caught
                    // below, and the click then does nothing.
                    context.startActivity(startIntent)
                } catch (e: Throwable) {
                }
            }

            1 -> {
                // Nothing happens when the list is null or empty, the index is out of range or the
                // entry is null. This branch has no catch, so a failing start reaches the caller.
                titleView.hotSearchList?.takeIf { it.isNotEmpty() }?.let {
                    if (titleView.hotSearchIndex >= 0 && titleView.hotSearchIndex < it.size) {
                        val hotSearchInfoBto = it[titleView.hotSearchIndex] as HotSearchInfoBto?
                        val extras = titleView.hotSearchExtras
                        if (hotSearchInfoBto != null) {
                            val type = hotSearchInfoBto.getType()
                            val context = titleView.hostContext

                            // Type 1 entries go to AppSettings.openHotSearchApp together with the
                            // extras. All other types open search with the entry text as keyword.
                            if (type == 1) {
                                com.bumptech.glide.AppSettings.openHotSearchApp(context, hotSearchInfoBto, extras)
                            } else {
                                val intentSearch = Intent(context, SearchActivity::class.java)
                                intentSearch.putExtra("external_keyword", hotSearchInfoBto.getText())
                                context.startActivity(intentSearch)
                            }
                        }
                    }
                }
            }

            else -> {
                try {
                    val context = titleView.hostContext
                    val startIntent = Intent(context, MarketDownloadActivity::class.java)
                    if (context !is Activity) {
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(startIntent)
                } catch (e: Throwable) {
                }
            }
        }
        return NoResult.instance
    }
}
