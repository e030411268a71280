package app.main.data

import androidx.lifecycle.Observer
import app.callback.UnaryCallback
import kotlin.jvm.internal.FunctionAdapter
import app.util.FunctionDelegate

class FunctionObserver(
    val delegate: UnaryCallback,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Kind 0 requires the delegate to be a DownloadDatabaseHolder, otherwise the cast throws.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (delegate as DownloadDatabaseHolder).invoke(t)
            }
            else -> {
                delegate.invoke(t)
            }
        }
    }

    /**
     * Equality and hash follow the delegate, so two wrappers around one delegate match as the same
     * observer.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> {
            other is Observer<*> && other is FunctionAdapter && (delegate as DownloadDatabaseHolder) == other.getFunctionDelegate()
        }
        else -> {
            other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): FunctionDelegate = when (kind) {
        0 -> {
            delegate as DownloadDatabaseHolder
        }
        else -> {
            delegate
        }
    }

    override fun hashCode(): Int = when (kind) {
        0 -> {
            (delegate as DownloadDatabaseHolder).hashCode()
        }
        else -> {
            delegate.hashCode()
        }
    }
}
