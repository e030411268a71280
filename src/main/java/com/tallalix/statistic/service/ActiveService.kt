/*
 * Launches serviceStartCoroutine on a main-dispatcher coroutine scope as soon as the service is
 * created. On destroy it cancels that scope, unregisters any network callback and clears pending
 * handler messages. getActiveTime asks the statistics area service for the server time, keyed by
 * the device IMEI, and returns its data only when the response code is 0. Any other outcome gives
 * an empty string. The service cannot be bound.
 */
package com.tallalix.statistic.service

import app.galletix.DispatchHandler
import app.galletix.NetworkChangeCallback
import app.galletix.serviceStartCoroutine
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.network.StatisticApiFactory
import app.update.UpdateUtil

class ActiveService : Service() {

    /**
     * Unregistered in onDestroy only when non-null.
     */
    var networkCallback: NetworkChangeCallback? = null


    suspend fun getActiveTime(): String {
        var time = ""
        kotlin.runCatching {
            val udid=UpdateUtil.getImei(this)
            StatisticApiFactory.createAreaService().fetchServerTime(udid)
        }.let {
            it.onSuccess {r->
                Log.i("StatisticInfo", "ccc getActiveTime:$r")
                if (r.code == 0) {
                    time = r.data
                }
            }
            // Any throw, such as a network failure, yields an empty result instead of propagating
            // to the caller.
            it.exceptionOrNull()?.let { ex->
                time = ""
                Log.e("StatisticInfo", "ccc getActiveTime error:$ex")
            }
        }
        Log.i("StatisticInfo", "ccc getActiveTime time:$time")
        return time
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("ActiveService", "ccc ActiveService run")
        scope.launch { serviceStartCoroutine() }
    }

    override fun onBind(intent: Intent): IBinder? = null
    override fun onDestroy() {
        super.onDestroy()
        Log.d("ActiveService", "ccc destory")
        // Because of the SupervisorJob, one failed child does not cancel the others, so this
        // cancel is what ends all remaining work.
        scope.cancel()
        // Both releases sit in one try, so a throw from unregistering the callback also skips
        // removeMessages.
        try {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback?.apply {
                connectivityManager?.unregisterNetworkCallback(this)
            }
            handler?.removeMessages(0)
        } catch (t: Throwable) {
            // failures while releasing are ignored
        }
    }

    /**
     * Millisecond intervals: 60,000 (one minute) and 300,000 (five minutes).
     */
    val shortInterval: Long = 1 * 60 * 1000
    val longInterval: Long = 5 * 60 * 1000
    var handler: DispatchHandler? = null
    /**
     * Launched work starts on the main thread unless it switches context itself.
     */
    val scope = CoroutineScope((SupervisorJob() + Dispatchers.Main))
}
