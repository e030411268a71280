/*
 * Waits three seconds, then takes the package out of downloadingMap, posts an install event for
 * the bean's entity and finally cancels that entity's task.
 */
package download

import logging.Logger
import com.talvono.appstore.download.service.DownloadInfoBean
import install.InstallManager
import kotlinx.coroutines.delay

/**
 * 用于延时安装的job
 */
suspend fun delayedInstallJob(bean: DownloadInfoBean) {
    delay(3000)
    val downloadTaskManager = DownloadTaskManager.getInstance()
    downloadTaskManager.downloadingMap.remove(bean.iAppPackageName)
    Logger.v("EventBus", "文件已存在 直接调用安装")
    InstallManager.postInstallEvent(bean.toEntity())
    DownloadTaskManager.getInstance().cancelTask(bean.toEntity())
}
