/*
 * Zero-argument function whose result depends on kind. Kind 0 returns the stored value cast to a
 * list. Kind 1 calls the stored block and casts its result to a list. Any kind not matched in the
 * branches returns the "overseas_statistics_cfg" private preferences, taken from the context of a
 * DownloadDao. The stored value must have the type its kind expects, or invoke throws
 * ClassCastException.
 */
package app.http

import android.content.Context
import app.download.bean.DownloadDao
import javax.net.ssl.SSLPeerUnverifiedException
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeFragment
import org.koin.android.scope.ScopeService
import org.koin.android.ext.android.getKoin
import org.koin.ext.getFullName

class SwitchFunction0(
    val value: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * Wrapping a block alone selects kind 1, so invoke runs the block.
     */
    constructor(block: () -> Any?) : this(block, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> value as List<*>
        1 -> {
            try {
                (value as () -> Any?).invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                // An SSLPeerUnverifiedException from the block becomes an empty list, while any
                // other exception propagates to the caller.
                emptyList<Any?>()
            }
        }
        2 -> {
            val activity = value as ScopeActivity
            activity.getKoin()
            activity::class.getFullName()
            System.identityHashCode(activity)
            activity::class.getFullName()
            throw NullPointerException()
        }
        3 -> {
            val fragment = value as ScopeFragment
            fragment.getKoin()
            throw NullPointerException()
        }
        4 -> {
            value as ScopeService
            org.koin.core.context.GlobalContext.get()
            throw NullPointerException()
        }
        else -> ((value as DownloadDao).context as Context).getSharedPreferences(
            "overseas_statistics_cfg", Context.MODE_PRIVATE
        )
    }
}
