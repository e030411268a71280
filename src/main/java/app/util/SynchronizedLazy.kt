/*
 * Computes a value once from its ExposeTask on the first read and caches it, using double-checked
 * locking so that concurrent readers run the initializer at most once.
 */
package app.util

import app.callback.ExposeTask
import java.io.Serializable

class SynchronizedLazy(@JvmField var initializer: ExposeTask?) : LazyValue, Serializable {

    @Volatile
    @JvmField
    var storedValue: Any? = UNINITIALIZED_VALUE

    @JvmField
    val lock: Any = this

    override val value: Any?
        get() {
            if (storedValue !== UNINITIALIZED_VALUE) return storedValue
            return synchronized(lock) {
                // Checked again inside the lock, because another thread may have stored the value
                // during the wait.
                if (storedValue !== UNINITIALIZED_VALUE) {
                    storedValue
                } else {
                    initializer!!.invoke().apply {
                        storedValue = this
                        initializer = null
                    }
                }
            }
        }

    /**
     * Serialization writes an InitializedLazy holding the value, which forces initialization
     * first.
     */
    private fun writeReplace(): Any = InitializedLazy(value)

    override fun toString(): String =
        if (storedValue !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

}
