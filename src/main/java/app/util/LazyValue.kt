package app.util

/**
 * A value worked out on its first read and kept from then on (SynchronizedLazy, UnsafeLazy), or
 * fixed from the start (InitializedLazy).
 */
interface LazyValue {
    val value: Any?
}
