package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The scope a block launched through [LaunchHelper.launch] receives; the decompiled suspend
 * lambdas cast their first argument to it.
 */
interface LaunchScope : CoroutineScope {
    companion object {
        /** [scope] itself when it already is one, else a view with the same context. */
        @JvmStatic
        fun of(scope: CoroutineScope): LaunchScope = scope as? LaunchScope ?: ScopeView(scope.coroutineContext)
    }
}

private class ScopeView(override val coroutineContext: CoroutineContext) : LaunchScope
