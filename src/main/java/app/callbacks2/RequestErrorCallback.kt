package app.callbacks2

/**
 * The error handler a DispatchLambda of case 1 forwards (code, message) to.
 */
typealias RequestErrorCallback = (Any?, Any?) -> Any?
