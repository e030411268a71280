/*
 * loadInstalledApps returns the filtered, sorted list as a BaseResult.Success but does not post
 * it; respLiveData holds whatever value was last set on it, and appsLiveData exposes that same
 * holder read-only. removeUninstalledApp works only on that held list.
 */
package com.talvono.appstore.uninstall

import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sort.SwitchFunction
import appremoval.AppEntry
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.network.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The apps a user can uninstall: every installed package that is not a system app and not this
 * market, newest install or update first. A removed package is dropped from the list.
 */
class UninstallViewModel : ViewModel() {

    val respLiveData = MutableLiveData<BaseResult<List<AppEntry>>>()

    val appsLiveData: LiveData<BaseResult<List<AppEntry>>>
        get() = respLiveData

    suspend fun loadInstalledApps(): BaseResult<List<AppEntry>> {
        val context = MarketApplication.getRootContext()
        val pm = context.packageManager
        val entries = ArrayList<AppEntry>()
        for (info in pm.getInstalledPackages(0)) {
            // Packages reported without an applicationInfo are skipped before their flags are
            // read.
            val appInfo = info.applicationInfo ?: continue
            // A nonzero mask marks a system app, e.g. flags 0x81 and FLAG_SYSTEM 0x1 give 1, so
            // the package is skipped.
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            if (info.packageName == context.packageName) continue
            entries.add(AppEntry(info, pm))
        }
        val order = SwitchFunction(1)
        // Each comparison result of order is cast to Int for sortWith.
        entries.sortWith { a, b -> order.invoke(a, b) as Int }
        return BaseResult.Success(entries)
    }

    suspend fun removeUninstalledApp(packageName: String) {
        // Anything but a held Success, such as no value yet, leaves the list as it is.
        val current = respLiveData.value as? BaseResult.Success ?: return
        val remaining = current.data.filter { it.packageName != packageName }
        // Equal sizes mean the package was not listed, so nothing is posted.
        if (remaining.size != current.data.size) {
            // The new value is set on the main thread, since setValue requires it.
            withContext(Dispatchers.Main) {
                respLiveData.value = BaseResult.Success(remaining)
            }
        }
    }
}
