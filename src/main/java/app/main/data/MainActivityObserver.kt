/*
 * Handles LiveData changes for the main activity, with the branch picked by the callback id given
 * at construction. One branch may show the self update dialog, and one restarts the app from its
 * launch intent. Any other id treats the value as a list whose size becomes the badge count.
 */
package app.main.data

import android.content.Intent
import androidx.lifecycle.Observer
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import app.livebus.LiveBus
import app.download2.SelfUpdateCheckResult
import app.download2.SelfUpdateManager
import logging.Logger

class MainActivityObserver(private val activity: MainActivity, private val callbackId: Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) = when (callbackId) {
        0 -> Unit.also {
            with(activity) {
                Logger.log("-------------selfUpdateResult----------------------------")
                val result = p1 as SelfUpdateCheckResult
                val selfUpdateType = result.selfUpdateType
                // The dialog is shown only for update types 1 and 2, and only when the request
                // came from "splash.resume", the tag the configuration callback uses, or from
                // "screen_on".
                if (selfUpdateType == 2 || selfUpdateType == 1) {
                    val eventFromSets = result.eventFromSets
                    if (eventFromSets != null &&
                        (selfUpdateType == 1 || selfUpdateType == 2) &&
                        (eventFromSets.contains("splash.resume") ||
                                eventFromSets.contains("screen_on"))
                    ) {
                        SelfUpdateManager.showSelfUpdateDialog(this, selfUpdateType, eventFromSets)
                    }
                }
            }
            Unit
        }
        1 -> Unit.also {
            with(activity) {
                Logger.logMessage("${logPrefix}receive restart message")
                // The flag is set before finishAll, so it is already in place when this activity
                // is finished, and clearing the LiveBus map drops values held for the old task.
                keepCacheOnDestroy = true
                LiveBus.liveDataMap.clear()
                ActivityStack.getInstance().finishAll()
                // NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task
                // with no older activities beneath it.
                val launchIntent = packageManager.getLaunchIntentForPackage("com.talvono.appstore")?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(launchIntent)
            }
            Unit
        }
        else -> Unit.also {
            with(activity) {
                with(p1 as List<*>?) {
                    // A null list counts as zero. A count that arrives before a frame is ready is
                    // kept, and the frame's tabs show it.
                    updateCount = this?.size ?: 0
                    if (isReady) {
                        updateBadgeCount()
                    }
                }
            }
            Unit
        }
    }
}
