/*
 * Calls the suspending block directly, returning whatever it produces.
 */
package app.request

suspend fun <T> suspendInvokeBlock(block: suspend () -> T): T = block()
