/*
 * Prunes a copy of AppUpdateManager's updateList to the entries whose newer version is still not
 * installed, then stores their count and shows the badge for that pruned list. The work runs on
 * the IO dispatcher, and any throwable is swallowed by runCatching, leaving count and the badge
 * untouched.
 */
package app.update2

import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchRemoveTask(private val state: AppUpdateManager) {

    /**
     * 清除刚东安的应用
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            runCatching {
                // Removing through the copy's iterator leaves state.updateList itself unchanged.
                val newList = ArrayList(state.updateList)
                val iterator = newList.iterator()
                var count = 0
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    var isUpdating = false
                    // Finished entries are dropped without looking at the installed package.
                    if (!info.isStatusFinished()) {
                        val context = state.context
                        val packageName = info.packageName ?: ""
                        val newVC = info.versionCode
                        try {
                            val packageInfo = context.packageManager.getPackageInfo(packageName, 16384)
                            if (packageInfo != null) {
                                val lastVC: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    packageInfo.longVersionCode
                                } else {
                                    packageInfo.versionCode.toLong()
                                }
                                // Example: an entry with versionCode 120 and 110 installed stays
                                // and is counted. With 120 or more installed, or when
                                // getPackageInfo throws (a missing package, or an empty name from
                                // a null packageName), the entry is removed.
                                if (newVC > lastVC) {
                                    // 当前已安装应用版本号小于更新则是未安装
                                    isUpdating = true
                                    count++
                                }
                            }
                        } catch (e: Throwable) {
                            // package not installed
                        }
                    }
                    if (!isUpdating) {
                        iterator.remove()
                    }
                }
                state.count = count
                AppUpdateManager.showBadge(newList)
            }
        }
    }

}
