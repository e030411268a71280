package install

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Runs the install jobs queued in the given [channel] one after another and cancels the channel afterwards.
 *
 * @param channel The channel to consume install jobs from.
 */
suspend fun consumeInstallEvents(channel: ReceiveChannel<Job>) {
    var exception: Throwable? = null
    try {
        for (job in channel) {
            // Joining a lazy job starts it and waits for it to finish, so queued installs run one
            // at a time in send order.
            job.join()
        }
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // The cancel cause is null on normal completion. A failure is wrapped as a cancellation,
        // and the original is kept as its cause.
        channel.cancel(exception?.let { (it as? CancellationException) ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) } })
    }
}
