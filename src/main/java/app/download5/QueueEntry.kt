package app.download5

import android.os.Build
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils
import app.format.UnitFormatter
import com.talvono.appstore.app.MarketApplication

/**
 * One row of the download manager list: a stored download task with the texts the row shows.
 * [info] is the same task as [task]; the list code reads it under that name.
 */
class QueueEntry(@JvmField var task: DownloadTask) {
    @JvmField var appName: String = ""
    @JvmField var sizeText: String = ""
    @JvmField var downloadedText: String = ""
    @JvmField var speedText: String = ""

    /** All files of the task are on disk. */
    @JvmField var ready = false

    /** The downloaded files passed the check. */
    @JvmField var verified = false

    /** The task's version of the app is installed. */
    @JvmField var hasActive = false

    /** In the pending (not finished) part of the list. */
    @JvmField var pending = false

    /** The task changed since the row was last drawn. */
    @JvmField var updated = false

    var info: DownloadTask
        get() = task
        set(value) {
            task = value
            refreshState()
        }

    init {
        refreshState()
    }

    /**
     * Reads the task again: name, sizes, speed, whether its files are complete and whether its
     * version is installed.
     */
    fun refreshState() {
        appName = task.label
        val total = task.getTotalSize()
        sizeText = UnitFormatter.formatSize(total)
        downloadedText = UnitFormatter.formatSize(if (task.downloadedSize < 0) 0 else task.downloadedSize)
        speedText = UnitFormatter.formatSize(task.speed.toLong().coerceAtLeast(0)) + "/s"
        ready = try {
            DownloadTaskUtils.allFilesExist(task)
        } catch (e: Exception) {
            false
        }
        hasActive = try {
            val packageInfo = MarketApplication.getRootContext().packageManager.getPackageInfo(task.packageName, 16384)
            val installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            installed == task.versionCode
        } catch (e: Exception) {
            false
        }
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun setUpdated(updated: Boolean) {
        this.updated = updated
    }
}
