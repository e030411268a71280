package fuseable

/**
 * A queue whose poll throws nothing: null means empty.
 */
interface SimplePlainQueue<T> {
    fun offer(value: T): Boolean

    fun poll(): T?

    fun isEmpty(): Boolean

    fun clear()
}
