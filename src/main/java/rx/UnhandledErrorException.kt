package rx

/**
 * Wraps an error that reached a subscriber without an onError handler.
 */
class UnhandledErrorException(message: String, cause: Throwable) : RuntimeException(message, cause)
