package handlers

import android.os.Handler
import android.os.Looper
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import java.lang.ref.WeakReference

/**
 * Main-thread handler of a download activity; the download service connection wraps it in a
 * Messenger. The activity is held weakly, so pending messages do not keep a finished activity
 * alive.
 */
class ActivityHandler : Handler(Looper.getMainLooper()) {

    var activityRef: WeakReference<BaseDownloadVBActivity<*>>? = null
}
