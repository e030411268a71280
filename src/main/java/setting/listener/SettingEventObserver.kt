/*
 * LiveData observer whose type decides how data is read. Type 0 takes a self-update check result
 * for the settings screen, type 1 a download record passed on to the activity, and other types a
 * count of downloads for a mobile-network tip dialog. The context must match the type (a
 * SettingVBActivity, a BaseVBActivity or the MarketApplication), otherwise the cast throws.
 */
package setting.listener

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import logging.Logger
import app.download2.SelfUpdateCheckResult
import app.download2.SelfUpdateManager
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.activity.BaseVBActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.main.dialog.MobileDownloadTipDialog
import com.talvono.appstore.setting.SettingVBActivity

class SettingEventObserver(
    activity: ContextWrapper, private val type: Int
) : Observer<Any?> {

    private var context: ContextWrapper? = activity

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val result = data as SelfUpdateCheckResult
                val activity = context as SettingVBActivity
                val selfUpdateType = result.selfUpdateType
                // Update types 1, 2 and 4 count as an available update; INVISIBLE rather than GONE
                // keeps the badge's space in the layout.
                if (selfUpdateType == 1
                    || selfUpdateType == 2
                    || selfUpdateType == 4
                ) {
                    activity.binding.otherItem.otherBadgeIcon.visibility = View.VISIBLE
                } else {
                    activity.binding.otherItem.otherBadgeIcon.visibility = View.INVISIBLE
                }
                val eventFroms = result.eventFromSets
                // Only checks started from the settings button carry "setting.user", so other
                // checks update the badge without showing a dialog or toast.
                if (eventFroms != null && eventFroms.contains("setting.user")) {
                    if (selfUpdateType == 1
                        || selfUpdateType == 2
                        || selfUpdateType == 4
                    ) {
                        SelfUpdateManager.showSelfUpdateDialog(activity, selfUpdateType, eventFroms)
                    } else {
                        CommonUtils.showToastRes(R.string.zy_setting_about_check_update_no)
                    }
                }
            }
            1 -> {
                val bean = data as DownloadInfoBean
                Logger.debug("EventBus", "button--------\u6821\u9a8c\u5b8c\u6210 \u5237\u65b0Ui")
                (context as BaseVBActivity<*>).notifyActivity(bean)
            }
            else -> {
                val delNum = data as Int
                val application = context as MarketApplication
                Logger.log("MarketApplication : receive mobile network download tips message")
                // Download notifications are stopped before the dialog, which shows the number of
                // affected downloads on whichever activity is on top.
                AppHelper.stopDownloadNotifications(application)
                val dialog = MobileDownloadTipDialog()
                val bundle = Bundle()
                bundle.putInt("downloading_app_num", delNum)
                dialog.arguments = bundle
                dialog.showSafely(ActivityStack.instance.topActivity, "MobileDownloadTipDialog")
            }
        }
    }
}
