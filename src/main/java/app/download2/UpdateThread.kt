package app.download2

import autoupdate.AutoUpdateTask
import com.talvono.appstore.corelib.utils.PreferenceStore
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the store's own update APK from the stored update url into a temp file next to the
 * APK, then renames it to the APK. A failed or short download leaves no file.
 */
class UpdateThread(private val info: ApkUpdateInfo, private val task: AutoUpdateTask) : Thread("MarketUpdateDownload") {
    override fun run() {
        val url = PreferenceStore.getInstance("sp_name_self_update_sp").preferences.getString("url", "")
        if (url.isNullOrEmpty()) {
            return
        }
        val target = info.apkFile
        val temp = File(target.path + ".tmp")
        try {
            target.parentFile?.mkdirs()
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    Logger.e("UpdateThread", "update download failed: " + response.code)
                    return
                }
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
            // A known size must match exactly.
            if (info.size > 0 && temp.length() != info.size) {
                Logger.e("UpdateThread", "update download incomplete: " + temp.length() + "/" + info.size)
                temp.delete()
                return
            }
            temp.renameTo(target)
        } catch (e: Exception) {
            Logger.e("UpdateThread", "update download failed: $e")
            temp.delete()
        } finally {
            if (task.downloadThread === this) {
                task.downloadThread = null
            }
        }
    }
}
