package app.tracking

/**
 * A request waiting in a [RequestRegistry]; once cancelled, its result is to be ignored.
 */
class PendingRequest {
    @Volatile
    @JvmField
    var cancelled: Boolean = false
}
