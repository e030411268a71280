package pool

/**
 * Makes a new object for a pool when the pool has none to lend.
 */
interface DigestFactory {
    fun create(): Any
}
