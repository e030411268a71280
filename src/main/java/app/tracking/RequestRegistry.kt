package app.tracking

import java.util.Collections

/**
 * The requests still pending; a cancelled one is removed.
 */
class RequestRegistry {
    @JvmField
    val requests: MutableSet<PendingRequest> = Collections.synchronizedSet(LinkedHashSet())
}
