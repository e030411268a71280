/*
 * Routes results delivered to the main activity into one handler, chosen by the callback id fixed
 * at construction, and casts the untyped payload to the type that handler expects. Every handler
 * works on the activity's own state. One compares agreement update times and may show an update
 * dialog. One rebuilds the tab fragments from the market frame held in the view model, and one
 * stores configuration and starts update checks. The rest request the frame again, and every
 * branch returns Unit.
 */
package app.main.data

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.talvono.appstore.app.MarketApplication
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.page.MainMenuFragment
import com.talvono.appstore.main.dialog.PrivacyProtocolUpdateDialog
import com.talvono.appstore.network.response.AgreementChangeInfo
import com.talvono.appstore.network.response.ConfigurationInfoResp
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.usercenter.MarketManageFragment
import com.google.gson.Gson
import app.startup.AppConfig
import app.download2.SelfUpdateManager
import app.update2.AppUpdateManager
import app.network.NetworkState as AgreementUrls
import logging.Logger

/**
 * The id is read on each call, so one instance always runs the same branch; an id outside 0 to 5
 * falls to the same frame request as 4 and 5.
 */
class MainActivityCallback(private val activity: MainActivity, private val callbackId: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (callbackId) {
        0 -> Unit.also {
            with(activity) {
                // A null payload skips the whole check, so no dialog appears.
                val response = p1 as AgreementChangeInfo?
                if (response != null) {
                    // With no stored time the default "-1" is compared, so on first run any
                    // non-empty update time other than "-1" counts as new and the dialog is shown.
                    val lastUserUpdateTime = PreferenceStore.getInstance("sp_name_app_config").preferences
                        .getString("sp_last_user_agreement_update_time", "-1")
                    // The stored URLs, or the defaults when none are stored, fill in links that
                    // the response leaves empty.
                    val lastUserUrl = PreferenceStore.getInstance("sp_name_app_config").preferences
                        .getString("sp_last_user_agreement_url", AgreementUrls.DEFAULT_USER_AGREEMENT_URL)
                    val lastPrivacyUrl = PreferenceStore.getInstance("sp_name_app_config").preferences
                        .getString("sp_last_privacy_policy_url", AgreementUrls.DEFAULT_PRIVACY_POLICY_URL)

                    val updateTime = response.updateTime

                    Logger.e("agreementUpdate", "lastTime = $lastUserUpdateTime")
                    Logger.e("agreementUpdate", "updateTime = ${response.updateTime}")
                    // An empty update time skips the dialog, and so does a time equal to the
                    // stored one.
                    if (!TextUtils.isEmpty(updateTime)) {
                        if (lastUserUpdateTime != updateTime) {
                            // The response is patched in place before it goes into the bundle, so
                            // the dialog receives the filled-in URLs.
                            if (AppSettings.isEmpty(response.agreementUrl)) response.agreementUrl = lastUserUrl
                            if (AppSettings.isEmpty(response.privacyUrl)) response.privacyUrl = lastPrivacyUrl

                            val dialogFragment = PrivacyProtocolUpdateDialog()
                            val bundle = Bundle()
                            bundle.putParcelable("new_protocol", response)
                            dialogFragment.arguments = bundle
                            dialogFragment.showSafely(activity, "userAgreementUpdateDialog")
                        }
                    }
                }
            }
            Unit
        }
        1 -> Unit.also {
            with(activity) {
                Logger.log("setData")
                // The frame is read from the view model rather than from the payload, which this
                // branch ignores.
                val oldData = mMainViewModel.liveData.value as GetCMSMarketFrameResp?
                if (oldData != null) {
                    // Only a non-empty page list sets isReady; a null frame or an empty list
                    // leaves isReady as it was, and that flag decides below between the empty view
                    // and the content view.
                    if (oldData.pageList != null && oldData.pageList?.size != 0) {
                        isReady = true
                        // The frame is saved only on the first load, so later frames replace
                        // marketFrameResp but not the stored copy.
                        if (isFirstLoad) {
                            // Cache the frame data as Base64-encoded JSON
                            AppConfig.mainFrame = oldData
                            val json = Gson().toJson(oldData)
                            // Base64.DEFAULT wraps lines and ends with a newline, so whatever
                            // reads "mainframe" back must decode with Base64 before parsing the
                            // JSON.
                            val encoded = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                            AppConfig.prefs.putString("mainframe", encoded, false)
                            isFirstLoad = false
                        }
                        marketFrameResp = oldData
                        try {
                            showContentView()
                            // Clearing first keeps a repeated frame from adding a second set of
                            // fragments.
                            if (fragmentList.size > 0) {
                                fragmentList.clear()
                            }
                            Logger.d("${logPrefix}marketFrameInfoCallBack page list size = ${oldData.pageList!!.size}")
                            for (i in 0 until oldData.pageList!!.size) {
                                val pageInfo = oldData.pageList!![i]
                                // The last page always becomes the management fragment, whatever
                                // its page info holds; with four pages, indices 0 to 2 become menu
                                // pages and 3 becomes management, but on a feature phone only
                                // indices 0 and 3 get fragments, so the list holds two.
                                if (i == oldData.pageList!!.size - 1) {
                                    val bundle = Bundle()
                                    val fragment = MarketManageFragment()
                                    fragment.arguments = bundle
                                    fragmentList.add(fragment)
                                } else if (!DeviceUtils.isFeaturePhone(activity) || i == 0) {
                                    // Each menu page gets a one-item scene list carrying its
                                    // petName, page id and tab index.
                                    val sceneInfoList = ArrayList<SceneInfo>()
                                    val sceneInfo = SceneInfo(0)
                                    sceneInfo.scene = pageInfo.petName
                                    sceneInfo.sceneId = pageInfo.pageId.toString()
                                    sceneInfo.sceneIndex = i
                                    sceneInfo.sceneType = "title_1"
                                    sceneInfoList.add(sceneInfo)
                                    val bundle = Bundle()
                                    bundle.putParcelable("top_page_info", oldData.pageList!![i])
                                    bundle.putParcelableArrayList("key_scene", sceneInfoList)
                                    val fragment = MainMenuFragment()
                                    fragment.arguments = bundle
                                    fragment.callback = activity
                                    fragmentList.add(fragment)
                                }
                            }
                            // Tabs and the side bar are built from the frame itself, not from
                            // fragmentList.
                            setupTabIndicator(oldData)
                            if (!DeviceUtils.isFeaturePhone(activity)) {
                                setupSideBar(oldData)
                            }
                            // The tablet style is used only on a tablet that is not in portrait.
                            switchIndicatorStyle(CommonUtils.isTablet(activity) && !CommonUtils.isPortrait())
                            updateBadgeCount()
                            // Reopens the tab that was current, passing true, whereas a tab click
                            // passes false.
                            switchFragment(currentTabIndex, true)
                        } catch (e: Exception) {
                            // Any exception in the build is only logged; isReady is already true,
                            // so the content view is still shown below.
                            Logger.d("${logPrefix}initData: ${e.message}")
                        }
                    } else {
                        Logger.d("${logPrefix}marketFrameInfoCallBack empty page list")
                    }
                }

                // 展示空布局
                if (!isReady) {
                    showEmptyView()
                } else {
                    showContentView()
                    // The auto update from splash runs only when isReady is true.
                    AppUpdateManager.getInstance().autoUpdateFromSplash()
                }
            }
            Unit
        }
        2 -> Unit.also {
            with(activity) {
                // This branch only logs; the payload is unused.
                com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(StringBuilder(), logPrefix, "marketFrameInfoCallBack success")
            }
            Unit
        }
        3 -> Unit.also {
            with(activity) {
                // A null response is passed on unchanged to both AppConfig calls.
                val response = p1 as ConfigurationInfoResp?
                com.google.android.exoplayer2.util.CallbackSteps.appendAndLog(StringBuilder(), logPrefix, "queryConfigCallBack success")
                AppConfig.saveConfiguration(response)
                AppHelper.requestAppUpdates(MarketApplication.getRootContext())
                AppConfig.applyConfigurationFlags(response)

                // The "splash.resume" tag is one of the two sources the self update observer
                // accepts before showing its dialog.
                SelfUpdateManager.requestSelfUpdate("splash.resume")
                isFromSplash = true

            }
            Unit
        }
        // Ids 4 and 5, and any other id, only request the market frame again.
        4 -> Unit.also {
            with(activity) {
                queryMarketFrame()
            }
            Unit
        }
        5 -> Unit.also {
            with(activity) {
                queryMarketFrame()
            }
            Unit
        }
        else -> Unit.also {
            with(activity) {
                queryMarketFrame()
            }
            Unit
        }
    }
}
