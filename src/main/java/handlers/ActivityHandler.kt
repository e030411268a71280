package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.cache.DownloadTask
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import java.lang.ref.WeakReference

/**
 * Main-thread handler of a download activity; the download service connection wraps it in a
 * Messenger. The activity is held weakly, so pending messages do not keep a finished activity
 * alive.
 */
class ActivityHandler : Handler(Looper.getMainLooper()) {

    var activityRef: WeakReference<BaseDownloadVBActivity<*>>? = null

    /**
     * The task manager's status messages (MultiTypeDispatcher): what names the event, obj the
     * task, arg1 the error code of a failure.
     */
    override fun handleMessage(msg: Message) {
        val activity = activityRef?.get() ?: return
        val task = msg.obj as? DownloadTask ?: return
        when (msg.what) {
            1 -> activity.onDownloadStart(task)
            2 -> activity.onDownloadProgress(task)
            3 -> activity.onDownloadPause(task)
            4 -> activity.onDownloadFailed(task, msg.arg1)
            5 -> activity.onDownloadError(task, msg.arg1)
            6 -> activity.onDownloadComplete(task)
            7 -> activity.onInstalling(task)
            8 -> activity.onInstallFailed(task, msg.arg1)
            9 -> activity.onInstallError(task, msg.arg1)
            10 -> activity.onInstallSuccess(task)
        }
    }
}
