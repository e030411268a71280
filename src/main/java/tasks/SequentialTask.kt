package tasks

import rx.SingleObserver
import java.util.concurrent.Callable

/**
 * Two steps run in order: first is called on a worker thread, then its result goes to second's
 * onSuccess, or the exception it threw to second's onError.
 */
class SequentialTask {
    @JvmField var first: Callable<*>? = null
    @JvmField var second: SingleObserver<Any?>? = null

    fun execute() {
        val step = first ?: return
        Thread {
            val result = try {
                step.call()
            } catch (e: Throwable) {
                second?.onError(e)
                return@Thread
            }
            second?.onSuccess(result)
        }.start()
    }
}
