package app.continuation

import kotlin.coroutines.EmptyCoroutineContext

/**
 * The empty context restricted coroutine bodies run in: it holds no element.
 */
object EmptyContext : CoroutineContext, kotlin.coroutines.CoroutineContext by EmptyCoroutineContext {
    override fun toString(): String = "EmptyContext"
}
