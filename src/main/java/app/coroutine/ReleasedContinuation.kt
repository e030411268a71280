package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marks a continuation whose intercepted wrapper was released; it must not be resumed again.
 */
class ReleasedContinuation private constructor() : Continuation<Any?> {
    override val context: CoroutineContext
        get() = throw IllegalStateException("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        throw IllegalStateException("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"

    companion object {
        @JvmField
        val INSTANCE = ReleasedContinuation()
    }
}
