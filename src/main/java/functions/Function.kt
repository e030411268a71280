package functions

/**
 * A function of one argument.
 */
interface Function<T, R> {
    fun apply(t: T): R
}
