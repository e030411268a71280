package kotlinx.coroutines

/**
 * The dispatcher for blocking work (network, disk): the Google account fetch and the one-key
 * auto download run on it.
 */
object l0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
