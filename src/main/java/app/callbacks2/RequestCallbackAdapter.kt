package app.callbacks2

/**
 * Request callbacks built as (target, case): case 3 forwards a success to its target, case 4
 * hands an ApiException's code and message to an ApiErrorHandler.
 */
typealias RequestCallbackAdapter = DispatchLambda
