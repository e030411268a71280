package y6

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context as the app's exception handlers receive it.
 */
interface i_2 : CoroutineContext {
    companion object {
        /** [context] itself when it already is one, else a view that reads through to it. */
        @JvmStatic
        fun of(context: CoroutineContext): i_2 = context as? i_2 ?: ContextView(context)
    }
}

private class ContextView(private val context: CoroutineContext) : i_2, CoroutineContext by context
