package badge

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.animation.ValueHolder
import com.talvono.appstore.splash.SplashActivity

/**
 * Launcher badge for the Honor launcher, which takes the count through its badge provider's
 * "change_badge" call instead of the broadcast BadgeCountUpdater sends.
 */
class HonorBadgeUpdater(context: Context, kind: Int) : ValueHolder(context, kind) {

    @JvmField
    var honorLauncher: Boolean = false

    @JvmField
    var context: Context = context

    override fun applyCount(count: Int) {
        val extras = Bundle()
        extras.putString("package", context.packageName)
        // Same launch class as BadgeCountUpdater, with SplashActivity as the fallback.
        extras.putString(
            "class",
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.let { it.component!!.className }
                ?: SplashActivity::class.java.name
        )
        extras.putInt("badgenumber", count)
        context.contentResolver.call(
            Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, extras
        )
    }
}
