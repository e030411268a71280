/*
 * Starts WebViewCommonActivity with the title, URL and push flag as extras, each added only when
 * it is not null, and a given flags value replaces the intent's flags. openWebViewSimple passes
 * false for the push flag and no flags.
 */
package setting.listener

import android.content.Context
import android.content.Intent
import com.talvono.appstore.setting.WebViewCommonActivity

class WebViewLauncher {
    fun openWebView(
        context: Context,
        title: String?,
        url: String?,
        isFromPush: Boolean?,
        flags: Int? = null
    ) {
        val intent = Intent(context, WebViewCommonActivity::class.java)
        title?.let { intent.putExtra("TITLE_NAME", it) }
        url?.let { intent.putExtra("URL", it) }
        isFromPush?.let { intent.putExtra("IS_FROM_PUSH", it) }
        flags?.let { intent.flags = it }
        context.startActivity(intent)
    }

    fun openWebViewSimple(context: Context, title: String?, url: String?) {
        openWebView(context, title, url, false)
    }
}
