/*
 * Installs a queued download: for the app's own package it first runs the self-upgrade task on the
 * main thread, then continues with the normal install. A session starts at once if the app may
 * request installs or silent install is enabled. Otherwise, in the foreground it asks for the
 * permission and defers the install; in the background it reports a canceled result.
 */
package install

import logging.Logger
import android.Manifest
import android.text.TextUtils
import app.download.bean.DownloadDao
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils as SystemPropertyUtils
import app.dispatch.MultiTypeDispatcher
import app.cache.DownloadTask
import android.content.Context
import app.download6.DispatchHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.InstallResult
import app.install2.InstallStatus

/**
 * Installs a package from a downloaded task.
 *
 * @param eventInfo The object containing information about the downloaded task.
 */
internal suspend fun installPackage(eventInfo: DownloadTask) {
    Logger.log("Install", "满足安装条件 开始执行安装方法。。。。。")
    if (eventInfo.isOwnApp) {
        Logger.log("Install", "满足安装条件 自升级。。。。。")
        // Execution does not return after self-upgrade, so the same task still goes through the
        // install path below.
        withContext(Dispatchers.Main) { SelfUpgradeTask.run() }
    }

    val installResultCallback = InstallResultCallback(eventInfo)
    // Kind 27 installs through a PackageInstaller session; kind 28 holds the task and its files.
    val pkgInstaller = DispatchHolder(installResultCallback)
    val installRequest = DispatchHolder(eventInfo)
    Logger.log("Install", "Lumo----------------installAction。。。。。")
    Logger.log("Install", "Lumo----------------installWithPackageInstaller。。。。。")
    val canInstall = MarketApplication.getRootContext().packageManager.canRequestPackageInstalls()
    // Evaluates to false whenever pkgInstaller.first is null; the system property is only read
    // when it is non-null, and must equal "1" exactly.
    val isSilentInstall = (pkgInstaller.first as Context?)?.let { TextUtils.equals(SystemPropertyUtils.getSystemProperty("ro.build.support_si", null), "1") } ?: false
    Logger.log("Install", "app安装中。。。。。。。安装权限为 $canInstall 静默安装权限开关为 $isSilentInstall")
    // Either flag alone suffices to start the session without prompting.
    if (canInstall || isSilentInstall) {
        pkgInstaller.startInstallSession(installRequest)
    } else {
        if (ActivityStack.getInstance().isMainActivityOpen || MarketApplication.getInstance().isForegroundProcesses) {
            val downloadDao = DownloadDao(ActivityStack.getInstance().topActivity)
            downloadDao.requestPermissions(listOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))
            // Any kind without its own branch installs once the permission is granted.
            downloadDao.callback = DispatchHolder(pkgInstaller, installRequest, 27)
        } else {
            val msg = "Install failed:AppStore not in foreground,can not install pkg"
            // Uses code -1 with CANCELED and goes through the same callback as a real install, so
            // listeners see the outcome.
            val installResult = InstallResult(-1, eventInfo.packageName, InstallStatus.CANCELED, msg)
            installResultCallback.onResult(installResult)
        }
    }
}
