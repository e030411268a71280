/*
 * Handles a click on an app's download button, checking network, the file URL and, for apps that
 * list OBB files, storage access before anything else runs. handleDownloadClick compares the
 * installed version with versionCode. It then opens the app, sends the user to Google Play, or
 * acts on the stored task's status: it pauses, starts a download or installs. startDownload may
 * divert to a non-Wi-Fi confirmation dialog. Otherwise it hands a bean to the weakly held
 * callback, broadcasts a start intent to this package and notifies downloadListener. When access
 * is granted, the permission path re-enters handleDownloadClick through StoragePermissionAction.
 */
package app.download5

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.download6.DispatchHolder
import app.permission.gradient.PermissionList
import app.context.AppContext
import app.download.bean.DownloadDao
import logging.Logger
import app.report.AppEventReporter
import app.download3.AppDownloadTask
import app.download3.DownloadTaskUtils
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.google.gson.Gson
import callback.AppDownloadCallback
import download.DownloadTaskManager
import install.InstallManager
import java.lang.ref.WeakReference

/**
 * appInfo supplies every field at construction, and scene is a JSON string. downloaderRef is weak,
 * so once its callback is gone, pausing and queuing a download are skipped without notice.
 */
class AppDownloadClickListener(
    val activity: FragmentActivity,
    val appInfo: AppDownloadTask,
    val downloaderRef: WeakReference<AppDownloadCallback>?,
    scene: String?
) : View.OnClickListener {
    /**
     * Notified only when startDownload gets past the mobile-network check; the dialog path returns
     * before it.
     */
    @JvmField var downloadListener: DownloadStartListener? = null
    /**
     * Each of these is copied from appInfo in init, and a null there becomes the empty string, so
     * none is ever null.
     */
    var packageName: String = EMPTY
    var appName: String = EMPTY
    var fileUrl: String = EMPTY
    var fileMd5: String = EMPTY
    /**
     * Compared with the installed package's version to choose between opening the app and
     * downloading it.
     */
    val versionCode: Long
    val scene: String

    /**
     * Serializes appList with Gson to form the scene, and a null list is serialized as an empty
     * list.
     */
    constructor(
        activity: FragmentActivity,
        appInfo: AppDownloadTask,
        downloaderRef: WeakReference<AppDownloadCallback>?,
        appList: List<*>?
    ) : this(
        activity,
        appInfo,
        downloaderRef,
        Gson().toJson(appList ?: ArrayList<Any>())
    )

    init {
        this.scene = scene ?: Gson().toJson(ArrayList<Any>())
        appInfo.iAppTrackData
        appInfo.aabInfo
        this.packageName = appInfo.iAppPackageName ?: EMPTY
        this.versionCode = appInfo.iAppVersionCode
        this.appName = appInfo.iAppLabel ?: EMPTY
        this.fileUrl = appInfo.iAppFileUrl ?: EMPTY
        appInfo.iAppIconUrl
        this.fileMd5 = appInfo.iAppFileMd5 ?: EMPTY
    }

    /**
     * Install state is checked first, then the app source, then the stored task's status. An
     * installed version equal to or newer than versionCode always opens the app.
     */
    fun handleDownloadClick() {
        // Any failure, including the exception thrown for a package that isn't installed, yields
        // null and so status 0.
        val packageInfo = try {
            AppHelper.appContext().packageManager
                .getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Throwable) {
            null
        }
        // 0: not installed, 1: older version installed, 2: this version or newer installed
        val installStatus = if (packageInfo != null) {
            // From API 28 the long version code is read, and older releases fall back to the int
            // one. Example: installed 41 with versionCode 42 gives status 1, while installed 42 or
            // 43 gives 2.
            val installedVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
                else packageInfo.versionCode.toLong()
            if (installedVersion < versionCode) 1 else 2
        } else {
            0
        }
        if (installStatus == 2) {
            openApp()
            return
        }
        // Play-sourced apps are not downloaded here. The store page opens in a new task, and a
        // failure to start it is only logged.
        if (appInfo.iAppSource == IApp.AppSource.GOOGLEPLAY) {
            val iAppPackageName = appInfo.iAppPackageName
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("http://play.google.com/store/apps/details?id=$iAppPackageName")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                Logger.warn("intentGpStore Exception = ${e.message}")
            }
            return
        }
        // No stored task for taskId means a fresh download.
        val task = AppHelper.findDownloadTask(appInfo.taskId)
        if (task == null) {
            startDownload()
            return
        }
        // Statuses 0 and 1 pause through the callback. Statuses 2 to 5, 9 and any unlisted code
        // start a download. Statuses 6 and 8 install when every file of the task exists and
        // download again otherwise, and 7 does nothing.
        when (task.status) {
            0, 1 -> {
                downloaderRef?.get()?.pauseAppDownload(appInfo.taskId)
            }

            2, 3, 4, 5, 9 -> {
                startDownload()
            }

            6 -> {
                if (DownloadTaskUtils.allFilesExist(task)) {
                    installApp()
                } else {
                    startDownload()
                }
            }

            7 -> return
            8 -> {
                if (installStatus == 2) {
                    openApp()
                } else if (DownloadTaskUtils.allFilesExist(task)) {
                    installApp()
                } else {
                    startDownload()
                }
            }

            else -> {
                startDownload()
            }
        }
    }

    /**
     * On Wi-Fi, or with a flow mode the check below doesn't match, the download is queued directly
     * without any dialog.
     */
    fun startDownload() {
        val isMobile = DeviceUtils.isMobileNetwork()
        // On a mobile network, AppSettings.flowInstallMode of 3, or of 2 when the manager already has this task, takes
        // the path that returns below.
        if (isMobile && (
                    AppSettings.flowInstallMode == 3 ||
                            (AppSettings.flowInstallMode == 2 &&
                                    DownloadTaskManager.getInstance()
                                        .getTaskByKey(appInfo.taskId) != null)
                    )
        ) {
            // When AppSettings.isEmpty(fileUrl) is true, no dialog is shown and no download starts either.
            if (!AppSettings.isEmpty(fileUrl)) {
                // The bean is parceled into the dialog's arguments under download_app_bean, and
                // the dialog is marked cancelable.
                val appBean = appInfo.toDownloadInfoBean(scene)
                appBean.let {
                    val dialog = NonWifiDownloadDialog().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "download_app_bean",
                                appBean
                            )
                            putBoolean(
                                "dialog_cancelable",
                                true
                            )
                        }
                    }
                    BaseDialogFragment.showDialog(dialog, activity)
                }
            }
            return
        }
        // The click report and addAppDownload happen only while the callback is still reachable,
        // and the second argument passed is false.
        downloaderRef?.get()?.let {
            val bean = appInfo.toDownloadInfoBean(scene).also {
                AppEventReporter.reportAppButtonClick(scene, it)
            }
            it.addAppDownload(bean, false)
        }
        // setPackage limits the broadcast to this app's own package. It is sent even when the
        // callback was already gone.
        AppContext.getContext().let {
            it.sendBroadcast(Intent("com.talvono.appstore.start.mobilenetwork.download").apply {
                setPackage(it.packageName)
            })
        }
        downloadListener?.onDownloadStart()
    }

    /**
     * Re-reads the task by taskId instead of taking one from the caller, so files that went
     * missing in the meantime lead to a new download.
     */
    fun installApp() {
        Logger.info("DownButton", "InstallApp-----")
        val task = AppHelper.findDownloadTask(appInfo.taskId)
        if (task != null && DownloadTaskUtils.allFilesExist(task)) {
            InstallManager.postInstallEvent(task)
        } else {
            startDownload()
        }
    }

    /**
     * Installation is checked through AppSettings before the launch intent is looked up. A failed
     * start is swallowed with no message.
     */
    fun openApp() {
        if (!AppSettings.isInstalled(activity, packageName)) {
            CommonUtils.showToastRes(R.string.appInstallIntercept)
            return
        }
        if (activity.packageManager.getLaunchIntentForPackage(packageName) != null) {
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                try {
                    activity.startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            appInfo.iAppTrackData
        } else {
            CommonUtils.showToastRes(R.string.app_unable_open_tips)
        }
    }

    /**
     * Each guard stops with a toast, first when there is no network and then when fileUrl is
     * empty. Apps without OBB files go straight to handleDownloadClick.
     */
    override fun onClick(view: View) {
        if (!DeviceUtils.isNetworkConnected()) {
            CommonUtils.showToastRes(R.string.download_mobile_no_network)
            return
        }
        if (fileUrl.isEmpty()) {
            CommonUtils.showToastRes(R.string.file_url_empty_error)
            return
        }
        // expandAppInfo must be non-null at this point, or the !! throws.
        val obbList = appInfo.expandAppInfo!!.obbList
        if (obbList == null || obbList.isEmpty()) {
            handleDownloadClick()
            return
        }
        // Apps with OBB files need storage access before the download starts
        val isStorageManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                Environment.isExternalStorageManager()
        val isGranted = ContextCompat.checkSelfPermission(
            AppContext.getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (isStorageManager || isGranted) {
            Logger.info(
                "Down:",
                "当前应用名为：\t$appName\t 应用包名为：\t$packageName \t Md5值为:\t$fileMd5"
            )
            handleDownloadClick()
        } else {
            // The request is bound to the top activity from ActivityStack, which need not be this
            // listener's activity.
            val owner: FragmentActivity = ActivityStack.getInstance().getTopActivity()
            // Kind 16 runs the first action when the permission is granted and the second when it
            // is denied.
            val permissionsHandler = DispatchHolder(
                StoragePermissionAction(
                    this,
                    0
                ),
                StoragePermissionAction(
                    this,
                    1
                ),
                16
            )
            val permissionRequest = DownloadDao(owner)
            // From API 33 MANAGE_EXTERNAL_STORAGE is requested, and below it
            // WRITE_EXTERNAL_STORAGE.
            permissionRequest.setPermissions(
                PermissionList.of(
                    arrayOf(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        else Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            )
            // The result arrives later through permissionsHandler, and nothing after this call
            // waits for it.
            permissionRequest.request(permissionsHandler)
        }
    }

    companion object {
        private const val EMPTY = ""
    }
}
