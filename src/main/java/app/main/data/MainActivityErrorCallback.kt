package app.main.data

/**
 * The error handler of a main-screen request, given the error code and message.
 */
typealias MainActivityErrorCallback = (Any?, Any?) -> Any?
