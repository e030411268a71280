/*
 * Hosts a WebView for a URL taken from the intent, with a title from the intent and a close button
 * instead of a back button. initIntent swaps an image URL ending in .jpg or .png for a bundled
 * asset page and keeps the raw address in imgUrl. The page can fetch imgUrl through the ddu_market
 * JavaScript bridge, and check lets it out only when its scheme, host and path are all on the
 * allow lists. initView shows either the content or the empty view, and buildWebView configures
 * the WebView and loads it. openWebView and openWebViewSimple build the launching intent.
 */
package com.talvono.appstore.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import app.feedback.callback.CompositeCallback
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityPrivacyagreementDetailBinding
import setting.listener.WebViewChromeClient
import setting.listener.WebViewRequestClient
import logging.Logger
import app.network.NetworkState
import app.download6.DownloadQueue
import app.search3.IntrinsicsHelper
import app.ui.click.bindThrottledClick
import java.util.Arrays

/**
 * 通用的 WebView 页面
 */
class WebViewCommonActivity : BaseTitleVBActivity<ZyLayoutActivityPrivacyagreementDetailBinding>() {

    var pendingFlag = false

    /**
     * This is the page actually loaded, the asset page for image URLs. onKeyDown compares against
     * it so that going back never returns to the first page.
     */
    var url = ""

    /**
     * Holds the raw intent URL whenever url was taken from the intent; getImgUrl is the only way
     * it reaches the page.
     */
    private var imgUrl = ""

    override fun initIntent(bundle: Bundle?): Boolean {
        // A missing extra becomes an empty string, which leaves url empty and makes initView show
        // the empty view.
        val urlExtra = intent.getStringExtra(INTENT_NAME_URL) ?: ""
        if (urlExtra.isNotEmpty()) {
            if (!IntrinsicsHelper.isBlankText(urlExtra)) {
                url = urlExtra
                imgUrl = urlExtra
                // Lower- and upper-case forms are tested separately. If any suffix matches, url
                // becomes the bundled asset page while imgUrl keeps the image address; for
                // example, a URL ending in photo.PNG loads the asset page.
                val think =
                    IntrinsicsHelper.hasSuffix(JPG_DOWNLOAD_SUFFIX, url) || IntrinsicsHelper.hasSuffix(
                        PNG_DOWNLOAD_SUFFIX,
                        url
                    )
                        || IntrinsicsHelper.hasSuffix(JPG_UPPER_CASE_DOWNLOAD_SUFFIX, url)
                        || IntrinsicsHelper.hasSuffix(PNG_UPPER_CASE_DOWNLOAD_SUFFIX, url)
                if (think) {
                    url = "file:///android_asset/loadImgUrl.html"
                }
            }
        }
        // Opening from a notification cancels DownloadQueue's notifications before the page loads.
        if (intent.getBooleanExtra(INTENT_NAME_IS_FROM_PUSH, false)) {
            //取消所有通知
            DownloadQueue.getInstance().cancelAllNotifications()
        }
        return super.initIntent(bundle)
    }

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        // Retry taps go to CompositeCallback with index 16.
        retryView.bindThrottledClick(CompositeCallback(this, 16))
    }

    override fun initView() {
        super.initView()
        // Hides the back button and shows the close button.
        showBackNavBtn(false, -1)
        showCloseNavBtn(true, -1)
        setActivityTitle(intent.getStringExtra(INTENT_NAME_TITLE_NAME) ?: "")

        // An empty or blank url shows the empty view, so no WebView is built and the bridge is
        // never added.
        if (url.isNotEmpty()) {
            if (!IntrinsicsHelper.isBlankText(url)) {
                showContentView()
                buildWebView(url)
            } else {
                showEmptyView()
            }
        } else {
            showEmptyView()
        }
    }

    override fun initData() {

    }

    fun check(): Boolean {
        // Missing parts are treated as empty strings, and each part must then be found in its own
        // allow list. Arrays.binarySearch works only on sorted arrays, so any list with more than
        // one entry must be kept sorted. For example, an imgUrl with the http scheme fails the
        // first test, and getImgUrl returns an empty string.
        val uri = Uri.parse(imgUrl)
        var scheme = uri.scheme
        var host = uri.host
        var path = uri.path
        if (scheme == null) {
            scheme = ""
        }
        if (host == null) {
            host = ""
        }
        if (path == null) {
            path = ""
        }
        if (Arrays.binarySearch(schemasAllow, scheme) >= 0 && Arrays.binarySearch(
                hostAllow,
                host
            ) >= 0 && Arrays.binarySearch(pathAllow, path) >= 0
        ) {
            return true
        }
        return false
    }

    //只有地址的协议、域名和路径都在白名单内时，才把地址交给页面
    @JavascriptInterface
    fun getImgUrl(): String {
        return if (check()) {
            imgUrl
        } else {
            ""
        }
    }

    /**
     * check reads these lists. They are public vars, so callers can replace them, but the
     * binarySearch in check means they must stay sorted.
     */
    var schemasAllow: Array<String> = arrayOf("https")

    var hostAllow: Array<String> = arrayOf("hostX.example")

    var pathAllow: Array<String> = arrayOf("XXX/xxx/a.html")

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Looks at the entry just before the current one. If that entry is the blank page, the
        // error page or url, the activity finishes instead of going back. A null entry consumes
        // the key and does nothing else.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                val webBackForwardList = binding.webView.copyBackForwardList()
                if (webBackForwardList.size != 0) {
                    val webHistoryItem =
                        webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1)
                    if (webHistoryItem == null) {
                        return true
                    }
                    val historyUrl = webHistoryItem.url
                    Logger.log("back  url: $historyUrl")
                    if (historyUrl != NetworkState.BLANK_PAGE_URL && historyUrl != NetworkState.ERROR_PAGE_URL
                        && historyUrl != url
                    ) {
                        binding.webView.goBack()
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }
            // The back key is consumed here whichever branch ran.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * webview生成
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun buildWebView(url: String) {
        // File access and mixed content are switched off. JavaScript must stay on, or the
        // ddu_market bridge can't be called.
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings = binding.webView.settings
        // 不允许File域加载任何内容
        webSettings.allowFileAccess = false
        // 不允许HTML的<form action="file:///etc/passwd">读任意文件（需要用户触发表单）
        webSettings.allowFileAccessFromFileURLs = false
        // 不允许执行 <script src="file:///etc/passwd">读任意文件
        webSettings.allowUniversalAccessFromFileURLs = false
        // 不允许加载混合内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.displayZoomControls = false
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        // The transparent background is applied again in onNightModeChanged, because a mode change
        // can resolve the color resource differently.
        val backgroundColor = resources.getColor(R.color.zy_color_transparent)
        binding.webView.setBackgroundColor(backgroundColor)
        binding.webView.loadUrl(url)
        val webViewChromeClient = WebViewChromeClient(this)
        binding.webView.webChromeClient = webViewChromeClient

        //页面中可以通过注入的对象调用本页面的接口方法
        binding.webView.addJavascriptInterface(this@WebViewCommonActivity, "ddu_market")
        binding.webView.webViewClient = WebViewRequestClient(this)
    }

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        val backgroundColor = resources.getColor(R.color.zy_color_transparent)
        binding.webView.setBackgroundColor(backgroundColor)
    }

    override fun onBackPressed() {
        // Unlike onKeyDown, this goes back through any history entry, including blank or error
        // pages.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    public override fun onDestroy() {
        // super.onDestroy runs first. The WebView is then stopped, emptied and destroyed, and the
        // chrome client built with this activity is cleared.
        super.onDestroy()
        binding.webView.stopLoading()
        binding.webView.removeAllViews()
        binding.webView.destroy()
        binding.webView.webChromeClient = null
    }

    companion object {
        /**
         * Intent name
         */
        const val INTENT_NAME_URL = "URL"

        private const val INTENT_NAME_TITLE_NAME = "TITLE_NAME"

        const val INTENT_NAME_IS_FROM_PUSH = "IS_FROM_PUSH"

        private const val JPG_DOWNLOAD_SUFFIX = ".jpg"

        private const val PNG_DOWNLOAD_SUFFIX = ".png"

        private const val JPG_UPPER_CASE_DOWNLOAD_SUFFIX = ".JPG"

        private const val PNG_UPPER_CASE_DOWNLOAD_SUFFIX = ".PNG"

        /**
         * Opens [url] under [title]; [isFromPush] marks an open from a notification, and [flags],
         * when given, are added to the intent.
         */
        @JvmStatic
        fun openWebView(context: Context, title: String?, url: String?, isFromPush: Boolean, flags: Int?) {
            // title and url may be null. A null url reads back as an empty string in initIntent
            // and ends on the empty view.
            val intent = Intent(context, WebViewCommonActivity::class.java)
            intent.putExtra(INTENT_NAME_TITLE_NAME, title)
            intent.putExtra(INTENT_NAME_URL, url)
            intent.putExtra(INTENT_NAME_IS_FROM_PUSH, isFromPush)
            // A null flags value leaves the intent's flags unchanged. Starting from a non-activity
            // Context needs FLAG_ACTIVITY_NEW_TASK, which can be passed here.
            if (flags != null) {
                intent.addFlags(flags)
            }
            context.startActivity(intent)
        }

        /**
         * Opens [url] under [title], not from a notification and with no extra flags.
         */
        @JvmStatic
        fun openWebViewSimple(context: Context, title: String?, url: String?) {
            openWebView(context, title, url, false, null)
        }
    }
}
