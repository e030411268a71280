package app.appupdate.adapter

import android.os.Handler
import android.os.Looper
import app.galletix.DispatchHandler
import app.network.NetworkState
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.response.ConfigurationInfoResp
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Hourly update-check timer. updatePoints has one '0'/'1' character per hour of the day (from the
 * server's monitorTime); dailyPoints marks the hours already checked today. The messages are
 * handled by DispatchHandler mode 3: 1001 checks at a marked hour, 1002 resets the marks each day
 * and schedules today's hours, 1003 is the routine check every totalIntervalTime minutes. The
 * marks survive restarts in sp_name_app_update under "checked_update" as "<date>_<points>".
 */
class AppLifecycleManager private constructor() {

    @JvmField
    var lastCheckTime = 0L

    @JvmField
    var dailyPoints = EMPTY_POINTS

    @JvmField
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    @JvmField
    var lastResetDay = ""

    @JvmField
    val random = Random()

    @JvmField
    var updatePoints: String = NetworkState.monitorTime ?: EMPTY_POINTS

    @JvmField
    val handler: Handler = DispatchHandler(this, Looper.getMainLooper(), 3)

    private var started = false

    init {
        // Restores today's marks; marks of another day are dropped by the next 1002 reset.
        val saved = PreferenceStore.getInstance("sp_name_app_update").getString("checked_update")
        if (saved != null) {
            val parts = saved.split("_")
            if (parts.size == 2 && parts[1].length == 24) {
                lastResetDay = parts[0]
                if (parts[0] == dateFormat.format(Date())) {
                    dailyPoints = parts[1]
                }
            }
        }
    }

    /** Milliseconds from now to the next midnight. */
    fun nextDayResetDelay(): Long {
        val cl = Calendar.getInstance()
        cl.add(Calendar.DAY_OF_YEAR, 1)
        cl[Calendar.HOUR_OF_DAY] = 0
        cl[Calendar.MINUTE] = 0
        cl[Calendar.SECOND] = 0
        cl[Calendar.MILLISECOND] = 0
        return cl.timeInMillis - System.currentTimeMillis()
    }

    /** Arms the daily timer and the routine check. Later calls re-arm the hourly schedule. */
    @Synchronized
    fun start() {
        handler.sendEmptyMessage(1002)
        if (!started) {
            started = true
            scheduleRoutineCheck(this)
        }
    }

    fun onServiceCreated() {
        start()
    }

    fun onHomePressed() {
        if (!started) {
            start()
        }
    }

    /** Takes the check hours from the server configuration and reschedules today's checks. */
    fun updateConfig(configuration: ConfigurationInfoResp) {
        val points = configuration.monitorTime
        if (points != null && points != updatePoints) {
            updatePoints = points
            Logger.trace("updateConfig.mUpdatePoints=$updatePoints")
            if (started) {
                handler.sendEmptyMessage(1002)
            }
        }
    }

    companion object {
        private const val EMPTY_POINTS = "000000000000000000000000"

        @Volatile
        private var instance: AppLifecycleManager? = null

        @JvmStatic
        fun getInstance(): AppLifecycleManager {
            return instance ?: synchronized(this) {
                instance ?: AppLifecycleManager().also { instance = it }
            }
        }

        /** Asks the runtime service for an update check and re-arms the routine check. */
        @JvmStatic
        fun checkUpdate(manager: AppLifecycleManager) {
            com.bumptech.glide.AppHelper.requestAppUpdates(MarketApplication.getRootContext())
            scheduleRoutineCheck(manager)
        }

        /** 24 characters, each '0' or '1'. */
        @JvmStatic
        fun isValidUpdatePoints(points: String?): Boolean {
            return points != null && points.length == 24 && points.all { it == '0' || it == '1' }
        }

        private fun scheduleRoutineCheck(manager: AppLifecycleManager) {
            manager.handler.removeMessages(1003)
            val minutes = NetworkState.totalIntervalTime
            if (minutes > 0) {
                manager.handler.sendEmptyMessageDelayed(1003, minutes * 60000L)
            }
        }
    }
}
