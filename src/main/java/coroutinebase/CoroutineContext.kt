package coroutinebase

/**
 * The context a coroutine runs in (Kotlin's CoroutineContext).
 */
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
