package download

/**
 * A start request kept while the download service is not bound; running it replays the request.
 */
class PendingTask : Runnable {
    @JvmField var action: Runnable? = null

    override fun run() {
        action?.run()
    }
}
