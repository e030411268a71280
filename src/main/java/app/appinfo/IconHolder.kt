package app.appinfo

import app.cache.DownloadTask
import java.util.Locale

/**
 * The download state of one row of the update list: its task and the speed and downloaded-size
 * texts drawn while it downloads, e.g. "1.20 MB/s" and "1.20MB". refresh() recomputes the texts
 * after the task changed.
 */
class IconHolder(@JvmField var task: DownloadTask) {

    val downloadTask: DownloadTask
        get() = task

    var speedText: String = "0.00 B/s"
        private set

    var downloadedSizeText: String = "0.00B"
        private set

    init {
        refresh()
    }

    fun refresh() {
        val speed = task.speed.toDouble().coerceAtLeast(0.0)
        speedText = format(speed, " ") + "/s"
        downloadedSizeText = format(task.downloadedSize.coerceAtLeast(0L).toDouble(), "")
    }

    private fun format(bytes: Double, separator: String): String = when {
        bytes < 1024.0 -> String.format(Locale.US, "%.2f%sB", bytes, separator)
        bytes < 1048576.0 -> String.format(Locale.US, "%.2f%sKB", bytes / 1024.0, separator)
        else -> String.format(Locale.US, "%.2f%sMB", bytes / 1048576.0, separator)
    }
}
