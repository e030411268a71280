/*
 * Pushes a count to a launcher badge provider. It sends a broadcast to a fixed provider package,
 * carrying the count, this app's package name and the class name of its launch activity.
 */
package badge

import android.content.Context
import android.content.Intent
import app.animation.ValueHolder
import com.talvono.appstore.splash.SplashActivity

/**
 * data must be a Context when applyCount runs; any other value fails the cast with
 * ClassCastException.
 */
class BadgeCountUpdater(data: Any?, kind: Int) : ValueHolder(data, kind) {
    override fun applyCount(count: Int) {
        val context = data as Context
        // The class name is taken from the launch intent's component. When the package has no
        // launch intent, it falls back to SplashActivity's class name.
        val intent = Intent("com.tallalix.intent.action.BADGE_COUNT_UPDATE")
            .setPackage("com.tallalix.provider.badge")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra(
                "badge_count_class_name",
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.let { it.component!!.className }
                    ?: SplashActivity::class.java.name
            )
        context.sendBroadcast(intent)
    }
}
