package com.talvono.appstore.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.main.components.activity.PageAssemblyActivity
import com.talvono.appstore.push.data.PushDataBean
import com.talvono.appstore.setting.WebViewCommonActivity

/**
 * Where a tapped push leads, by its jump type, as the store's other promoted content does:
 * 1 an app's detail page, 2 an assembly page, 3 a web page.
 */
object HMPushUtil {
    const val ACTION_APP_DETAIL = 1
    const val ACTION_PAGE = 2
    const val ACTION_WEB = 3

    /** The screen for [push], or null when its type is unknown or its target is missing. */
    @JvmStatic
    fun getPushIntent(context: Context, push: PushDataBean): Intent? {
        return when (push.actionType) {
            ACTION_APP_DETAIL -> {
                if (TextUtils.isEmpty(push.trackData)) return null
                Intent(context, NewAppDetailVBActivity::class.java).putExtra("pushData", push)
            }
            ACTION_PAGE -> {
                if (push.pageId == -1) return null
                Intent(context, PageAssemblyActivity::class.java)
                    .putExtra(PageAssemblyActivity.EXTRA_KEY_TITLE_NAME, push.pageTitle)
                    .putExtra(PageAssemblyActivity.EXTRA_KEY_PAGE_ID, push.pageId.toString())
            }
            ACTION_WEB -> {
                if (TextUtils.isEmpty(push.pageUrl)) return null
                Intent(context, WebViewCommonActivity::class.java)
                    .putExtra("TITLE_NAME", push.pageTitle)
                    .putExtra(WebViewCommonActivity.INTENT_NAME_URL, push.pageUrl)
                    .putExtra(WebViewCommonActivity.INTENT_NAME_IS_FROM_PUSH, true)
            }
            else -> null
        }
    }
}
