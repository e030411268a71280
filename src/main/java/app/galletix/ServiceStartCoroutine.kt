/*
 * Starts ActiveService's work by reading the active time on the IO dispatcher. If a time exists,
 * it is stored through Preference and the service stops. Otherwise a mode-0 DispatchHandler timer
 * starts on the main looper, plus a default-network callback on API 24 and later.
 */
package app.galletix

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import com.tallalix.statistic.provider.ShareContentProvider
import com.tallalix.statistic.service.ActiveService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.bean.DownloadDao.Preference

suspend fun ActiveService.serviceStartCoroutine() {
    // The read runs off the main thread, and execution resumes on the caller's dispatcher
    // afterwards.
    val time = withContext(Dispatchers.IO) {
        serviceTimerCoroutine()
    }
    if (time.isNullOrEmpty()) {
        Log.d("ActiveService", "ccc create timer")
        val mainLooper = mainLooper
        // The handler is stored in the service's handler field, then the first message is posted
        // after shortInterval.
        DispatchHandler(
            this,
            mainLooper,
            0,
        ).also { handler = it }.sendEmptyMessageDelayed(
            0,
            shortInterval
        )

        // 注册网络变化的监听回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("ActiveService", "ccc create network listen")
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = NetworkChangeCallback(this@serviceStartCoroutine)
            networkCallback = callback
            // A registration failure is swallowed, and the timer above keeps running.
            runCatching {
                cm.registerDefaultNetworkCallback(callback)
            }
        }
    } else {
        // Assigning the delegated property hands the value to Preference under KEY_ACTIVE_TIME
        // before stopSelf.
        var at by Preference(this@serviceStartCoroutine, ShareContentProvider.KEY_ACTIVE_TIME, "")
        at = time
        stopSelf()
    }
}
