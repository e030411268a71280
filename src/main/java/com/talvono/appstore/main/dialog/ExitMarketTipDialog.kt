/*
 * Decides whether an exit or uninstall confirmation dialog is kept and fills in its texts.
 * findUpdatableApps scans all download tasks for status 6 ones whose task versionCode is greater
 * than the installed version and whose files all exist. shouldKeepOnCreate reads the "type"
 * argument, counts those tasks and returns true only for type "unInstall" with at least one of
 * them. initViews then chooses its texts by the same exitType and wires two clicks, one that only
 * dismisses and one that also finishes the task's activities.
 */
package com.talvono.appstore.main.dialog

import android.content.Context
import android.content.pm.PackageManager
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils
import app.ui.click.bindThrottledClick
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogExitMarketTipBinding

class ExitMarketTipDialog : BaseVBDialogFragment<ZyLayoutDialogExitMarketTipBinding>() {

    /**
     * Compared only against "unInstall"; any other value, including the empty default, selects the
     * plain-exit texts.
     */
    @JvmField var exitType = ""
    private var uninstallCount = 0

    companion object {
        // 查找更新任务
        fun findUpdatableApps(context: Context): ArrayList<DownloadTask> {
            val updateTasks = arrayListOf<DownloadTask>()
            val allTasks = AppHelper.allDownloadTasks()
            // No tasks gives an empty list, so uninstallCount becomes 0.
            if (allTasks.isEmpty()) {
                return updateTasks
            }
            allTasks.forEach {
                if (it.status == 6) {
                    val packageName = it.packageName
                    // Stays 0 when the package is not installed, so such a task counts whenever
                    // its versionCode is above 0.
                    var installedVersion = 0L
                    try {
                        val pInfo = context.packageManager.getPackageInfo(packageName, 0)
                        installedVersion = pInfo.versionCode.toLong()
                    } catch (ignored: PackageManager.NameNotFoundException) {

                    }
                    // Example: installed 10 and task 12 is an update; task 10 is not.
                    val isUpdate = it.versionCode > installedVersion
                    if (isUpdate && DownloadTaskUtils.allFilesExist(it)) {
                        updateTasks.add(it)
                    }
                }
            }
            return updateTasks
        }
    }

    override fun shouldKeepOnCreate(): Boolean {
        exitType = arguments?.getString("type", "") ?: ""
        // Without an attached activity the count stays 0 and the method returns false.
        activity?.let { uninstallCount = findUpdatableApps(it).size }
        return uninstallCount > 0 && exitType == "unInstall"
    }

    override fun initViews() {
        activity?.let { fragmentActivity ->
            binding.buttonExit.text = if (exitType == "unInstall") {
                getString(R.string.zy_tips_not_uninstall)
            } else {
                "您确定要退出应用吗?"
            }
            binding.messageView.text = getString(R.string.zy_confirm_exit_app)
            // This view only dismisses, while titleView below also calls finishAffinity.
            binding.messageView.bindThrottledClick {
                dismissAllowingStateLoss()
            }
            binding.titleView.text = if (exitType == "unInstall") {
                getString(R.string.zy_tips_not_uninstall_desc)
            } else {
                getString(R.string.zy_tips_confirm_exit_action)
            }
            binding.titleView.bindThrottledClick {
                dismissAllowingStateLoss()
                fragmentActivity.finishAffinity()
            }
            // On feature phones focus starts on messageView instead of buttonExit.
            if (DeviceUtils.isFeaturePhone(requireContext())) {
                binding.buttonExit.isFocusable = false
                binding.messageView.requestFocus()
            }
        }
    }
}
