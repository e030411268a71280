/*
 * Computes a value from its ExposeTask on the first read and caches it without locking, so
 * concurrent first reads can run the initializer more than once. initializer must be set before
 * that read.
 */
package app.util

import app.callback.ExposeTask
import java.io.Serializable

class UnsafeLazy : LazyValue, Serializable {

    @JvmField
    var initializer: ExposeTask? = null

    @JvmField
    var storedValue: Any? = UNINITIALIZED_VALUE

    override val value: Any?
        get() {
            if (storedValue === UNINITIALIZED_VALUE) {
                storedValue = initializer!!.invoke()
                initializer = null
            }
            return storedValue
        }

    private fun writeReplace(): Any = InitializedLazy(value)

    override fun toString(): String =
        if (storedValue !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
