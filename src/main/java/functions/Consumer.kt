package functions

/**
 * A callback that takes one value.
 */
interface Consumer<T> {
    fun accept(t: T)
}
