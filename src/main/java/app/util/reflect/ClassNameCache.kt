/*
 * Caches each KClass's JVM class name in a concurrent map, so repeated lookups skip the call to
 * kClass.java.name.
 */
package app.util.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {

    @JvmField
    val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun getClassName(kClass: KClass<*>): String {
        var result = cache[kClass]
        // Two threads can both miss the cache, but each stores the same name, so the race only
        // repeats work.
        if (result == null) {
            result = kClass.java.name
            cache[kClass] = result
        }
        return result!!
    }
}
