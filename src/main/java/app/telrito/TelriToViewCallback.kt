/*
 * A callback for TelriToActivity that handles observed view model data and button clicks, with
 * mode choosing the job. Modes 0 to 2 take the observed value in it: the app list, the total
 * selected size and the all-checked flag, and each updates the binding. Mode 3 calls
 * whetherGoHome, and mode 4 toggles select-all across every app. Other modes run the install flow,
 * which picks between installing and a non-Wi-Fi warning based on the network and the flow install
 * setting.
 */
package app.telrito

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.format.UnitFormatter
import logging.Logger
import com.airbnb.lottie.IntEnums
import com.talvono.appstore.R
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.telriTo.TelriToActivity

class TelriToViewCallback(
    @JvmField val activity: TelriToActivity,
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (mode) {
            // 监听安装列表的变化
            0 -> {
                with(activity) {
                    // A null or empty list leaves the views as they are and calls whetherGoHome
                    // instead of filling the adapter.
                    val data = it as List<AppInfoBto>?
                    if (!data.isNullOrEmpty()) {
                        adapter!!.setList(data)
                        // The title, install button and root layout become visible only once there
                        // is data to show.
                        binding.titleText.visibility = View.VISIBLE
                        binding.installButton.visibility = View.VISIBLE
                        binding.rootLayout.visibility = View.VISIBLE
                    } else {
                        whetherGoHome()
                    }
                }
            }
            // 全选任务的总大小
            1 -> {
                with(activity) {
                    val fileSize = it as Long
                    val formatFileSize = UnitFormatter.formatSize(fileSize)
                        .run { if (TextUtils.equals(this, "0B")) null else this }
                    if (!formatFileSize.isNullOrEmpty()) {
                        binding.installButton.text =
                            activity.getString(R.string.telrito_button_allselected, formatFileSize)
                    } else {
                        binding.installButton.text = activity.getString(R.string.telrito_button)
                    }
                    // The background follows the raw byte count, so any size above 0 gets the
                    // selected drawable.
                    if (fileSize > 0) {
                        binding.installButton.setBackgroundResource(R.drawable.telrito_bottom_button_selected)
                    } else {
                        binding.installButton.setBackgroundResource(R.drawable.telrito_bottom_button_normal)
                    }
                }
            }
            // 监听是否全选状态的变化
            2 -> {
                with(activity) {
                    val isAllChecked = it as Boolean
                    binding.imageView.setBackgroundResource(if (isAllChecked) R.drawable.ic_mine2_write_check_all else R.drawable.ic_mine2_check)
                    Logger.log("---------$isAllChecked----------")
                }
            }
            // 点击取消按钮的方法
            3 -> {
                with(activity) {
                    whetherGoHome()
                }
            }
            // 切换全选/非全选按钮
            4 -> {
                with(activity) {
                    // The holder's value is itself a MutableLiveData whose Boolean is flipped; for
                    // example, flipping false to true then sets every app's checked state to 1.
                    val isAllChecked = viewModel.allCheckedHolder.value as MutableLiveData<Boolean>
                    isAllChecked.value = !isAllChecked.value!!
                    viewModel.appList.value!!.forEach { it.setChecked(if (isAllChecked.value!!) 1 else 0) }
                    // The adapter is redrawn and refreshSelection is called only after every item
                    // has its new checked state.
                    adapter!!.notifyDataSetChanged()
                    viewModel.refreshSelection()
                }
            }
            // 点击安装按钮的方法
            else -> {
                with(activity) {
                    // 判断连接网络状态
                    if (DeviceUtils.isNetworkConnected()) {
                        // 如果是移动网络
                        if (DeviceUtils.isMobileNetwork()) {
                            val downloadSetting = com.bumptech.glide.AppSettings.flowInstallMode
                            com.google.android.exoplayer2.util.CallbackSteps.requireNonZero(downloadSetting)
                            // Ordinals 0 and 1 install without asking, ordinal 2 shows the warning
                            // with the selected total in bytes, and any other ordinal throws
                            // NoWhenBranchMatchedException.
                            when (IntEnums.ordinal(downloadSetting)) {
                                0 -> installAppsOrRequestPermission(false)
                                1 -> installAppsOrRequestPermission(false)
                                // 弹出提示框
                                2 -> {
                                    val totalSize = viewModel.getTotalSize().value!!
                                    NonWifiDownloadDialog().apply {
                                        val args = Bundle().apply {
                                            putLong("download_apps_bytes", totalSize)
                                            putBoolean("dialog_cancelable", true)
                                        }
                                        arguments = args
                                    }.showSafely(this, "TelriToActivity")
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            // wifi网络 下载可行
                            installAppsOrRequestPermission(false)
                        }
                    } else {
                        // With no connection nothing is installed and only a toast is shown.
                        CommonUtils.showToastRes(R.string.wifi_not_connected)
                    }
                }
            }
        }
        return Unit
    }
}
