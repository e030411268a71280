/*
 * Builds a snapshot of each reportable installed package and turns the server's update reply into
 * AppDownloadInfo entries for AppUpdateManager. checkUpdates hands control to LaunchUpdatesTask,
 * which calls getInstalledApps to fill the request and then handleUpdateResp with the reply,
 * passing state as the manager. loading is the shared busy flag, and that task clears it after
 * both success and failure. The fetch time and the auto-update flag are saved to PreferenceStore
 * files.
 */
package app.update2

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import app.appinfo.AppDownloadInfo
import app.startup.AppConfig
import logging.Logger
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.data.AppSnapshotBto
import com.talvono.appstore.network.response.GetAppsUpdateResp
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson

class AppUpdateLoader(
    val state: AppUpdateManager
) {

    @Volatile
    var loading = false

    /** Same flag as [loading], as the runtime handler names it. */
    var isChecking: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /** The update settings (sp_name_app_update). */
    val config: PreferenceStore
        get() = PreferenceStore.getInstance("sp_name_app_update")

    /** Asks the server for updates of the installed apps; clears [loading] when done. */
    suspend fun checkUpdates() {
        // Suspends until the task's IO work ends. Exceptions thrown inside the task body are
        // caught there, so this call returns normally even when the request fails.
        LaunchUpdatesTask(this).run()
    }

    /**
     * 获取需要更新安装应用信息
     */
    fun getInstalledApps(): ArrayList<AppSnapshotBto> {
        val apps = ArrayList<AppSnapshotBto>()
        val pm = MarketApplication.getRootContext().packageManager
        val packages: List<PackageInfo> = pm.getInstalledPackages(0)

        // comma separated system packages that are reported as well
        val packageList = AppConfig.includedSystemPackages
        // "a,b" becomes {a, b}; when AppSettings.isEmpty(packageList) is true the set is null and no system
        // package is reported.
        val blackList: HashSet<String>? = if (!AppSettings.isEmpty(packageList)) {
            // A split always yields at least one element, so takeIf never gives null here. Pieces
            // are not trimmed: "a, b" yields "a" and " b", and " b" matches no package.
            packageList!!
                .split(",")
                .toTypedArray()
                .takeIf { it.isNotEmpty() }
                ?.let { list ->
                    HashSet<String>().apply {
                        list.forEach { add(it) }
                    }
                }
        } else {
            null
        }

        for (packageInfo in packages) {
            // filter out system apps that are not listed
            if (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM) {
                // Without a set, every system package is skipped. Non-system packages never enter
                // this branch and are always reported.
                if (blackList == null || !blackList.contains(packageInfo.packageName)) {
                    continue
                }
            }
            val packageName = packageInfo.packageName
            // longVersionCode exists only from API 28 (P). Older releases widen the int
            // versionCode to Long.
            val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
            val versionName = packageInfo.versionName
            // Each bit of hashFlags turns on one signature digest: 1 for MD5, 2 for SHA1 and 4 for
            // SHA256. For example, hashFlags 5 computes MD5 and SHA256 and leaves sha1 null.
            val md5 = when (AppConfig.hashFlags and 1) {
                0 -> null
                else -> CommonUtils.getSignatureHash(packageInfo.packageName, "MD5")
            }

            val sha1 = when (AppConfig.hashFlags and 2) {
                0 -> null
                else -> CommonUtils.getSignatureHash(packageInfo.packageName, "SHA1")
            }

            val sha256 = when (AppConfig.hashFlags and 4) {
                0 -> null
                else -> CommonUtils.getSignatureHash(packageInfo.packageName, "SHA256")
            }

            val currentContext = MarketApplication.getRootContext()
            val installPackageName = packageInfo.packageName
            // The installer is null when the context or the name is missing, or when the lookup
            // throws IllegalArgumentException. Other exceptions propagate out of getInstalledApps.
            val installFrom: String? = if (installPackageName != null && currentContext != null) {
                try {
                    currentContext.packageManager?.getInstallerPackageName(installPackageName)
                } catch (exc: IllegalArgumentException) {
                    Logger.e("AppUtil", "getInstallerPackageName Exception while retrieving the package installer of $installPackageName")
                    null
                }
            } else {
                null
            }
            val snapshot = AppSnapshotBto(packageName, versionCode, versionName, md5, sha1, sha256, installFrom)
            Logger.e("AppUpdateLoader : ", "getInstallAppByUpdate  packageName = ${snapshot.packageName}  installFrom = ${snapshot.installFrom}")
            apps.add(snapshot)
        }
        return apps
    }

    /**
     * Only a non-empty appLst produces entries. Each entry becomes one AppDownloadInfo whose
     * second argument is a JSON array of two SceneInfo records: a fixed title scene and an app
     * scene holding the item's index in appLst.
     */
    fun handleUpdateResp(resp: GetAppsUpdateResp, updateManager: AppUpdateManager) {
        val newList = ArrayList<AppDownloadInfo>()

        val appInfoList = resp.appLst
        if (!appInfoList.isNullOrEmpty()) {
            // save its update millis
            PreferenceStore.getInstance("sp_name_app_update").putLong(System.currentTimeMillis(), true, "getUpdateMillis")
            appInfoList.forEachIndexed { index, appInfoBto ->
                Logger.d("获取更新应用101134>>>>>包名=${appInfoBto.packageName}，版本号=${appInfoBto.versionCode}")
                val sceneTitle = SceneInfo().apply {
                    scene = "更新管理"
                    sceneId = "-1"
                    sceneIndex = -1
                    sceneType = "title_1"
                }
                val sceneApp = SceneInfo().apply {
                    scene = "APP"
                    sceneId = "-1"
                    sceneIndex = index
                    sceneType = "app_1"
                }
                val scenes = arrayListOf<SceneInfo>().apply {
                    add(sceneTitle)
                    add(sceneApp)
                }
                val info = AppDownloadInfo(appInfoBto, Gson().toJson(scenes))
                newList.add(info)
            }
        }

        //是否需要自动更新
        val updateAutoFlag = resp.isZeroFlow ?: 0
        // A reply without isZeroFlow is logged and saved as 0 under updateAutoFlag in
        // sp_name_zero_flow.
        Logger.i("DownloadSettings : ", "auto update flag:$updateAutoFlag")
        PreferenceStore.getInstance("sp_name_zero_flow").putInt("updateAutoFlag", updateAutoFlag, true)

        // Written whether or not appLst had entries, so an empty reply still records when updates
        // were fetched.
        PreferenceStore.getInstance("sp_name_app_update").putLong(System.currentTimeMillis(), true, "getUpdateMillis")

        // An empty result never touches updateManager. A failure in syncUpdates is printed and
        // swallowed, and the preference writes above remain.
        if (newList.isNotEmpty()) {
            runCatching {
                updateManager.syncUpdates(newList)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

}
