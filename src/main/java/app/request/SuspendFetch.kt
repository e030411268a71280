/*
 * Runs the suspending request and returns its result as is.
 */
package app.request

suspend fun <T> suspendFetch(request: suspend () -> T): T = request()
