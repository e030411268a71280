package coroutinebase

import kotlin.coroutines.ContinuationInterceptor

/**
 * Keys of the context elements the coroutine bodies look up.
 */
object ContextKey {
    /** The dispatcher or other interceptor of the continuations. */
    @JvmField
    val INTERCEPTOR: kotlin.coroutines.CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}
