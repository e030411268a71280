package app.callbacks2

/**
 * The no-argument action a DispatchLambda of case 2 runs.
 */
typealias DownloadDatabaseHolder = () -> Any?
