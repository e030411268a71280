package app.main.data

import android.content.Intent
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.main.TemporarilyClosedVBActivity

/**
 * Companion of TemporarilyClosedVBActivity: on HTTP 599 (service closed) the notice screen is
 * opened over whatever is showing, once, and isEnabled keeps the splash from routing onward.
 */
class ForceLogoutHandler {
    companion object {
        @JvmStatic
        fun handle() {
            if (TemporarilyClosedVBActivity.isEnabled) {
                return
            }
            TemporarilyClosedVBActivity.isEnabled = true
            val context = MarketApplication.getInstance()
            val intent = Intent(context, TemporarilyClosedVBActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
