package listutils

/**
 * Copies of collections in the shape the beans keep them.
 */
object ListUtils {
    /** A new mutable set with the elements of [list], in their order, duplicates dropped. */
    @JvmStatic
    fun <T> copyOf(list: Iterable<T>): MutableSet<T> = list.toMutableSet()
}
