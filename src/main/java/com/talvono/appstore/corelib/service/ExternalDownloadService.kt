/*
 * Turns a start intent into app downloads, and first records any authorization granted by the boot
 * wizard. onStartCommand stores that authorization in AppConfig and in prefs, sets the auto-update
 * mode, and tells AppHelper. Then, only if AppConfig.isAuthorized() holds and an intent arrived,
 * it shows the DownloadQueue foreground notification and passes each entry of the "appInfo" JSON
 * array to ExternalDownloadUtils.startDownload. Every command ends by posting stopSelf to the main
 * handler.
 */
package com.talvono.appstore.corelib.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import app.download6.DownloadQueue
import app.startup.AppConfig
import logging.Logger
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.corelib.utils.ThreadUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExternalDownloadService : Service() {

    override fun onCreate() {
        super.onCreate()
        // The foreground notification is shown only when DownloadQueue.getInstance() returns
        // non-null.
        DownloadQueue.getInstance()?.let {
            DownloadQueue.showForegroundNotification(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val hasAuthorizedByBootWizard = AppConfig.hasAuthorizedByBootWizard().also {
            Logger.log("ExternalDownloadService : ", "onStartCommand hasAuthorizedByBootWizard = $it")
        }
        if (hasAuthorizedByBootWizard) {
            // State 1 is written both to the in-memory field and to prefs under
            // "app_authorize_state", so the two agree.
            AppConfig.authorizeState =1
            AppConfig.prefs.putInt("app_authorize_state", 1, false)
            AppSettings.storeAutoUpdateMode(this, 3)
            AppHelper.onUserAuthorized()
        }

        val isNeedShowWelcome = AppConfig.isAuthorized().also {
            Logger.log("ExternalDownloadService : ", "onStartCommand isNeedShowWelcome = $it")
        }

        //未授权隐私协议时，不处理下载相关广播
        if (isNeedShowWelcome && intent != null) {
            DownloadQueue.getInstance()?.let {
                DownloadQueue.showForegroundNotification(this)
            }

            // Each array entry is an object keyed "pKgName". For example,
            // [{"pKgName":"a.b","sceneIndex":2}] starts one download with
            // {"pkgName":"a.b","resType":1}, while sceneIndex and appCheckState default to -1.
            val appInfo = intent.getStringExtra("appInfo")
            val forceToDownload = intent.getBooleanExtra("forceToDownload",  false)
            val scene = intent.getStringExtra("scene")
            if (appInfo.isNullOrEmpty()) {
                Logger.log("ExternalDownloadUtils : ", "startDownloadFromLauncher pKgName isEmpty")
            } else {
                try {
                    val array = JSONArray(appInfo)
                    for (i in 0 until array.length()) {
                        val item = array.get(i) as JSONObject
                        val pkgName = item.optString("pKgName", "")
                        // Entries whose pKgName is missing or empty are skipped without a log
                        // line.
                        if (!TextUtils.isEmpty(pkgName)) {
                            val downloadInfo = JSONObject()
                            downloadInfo.put("pkgName", pkgName)
                            downloadInfo.put("resType", 1)
                            val downloadScene = ExternalDownloadUtils.getSceneInfoList(
                                item.optInt("sceneIndex", -1), item.optInt("appCheckState", -1), scene)
                            ExternalDownloadUtils.startDownload(this, downloadInfo.toString(), forceToDownload,
                                downloadScene)
                        }
                    }
                } catch (e: JSONException) {
                    // A parse failure ends the loop, but downloads already started for earlier
                    // entries keep running.
                    Logger.log("ExternalDownloadUtils : ", "startDownloadFromLauncher JSONException = ${e.message}")
                }
            }
        }
        // The stop runs 100 ms later on the main thread, after this method has returned.
        ThreadUtils.getMainHandler().postDelayed({stopSelf()}, 100)
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        const val INITIAL_CODE=0
    }

}
