package pool

import cache.WriteLock
import java.util.ArrayDeque

/**
 * Keeps up to [maxSize] idle write locks for reuse.
 */
class WriteLockPool(private val maxSize: Int) {
    private val pool = ArrayDeque<WriteLock>()

    /** An idle lock from the pool, or a new one. */
    fun obtain(): WriteLock {
        synchronized(pool) {
            return pool.poll() ?: WriteLock()
        }
    }

    /** Gives [writeLock] back; a full pool drops it. */
    fun offer(writeLock: WriteLock?) {
        writeLock ?: return
        synchronized(pool) {
            if (pool.size < maxSize) {
                pool.offer(writeLock)
            }
        }
    }
}
