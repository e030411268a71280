/*
 * Routes link clicks and page state for WebViewCommonActivity. It decides which URLs stay in the
 * WebView and marks a load as pending from page start to page finish. It shows a retry view when
 * the main page fails.
 */
package setting.listener

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import com.talvono.appstore.setting.WebViewCommonActivity

class WebViewRequestClient(private val activity: WebViewCommonActivity) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        try {
            // When check() is false, http and https links return false so the WebView loads them
            // itself, while other schemes go to an ACTION_VIEW intent and the activity closes 200
            // ms later. When check() is true, every link is handed to ACTION_VIEW and the activity
            // stays open.
            if (!activity.check()) {
                val uri = Uri.parse(url)
                when (uri.scheme) {
                    "http", "https" -> {
                        return false
                    }
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
                activity.handler.postDelayed({ activity.finish() }, 200)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            // A failed parse or a missing handler for the intent is logged, and returning false
            // lets the WebView load the URL itself.
            Logger.error("WebViewCommonActivity", e.message)
            return false
        }
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.showLoadingView()
        activity.pendingFlag = true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.pendingFlag = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Errors on sub-resources are ignored; only a failed main page switches to the retry view.
        if (request.isForMainFrame) {
            activity.showRetryView()
        }
    }
}
