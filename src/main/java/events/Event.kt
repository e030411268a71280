package events

/**
 * An event handed along with a value to a consumer.
 */
open class Event
