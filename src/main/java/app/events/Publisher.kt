package app.events

/**
 * Holds a source; running the task (TaskRunnable kind 7) subscribes a subscriber to it, on
 * whatever thread the task is posted to.
 */
class Publisher(@JvmField val source: Source) {

    fun interface Source {
        fun subscribe(subscriber: Subscriber?)
    }
}
