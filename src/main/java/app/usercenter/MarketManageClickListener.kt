/*
 * Handles taps on the user-center management entries of MarketManageFragment, with kind picking
 * the entry. Most entries first record a tracking key and label through putTitle, then open a
 * screen from the fragment's activity. Entries that need an account start the Google login flow
 * instead when no one is logged in. Navigation is skipped whenever the fragment has no activity.
 */
package app.usercenter

import android.content.Intent
import app.account.GoogleAccountManager
import app.callback.UnaryCallback
import logging.Logger
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.appupdate.MarketUpdateActivity
import com.talvono.appstore.download.ui.MarketDownloadActivity
import com.talvono.appstore.setting.SettingVBActivity
import com.talvono.appstore.uninstall.AppUninstallActivity
import com.talvono.appstore.usercenter.MarketManageFragment
import com.talvono.appstore.wishlist.WishListActivity

class MarketManageClickListener(
    val fragment: MarketManageFragment,
    val kind: Int,
) : UnaryCallback {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
                // Kinds 0 and 1 only prompt for login; when someone is already logged in they do
                // nothing.
                0 -> {
                if (!GoogleAccountManager.isLoggedIn()) {
                    GoogleAccountManager.startLogin(fragment.activity)
                }
                Unit
            }
                1 -> {
                if (!GoogleAccountManager.isLoggedIn()) {
                    GoogleAccountManager.startLogin(fragment.activity)
                }
                Unit
            }
                2 -> {
                // Kind 2 opens the update screen without recording a tracking entry.
                val context = fragment.activity
                if (context != null) {
                    fragment.startActivity(Intent(context, MarketUpdateActivity::class.java))
                }
                Unit
            }
                3 -> {
                // The tracking entry is recorded even when the fragment has no activity and no
                // screen opens.
                MarketManageFragment.putTitle("own_install_manage_click", "安装管理")
                val context = fragment.activity
                if (context != null) {
                    fragment.startActivity(Intent(context, MarketDownloadActivity::class.java))
                }
                Unit
            }
                4 -> {
                MarketManageFragment.putTitle("own_app_uninstall_click", "应用卸载")
                val context = fragment.activity
                if (context != null) {
                    fragment.startActivity(Intent(context, AppUninstallActivity::class.java))
                }
                Unit
            }
                5 -> {
                MarketManageFragment.putTitle("own_wishlist_click", "心愿单")
                // The wishlist needs an account: a logged-out tap starts the login flow and does
                // not open the screen.
                if (!GoogleAccountManager.isLoggedIn()) {
                    GoogleAccountManager.startLogin(fragment.activity)
                } else {
                    val context = fragment.activity
                    if (context != null) {
                        fragment.startActivity(Intent(context, WishListActivity::class.java))
                    }
                }
                Unit
            }
                6 -> {
                // The settings entry also writes a debug log line before recording its tracking
                // entry.
                Logger.debug("------Setting   test-----------")
                MarketManageFragment.putTitle("own_setting_click", "设置")
                val context = fragment.activity
                if (context != null) {
                    fragment.startActivity(Intent(context, SettingVBActivity::class.java))
                }
                Unit
            }
                else -> {
                // Every kind above 6 lands here and opens the feedback screen with the extra type
                // set to 0.
                MarketManageFragment.putTitle("own_feedback_click", "一键反馈")
                val context = fragment.activity
                if (context != null) {
                    val intent = Intent(context, OneKeyFeedbackActivity::class.java)
                    intent.putExtra("type", 0)
                    fragment.startActivity(intent)
                }
                Unit
            }
        }
    }
}
