/*
 * A click handler for TelriToDialog whose action depends on mode: 0 dismisses, 1 redraws the
 * adapter's list, and any other value runs the install check. The install check dismisses at once
 * on Wi-Fi, shows a toast when there is no network, and on mobile data follows the flow install
 * setting.
 */
package app.telrito

import android.os.Bundle
import com.airbnb.lottie.IntEnums
import com.talvono.appstore.R
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.telriTo.TelriToDialog

class TelriToDialogClickHandler(
    @JvmField val dialog: TelriToDialog,
    @JvmField val mode: Int
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        when (mode) {
            // 点击取消按钮的方法
            0 -> {
                dialog.dismiss()
            }
            // 刷新列表
            1 -> {
                dialog.adapter.notifyDataSetChanged()
            }
            // 点击安装按钮执行
            else -> {
                with(dialog) {
                    // 判断连接状态
                    if (DeviceUtils.isNetworkConnected()) {
                        // 移动网络
                        if (DeviceUtils.isMobileNetwork()) {
                            val downloadSetting = com.bumptech.glide.AppSettings.flowInstallMode
                            com.google.android.exoplayer2.util.CallbackSteps.requireNonZero(downloadSetting)
                            // Ordinals 0 and 1 dismiss directly, ordinal 2 shows the non-Wi-Fi
                            // warning instead, and any other ordinal throws
                            // NoWhenBranchMatchedException.
                            when (IntEnums.ordinal(downloadSetting)) {
                                0 -> dismiss()
                                1 -> dismiss()
                                // 弹出提示框
                                2 -> {
                                    NonWifiDownloadDialog().apply {
                                        val args = Bundle().apply {
                                            // The warning here is given 0 as the byte count,
                                            // unlike the activity's install flow, which passes the
                                            // selected total.
                                            putLong("download_apps_bytes", 0L)
                                            putBoolean("dialog_cancelable", true)
                                        }
                                        arguments = args
                                    }.showSafely(activity!!, "MainActivity")
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            // wifi网络 下载可行
                            dismiss()
                        }
                    } else {
                        // Without a connection the dialog stays open and only a toast is shown.
                        CommonUtils.showToastRes(R.string.wifi_not_connected)
                    }
                }
            }
        }
        // Every mode returns Unit.
        return Unit
    }
}
