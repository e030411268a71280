package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The launch helpers that Java code and the decompiled Kotlin call as statics.
 */
object LaunchHelper {

    /**
     * `scope.launch(context, start) { block() }` with launch's defaults spelled out: bit 1 of
     * [mask] means no context was given (EmptyCoroutineContext), bit 2 that no start was given
     * (CoroutineStart.DEFAULT). [start] is a CoroutineStart ordinal.
     *
     * [block] is a two-argument suspend block, `(scope, continuation) -> result`: a Kotlin
     * `suspend CoroutineScope.() -> Unit` or a decompiled suspend lambda. It gets the scope as a
     * [LaunchScope], which the decompiled lambdas cast it to.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<Any?, Any?, Any?>
        return scope.launch(launchContext, launchStart) {
            val receiver = LaunchScope.of(this)
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> body.invoke(receiver, cont) }
        }
    }
}
