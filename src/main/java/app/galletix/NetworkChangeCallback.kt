/*
 * When a network becomes available, fetches the service's active time on the IO dispatcher inside
 * the service scope and, once a non-empty value comes back, stores it through the Preference
 * delegate under the active-time key and stops the service.
 */
package app.galletix

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import app.download.bean.DownloadDao.Preference
import com.tallalix.statistic.provider.ShareContentProvider
import com.tallalix.statistic.service.ActiveService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkChangeCallback(private val service: ActiveService) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        service.scope.launch {
            Log.d("ActiveService", "ccc network change")
            val activeTime = withContext(Dispatchers.IO) {
                service.getActiveTime()
            }
            // A null or empty result does nothing here, and the service keeps running.
            if (!activeTime.isNullOrEmpty()) {
                // 保存激活时间
                var at by Preference(service, ShareContentProvider.KEY_ACTIVE_TIME, "")
                at = activeTime
                service.stopSelf()
            }
        }
    }
}
