package app.looper

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutine work on the thread of [handler]'s looper; work already on that thread runs in
 * place.
 */
class TaskDispatcher(@JvmField val handler: Handler) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = "TaskDispatcher(${handler.looper})"
}
