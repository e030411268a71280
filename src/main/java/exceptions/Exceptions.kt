package exceptions

/**
 * Errors that must never be swallowed by an onError route are thrown again at once.
 */
object Exceptions {
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError) {
            throw t
        } else if (t is ThreadDeath) {
            throw t
        } else if (t is LinkageError) {
            throw t
        }
    }
}
