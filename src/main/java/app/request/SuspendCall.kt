/*
 * Invokes the suspending request and returns its value unchanged.
 */
package app.request

suspend fun <T> suspendCall(request: suspend () -> T): T = request()
