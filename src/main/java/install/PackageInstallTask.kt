package install

import android.Manifest
import android.text.TextUtils
import app.download.bean.DownloadDao
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils as SystemPropertyUtils
import app.dispatch.MultiTypeDispatcher
import app.cache.DownloadTask
import install.InstallEventConsumer
import installer.InstallRequest
import installer.PackageInstallCallback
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
    MultiTypeDispatcher.log("Install", "满足安装条件 开始执行安装方法。。。。。")
    if (eventInfo.isOwnApp) {
        MultiTypeDispatcher.log("Install", "满足安装条件 自升级。。。。。")
        // Self-upgrade runs on the main thread first, and the normal install of this task still
        // follows.
        withContext(Dispatchers.Main) { SelfUpgradeTask.run() }
    }

    val installResultCallback = InstallResultCallback(eventInfo)
    val pkgInstaller = InstallEventConsumer(installResultCallback)
    val installRequest = InstallRequest(eventInfo)
    MultiTypeDispatcher.log("Install", "Lumo----------------installAction。。。。。")
    MultiTypeDispatcher.log("Install", "Lumo----------------installWithPackageInstaller。。。。。")
    val canInstall = MarketApplication.getRootContext().packageManager.canRequestPackageInstalls()
    // This is true only when a context exists and the property reads exactly "1"; a missing
    // property gives null, which does not match.
    val isSilentInstall = pkgInstaller.context?.let { TextUtils.equals(SystemPropertyUtils.getSystemProperty("ro.build.support_si", null), "1") } ?: false
    MultiTypeDispatcher.log("Install", "app安装中。。。。。。。安装权限为 $canInstall 静默安装权限开关为 $isSilentInstall")
    // Either the install-sources permission or the silent-install flag lets the install start
    // right away.
    if (canInstall || isSilentInstall) {
        pkgInstaller.startInstall(installRequest)
    } else {
        // The permission prompt needs visible UI, so it is only requested while the store is open
        // or in the foreground.
        if (ActivityStack.getInstance().isMainActivityOpen || MarketApplication.getInstance().isForegroundProcesses) {
            val downloadDao = DownloadDao(ActivityStack.getInstance().topActivity)
            downloadDao.requestPermissions(listOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))
            downloadDao.callback = PackageInstallCallback(pkgInstaller, installRequest)
        } else {
            val msg = "Install failed:AppStore not in foreground,can not install pkg"
            // Without the UI, the task still receives a result: code -1 with status CANCELED, so
            // callers are not left waiting.
            val installResult = InstallResult(-1, eventInfo.packageName, InstallStatus.CANCELED, msg)
            installResultCallback.onResult(installResult)
        }
    }
}
