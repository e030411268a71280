package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The context key of the exception handlers: an element built on it is the handler that a
 * launched coroutine reports its uncaught failure to.
 */
object y_2 {
    @JvmField
    val c: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}
