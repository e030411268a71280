/*
 * Handles three broadcasts from the download pipeline. On completion it looks up the task by its
 * "taskId" extra and hands it to DownloadDispatcher.reportDownloadFinish. On failure it builds a
 * downloadFail ReportEventBean from the matching task and passes it to
 * AppEventReporter.prepareEvent and reportLocal. On package-installer results it logs success, or
 * on failure sets the task's status to 6 and cleans the status message. Tasks come from the shared
 * DownloadTaskManager singleton, found by key or by package name.
 */
package com.talvono.appstore.corelib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.text.TextUtils
import com.talvono.appstore.corelib.utils.CommonPatterns
import com.talvono.appstore.report.uniform.bean.EventExtraBean
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import app.report.AppEventReporter
import app.download4.DownloadDispatcher
import download.DownloadTaskManager
import logging.Logger
import java.util.regex.Pattern

open class DownloadReceiver: BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }

        val action = intent.action
        // Each action string is the left operand, so a null action matches no branch and nothing
        // happens.
        if ("com.talvono.appstore.action.DOWNLOAD_COMPLETE" == action) {
            // 获取广播携带的下载任务
            val downloadTaskId = intent.getStringExtra("taskId")
            // 如果为空则返回
            if (TextUtils.isEmpty(downloadTaskId)) {
                // An empty or missing taskId ends handling; an id with no matching task is ignored
                // by the safe call below.
                return
            } else {
                val downloadTask = DownloadTaskManager.getInstance().getTaskByKey(downloadTaskId)
                downloadTask?.run {
                    DownloadDispatcher.reportDownloadFinish(this)
                }
            }
        } else if ("com.talvono.appstore.action.DOWNLOAD_FAIL" == action) {
            val stringExtra = intent.getStringExtra("event_id")
            val stringExtra2 = intent.getStringExtra("event_info")
            val stringExtra3 = intent.getStringExtra("task_id")
            if (!TextUtils.isEmpty(stringExtra)) {
                val arrayMap = LinkedHashMap<String, String?>()
                if (!TextUtils.isEmpty(stringExtra2)) {
                    arrayMap["fail_info"] = stringExtra2
                }
            }
            // With a null or unknown "task_id" (the key DownloadJob sends) no task is found, and
            // nothing is reported.
            val downloadTask2 = DownloadTaskManager.getInstance().getTaskByKey(stringExtra3)

            // A failure is reported only when "event_info" is non-empty and a task matches the
            // key. "event_id" has no effect on this branch.
            if (!TextUtils.isEmpty(stringExtra2) && downloadTask2 != null) {
                val tag = AppEventReporter.TAG
                val list = ArrayList<ReportEventBean>()
                val bean = ReportEventBean()
                bean.eid = "downloadFail"
                val sceneInfo = downloadTask2.sceneInfo
                bean.scene = sceneInfo
                // installState 2 gives upDown 0 and any other state gives 1; the log prints this
                // value as isUpdate.
                bean.upDown = if (downloadTask2.installState == 2) 0 else 1
                bean.appTrack = downloadTask2.trackData
                // The !! cannot throw, since the enclosing check already required stringExtra2 to
                // be non-empty.
                bean.extra = EventExtraBean(null).apply { errorInfo = stringExtra2!! }
                list.add(bean)
                AppEventReporter.prepareEvent("downloadFail", bean)
                // prepareEvent sees the raw sceneInfo; only after it runs is scene replaced by the
                // converted value that reportLocal and the log receive.
                bean.scene = AppEventReporter.convertScene(sceneInfo)
                AppEventReporter.reportLocal(bean)
                Logger.logWithTag(
                    "UniformEventReporter",
                    "\u4e0b\u8f7d\u5931\u8d25\u4e0a\u62a5...\u573a\u666f\u503c = " + bean.scene + ", eid = " +
                        bean.eid + ", isUpdate = " + bean.upDown + ", \u9519\u8bef\u4fe1\u606f = " + stringExtra2 +
                        ", appTrack = " + bean.appTrack
                )
            }
        } else if ("com.talvono.appstore.action.PACKAGE_INSTALLER_COMPLETE" == action) {
            // A missing status falls back to STATUS_FAILURE, so such a broadcast takes the failure
            // path.
            val intExtra = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
            // Only the failure branch uses the task; when none matches, the status update below is
            // skipped.
            val downTask = DownloadTaskManager.getInstance().getTaskByPackage(packageName)
            if (intExtra == PackageInstaller.STATUS_SUCCESS) {
                Logger.info("DownReceiver : packageInstall onReceive $packageName  APP Install Success!")
            } else {
                val status = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                Logger.debug("DownReceiver : packageInstall onReceive Install FAILURE status_massage$status")
                downTask?.status = 6
                val arrayMap = LinkedHashMap<String, String?>()
                arrayMap["p_name"] = packageName
                if (!TextUtils.isEmpty(status)) {
                    val aFormat = CommonPatterns.pattern
                    var errorInfo = status!!
                    try {
                        if(!TextUtils.isEmpty(errorInfo)) {
                            errorInfo = errorInfo.trim()
                            // The message is trimmed first, then each tab, carriage return or
                            // newline becomes one space, so "Failed", a newline, a tab and "disk"
                            // turn into "Failed  disk" with two spaces.
                            val linea1 = Pattern.compile("\t|\r|\n") // 正则表达式
                            val matcher = linea1.matcher(errorInfo)
                            errorInfo = matcher.replaceAll(" ") // 将匹配到的非法字符替换为空格
                            if (errorInfo.length > 1024) {
                                // A 1500-character message keeps its first 1024 characters,
                                // indices 0 to 1023.
                                errorInfo = errorInfo.substring(0, 1024)
                            }
                        }
                    } catch (ex: Exception) {
                    }
                    arrayMap["reason"] = errorInfo
                }
            }
        }
    }
}
