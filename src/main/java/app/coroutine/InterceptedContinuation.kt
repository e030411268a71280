/*
 * Continuation base that asks its context's interceptor for a wrapped form once and caches it. On
 * release it hands that form back and leaves a released marker.
 */
package app.coroutine

import coroutinebase.ContextKey
import kotlin.coroutines.Continuation as Continuation2
import coroutinebase.CoroutineContext

/**
 * 被拦截的续体
 * @param completion [Continuation2] 续体
 * @param _context [CoroutineContext] 协程上下文
 */
abstract class InterceptedContinuation(completion: Continuation2<Any?>?, private val _context: CoroutineContext?) : AbstractCoroutine(completion) {

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * Throws when built without a context, for example from a null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    fun intercepted(): Continuation2<Any?> =
        intercepted ?: (context[ContextKey.INTERCEPTOR]?.interceptContinuation(this) ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing goes back to the interceptor when no wrapped form was cached or the cached form
        // is this object itself.
        if (intercepted != null && intercepted !== this) {
            context[ContextKey.INTERCEPTOR]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedContinuation.INSTANCE
    }
}
