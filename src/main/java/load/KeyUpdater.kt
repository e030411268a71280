package load

import java.security.MessageDigest

/**
 * Adds an option's value to a cache key digest.
 */
interface KeyUpdater<T> {
    fun update(resource: ByteArray, value: T, id: MessageDigest)
}
