package app.events

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serializes subscription changes: any thread offers to [pending], and only the caller for whom
 * [shouldDrain] is true runs [drain], which hands every queued item to [onItem] in order, including
 * those offered while it runs.
 */
open class EventQueue {

    @JvmField
    val pending: Queue<SubscriptionItem> = ConcurrentLinkedQueue()

    @JvmField
    val wip = AtomicInteger()

    /** True for the one caller that must drain; others only leave their item queued. */
    fun shouldDrain(): Boolean = wip.getAndIncrement() == 0

    fun drain() {
        var missed = 1
        while (true) {
            while (true) {
                val item = pending.poll() ?: break
                onItem(item)
            }
            missed = wip.addAndGet(-missed)
            if (missed == 0) return
        }
    }

    /** Applies one queued item; nothing by default. */
    protected open fun onItem(item: SubscriptionItem) {
    }
}
