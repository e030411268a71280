package app.dispatch

/**
 * Hands a mapped event to the sink of the source it came from.
 */
object EventDispatcher {
    /** A source without a sink drops the event. */
    @JvmStatic
    fun dispatch(sink: EventSink?, event: Any?) {
        sink?.onEvent(event)
    }
}
