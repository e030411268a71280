/*
 * Holds the one-key install page state: the app list, the select-all flag, the total size of
 * chosen apps not yet installed, a loading flag and status text. refreshSelection recomputes the
 * total and the flag from appList, so the list must be set first. returnHome lets other code hand
 * the go-home choice to the top TelriToActivity.
 */
package com.talvono.appstore.telriTo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.viewmodel.BaseViewModel
import com.talvono.appstore.network.data.AppInfoBto

class TelriToViewModel : BaseViewModel() {
    companion object {
        /**
         * 栈顶为一键安装页时，由其决定是否返回首页
         */
        @JvmStatic
        fun returnHome() {
            // Does nothing unless the top activity is TelriToActivity.
            val activity: FragmentActivity? = ActivityStack.getInstance().topActivity
            if (activity is TelriToActivity) {
                activity.whetherGoHome()
            }
        }
    }

    /**
     * 页面数据
     */
    val appList: MutableLiveData<List<AppInfoBto>> = MutableLiveData()

    /**
     * 是否全选按钮
     */
    val allCheckedHolder = lazy { MutableLiveData(true) }

    /**
     * 文件大小
     */
    val totalSizeHolder = lazy { MutableLiveData<Long>(0) }

    val selectedHolder = lazy { MutableLiveData<Boolean>() }

    val unusedLiveData = MutableLiveData<Any>()

    /** The page's loading flag as the layout binding reads it: set while the app list is requested. */
    @JvmField
    val isLoading: Lazy<MutableLiveData<Boolean>> = selectedHolder

    /** Status text the layout binding shows. */
    @JvmField
    val status = MutableLiveData<String>()

    val pageSize = 20

    /**
     * Reading the lazy value creates the holder at 0 on first use.
     */
    fun getTotalSize(): MutableLiveData<Long> {
        return totalSizeHolder.value
    }

    fun refreshSelection() {
        // The total is reset before summing, so repeated calls don't accumulate.
        getTotalSize()?.value = 0
        var allChecked = true
        // The `!!` throws if no list has been set yet.
        appList.value!!.let { list ->
            list.forEach { item ->
                var installed = false
                if (!AppSettings.isEmpty(item.packageName)) {
                    try {
                        val info = AppHelper.appContext().packageManager.getPackageInfo(item.packageName!!, 16384)
                        info?.let { installed = true }
                    } catch (e: Exception) {
                        // 查询失败按未安装处理
                    }
                }

                // For example, three checked items of 10, 20 and 30 bytes, with the middle one
                // installed, sum to 40. Observers may see each partial sum, since the value is
                // written once per item.
                if (!installed) {
                    if (item.isChecked == 1) {
                        getTotalSize()?.run {
                            value = getTotalSize().value!! + item.fileSize
                        }
                    }
                }

                // Any item with isChecked 0 clears select-all, installed or not. A value other
                // than 0 or 1 neither clears it nor adds size.
                if (item.isChecked == 0) {
                    allChecked = false
                }
            }
        }
        // The flag is written once after the loop, so observers get a single update for it.
        allCheckedHolder.value.value = allChecked
    }
}
