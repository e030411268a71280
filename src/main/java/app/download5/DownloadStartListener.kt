package app.download5

/**
 * Told by AppDownloadClickListener once the download it was clicked for has been started.
 */
interface DownloadStartListener {
    fun onDownloadStart()
}
