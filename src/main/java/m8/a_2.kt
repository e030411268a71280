package m8

import kotlin.reflect.KClass

/**
 * Names used for Koin scopes.
 */
object a_2 {
    /** The full class name of [kClass], the first part of an activity's scope id. */
    @JvmStatic
    fun a(kClass: KClass<*>): String = kClass.java.name
}
