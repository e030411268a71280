/*
 * Shows search results for the label passed in the launching intent and keeps each result row in
 * step with download and install events. initIntent reads the label, and initView then builds a
 * SearchResultView, places it in the layout and starts the search with that label, so the label
 * must be read first. Each download, install and notify callback redraws only the row whose
 * package name matches. The menu icon opens SearchActivity, and onDestroy releases the result
 * view.
 */
package com.talvono.appstore.search

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.account.GoogleAccountManager
import app.cache.DownloadTask
import callback.AppDownloadCallback
import app.download3.AppDownloadTask
import logging.Logger
import app.search.SearchResultView
import app.dispatch.MultiTypeDispatcher
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityTagSuggestionsBinding
import com.talvono.appstore.download.service.DownloadInfoBean

class TagSuggestionsActivity : BaseDownloadVBActivity<ZyLayoutActivityTagSuggestionsBinding>(), AppDownloadCallback {

    /**
     * This is created in initView. The callbacks, onWindowFocusChanged and onDestroy all use it,
     * so any of them running before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mSearchResultView: SearchResultView

    var labelName: String? = null

    @JvmField val logTag = "TagSuggestionsActivity : "

    /**
     * Returns the label extra, or an empty title when there is no intent or no extra.
     */
    override fun getActivityTitle(): String {
            val intent = intent
            if (intent != null) {
                val labelName = intent.getStringExtra(LABEL_NAME)
                if (labelName != null) {
                    return labelName
                }
            }
            return ""
        }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        startActivity(Intent(this, SearchActivity::class.java))
    }

    override fun initData() {

    }

    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        val intent = intent
        if (intent != null) {
            labelName = intent.getStringExtra(LABEL_NAME)
            val selfPackageName = intent.getStringExtra(SELF_PACKAGEANME)
            Logger.log(logTag + "mLabelName = " + labelName)
        }
        return super.initIntent(savedInstanceState)
    }

    override fun initView() {
        super.initView()

        showIconMenu(R.drawable.mi_menu_search)

        val searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        mSearchResultView = SearchResultView(this, this, searchViewModel, ArrayList())

        // Adding the view at index 0 with MATCH_PARENT in both directions makes it fill the layout
        // and draw beneath any other children already present.
        binding.suggestionsLayout.addView(
            mSearchResultView.createView(), 0, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        // Load-more and the result listener are set before startSearch, so they are in place for
        // the first results.
        mSearchResultView.enableLoadMore()
        mSearchResultView.resultListener = MultiTypeDispatcher(this, 4)
        mSearchResultView.startSearch(labelName)
    }

    override fun notifyActivity(pkg: DownloadInfoBean) {
        super.notifyActivity(pkg)
        mSearchResultView.notifyAdapterChanged(pkg.iAppPackageName)
    }

    /**
     * The list refreshes each time the window regains focus. Losing focus does nothing here, not
     * even the super call.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            mSearchResultView.notifyAdapterChanged("")
            super.onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * Returns whatever pauseDownloadApk reports, or false if the remote call throws.
     */
    override fun pauseAppDownload(taskId: String): Boolean {
        return try {
            pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
            false
        }
    }

    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, autoStart: Boolean) {
        try {
            // The row is refreshed only when the download was actually added; a RemoteException is
            // logged and leaves the list unchanged.
            if (addDownloadApk(downloadInfoBean, autoStart)) {
                mSearchResultView.notifyAdapterChanged(downloadInfoBean.packageName)
            }
        } catch (e: RemoteException) {
            Logger.error("TagSuggestionsActivity : addAppDownload failed: " + e.message)
        }
    }

    override fun startAppDownload(
        appInfo: AppDownloadTask,
        sceneInfo: String,
        autoStart: Boolean
    ) {

    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {

    }

    override fun refreshDownloadViews() {
    }

    /**
     * Each of the download and install callbacks below does the same thing: it redraws the row for
     * the event's package name, whatever the outcome.
     */
    override fun onDownloadStart(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, reason: Int) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onInstalling(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onInstallFailed(eventInfo: DownloadTask, reason: Int) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onInstallError(eventInfo: DownloadTask, errorType: Int) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    override fun onDownloadError(eventInfo: DownloadTask, errorType: Int) {
        mSearchResultView.notifyAdapterChanged(eventInfo.packageName)
    }

    /**
     * Finishes the activity directly rather than going through the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 9001 that carries data is handed over. It goes
        // with lifecycleScope, so work launched there is cancelled when this activity is
        // destroyed.
        if (resultCode == RESULT_OK && requestCode == 9001) {
            data?.let {
                GoogleAccountManager.handleLoginResult(it, lifecycleScope)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result view is released after the base teardown has run.
        mSearchResultView.release()
    }

    companion object {
        /**
         * These are the extra keys that callers must use when they start this activity. Both are
         * var, so they can be changed at runtime.
         */
        var LABEL_NAME = "label_name"
        var SELF_PACKAGEANME = "self_packageanme"
    }
}
