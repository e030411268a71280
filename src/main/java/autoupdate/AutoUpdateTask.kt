package autoupdate

/**
 * The state of the store's own auto-update: the thread checking for a new version and the thread
 * downloading it, each alive at most once. kind and silent are the values it was made with.
 */
class AutoUpdateTask(@JvmField val kind: Int, @JvmField val silent: Boolean) {
    @Volatile
    @JvmField
    var checkThread: Thread? = null

    @Volatile
    @JvmField
    var downloadThread: Thread? = null
}
