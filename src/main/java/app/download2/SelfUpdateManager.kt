/*
 * Fetches self-update info from the repository, reduces it to a policy code, keeps it in this
 * object's fields and in the "sp_name_self_update_sp" preferences, and posts a
 * SelfUpdateCheckResult on "selfupdate_check". requestSelfUpdate runs on the Main dispatcher,
 * gated by a per-source timestamp and the isRequesting flag. Sources that arrive while a request
 * is in flight are gathered in requestSources and reported with that request's result.
 * dealSelfUpdateData fills the fields that isRequestNeeded and showSelfUpdateDialog read later, so
 * the dialog needs a processed response first.
 */
package app.download2

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.livebus.LiveBus
import logging.Logger
import app.network.NetworkState
import app.sort.ZeroFlowHelper
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.response.SelfUpdateResp
import com.talvono.appstore.network.source.Injection
import com.talvono.appstore.selfupdate.dialog.SelfUpdateDialog
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SelfUpdateManager {

    private val TAG    = SelfUpdateManager::class.java.simpleName + ": "

    /**
     * 防止未请求过来前！
     * 多个触发，重复请求拉起自更新
     */
    private var isRequesting = false

    /**
     * Insertion-ordered and free of duplicates; it is filled and cleared only inside
     * requestSelfUpdate's Main-dispatcher coroutine.
     */
    private val requestSources = linkedSetOf<String>()

    /**
     * Empty until a response is processed; used for the download-task lookup in isRequestNeeded
     * and for the dialog's DownloadInfoBean.
     */
    private var taskId = ""

    /**
     * 自更新策略
     */
    private var policy = -1

    /**
     * 自更新标题
     */
    private var title: String? = null
    /**
     * 自更新日志
     */
    private var content: String? = null
    /**
     * 新版本版本号
     */
    private var versionCode: Long = 0
    /**
     * versionName
     */
    private var versionName: String? = null
    /**
     * 文件下载链接
     */
    private var fileUrl: String? = null
    /**
     * 文件 sha256
     */
    private var fileSha256: String? = null
    /**
     * 文件大小
     */
    private var totalSize: Long = 0

     fun dealSelfUpdateData(data: SelfUpdateResp, src: String, eventFromSets: Set<String>?) {
            // Runs first, so the source's next allowed time is stored even when the response ends
            // as code 3.
            scheduleCheckByTrigger(src)

            // A missing policy is treated as 3, which the check below posts as the no-update
            // result.
            policy = data.policy ?: 3

            // Example: the server sends 4 and ZeroFlowHelper.canInstallSilently() is false, so
            // policy becomes 2 and the posted result is 2.
            if (policy == 4 && !ZeroFlowHelper.canInstallSilently()){
                policy = 2
            }

            taskId = data.taskId
            title = data.title
            content = data.content
            versionCode = data.ver
            versionName = data.verName
            fileUrl = data.fileUrl
            fileSha256 = data.fileSha256
            totalSize = data.totalSize

            // An empty hash or URL forces result 3 whatever the policy, though the fields above
            // were already overwritten.
            if (policy == 3 || TextUtils.isEmpty(fileSha256) || TextUtils.isEmpty(fileUrl)) {
                if (TextUtils.isEmpty(fileSha256)) {
                    Logger.error(TAG + "dealSelfUpdateData mMd5 == null")
                } else {
                    Logger.error(TAG + "dealSelfUpdateData mDownloadUrl == null mType: $policy")
                }
                LiveBus.post(SelfUpdateCheckResult(eventFromSets,3),"selfupdate_check")
                return
            }

            // Empty strings are stored as "", and the hash goes under the key "md5"; commit()
            // writes synchronously on the Main thread.
            val it = PreferenceStore.getInstance("sp_name_self_update_sp").preferences.edit()
            it.putString("title", if (TextUtils.isEmpty(title)) "" else title)
            it.putString("content", if (TextUtils.isEmpty(content)) "" else content)
            it.putLong("versionCode", versionCode)
            it.putString("versionName", if (TextUtils.isEmpty(versionName)) "" else versionName)
            it.putInt("policy", policy)
            it.putString("url", if (TextUtils.isEmpty(fileUrl)) "" else fileUrl)
            it.putString("md5", if (TextUtils.isEmpty(fileSha256)) "" else fileSha256)
            it.putLong("size", totalSize)
            it.commit()


            // Posted after the commit, so observers that read these preferences find the new
            // values.
            LiveBus.post(SelfUpdateCheckResult(eventFromSets,policy), "selfupdate_check")

            // Policy 4 survives here only if silent install was reported as possible.
            if (policy == 4) {
                DownloadAdapter.getInstance().checkMarketUpdate()
            }
    }

    /**
     * Passes only when the current time exceeds the timestamp stored for this source and no
     * download task is found for taskId. A source without a stored timestamp reads -1 and passes
     * the time test.
     */
    private fun isRequestNeeded(key: String): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val preferences = PreferenceStore.getInstance("sp_name_self_update_sp").preferences
        val lastRequestTime = preferences.getLong(key, -1L)
        val taskUrl = com.bumptech.glide.AppHelper.findDownloadTask(taskId)
        return currentTimeMillis > lastRequestTime && taskUrl == null
    }

    /**
     * Only "splash.resume", "screen_on" and "wifi.change" get a delay; the value is now plus the
     * configured delay in seconds times 1000, e.g. a delay of 30 gives now + 30000 ms. The src
     * string is passed along, and isRequestNeeded reads under that same string.
     */
    private fun  scheduleCheckByTrigger(src: String){
        if (TextUtils.isEmpty(src)) return

        val now = System.currentTimeMillis()

        when(src){
            "splash.resume" ->{
                PreferenceStore.getInstance("sp_name_self_update_sp")
                    .putLong2(now + NetworkState.splashResumeDelay * 1000,true,src)
            }

            "screen_on" ->{
                PreferenceStore.getInstance("sp_name_self_update_sp")
                    .putLong2(now + NetworkState.screenOnDelay * 1000,true,src)
            }

            "wifi.change" ->{
                PreferenceStore.getInstance("sp_name_self_update_sp")
                    .putLong2(now + NetworkState.wifiChangeDelay * 1000,true,src)
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun requestSelfUpdate(src: String) {
        Logger.info(TAG + "selfUpdateRequest   begin ---from : $src")
        GlobalScope .launch(Dispatchers.Main){

            // The cooldown is checked before the source is recorded, so a blocked source never
            // appears in a result set.
            if (!isRequestNeeded(src)){
                LiveBus.post(SelfUpdateCheckResult(null,-2),"selfupdate_check")
                Logger.info(TAG + "selfUpdateRequest ------needReqSelfUpdateInfo ")
                return@launch
            }

            // Added before the isRequesting test, so a caller turned away below is still reported
            // by the in-flight request when its response arrives.
            requestSources.add(src)

            if (isRequesting) {
                LiveBus.post(SelfUpdateCheckResult(null,-2),"selfupdate_check")
                return@launch
            }
            isRequesting = true

            Logger.info(TAG + "selfUpdateRequest from : $src")

            try {
                // Only the network call leaves the Main thread; all shared state is touched on
                // Main.
                val baseResp  = withContext(Dispatchers.IO) {
                    Injection.provideRepository().selfUpdateReq(BaseReq())
                }

                if (baseResp.isSuccess() && baseResp.data != null) {
                    dealSelfUpdateData(baseResp.data, src, requestSources.toSet())
                    Logger.info(TAG + "selfUpdateRequest success mType = ${baseResp.data.policy}")
                } else {
                    Logger.error(TAG + "selfUpdateRequest from : $src callBack errorCode : ${baseResp.errorCode}")
                    // -2 is used both for skipped requests and for failures.
                    LiveBus.post(SelfUpdateCheckResult(requestSources.toSet(),-2),"selfupdate_check")
                }
            } catch (e: Exception) {
                Logger.error(TAG + "selfUpdateRequest fail from : $src")
                LiveBus.post(SelfUpdateCheckResult(requestSources.toSet(),-2),"selfupdate_check")
            } finally {
                // Without this reset every later trigger would be turned away as already
                // requesting.
                requestSources.clear()
                isRequesting = false
            }
        }
    }

    /**
     * 显示自更新弹框
     */
    fun showSelfUpdateDialog(fragmentActivity: FragmentActivity, updateType: Int, from: Set<String>) {

        // fileUrl is null until dealSelfUpdateData has run.
        if (com.bumptech.glide.AppSettings.isEmpty(fileUrl)) {
            return
        }

        // Avoids attaching a dialog to an activity that is finishing or destroyed.
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return

        val downloadInfo = DownloadInfoBean(
            taskId,
            IApp.AppSource.OWN,
            "",
            "",
            fragmentActivity.packageName,
            versionCode,
            fileSha256,
            fileUrl,
            totalSize,
            null,
            null,
            "",
            ""
        )

        val it = SelfUpdateDialog()
        it.arguments = Bundle().apply {
            putParcelable("download_info_bean", downloadInfo)
            putInt("update_type",updateType)
            // The set is copied into an ArrayList because the Bundle stores string array lists.
            putStringArrayList("update_from",ArrayList(from))
        }

        BaseDialogFragment.showDialog(it, fragmentActivity)
    }
}
