/*
 * Bundles several unrelated one-argument callbacks into one UnaryCallback type. kind picks the
 * branch, and owner and extra are cast to the types that branch expects, so a mismatched pair
 * throws ClassCastException when invoked. Kinds 0 and 1 put a word into SearchActivity's search
 * box and run the search, and kind 2 leaves the splash screen. Kind 3 reports a click and starts
 * the MAIN_ACTIVITY action, kind 4 and the default deliver network responses to view models and
 * forward them, and kind 5 posts installs before closing an exit dialog. Only kind 4 and the
 * default read value.
 */
package app.search

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.cache.DownloadTask
import app.callback.UnaryCallback
import app.callbacks2.DispatchLambda
import app.detail.loadSimpleAppData
import app.download3.DownloadTaskUtils
import install.InstallManager
import logging.Logger
import app.main.data.CallbackHandler
import app.main.data.MainActivityCallback
import app.report.AppEventReporter as UniformEventReporter
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.NewAppDetailsViewModel
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.viewmodel.MainViewModel
import com.talvono.appstore.main.dialog.ExitMarketTipDialog
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.response.GetApkDetailResp
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.talvono.appstore.search.SearchActivity
import com.talvono.appstore.splash.SplashActivity
import com.talvono.appstore.usercenter.MarketManageFragment
import com.google.gson.Gson

// kind selects which of the bundled actions this instance performs
class SearchActionHandler(
    val owner: Any?,
    val extra: Any?,
    val kind: Int,
) : UnaryCallback {

    override operator fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val owner = this.owner as SearchActivity
                // The flag is set before setText, which fires the input's text listeners, so
                // anything reacting to that change already sees the request flag set.
                owner.mSearchResultView.isRequesting = true
                owner.binding.searchInput.setText(this.extra as String)
                owner.disposeSearchBtnEvent(owner.binding.textView, -1, false, false)
                return Unit
            }

            1 -> {
                val activity = this.owner as SearchActivity
                // SearchTextWatcher posts suggestion lookups only while mShouldShowHot is true.
                // Clearing the flag before setText keeps a watched input from asking for
                // suggestions for the picked word.
                activity.mShouldShowHot = false
                val textView = this.extra as TextView
                activity.binding.searchInput.setText(textView.text.toString())
                // Puts the cursor at the end of the new text, using the length of the same string
                // that was just set.
                activity.binding.searchInput.setSelection(textView.text.toString().length)
                activity.disposeSearchBtnEvent(activity.binding.textView, -1, false, false)
                return Unit
            }

            2 -> {
                val splashActivity = owner as SplashActivity
                val appInfo = this.extra as AppInfoBto
                try {
                    // A false result from jumpToAdTarget means no jump was made, so a launch is
                    // scheduled instead. Either way the splash activity then finishes with result
                    // 0, unless something throws first, in which case the empty catch skips
                    // finishing.
                    if (!splashActivity.jumpToAdTarget(appInfo, splashActivity.sceneInfos)) {
                        splashActivity.scheduleLaunch(false)
                    }
                    splashActivity.setResult(0)
                    splashActivity.finish()
                } catch (e: Throwable) {
                }
                return Unit
            }

            3 -> {
                val fragment = this.owner as MarketManageFragment
                val context = fragment.getContext()
                // Any failure here, including a null context or package manager reaching the !!,
                // counts as zero matches. Zero leads to the toast below and no launch.
                val size = try {
                    val packageManager = context?.getPackageManager()
                    val intent = Intent("android.intent.action.MAIN_ACTIVITY")
                    packageManager?.queryIntentActivities(intent, 65536)?.size!!
                } catch (e2: Exception) {
                    0
                }
                if (size <= 0) {
                    CommonUtils.showToastRes(R.string.connect_market_fail)
                    return Unit
                }
                val sceneList = this.extra as ArrayList<*>
                // The scene list is encoded twice: once as Gson JSON for the first report, and
                // again by sceneInfoListToJson for the static report. The bean's scene field
                // therefore changes between the two calls.
                val sceneJson = Gson().toJson(sceneList)
                val beans = ArrayList<ReportEventBean>()
                val bean = ReportEventBean()
                bean.eid = "clickCleaner"
                bean.scene = sceneJson
                beans.add(bean)
                UniformEventReporter.reportToFirebase("clickCleaner", bean)
                bean.scene = UniformEventReporter.sceneInfoListToJson(sceneList as ArrayList<SceneInfo>)
                UniformEventReporter.reportStatic(bean)
                Logger.e(
                    "UniformEventReporter",
                    "\u70b9\u51fb\u8fdb\u5165\u6e05\u7406\u4e0a\u62a5...\u573a\u666f\u503c = " + bean.scene +
                        ", eid = " + bean.eid
                )
                // A fresh intent with the same action as the query above. It is started only after
                // that query found at least one match.
                val intent = Intent("android.intent.action.MAIN_ACTIVITY")
                fragment.getContext()?.startActivity(intent)
                return Unit
            }

            4 -> {
                val cMSMarketFrameResp = value as GetCMSMarketFrameResp
                val owner = this.owner as MainViewModel
                // setValue stores the response synchronously, so the callback invoked next can
                // already read it from liveData.
                owner.liveData.value = cMSMarketFrameResp
                val extra = this.extra as MainActivityCallback

                extra.invoke(cMSMarketFrameResp)
                return Unit
            }

            5 -> {
                val dialog = this.owner as ExitMarketTipDialog
                if (dialog.exitType === "unInstall") {
                    val docActivity = this.extra as FragmentActivity

                    // Only the first 8 entries are examined; with 12 updatable tasks, indices 0 to
                    // 7 are checked. Null entries are skipped, and a task is posted to
                    // InstallManager only when allFilesExist reports its files present. An
                    // exception on one task is swallowed and the loop moves on.
                    val updatableApps = ExitMarketTipDialog.findUpdatableApps(docActivity)
                    val count = updatableApps.size.coerceAtMost(8)
                    for (index in 0 until count) {
                        val info = updatableApps[index] as DownloadTask?
                        if (info != null) {
                            try {
                                if (DownloadTaskUtils.allFilesExist(info)) {
                                    InstallManager.postInstallEvent(info)
                                }
                            } catch (e3: Exception) {
                            }
                        }
                    }
                }
                // The dialog is dismissed for every exit type, after any install posting.
                dialog.dismiss()
                return Unit
            }

            else -> {
                val getApkDetailResp = value as GetApkDetailResp
                val owner = this.owner as NewAppDetailsViewModel

                // The detail info becomes the repository LiveData's value, and its trackData is
                // then read back from that same value for the follow-up request. A null detailInfo
                // therefore fails the AppDetailInfoBto cast on the next lines.
                val liveData = owner.repository.value!! as MutableLiveData<Any?>
                liveData.value = getApkDetailResp.detailInfo
                val getApkDetailReq = GetApkDetailReq()
                getApkDetailReq.trackData = ((owner.repository.value as MutableLiveData<*>).value as AppDetailInfoBto).trackData
                // launchRequest runs loadSimpleAppData with CallbackHandler 4 and 5 as its two
                // handlers. The extra action receives the detail response right after this request
                // is launched.
                owner.launchRequest({ loadSimpleAppData(getApkDetailReq) }, CallbackHandler(4), CallbackHandler(5))

                val action = this.extra as DispatchLambda

                action.invoke(getApkDetailResp)
                return Unit
            }
        }
    }
}
