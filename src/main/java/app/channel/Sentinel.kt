package app.channel

/**
 * A marker value of a channel slot (empty, closed...), told apart from real values by identity.
 */
open class Sentinel
