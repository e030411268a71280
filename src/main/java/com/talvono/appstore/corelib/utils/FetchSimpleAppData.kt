/*
 * Requests the simple app data for trackData from the repository and hands a successful result to
 * the downloader's processDownloadEvent; a failed response only logs its error code and message.
 */
package com.talvono.appstore.corelib.utils

import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.source.Injection
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception from the request or from processDownloadEvent is logged and not rethrown;
 * cancellation is rethrown.
 */
suspend fun fetchSimpleAppData(trackData: String, downloader: ExternalDownloader) {
    try {
        val req = GetApkDetailReq().apply { this.trackData = trackData }
        val resp = Injection.provideRepository().getSimpleAppData(req)

        // A success flag with null data is treated like a failure and only logged.
        if (resp.isSuccess() && resp.data != null) {
            Logger.a("ExternalDownloadUtils : start getSimpleAppData trackData ")
            downloader.processDownloadEvent(resp.data!!)
        } else {
            Logger.a("ExternalDownloadUtils : continueDownloadTask errorCode : ${resp.errorCode} errorMessage : ${resp.errorMessage}")
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.a("ExternalDownloadUtils : getSimpleAppData failed : ${e.message}")
    }
}
