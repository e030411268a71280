package app.update2

import android.content.Context
import app.cache.CacheFileObserver
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils
import download.DownloadTaskManager
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * One background (auto) update download: fetches the base APK of the task into its temp file,
 * watched on disk so that a deletion stops it, then renames it and registers the finished task.
 * The result is reported to onFinished (true when the file is complete).
 */
class AutoUpdateTask(
    private val context: Context,
    val info: DownloadTask,
    private val onFinished: (Boolean) -> Unit
) {

    val packageName: String = info.getIAppPackageName()

    val file: File = DownloadTaskUtils.getBaseApkTempFile(info)

    @Volatile
    @JvmField
    var running = false

    /** Set by CacheFileObserver when the file being written is deleted. */
    @Volatile
    @JvmField
    var fileDeleted = false

    var observer: CacheFileObserver? = null

    fun run() {
        running = true
        var success = false
        try {
            file.parentFile?.mkdirs()
            val watcher = CacheFileObserver.getInstance(file.parentFile!!.absolutePath)
            CacheFileObserver.watchers[file.absolutePath.trim()] = this
            observer = watcher
            success = download()
        } catch (e: Exception) {
            Logger.error("AutoUpdateControl : download failed " + packageName + " " + e.message)
        } finally {
            observer?.unwatch(file.absolutePath)
            running = false
        }
        if (success) {
            val target = DownloadTaskUtils.getBaseApkFile(info)
            if (file.renameTo(target)) {
                // The finished key leaves the scheduler's queue, so no later pass fetches it again.
                AppUpdateManager.getInstance().autoUpdateScheduler.removeTask(info.getIAppVersionCode(), packageName)
                DownloadTaskManager.getInstance().register(info)
                Logger.debug("AutoUpdateControl : finished " + info.getIAppLabel())
            } else {
                success = false
            }
        }
        onFinished(success)
    }

    /** Resumes from the bytes already in the temp file. */
    private fun download(): Boolean {
        val url = info.getIAppFileUrl()
        if (url.isEmpty()) {
            return false
        }
        val done = if (file.exists()) file.length() else 0L
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=$done-")
            }
            val code = connection.responseCode
            val append = code == HttpURLConnection.HTTP_PARTIAL
            if (code != HttpURLConnection.HTTP_OK && !append) {
                return false
            }
            connection.inputStream.use { input ->
                FileOutputStream(file, append).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (!running || fileDeleted) {
                            return false
                        }
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                    }
                }
            }
            val size = info.getIAppFileSize()
            return size <= 0L || file.length() == size
        } finally {
            connection.disconnect()
        }
    }
}
