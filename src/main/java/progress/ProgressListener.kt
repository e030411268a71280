package progress

/**
 * Receives progress as a whole number.
 */
interface ProgressListener {
    fun onProgress(progress: Int)
}
