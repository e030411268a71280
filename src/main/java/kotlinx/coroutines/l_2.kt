package kotlinx.coroutines

/**
 * Takes a queued task or message and runs or queues it (TaskRunnable kinds 9 and 12 post to one).
 */
interface l_2 {
    fun u(task: Any?)
}
