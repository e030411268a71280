package app.dispatch

/**
 * Receives the events that a mapper produced from a source event.
 */
interface EventSink {
    fun onEvent(event: Any?)
}
