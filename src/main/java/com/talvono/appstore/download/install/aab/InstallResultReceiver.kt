/*
 * Receives PackageInstaller session results for the action checked below and turns each status
 * into an InstallResult. Any non-success status first clears the install session id on the
 * matching download task, under InstallSessionManager's session lock. The status is then mapped:
 * pending user action notifies the callback registered for the session and launches the system
 * confirmation intent, while success, failures, aborts and unknown codes go to
 * InstallManager.dispatchResult. Intents without extras or with another action are only logged.
 */
package com.talvono.appstore.download.install.aab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.core.util.valueIterator
import com.bumptech.glide.AppHelper
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import result.InstallResult
import logging.Logger
import app.install.InstallSessionManager
import download.DownloadTaskManager
import app.install2.InstallManager
import app.install2.InstallStatus

class InstallResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        Logger.info("InstallResultReceiver", "安装结果监听-------------")
        val extras = intent.extras
        if (extras != null && "com.talvono.appstore.intent.action_INSTALL_SESSION_COMPLETE_TEST" == intent.action) {
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
            val pkgName = extras.getString(PackageInstaller.EXTRA_PACKAGE_NAME) ?: ""
            // Defaults to -1 when the extra is absent, which is also the value written back to
            // tasks below, so a missing id matches tasks already holding -1 and leaves them
            // unchanged.
            val sessionId = extras.getInt(PackageInstaller.EXTRA_SESSION_ID, -1)
            Logger.info("InstallResultReceiver", "$pkgName 安装结果监听-------------结果为$status")

            // Install did not succeed: reset the install session id of the matching download task(s)
            if (status != PackageInstaller.STATUS_SUCCESS) {
                // STATUS_PENDING_USER_ACTION is also a non-success status, so the session id is
                // reset even before the confirmation screen is launched. Holding the lock keeps
                // this reset from interleaving with other code synchronized on
                // InstallSessionManager.sessionLock().
                synchronized(InstallSessionManager.sessionLock()) {
                    try {
                        // A task found by package name wins; only when there is none are the
                        // entries of AppHelper.allDownloadTasks() matched by session id.
                        val task = DownloadTaskManager.getInstance().getTaskByPackage(pkgName)
                        if (task != null) {
                            Logger.error(InstallSessionManager.TAG, "installFailResetSessionId $pkgName reset")
                            task.installSessionId = -1
                        } else {
                            Logger.error(InstallSessionManager.TAG, "installFailResetSessionId $sessionId reset")
                            MarketApplication.getRootContext()
                            val downloadEventInfoList = AppHelper.allDownloadTasks()
                            if (CommonUtils.isEmpty(downloadEventInfoList)) {
                                Logger.error(
                                        InstallSessionManager.TAG,
                                        "installFailResetSessionId downloadEventInfoList isEmpty"
                                )
                            } else {
                                // Every entry whose installSessionId equals sessionId is reset,
                                // not just the first one found.
                                for (info in downloadEventInfoList) {
                                    if (sessionId == info.installSessionId) {
                                        Logger.error(
                                                InstallSessionManager.TAG,
                                                "installFailResetSessionId $sessionId installSessionId = ${info.installSessionId}"
                                        )
                                        info.installSessionId = -1
                                    }
                                }
                            }
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable from the lookup or reset is logged and swallowed, so the
                        // status dispatch below still runs.
                        Logger.error(
                                InstallSessionManager.TAG,
                                "installFailResetSessionId Throwable>>>>>" + throwable.message
                        )
                    }
                }
            }

            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    Logger.info("InstallResultReceiver", "静默安装失败，调用弹框安装")
                    val intentFill = extras.get(Intent.EXTRA_INTENT)
                    val sparseArray = InstallManager.callbacks
                    // Read without a default, so a missing extra gives 0 here, while sessionId
                    // above would be -1.
                    val intentSessionId = extras.getInt(PackageInstaller.EXTRA_SESSION_ID)
                    // SparseArray get returns null when no callback is registered for this id, and
                    // then no callback is notified.
                    val callback = sparseArray[intentSessionId]
                    callback?.onResult(
                            InstallResult(
                                    intentSessionId, "", InstallStatus.PEND_USER_ACTION,
                                    "Install pend for user action!"
                            )
                    )
                    // If EXTRA_INTENT is missing or not an Intent, only the callback above is
                    // notified and no screen is started.
                    if (intentFill is Intent) {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from
                            // a context that is not an activity.
                            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the installer screen out of
                            // the recents list.
                            intentFill.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            InstallManager.appContext.startActivity(intentFill)
                        } catch (throwable: Throwable) {
                            // If the installer activity cannot be started, every registered
                            // callback, not only the one for this session, receives a FAIL result
                            // with session id -1.
                            for (fail in sparseArray.valueIterator()) {
                                fail.onResult(
                                        InstallResult(
                                                -1, "", InstallStatus.FAIL,
                                                "Installer activity not found!"
                                        )
                                )
                            }
                        }
                    }

                }
                PackageInstaller.STATUS_SUCCESS -> {
                    InstallManager.dispatchResult(
                            InstallResult(
                                    sessionId, pkgName, InstallStatus.SUCCESS, "Install succeeded"
                            )
                    )
                }
                // These six codes share one FAIL result whose text joins the status and the
                // message; for example, STATUS_FAILURE_STORAGE (6) with a null message gives
                // "Install failed 6, null".
                PackageInstaller.STATUS_FAILURE,
                PackageInstaller.STATUS_FAILURE_BLOCKED,
                PackageInstaller.STATUS_FAILURE_INVALID,
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_STORAGE,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                    InstallManager.dispatchResult(
                            InstallResult(
                                    sessionId, pkgName, InstallStatus.FAIL,
                                    "Install failed " + status + ", " + message
                            )
                    )
                }
                // An aborted session is reported as CANCELED rather than FAIL, with the same text
                // format as the failures above.
                PackageInstaller.STATUS_FAILURE_ABORTED -> {
                    InstallManager.dispatchResult(
                            InstallResult(
                                    sessionId, pkgName, InstallStatus.CANCELED,
                                    "Install failed " + status + ", " + message
                            )
                    )
                }

                else -> {
                    // Any status not listed above is reported as UNKNOWN_ERROR with a fixed text,
                    // and the installer's message is dropped.
                    InstallManager.dispatchResult(
                            InstallResult(
                                    sessionId, pkgName, InstallStatus.UNKNOWN_ERROR,
                                    "Unrecognized status received from installer"
                            )
                    )
                }
            }
        } else {
            // Logs whether extras were null and whether the action differed, which are the two
            // reasons a broadcast is ignored.
            Logger.info(
                    "InstallResultReceiver", "安装结果监听------------${extras == null}-----------------" +
                    "${"com.talvono.appstore.intent.action_INSTALL_SESSION_COMPLETE_TEST" != intent.action}-"
            )
        }
    }
}
