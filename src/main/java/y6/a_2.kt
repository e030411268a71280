package y6

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's context elements (the request exception handlers): an element stored under
 * [key].
 */
abstract class a_2(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key)
