package download

import app.cache.DownloadTask

/**
 * Download and install events of one task, as a screen (or a fragment of it) receives them from
 * the download service. The Int of the failure events is the service's error code.
 */
interface DownloadCallback {
    fun onDownloadStart(task: DownloadTask)

    fun onDownloadProgress(task: DownloadTask)

    fun onDownloadPause(task: DownloadTask)

    fun onDownloadComplete(task: DownloadTask)

    fun onDownloadFailed(task: DownloadTask, code: Int)

    fun onDownloadError(task: DownloadTask, code: Int)

    fun onInstalling(task: DownloadTask)

    fun onInstallSuccess(task: DownloadTask)

    fun onInstallFailed(task: DownloadTask, code: Int)

    fun onInstallError(task: DownloadTask, code: Int)

    /**
     * Redraws the download states once the download service is connected. Listeners without
     * download views of their own keep this empty body.
     */
    fun refreshDownloadViews() {}
}
