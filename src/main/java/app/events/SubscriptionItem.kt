package app.events

import app.observe.EventObserver

/**
 * One entry of an [EventQueue]: the observer to add, or to remove when [remove] is true.
 */
class SubscriptionItem(@JvmField val observer: EventObserver?, @JvmField val remove: Boolean)
