package app.update

/** Array to list conversions. */
object CollectionUtils2 {

    /** A fixed-size list over the array, in its order; writes go through to the array. */
    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()
}
