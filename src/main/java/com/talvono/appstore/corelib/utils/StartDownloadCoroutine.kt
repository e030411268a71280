/*
 * Runs fetchSimpleAppData on the IO dispatcher and suspends until it finishes.
 */
package com.talvono.appstore.corelib.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startDownloadCoroutine(trackData: String, downloader: ExternalDownloader) {
    withContext(Dispatchers.IO) {
        fetchSimpleAppData(trackData, downloader)
    }
}
