package pool

/**
 * A pool of arrays that are lent out and given back, so buffers are not allocated per use.
 */
interface ArrayPool {
    /** An array of [arrayClass] with at least [size] elements. */
    fun get(arrayClass: Class<*>, size: Int): Any

    /** Gives [array] back to the pool. */
    fun put(array: Any)
}
