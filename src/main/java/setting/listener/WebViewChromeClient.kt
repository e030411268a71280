/*
 * Drives the loading state of WebViewCommonActivity from page progress. Below 100 the loading view
 * is shown. At 100 the web view takes focus at once and is revealed with the content view 300 ms
 * later through the activity's handler.
 */
package setting.listener

import android.graphics.Bitmap
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.talvono.appstore.setting.WebViewCommonActivity

class WebViewChromeClient(private val activity: WebViewCommonActivity) :
    WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress >= 100) {
            activity.handler.postDelayed({
                activity.binding.webView.visibility = View.VISIBLE
                activity.showContentView()
            }, 300)

            activity.binding.webView.requestFocus()
        } else {
            activity.showLoadingView()
        }
    }

    /**
     * The icon and console callbacks only defer to the default handling.
     */
    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        super.onReceivedIcon(view, icon)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }
}
