package com.blankj.utilcode.util

import java.util.concurrent.ConcurrentHashMap

/**
 * The messenger service's subscribers, keyed by the "MESSENGER_UTILS" key a client message carries.
 */
object MessengerSubscribers {
    @JvmField
    val byKey: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
}
