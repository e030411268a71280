package app.continuation

/**
 * A coroutine context of the restricted coroutine bodies.
 */
interface CoroutineContext : kotlin.coroutines.CoroutineContext
