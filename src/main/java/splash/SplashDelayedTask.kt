/*
 * A Runnable posted for a SplashActivity that performs one splash step, chosen by step when it is
 * constructed. Steps 0 and 1 call onTimeReach, step 2 schedules a launch, and step 3 schedules a
 * launch only if no ad has loaded. Any other value leaves the splash screen. In that leaving
 * branch, unless an authorize request is pending or TemporarilyClosedVBActivity is enabled, it
 * opens TelriToActivity or MainActivity based on a stored version name and then stores "1063". The
 * activity is then finished with a fade-out resource.
 */
package splash

import android.app.Activity
import android.content.Intent
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.TemporarilyClosedVBActivity
import com.talvono.appstore.telriTo.TelriToActivity
import com.talvono.appstore.splash.SplashActivity
import logging.Logger
import app.startup.AppConfig

class SplashDelayedTask(
    val activity: SplashActivity,
    val step: Int
) : Runnable {

    override fun run() {

        when (step) {
            0 -> activity.onTimeReach()
            1 -> activity.onTimeReach()
            2 -> activity.scheduleLaunch(false)
            3 -> {
                // Acts as an ad timeout: if an ad loaded before this runs, this step does nothing.
                if (!activity.adLoaded) {
                    Logger.log("SplashAD", "广告请求超时，直接进入主页")
                    activity.scheduleLaunch(false)
                }
            }
            else -> {
                // When an authorize request is pending or TemporarilyClosedVBActivity is enabled,
                // no activity is started and the version name is not written, but the splash
                // screen still finishes below.
                if (!activity.authorizeRequested && !TemporarilyClosedVBActivity.isEnabled) {
                    var toMain = true
                    // An unauthorized user always goes to MainActivity.
                    if (AppConfig.isAuthorized()) {
                        // TelriTo is shown when no version name is stored, or when the
                        // stored one parses below 1063.
                        var reachedOneKey = true
                        val lastVersionName =
                            PreferenceStore.getInstance("sp_name_app_config")
                                .preferences
                                .getString("versioname", null)
                        if (!(lastVersionName.isNullOrEmpty())) {
                            val lastVersionName2 =
                                PreferenceStore.getInstance("sp_name_app_config")
                                    .preferences
                                    .getString("versioname", null)
                            if (lastVersionName2.isNullOrEmpty()) {
                                reachedOneKey = false
                            } else {
                                val lastVersionName3 =
                                    PreferenceStore.getInstance("sp_name_app_config")
                                        .preferences
                                        .getString("versioname", null)!!
                                // Example: a stored "1062" runs migrateFromBefore1063 and opens
                                // TelriTo, while "1063" or higher skips both. A non-numeric value
                                // makes parseInt throw NumberFormatException, and nothing in run
                                // catches it.
                                if (1063 <= Integer.parseInt(lastVersionName3)) {
                                    reachedOneKey = false
                                } else {
                                    com.bumptech.glide.AppSettings.migrateFromBefore1063()
                                }
                            }
                        }
                        if (reachedOneKey) {
                            // When TelriTo opens, MainActivity is not started here; the intent
                            // carries intent_is_go_home set to true.
                            val intent = Intent(activity, TelriToActivity::class.java)
                            intent.putExtra("intent_is_go_home", true)
                            activity.startActivity(intent)
                            toMain = false
                        }
                    }
                    if (toMain) {
                        val intent = Intent(activity, MainActivity::class.java)
                        activity.startActivity(intent)
                    }
                    // Writing 1063 here means later runs compare 1063 <= 1063 and skip
                    // TelriTo.
                    PreferenceStore.getInstance("sp_name_app_config").putString2(
                        "versioname",
                        "1063",
                        false
                    )
                }
                // RESULT_OK and finish run on every pass through this branch, even when no
                // activity was started.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                // No enter animation. The exit animation is given as a resource id.
                activity.overridePendingTransition(0, R.anim.alpha_out)
            }
        }

    }

}
