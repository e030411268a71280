package recycle

/**
 * A key that can go back to its pool once it is no longer needed.
 */
interface Poolable {
    fun offer()
}
