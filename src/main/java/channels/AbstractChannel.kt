package channels

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ClosedReceiveChannelException

/**
 * Tokens the channel hands out instead of an element.
 */
object ChannelSymbols {
    /** No element was there to poll. */
    @JvmField
    val POLL_FAILED = Any()
}

/**
 * The token of a closed channel; a null [closeCause] is a normal close.
 */
class Closed<E>(@JvmField val closeCause: Throwable?) {
    val receiveException: Throwable
        get() = closeCause ?: ClosedReceiveChannelException("Channel was closed")
}

/**
 * A receiver parked in the channel until an element or a close arrives.
 */
abstract class Receive<in E> {
    /** Delivers [value] (an element or a [Closed] token); false when the receiver is gone. */
    abstract fun deliver(value: Any?): Boolean
}

/**
 * The receive side of a channel whose iterator asks hasNext: elements are polled, and a receiver
 * is queued when there is none.
 */
abstract class AbstractChannel<E> {
    /** Called with an element that was sent but never received. */
    @JvmField
    var onUndeliveredElement: ((E) -> Unit)? = null

    /** The next element, a [Closed] token, or [ChannelSymbols.POLL_FAILED]. */
    abstract fun pollInternal(): Any?

    /** Queues [receive]; false when an element or a close came in meanwhile. */
    abstract fun enqueueReceive(receive: Receive<E>): Boolean

    /** Takes [receive] off the queue, if it is still there. */
    abstract fun removeReceive(receive: Receive<E>)
}

/**
 * The parked hasNext of an iterator: an element resumes it with true and stores the element in
 * the iterator; a close resumes it with false, or with the cause.
 */
class ReceiveHasNext(
    @JvmField val iterator: app.download6.DispatchHolder,
    @JvmField val cont: CancellableContinuation<Boolean>
) : Receive<Any?>() {
    override fun deliver(value: Any?): Boolean {
        if (!cont.isActive) return false
        iterator.second = value
        if (value is Closed<*>) {
            val cause = value.closeCause
            if (cause == null) {
                cont.resumeWith(Result.success(false))
            } else {
                cont.resumeWith(Result.failure(value.receiveException))
            }
        } else {
            cont.resumeWith(Result.success(true))
        }
        return true
    }
}

/**
 * Takes a parked receiver off the channel when its coroutine is cancelled.
 */
class RemoveReceiveOnCancel<E>(
    private val channel: AbstractChannel<E>,
    private val receive: Receive<E>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        channel.removeReceive(receive)
    }
}
