package install

import logging.Logger
import android.os.Build
import android.os.StatFs
import com.bumptech.glide.AppHelper
import app.dispatch.MultiTypeDispatcher
import app.cache.DownloadTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Skips versions that are already installed and queues the install when there is enough free space.
 */
internal suspend fun precheckInstall(eventInfo: DownloadTask) {
    Logger.log("Install", "安装中。。。。。")
    InstallManager.logger.checkInstallPermission(eventInfo)
    try {
        // A lookup failure, such as the package not being installed, is swallowed and falls
        // through to the install.
        val packageInfo = AppHelper.appContext().packageManager.getPackageInfo(eventInfo.packageName, 16384)
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        // An equal or newer installed version skips the install.
        if (versionCode >= eventInfo.versionCode) {
            Logger.log("Install", "app已安装")
            return
        }
    } catch (ignore: Throwable) {
    }
    val stat = StatFs(AppHelper.downloadRootPath())
    // Free bytes must strictly exceed the task size. For example, 4096 × 1,000,000 blocks =
    // 4,096,000,000 bytes.
    if (stat.blockSizeLong * stat.availableBlocksLong > eventInfo.getTotalSize()) {
        // Lazy jobs are started one at a time by the channel consumer.
        InstallManager.eventChannel.trySend(GlobalScope.launch(start = CoroutineStart.LAZY) { installPackage(eventInfo) })
    } else {
        withContext(Dispatchers.Main) { notifyLowStorage(eventInfo) }
        Logger.log("Install", "存储空间不足")
    }
}
