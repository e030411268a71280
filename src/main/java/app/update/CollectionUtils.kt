package app.update

/** Small collection conversions. */
object CollectionUtils {

    /** The elements in their first-seen order, each once. */
    @JvmStatic
    fun <T> toSet(list: Collection<T>): Set<T> = LinkedHashSet(list)
}
