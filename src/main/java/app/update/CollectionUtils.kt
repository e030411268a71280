package app.update

/** Small collection conversions. */
object CollectionUtils {

    /** The elements in their first-seen order, each once. */
    @JvmStatic
    fun <T> toSet(list: Collection<T>): Set<T> = LinkedHashSet(list)

    /** A fixed-size list over the array, in its order; writes go through to the array. */
    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()
}
