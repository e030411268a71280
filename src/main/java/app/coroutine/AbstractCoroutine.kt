package app.coroutine

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the compiled coroutine bodies: resuming runs [invokeSuspend], and a finished body hands
 * its outcome on to [completion], looping through completions that are bodies too, so deep
 * chains do not grow the stack.
 */
abstract class AbstractCoroutine(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion
                ?: throw IllegalStateException("Trying to resume a continuation without completion")
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            current.releaseIntercepted()
            if (completion is AbstractCoroutine) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    /**
     * Runs the body from its current state with the outcome it was resumed with; the body unwraps
     * it where it resumes, so a failure reaches its catch and finally blocks.
     */
    abstract fun invokeSuspend(result: Result<Any?>): Any?

    /** Lets go of the intercepted wrapper, if any, once the body has finished. */
    open fun releaseIntercepted() {
    }

    /** A fresh copy of the body that will report to [completion]. */
    open fun create(completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    /** A fresh copy of the body with its argument, that will report to [completion]. */
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun toString(): String = "Continuation at " + javaClass.name
}
