/*
 * Wraps a function as an androidx Observer. Each change goes to the delegate, called as a Kotlin
 * function for kind 0 and as a UnaryCallback for any other kind. Through FunctionAdapter, equality
 * and hashing come from the delegate. Two wrappers around the same delegate therefore count as the
 * same observer wherever observers are compared with equals.
 */
package app.main.data

import androidx.lifecycle.Observer
import app.callback.UnaryCallback
import kotlin.jvm.internal.FunctionAdapter
import app.util.FunctionDelegate

class FunctionObserver(
    val delegate: Function<*>,
    val kind: Int = 1,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Kind 0 requires the delegate to be a Kotlin (Any?) -> Any? function, any other kind a
     * UnaryCallback, otherwise the cast throws.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (delegate as (Any?) -> Any?).invoke(t)
            }
            else -> {
                (delegate as UnaryCallback).invoke(t)
            }
        }
    }

    /**
     * Only matches another Observer that is also a FunctionAdapter whose delegate is equal. For
     * kind 0 the cast throws if the delegate is not a one-argument function.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> {
            other is Observer<*> && other is FunctionAdapter && (delegate as (Any?) -> Any?) == other.getFunctionDelegate()
        }
        else -> {
            other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> {
            delegate as (Any?) -> Any?
        }
        else -> {
            delegate
        }
    }

    /**
     * Uses the delegate's hash, so it stays consistent with equals.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> {
            (delegate as (Any?) -> Any?).hashCode()
        }
        else -> {
            delegate.hashCode()
        }
    }
}
