package app.callbacks2

/**
 * The success handler a DispatchLambda of case 3 forwards the response to.
 */
typealias SubTask = (Any?) -> Any?
