/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the object is first used,
 * and publishes it as addSuppressedMethod. The field is null if no public method with exactly that
 * signature exists.
 */
package reflect

import java.lang.reflect.Method

object ThrowableCompat {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        var found: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val params = method.parameterTypes
                if (params.size == 1 && params[0] == Throwable::class.java) {
                    found = method
                    break
                }
            }
        }
        addSuppressedMethod = found

        // getSuppressed is searched for, but the result is not kept
        var index = 0
        while (index < methods.size && methods[index].name != "getSuppressed") {
            index++
        }
    }
}
