package app.cache

import app.update2.AutoUpdateScheduler
import app.update2.AutoUpdateTask
import logging.Logger

/**
 * Background thread of the auto-update scheduler: runs the scheduler's queued tasks one after the
 * other until the queue is empty or cancel() is called, then reports back through adapter.
 */
class AutoUpdateThread : Thread("AutoUpdateThread") {

    /** Holds the scheduler whose taskList is drained and the block run when the thread ends. */
    class Callback(@JvmField val target: Any?, private val block: () -> Unit) {
        fun invoke() = block()
    }

    @JvmField
    var adapter: Callback? = null

    @Volatile
    private var task: AutoUpdateTask? = null

    @Volatile
    private var started = false

    @Volatile
    private var stoped = false

    @Volatile
    private var cancelled = false

    fun getTask(): AutoUpdateTask? = task

    fun getAdapter(): Callback? = adapter

    fun getStarted(): Boolean = started

    fun getStoped(): Boolean = stoped

    fun cancel() {
        cancelled = true
        task?.running = false
    }

    override fun run() {
        started = true
        try {
            val scheduler = adapter?.target as AutoUpdateScheduler?
            if (scheduler != null) {
                while (!cancelled) {
                    val next = scheduler.taskList.firstOrNull() ?: break
                    task = next
                    next.run()
                    scheduler.taskList.remove(next)
                    scheduler.taskMap.remove(next.packageName)
                }
            }
        } catch (e: Exception) {
            Logger.error("AutoUpdateControl : thread error " + e.message)
        } finally {
            task = null
            stoped = true
            adapter?.invoke()
        }
    }
}
