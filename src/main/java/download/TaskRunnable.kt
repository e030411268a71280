package download

import app.cache.DownloadTask

/**
 * A step run on the dispatcher's handler after a download completes. Kind 1 registers the task
 * as finished with the task manager, which marks it finished and saves it.
 */
class TaskRunnable(private val task: DownloadTask, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> DownloadTaskManager.getInstance().register(task)
        }
    }
}
