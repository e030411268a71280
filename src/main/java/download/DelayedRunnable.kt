package download

import app.cache.DownloadTask
import app.download3.DownloadTaskUtils

/**
 * Clean-up posted shortly after a task's package was installed: the downloaded files of the task
 * are no longer needed and are deleted.
 */
class DelayedRunnable(@JvmField val task: DownloadTask, @JvmField val kind: Int) : Runnable {
    override fun run() {
        DownloadTaskUtils.deleteDownloadFiles(task)
    }
}
