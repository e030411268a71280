package functions

/**
 * A function of two arguments.
 */
interface BiFunction<T1, T2, R> {
    fun apply(t: T1, u: T2): R
}
