/*
 * Handles package install and removal broadcasts. After an install seen by the app's main process,
 * the task for the installed version either has its OBB files moved and is dispatched through a
 * SequentialTask, or, with no task or no OBB files, the install is announced through AppHelper.
 * After a removal it may refresh updates. When the package is truly gone and has a task, it starts
 * RuntimeService with event key 4. It also deletes the OBB folder for tasks that list OBB files.
 */
package com.talvono.appstore.corelib.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import com.bumptech.glide.AppHelper
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.download.service.RuntimeService
import app.appinfo.AppDownloadInfo
import app.cache.DownloadTask
import app.download6.DispatchHolder
import app.update2.AppUpdateManager
import download.DownloadTaskManager
import download.obb.ObbMover
import logging.Logger
import tasks.SequentialTask
import java.io.File

open class PackageOperateReceiver: BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action
        if (Intent.ACTION_PACKAGE_ADDED == action) {
            val myPid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var processName: String? = null
            val list = manager.runningAppProcesses
            if (list != null) {
                // return@forEach only leaves the current lambda call, not the loop, so every
                // process entry is still visited.
                list.forEach { info ->
                    if (info.pid == myPid) {
                        processName = info.processName
                        return@forEach
                    }
                }
            }
            // Only the process named like the package acts; a null list or no pid match leaves
            // processName null and skips the broadcast.
            if (TextUtils.equals(processName, context.packageName)) {
                // The data URI must be present; for package broadcasts its scheme-specific part is
                // the package name.
                val packageName = intent.data!!.schemeSpecificPart
                //安装成功后判断是否已下载obb文件
                val task = findTaskForPackage(context, packageName)
                if (task == null) {
                    Logger.info("PackageOperateReceiver : ACTION_PACKAGE_ADDED: " + packageName + "install success")
                    AppHelper.notifyPackageInstalled(context, packageName)
                    return
                } else if (!task.expandAppInfo.obbList.isNullOrEmpty()) {
                    val taskChain = SequentialTask()
                    // ObbMover is set as the first step and DispatchHolder with code 4 as the
                    // second, before execute runs the chain.
                    taskChain.first = ObbMover(task, packageName)
                    taskChain.second = DispatchHolder(packageName, context, 4)
                    taskChain.execute()
                } else {
                    Logger.info("PackageOperateReceiver : ACTION_PACKAGE_ADDED: " + packageName + "install success")
                    AppHelper.notifyPackageInstalled(context, packageName)
                }
            }
        } else {
            val packageName2: String
            if (Intent.ACTION_PACKAGE_REMOVED == action) {
                packageName2 = intent.data!!.schemeSpecificPart
                val appUpdate = AppUpdateManager.getInstance()
                // Updates are refreshed only when a cached entry for the removed package exists
                // and is not finished.
                val appData = appUpdate.updateMap.get(packageName2) as AppDownloadInfo?
                if(appData!=null && !appData.isStatusFinished()) {
                    appUpdate.refreshUpdates()
                }
                // Removal is also broadcast while a package is being replaced, so the installed
                // list is checked; the scan stops at the first matching name.
                val packages = context.packageManager.getInstalledPackages(0)
                var isPackageInstalled = false
                for (packageInfo in packages) {
                    if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)
                        && TextUtils.equals(packageName2, packageInfo.packageName)
                    ) {
                        isPackageInstalled = true
                        break
                    }
                }
                var cancelSend = true
                if (!isPackageInstalled) {
                    // Records true for the package in ExternalDownloadUtils.notifiedProgress
                    // before the task lookup.
                    val hasNotify = ExternalDownloadUtils.notifiedProgress.put(packageName2, cancelSend)
                    val downTask = DownloadTaskManager.getInstance().getTaskByPackage(packageName2)
                    downTask?.let { task ->
                        Logger.debug("eventCancel01 = $packageName2")
                        // The extras carry event key 4, the package name and the task's
                        // versionCode.
                        val intentone = Intent(context, RuntimeService::class.java).apply {
                            putExtra("extraEventKey", 4)
                            putExtra("eventKeyPkgName", packageName2)
                            putExtra("eventKeyVerCode", task.versionCode)
                        }
                        try {
                            // On API 26 and above startForegroundService is used instead of startService. Any
                            // failure to start is swallowed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intentone)
                            } else {
                                context.startService(intentone)
                            }
                        } catch (be: Throwable) {
                        }
                    }
                }
                // findTaskForPackage uses the version still installed; once the package is gone
                // getPackageInfo throws and the key ends in _0.
                val task2 = findTaskForPackage(context, packageName2)
                if (task2 == null) {
                    return
                } else if (!task2.expandAppInfo.obbList.isNullOrEmpty()) {
                    val sb = StringBuilder()
                    var externalDirectory = ""
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        // With storage at /storage/emulated/0 and package a.b, the path is
                        // /storage/emulated/0/Android/obb/a.b; when storage is not mounted the
                        // prefix stays empty and the path starts at /Android/obb.
                        externalDirectory = Environment.getExternalStorageDirectory().toString()
                    }
                    val obbDirLocation = sb.append(externalDirectory + "/Android/obb").append("/").append(packageName2).toString()
                    try {
                        val obbDir = File(obbDirLocation)
                        if (obbDir.exists()) {
                            // Once the package is really gone the folder is removed together with
                            // the OBB files it holds; while it is being replaced they stay.
                            if (isPackageInstalled) obbDir.delete() else obbDir.deleteRecursively()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            } else {
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun findTaskForPackage(context: Context, packageName: String): DownloadTask? {
            val version: Long
            var packageInfo: PackageInfo? = null
            version = try {
                packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                // The int versionCode is widened to Long, so the key holds the plain number.
                packageInfo.versionCode.toLong()
            } catch (ex: Exception) {
                0L
            }
            val downTaskKey = "${packageName}_$version"
            return DownloadTaskManager.getInstance().getTaskByKey(downTaskKey)
        }
    }
}
