package download

/**
 * The download-status record sent to the Messenger client is the task itself.
 */
typealias DownloadInfo = app.cache.DownloadTask
