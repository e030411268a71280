package verify

import android.os.Build
import app.cache.DownloadTask
import com.talvono.appstore.app.MarketApplication

/**
 * Decides whether a finished task whose files are not all on disk still belongs in the list: it
 * does while it is installing or installed (status 7 or 8), or when its version of the app is
 * installed.
 */
object ApkVerifier {
    @JvmStatic
    fun isValid(task: DownloadTask): Boolean {
        if (task.status == 7 || task.status == 8) return true
        val packageInfo = try {
            MarketApplication.getRootContext().packageManager.getPackageInfo(task.packageName, 16384)
        } catch (e: Exception) {
            null
        } ?: return false
        val installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        return installed == task.versionCode
    }
}
