package install

import app.cache.DownloadTask
import app.install2.InstallStatus
import download.DownloadTaskManager
import logging.Logger
import result.InstallResult

/**
 * Receives the results of the install session of one task. Installing states mark the task as
 * installing; a failed, cancelled or broken install puts the task back to downloaded and reports
 * the failure. Success is left to the package-added broadcast.
 */
open class InstallResultCallback(@JvmField val task: DownloadTask) {

    open fun onResult(result: InstallResult) {
        Logger.log("Install", "install result of ${task.packageName}: $result")
        val manager = DownloadTaskManager.getInstance()
        when (result.status) {
            InstallStatus.INSTALLING, InstallStatus.WAITING_INSTALL_FEEDBACK, InstallStatus.PEND_USER_ACTION -> {
                task.status = 7
                manager.statusReporter.notifyDownloadInfoChanged(task, 7, 0)
            }
            InstallStatus.FAIL, InstallStatus.CANCELED, InstallStatus.UNKNOWN_ERROR ->
                manager.reportInstallFailure(task, result.message)
            InstallStatus.SUCCESS -> {}
        }
    }
}
