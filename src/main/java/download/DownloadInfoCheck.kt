package download

import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the server for the head of one download file: the url must answer, and when both sizes
 * are known the length it reports must be the file's size. Any failure counts as false.
 */
suspend fun checkDownloadInfo(info: AbstractDownloadFileInfo): Boolean = withContext(Dispatchers.IO) {
    try {
        val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()
        // identity keeps the length the server reports the length of the file itself.
        val request = Request.Builder().url(info.fileUrl).addHeader("Accept-Encoding", "identity").head().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                Logger.v("CheckURL", "url check failed: ${response.code} ${info.fileName}")
                return@withContext false
            }
            // A HEAD answer has no body, so its length is read from the header.
            val length = response.header("Content-Length")?.toLongOrNull() ?: -1L
            length < 0 || info.fileSize <= 0 || length == info.fileSize
        }
    } catch (e: Exception) {
        Logger.v("CheckURL", "url check failed: ${info.fileName} $e")
        false
    }
}
