package functions

/**
 * A callback that takes two values.
 */
interface BiConsumer<T1, T2> {
    fun accept(t1: T1, t2: T2)
}
