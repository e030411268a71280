package app.callbacks2

/**
 * The success handler a DispatchLambda of case 0 forwards the response to.
 */
typealias ProgressUpdater = (Any?) -> Any?
