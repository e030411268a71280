/*
 * Mirrors a download task into a PackageInstaller session, so the session can carry a label, icon
 * and staging progress while the file downloads. getOrCreateSessionId creates the session on first
 * use and keeps its id in the task's priority field, where -1 means none. startDownload turns a
 * numeric status into a label, icon and progress update. cancelDownload abandons the session, and
 * resetSessionId clears the stored id. The instance methods synchronize on the manager, which is
 * the same monitor the icon coroutine takes, and the public entry points do nothing unless
 * NetworkState.desktopReservationEnabled is set and hasLauncherPlaceholder is true.
 */
package app.install

import android.content.pm.PackageInstaller
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import app.network.NetworkState
import download.DownloadTaskManager
import app.image.UrlImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import app.cache.DownloadTask
import java.net.HttpURLConnection
import java.net.URL

class InstallSessionManager {

    /**
     * A null session is a no-op, and any throwable from abandon is logged and swallowed, so
     * finally and catch blocks can call this without failing again.
     */
    @Synchronized
    fun abandonSession(session: PackageInstaller.Session?) {
        try {
            session?.abandon()
        } catch (e: Throwable) {
            Logger.e(TAG, "abandon Throwable>>>>>" + e.message)
        }
    }

    /**
     * An id such as -1, a null packageInstaller or any throw from openSession all end in null, so
     * callers must treat the result as optional.
     */
    @Synchronized
    fun getSession(sessionId: Int): PackageInstaller.Session? {
        return try {
            packageInstaller?.openSession(sessionId)
        } catch (e: Throwable) {
            Logger.e(TAG, "getSession Throwable>>>>>" + e.message)
            null
        }
    }

    /**
     * Returns -1 when the feature is off, the task is null or creation throws; otherwise it
     * returns the id stored on the task, creating one only when none is stored.
     */
    @Synchronized
    fun getOrCreateSessionId(eventInfo: DownloadTask?): Int {
        var sessionId = -1
        val hasDesktopReservation = NetworkState.desktopReservationEnabled && hasLauncherPlaceholder()
        if (!hasDesktopReservation) {
            Logger.e(TAG, "getSessionId hasDesktopReservation is false")
            return sessionId
        }
        if (eventInfo == null) {
            Logger.e(TAG, "getSessionId eventInfo == null")
            return sessionId
        }
        try {
            sessionId = eventInfo.priority
            if (sessionId == -1) {
                Logger.e(TAG, "getSessionId eventInfo.installSessionId == -1")
                // sessionParams is one shared object, so this package name replaces whatever the
                // previous creation set before the new session is made.
                sessionParams?.setAppPackageName(eventInfo.packageName)
                // A user install reason is what lets the launcher show the icon while the download
                // runs (API 26).
                sessionParams?.setInstallReason(PackageManager.INSTALL_REASON_USER)
                // If packageInstaller or sessionParams is still null, a !! throws here, the catch
                // logs it, and -1 is returned with priority left at -1.
                sessionId = packageInstaller?.createSession(sessionParams!!)!!
                eventInfo.priority = sessionId
                // This is a reentrant call under the monitor already held. Because priority is now
                // set, the inner getOrCreateSessionId returns it without creating again. For
                // example, if createSession gives 17, priority becomes 17, and the inner
                // startDownload posts the status-0 label, icon and progress for session 17.
                startDownload(eventInfo, 0)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "getSessionId Throwable>>>>>" + e.message)
        }
        Logger.e(TAG, "getSessionId sessionId = $sessionId")
        return sessionId
    }

    /**
     * If the task has no stored session yet, getOrCreateSessionId creates one first, and it is
     * then abandoned. The finally block reaches abandonSession even when the lookup throws, and
     * abandonSession accepts null.
     */
    @Synchronized
    fun cancelDownload(eventInfo: DownloadTask?) {
        val hasDesktopReservation = NetworkState.desktopReservationEnabled && hasLauncherPlaceholder()
        if (!hasDesktopReservation) {
            Logger.e(TAG, "postCancelDownload hasDesktopReservation is false")
            return
        }
        if (eventInfo == null) {
            Logger.e(TAG, "postCancelDownload eventInfo == null")
            return
        }
        if (TextUtils.isEmpty(eventInfo.packageName)) {
            Logger.e(TAG, "postCancelDownload eventInfo?.pkgName == null")
            return
        }
        var session: PackageInstaller.Session? = null
        try {
            val sessionId = getOrCreateSessionId(eventInfo)
            Logger.e(TAG, "postCancelDownload appName = ${eventInfo.label} sessionId :$sessionId")
            session = getSession(sessionId)
        } catch (e: Throwable) {
            Logger.e(TAG, "postCancelDownload Throwable>>>>>" + e.message)
        } finally {
            abandonSession(session)
        }
    }

    @Synchronized
    fun startDownload(eventInfo: DownloadTask?, downloadStatus: Int?) {
        val hasDesktopReservation = NetworkState.desktopReservationEnabled && hasLauncherPlaceholder()
        if (!hasDesktopReservation) {
            Logger.e(TAG, "postStartDownload hasDesktopReservation is false")
            return
        }
        if (eventInfo == null) {
            Logger.e(TAG, "postStartDownload eventInfo == null")
            return
        }
        if (TextUtils.isEmpty(eventInfo.packageName)) {
            Logger.e(TAG, "postStartDownload eventInfo?.pkgName == null")
            return
        }
        val sessionId = getOrCreateSessionId(eventInfo)
        val session = getSession(sessionId)
        try {
            var labelName: String? = MarketApplication.getRootContext().resources.getString(R.string.continue_download)
            // A null status makes !! throw, and the catch then abandons the session. Statuses
            // outside the listed values keep the continue label set above. Status 8 shows the
            // task's own label, and status 9 abandons the session before any label or progress
            // update.
            when (downloadStatus!!) {
                0, 2 -> labelName = MarketApplication.getRootContext().resources.getString(R.string.continue_download)
                1 -> labelName = MarketApplication.getRootContext().resources.getString(R.string.pause_download)
                3, 4, 5 -> labelName = MarketApplication.getRootContext().resources.getString(R.string.install_package)
                6, 7 -> labelName = MarketApplication.getRootContext().resources.getString(R.string.download_paused)
                8 -> labelName = eventInfo.label
                9 -> {
                    abandonSession(session)
                    return
                }
            }
            Logger.e(TAG, "postStartDownload appName = ${eventInfo.label} downloadStatus = $downloadStatus labelName = $labelName sessionId :$sessionId")
            updateSessionLabel(sessionId, labelName)
            // 在后台下载图标并设置到安装会话, 成功设置过一次后不再重复下载
            GlobalScope.launch(Dispatchers.IO) {
                if (!eventInfo.started) {
                    val iconUrl = eventInfo.iconUrl
                    Logger.e("m", "getbitmap:$iconUrl")
                    var appIcon: Bitmap? = try {
                        val connection = URL(iconUrl).openConnection() as HttpURLConnection
                        try {
                            connection.doInput = true
                            connection.connectTimeout = 4000
                            connection.connect()
                            val bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                            Logger.e("m", "image download finished.$iconUrl")
                            bitmap
                        } finally {
                            connection.disconnect()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.e("m", "getbitmap bmp fail---")
                        null
                    }
                    // This takes the manager's monitor, so the icon update never interleaves with
                    // another synchronized session call.
                    synchronized(this@InstallSessionManager) {
                        try {
                            if (packageInstaller != null) {
                                Logger.e(TAG, "updateSessionAppIcon mSessionId:$sessionId")
                                // The launcher icon is only a fallback. started stays false, so
                                // the next startDownload tries the download again, while a
                                // successful download stops further attempts.
                                if (appIcon == null) {
                                    Logger.e(TAG, "updateSessionAppIcon appIcon isEmpty")
                                    appIcon = CommonUtils.drawableToBitmap(MarketApplication.getRootContext().getDrawable(R.mipmap.ic_launcher))
                                } else {
                                    Logger.e(TAG, "updateSessionAppIcon appIcon isNotEmpty")
                                    eventInfo.started = true
                                }
                                packageInstaller?.updateSessionAppIcon(sessionId, appIcon)
                            }
                        } catch (e: Throwable) {
                            Logger.e(TAG, "updateSessionAppIcon Throwable>>>>>" + e.message)
                        }
                    }
                } else {
                    Logger.e(TAG, "not updateSessionAppIcon mSessionId:$sessionId")
                }
            }
            // getProgressPercent is scaled to the 0..1 range, so 45 becomes 0.45. Closing
            // afterwards releases only this handle; the session stays open for later updates.
            setStagingProgress(CommonUtils.getProgressPercent(eventInfo) / 100.0f, session)
            session?.close()
        } catch (e: Throwable) {
            Logger.e(TAG, "postStartDownload Throwable>>>>>" + e.message)
            abandonSession(session)
        }
    }

    /**
     * Setting -1 makes the next getOrCreateSessionId create a new session. An unknown key changes
     * nothing.
     */
    @Synchronized
    fun resetSessionId(taskId: String) {
        val task = DownloadTaskManager.getInstance().getTaskByKey(taskId)
        if (task != null) {
            Logger.info(TAG, "resetSessionId taskId")
            task.priority = -1
        }
    }

    @Synchronized
    fun setStagingProgress(progress: Float, session: PackageInstaller.Session?) {
        try {
            Logger.e(TAG, "setStagingProgress progress :$progress")
            session?.setStagingProgress(progress)
        } catch (e: Throwable) {
            Logger.e(TAG, "setStagingProgress Throwable>>>>>" + e.message)
        }
    }

    @Synchronized
    fun updateSessionLabel(sessionId: Int, appLabel: String?) {
        try {
            if (packageInstaller != null) {
                Logger.e(TAG, "updateSessionAppLabel appLabel :$appLabel,mSessionId:$sessionId")
                packageInstaller?.updateSessionAppLabel(sessionId, appLabel)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "updateSessionAppLabel Throwable>>>>>" + e.message)
        }
    }

    companion object {

        val TAG: String = InstallSessionManager::class.java.simpleName

        /**
         * These are assigned outside this class. While they are null, session creation falls into
         * the -1 path and label and icon updates are skipped.
         */
        var packageInstaller: PackageInstaller? = null
        var sessionParams: PackageInstaller.SessionParams? = null

        @JvmField var instance: InstallSessionManager? = null

        /** The monitor the session calls hold (the manager's own, see the class note). */
        @JvmStatic
        fun sessionLock(): Any = getInstance()
        val lock = UrlImageLoader(24)

        /**
         * The fast path returns an existing instance without locking. Otherwise the instance is
         * created under the class lock, with a second check so that concurrent first callers share
         * one.
         */
        @JvmStatic
        fun getInstance(): InstallSessionManager {
            instance?.let { return it }
            synchronized(InstallSessionManager::class.java) {
                return instance ?: InstallSessionManager().also { instance = it }
            }
        }

        /**
         * This queries the package manager on every call for any activity that handles the fixed
         * action. Any exception leaves the result false.
         */
        fun hasLauncherPlaceholder(): Boolean {
            var hasLauncherPlaceholder = false
            try {
                val pm = MarketApplication.getRootContext().packageManager
                val intent = Intent("com.talvono.for.ddumarket")
                val resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                hasLauncherPlaceholder = resolveInfos.size > 0
            } catch (e: Exception) {
            }
            Logger.info(TAG, "hasLauncherPlaceholder = $hasLauncherPlaceholder")
            return hasLauncherPlaceholder
        }
    }
}
