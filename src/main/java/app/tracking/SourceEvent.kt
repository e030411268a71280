package app.tracking

import app.dispatch.EventSink

/**
 * A tracked event and the sink its upload form is dispatched to.
 */
class SourceEvent(@JvmField val sink: EventSink?)
