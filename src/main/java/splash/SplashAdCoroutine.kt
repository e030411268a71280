/*
 * Decides at splash time whether to request a splash ad. A countdown timer is started first, and
 * then, unless secondsLeft is -1, a per-day show cap kept in AppConfig is enforced. The stored
 * count and day stamp are reset when the last show was not today. A fetch coroutine is launched in
 * GlobalScope only when enough time has passed since startTime. Otherwise, and also when the cap
 * is reached, the callback gets a message instead.
 */
package splash

import app.download2.DownloadAdapter
import app.request.RequestErrorHandler
import app.splash.FetchSplashAdCoroutine
import app.splash.SplashCountDownTimer
import app.startup.AppConfig
import com.talvono.appstore.splash.SplashViewModel
import logging.Logger
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.LaunchHelper
import kotlinx.coroutines.GlobalScope

/**
 * 发送广告请求
 */
suspend fun runSplashAdCoroutine(viewModel: SplashViewModel) {
    val callback = DownloadAdapter(viewModel, 11)
    // Without a splash state the function returns before any timer is started.
    val splashState =
        com.bumptech.glide.AppSettings.splashState
            ?: return
    val ref = Ref.LongRef()
    ref.element = 4000L
    // The timer starts before any check, so it runs even when the cap or the interval later stops
    // the request. ref starts at 4000 and is handed to the timer as a mutable LongRef.
    splashState.countDownTimer = SplashCountDownTimer(ref, splashState, callback).start()
    val lastRequestTime = splashState.startTime
    val durationMillis = splashState.durationMillis
    Logger.e("SplashAD", "上次请求时间${lastRequestTime}\t\t\t间隔时间 $durationMillis")
    val secondsLeft = splashState.secondsLeft
    // A value of -1 skips the daily cap entirely; any other value is used as the maximum number of
    // shows per day.
    if (secondsLeft != -1) {
        val lastShowTime = AppConfig.splashAdShowSuccess
        var isToday = false
        try {
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            val lastCalendar = Calendar.getInstance()
            lastCalendar.time = Date(lastShowTime)
            // Two times count as the same day when both the year and the day of year match, using
            // Calendar's default time zone.
            isToday = lastCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] && lastCalendar[Calendar.DAY_OF_YEAR] - calendar[Calendar.DAY_OF_YEAR] == 0
        } catch (e: Exception) {
        }
        // If the date check throws, isToday stays false, so the else branch resets the counter.
        if (isToday) {
            // Reaching the limit posts a message and no request is sent.
            if (AppConfig.splashAdShowCount >= secondsLeft) {
                Logger.e("SplashAD", "当日广告展示次数达到阈值")
                callback.postSplashMessage("当日广告展示次数达到阈值")
                return
            }
        } else {
            AppConfig.splashAdShowCount = 0
            AppConfig.prefs.putInt2("key_splash_ad_show_count", 0, false)
            // Moving the day stamp to now makes later calls on the same day take the cap branch.
            AppConfig.splashAdShowSuccess = System.currentTimeMillis()
            AppConfig.prefs.putLong2(AppConfig.splashAdShowSuccess, false, "key_splash_ad_show_success")
        }
    }
    // durationMillis is multiplied by 1000, so it is read as seconds: a value of 30 needs 30000 ms
    // since startTime. Because abs is used, a startTime in the future also passes once it is far
    // enough away.
    if (abs(System.currentTimeMillis() - lastRequestTime) >= durationMillis * 1000) {
        Logger.e("SplashAD", "发起广告请求")
        LaunchHelper.launch(
            GlobalScope,
            RequestErrorHandler(callback, splashState),
            0,
            FetchSplashAdCoroutine(splashState, callback, null),
            2
        )
    } else {
        callback.postSplashMessage("未满足广告请求间隔时间")
        Logger.e("SplashAD", "未满足广告请求间隔时间")
    }
}
