/*
 * Handles two kinds of click, chosen by handler, using constructor arguments whose real types
 * depend on that value and are cast on each call. Handler 0 reports a detail click for an app in
 * the category list and opens its detail page with the adapter's RecyclerView context. Any other
 * value handles a tap on a screenshot video: it checks the network, plays at once on Wi-Fi, and on
 * other networks either plays or shows a data-usage prompt, depending on the adapter's videoPaused
 * flag.
 */
package app.category

import android.os.Bundle
import android.view.View
import app.callback.UnaryCallback
import app.report.AppEventReporter
import model.ScreenShotItem
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.category.adapter.ClassRightAdapter
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo

class DetailActionHandler(
    private val thisRef: Any?,
    private val handler: Int,
    private val p_ZyScreenShotVideoBinding: Any?,
    private val itemData: Any?
) : UnaryCallback {
    override fun invoke(p1: Any?): Any {

        // The clicked view must be passed as p1; any other type fails this cast before either
        // branch runs.
        val view = p1 as View
        when (handler) {
            0 -> {
                // For handler 0, thisRef is the scene list, the second argument is the app and
                // itemData is the ClassRightAdapter, whatever the parameter names suggest.
                val list = thisRef as ArrayList<SceneInfo>
                val appInfo = p_ZyScreenShotVideoBinding as AppInfoBto
                val category = itemData as ClassRightAdapter
                AppEventReporter.reportDetailClick(list, appInfo)
                val mRvList = category.recyclerView
                // recyclerView is only set once the adapter is attached, so a click before that
                // throws instead of opening the page.
                if (mRvList == null) {
                    throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                } else {
                    val mContext = mRvList.context
                    NewAppDetailVBActivity.commonStart(
                        mContext,
                        CommonDetailBean(-1, appInfo.trackData, appInfo.packageName, list)
                    )
                    return Unit
                }
            }
            else -> {
                // With no connection the tap only shows a toast; nothing plays and no prompt
                // appears.
                if (!DeviceUtils.isNetworkConnected()) {
                    //无网络
                    CommonUtils.showToastRes(R.string.toast_no_network)
                } else {
                    val isWiFi = DeviceUtils.isWifiNetwork()
                    (thisRef as AppDetailScreenShotListAdapter).apply {
                        val viewBinding =
                            p_ZyScreenShotVideoBinding as ZyAppDetailScreenShotVideoBinding
                        val itemData =
                            this@DetailActionHandler.itemData as ScreenShotItem
                        if (isWiFi) { // wifi 下自动播放
                            playScreenShotVideo(viewBinding, itemData)
                        } else {
                            // Off Wi-Fi, the prompt is shown while videoPaused is false; once it
                            // is true, the video plays without asking.
                            if (!videoPaused) {
                                val message =
                                    activity.getString(R.string.data_transfer_new_tip)
                                val negativeText =
                                    activity.getString(R.string.app_update_cancel_new)
                                val positiveText =
                                    activity.getString(R.string.app_update_Continue)
                                val dialog = CommonPromptDialog()
                                val bundle = Bundle()
                                // The prompt is configured only through these arguments: no title
                                // or single-button text, cancel and continue labels on the left
                                // and right buttons, and both cancel flags set to true.
                                bundle.putInt("dialog_scene", 2)
                                bundle.putString("dialog_title", null)
                                bundle.putString("dialog_content", message)
                                bundle.putString("dialog_left_btn", negativeText)
                                bundle.putString("dialog_right_btn", positiveText)
                                bundle.putString("dialog_single_btn", null)
                                bundle.putBoolean("dialog_cancelable", true)
                                bundle.putBoolean("dialog_cancel_touch_outside", true)
                                dialog.arguments = bundle
                                BaseDialogFragment.showDialog(dialog, activity)
                            } else {
                                playScreenShotVideo(viewBinding, itemData)
                            }
                        }
                    }
                }
                return Unit
            }
        }

    }


}
