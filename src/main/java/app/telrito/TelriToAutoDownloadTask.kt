/*
 * A suspend task that walks the activity's app list and queues downloads for apps that are checked
 * but not yet installed. For each entry it asks PackageManager for the package, and a blank name
 * or a failed lookup leaves the app treated as not installed. Each queued app is first reported as
 * a button click with its scene info as JSON. After the loop, whetherGoHome is called once.
 */
package app.telrito

import android.content.pm.PackageInfo
import app.report.AppEventReporter
import com.talvono.appstore.telriTo.TelriToActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class TelriToAutoDownloadTask(
    @JvmField val activity: TelriToActivity,
    @JvmField val autoDownload: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.appList.value!!.forEachIndexed { i, installApp ->
            var isInstalledApp: PackageInfo? = null
            val packageName = installApp.getPackageName()
            if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                try {
                    isInstalledApp = com.bumptech.glide.AppHelper.appContext().packageManager.getPackageInfo(
                        packageName!!,
                        16384
                    )
                } catch (e: Exception) {
                }
            }
            // Installed apps are skipped even when checked, and isChecked must equal 1 for the
            // rest to be queued.
            if (isInstalledApp == null) {
                if (installApp.isChecked() == 1) {
                    // Scene info is fetched by the app's index, so the list order must match the
                    // activity's scene list.
                    val sceneValue = activity.getSceneInfoList(i)
                    val gson = Gson()
                    val sceneInfo = gson.toJson(sceneValue)
                    AppEventReporter.reportAppButtonClick(sceneInfo, installApp)
                    activity.addDownloadApk(installApp.toDownloadInfoBean(sceneInfo), autoDownload)
                }
            }
        }
        activity.whetherGoHome()
    }
}
