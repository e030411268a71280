package app.observe

/**
 * Observer queued on an [app.events.EventQueue] through a SubscriptionItem.
 */
interface EventObserver
