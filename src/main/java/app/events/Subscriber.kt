package app.events

/**
 * Receiver subscribed to a [Publisher]'s source.
 */
interface Subscriber
