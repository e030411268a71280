package com.bumptech.glide

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.cache.DownloadTask
import app.dispatch.DownloadHelper
import com.talvono.appstore.download.service.RuntimeService
import download.DownloadTaskManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

/**
 * The app's own static helpers (not a Glide class): the application context, dp conversion,
 * download-task lookups, cache files, and the events handed to [RuntimeService].
 *
 * Events go to a running RuntimeService's handlers directly. Without one, the service is started
 * with the code in "extraEventKey", and its onStartCommand routes the event the same way.
 */
object AppHelper {

    /**
     * Set by BaseApplication.attachBaseContext, so it is there before any provider or onCreate
     * runs.
     */
    lateinit var application: Application

    /** The application context. */
    @JvmStatic
    fun appContext(): Context = application

    /** dp to px, rounded half up: 16.0 dp at density 2.75 gives 44. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Double): Int {
        val density = context!!.resources.displayMetrics.density
        return (dp * density + 0.5).toInt()
    }

    /**
     * Root directory of the downloads (the app's external files directory), or null while
     * external storage is not available. Self-update files go to its "UpdateSelf" child.
     */
    @JvmStatic
    fun downloadRootPath(): String? = appContext().getExternalFilesDir(null)?.absolutePath

    /** The download task stored under [taskKey] ("<package>_<versionCode>"), or null. */
    @JvmStatic
    fun findDownloadTask(taskKey: String): DownloadTask? = DownloadTaskManager.getInstance().getTaskByKey(taskKey)

    /** Every download task in the database. */
    @JvmStatic
    fun allDownloadTasks(): ArrayList<DownloadTask> = DownloadHelper.queryDownloadTasks()

    /**
     * Writes [bytes] to [fileName] in the cache directory. Null bytes or a failed write give null.
     */
    @JvmStatic
    fun writeCacheFile(bytes: ByteArray?, fileName: String): File? {
        if (bytes == null) {
            return null
        }
        return try {
            val file = File(appContext().cacheDir, fileName)
            FileOutputStream(file).use { it.write(bytes) }
            file
        } catch (e: IOException) {
            null
        }
    }

    /** Deletes [file], and everything under it when it is a directory. */
    @JvmStatic
    fun deleteTree(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteTree(it) }
        }
        file.delete()
    }

    /**
     * Last stop for errors no subscriber handled: the stack trace is printed and the error goes to
     * the current thread's uncaught-exception handler.
     */
    @JvmStatic
    fun onError(error: Throwable) {
        error.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }

    /**
     * Calls [supplier] and returns its value, which must not be null. Checked exceptions come out
     * wrapped in a RuntimeException.
     */
    @JvmStatic
    fun <T> callRequireNonNull(supplier: Callable<*>): T {
        val value = try {
            supplier.call()
        } catch (e: Throwable) {
            throw if (e is Error || e is RuntimeException) e else RuntimeException(e)
        }
        @Suppress("UNCHECKED_CAST")
        return (value ?: throw NullPointerException("Scheduler Callable result can't be null")) as T
    }

    /** True when this build runs as the DDU launcher. */
    @JvmStatic
    fun isDduLauncher(context: Context): Boolean = context.packageName == "com.DDU.launcher"

    /** True while a download task is waiting (status 0) or downloading (status 1). */
    @JvmStatic
    fun hasActiveDownloads(): Boolean = DownloadTaskManager.getInstance().tasksByKey.values.any {
        it.status == 0 || it.status == 1
    }

    /**
     * Continues the paused downloads (event 5). [allowMobile] true lets them run on mobile data,
     * as when the user agreed to it.
     */
    @JvmStatic
    fun resumeDownloads(context: Context, allowMobile: Boolean) {
        val service = RuntimeService.getInstance()
        if (service != null) {
            service.userHandler.sendMessage(service.userHandler.obtainMessage(5, allowMobile))
        } else {
            startRuntimeService(context, runtimeIntent(context, 5).putExtra("key_f_download", allowMobile))
        }
    }

    /** Tells the download side that [packageName] was installed (event 8). */
    @JvmStatic
    fun notifyPackageInstalled(context: Context, packageName: String?) {
        val service = RuntimeService.getInstance()
        if (service != null) {
            service.userHandler.sendMessage(service.userHandler.obtainMessage(8, packageName))
        } else {
            startRuntimeService(context, runtimeIntent(context, 8).putExtra("eventKeyPkgName", packageName))
        }
    }

    /** The network was lost or is metered: download notifications stop (event 9). */
    @JvmStatic
    fun stopDownloadNotifications(context: Context) {
        val service = RuntimeService.getInstance()
        if (service != null) {
            service.userHandler.sendEmptyMessage(9)
        } else {
            startRuntimeService(context, runtimeIntent(context, 9))
        }
    }

    /** Asks for the list of app updates (event 106). */
    @JvmStatic
    fun requestAppUpdates(context: Context) {
        postRuntimeEvent(context, 106)
    }

    /**
     * Run once the user has authorized the app: starts the automatic updates and the check for a
     * downloaded market update (event 101).
     */
    @JvmStatic
    fun onUserAuthorized() {
        postRuntimeEvent(appContext(), 101)
    }

    /** Sends an event handled by the runtime handler (codes 100 and above). */
    internal fun postRuntimeEvent(context: Context, what: Int) {
        val service = RuntimeService.getInstance()
        if (service != null) {
            service.runtimeHandler.sendEmptyMessage(what)
        } else {
            startRuntimeService(context, runtimeIntent(context, what))
        }
    }

    private fun runtimeIntent(context: Context, what: Int): Intent =
        Intent(context, RuntimeService::class.java).putExtra("extraEventKey", what)

    /** A refused start is dropped, like the other starts of RuntimeService. */
    private fun startRuntimeService(context: Context, intent: Intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (ignore: Throwable) {
        }
    }
}
