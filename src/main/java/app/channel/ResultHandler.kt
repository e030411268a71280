package app.channel

import kotlinx.coroutines.channels.SendChannel

/**
 * Hands values to the channel of a producer scope (a callbackFlow's scope), without suspending.
 */
object ResultHandler {
    /**
     * Offers [value] to [host], which must be a SendChannel. A value that does not fit because
     * the channel is full or closed is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun handleResult(host: Any?, value: Any?) {
        (host as SendChannel<Any?>).trySend(value)
    }
}
