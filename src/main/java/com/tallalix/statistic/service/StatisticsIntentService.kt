/*
 * Handles each queued intent on the IntentService worker thread by sending an activation report
 * one of two ways, chosen by whether ShareInfoReader returns a fid. With no fid, it logs an
 * openApp event to Firebase Analytics, throttled by the time and day of year stored after the last
 * send. With a fid, it has HostManager report, at most as often as the stored report type allows.
 * Finally, when AppHelper.isDduLauncher holds and no activation time is stored yet, it starts
 * ActiveService.
 */
package com.tallalix.statistic.service

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.AppHelper
import com.tallalix.statistic.provider.ShareContentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import app.download.bean.DownloadDao
import statistics.report.HostManager
import app.statistic.StatisticInfo
import statistics.ShareInfoReader
import logging.Logger as LogUtil

class StatisticsIntentService : IntentService("MyIntentService") {

    /**
     * Wall-clock millis of the last Firebase send; 0 means none has been recorded yet.
     */
    private var stati_time by DownloadDao(this, "last_stati_time", 0L)
    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
     */
    private val statiInterval = 3 * 60 * 60 * 1000

    override fun onHandleIntent(intent: Intent?) {
        val fid = ShareInfoReader.getFid(this)
        if (fid.isEmpty()) {
            Log.d(TAG, "ccc upload to firebase")

            var timeDelayFinish = true
            // In the DduLauncher case, during the first two minutes of uptime (for example an
            // elapsedRealtime of 90,000 ms), the Firebase path is skipped for this intent and no
            // timestamps are recorded.
            if (AppHelper.isDduLauncher(this) && SystemClock.elapsedRealtime() < 2 * 60 * 1000) {
                timeDelayFinish = false
            }
            Log.d(TAG, "ccc timeDelayFinish:$timeDelayFinish")

            if (timeDelayFinish) {
                run upload@{
                    var day by DownloadDao(this, "last_stati_day_time",-1)
                    //传给firebase限制，3小时之内传同一个，除非是第二天活跃
                    if (stati_time != 0L && abs(System.currentTimeMillis() - stati_time) < statiInterval) {
                        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                        Log.d(TAG, "ccc curDay:$currentDay,last day:$day")
                        // The send is skipped only when both conditions hold: the last send was
                        // under three hours ago, in either direction because of abs, and it was on
                        // the same day of year. For example, a send at 23:00 and another at 00:30
                        // fall on different days, so the second one goes through.
                        if (day != -1 && day == currentDay) {
                            Log.d(TAG, "ccc short time")
                            return@upload
                        }
                    }
                    if (AppHelper.isDduLauncher(this)) {
                        ShareInfoReader.reportUserProperties(this)
                    }
                    // Failures while building or logging the event are only logged. The timestamps
                    // below are still updated, so a failed send is throttled like a successful
                    // one.
                    try {
                        val infoMap = StatisticInfo(this, StatisticInfo.TYPE_EVENT).dataMap
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                        // 自定义事件
                        val params = Bundle()
                        params.putString("type", "activate")
                        val date = Date(System.currentTimeMillis())
                        // Formats in the default locale and time zone of the device.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val time = simpleDateFormat.format(date)
                        params.putString("timestamp", time)
                        params.putString("imsi", infoMap["imsi"])
                        params.putString("isImsifirst", infoMap["isImsifirst"])
                        params.putString("isfirst", infoMap["isfirst"])
                        firebaseAnalytics.logEvent("openApp", params)
                        Log.d("Statistics", "ccc event success")
                    } catch (e: Exception) {
                        Log.e("Statistics", "${e.message}")
                    }
                    stati_time = System.currentTimeMillis()
                    // Storing the day of year alongside the time lets the check above allow a new
                    // calendar day through within three hours.
                    day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                }
            } else {
                Log.d(TAG, "ccc short time")
            }
        } else {
            Log.d(TAG, "ccc upload to api")
            val hostManager = HostManager()
            LogUtil.d("ccc report")
            if (AppHelper.isDduLauncher(this)) {
                val reportType by DownloadDao(this, HostManager.KEY_REPORT_TYPE, 0)
                // Type 0 reports on every intent. TYPE_DAILY reports only when the stored date
                // differs from today's yyyy-MM-dd. TYPE_INTERVAL reports only after more than
                // REPORT_INTERVAL ms have passed since the stored report time. Any other value
                // reports nothing.
                if (reportType == 0) {
                    hostManager.report(this)
                } else if (HostManager.TYPE_DAILY == reportType) {
                    val lastReportDate by DownloadDao(this, HostManager.KEY_REPORT_DATE, "")
                    if (!TextUtils.equals(SimpleDateFormat("yyyy-MM-dd").format(Date()), lastReportDate)) {
                        hostManager.report(this)
                    }
                } else if (HostManager.TYPE_INTERVAL == reportType) {
                    val lastReportTime by DownloadDao(this, HostManager.KEY_REPORT_TIME, 0L)
                    if (System.currentTimeMillis() - lastReportTime > HostManager.REPORT_INTERVAL) {
                        hostManager.report(this)
                    }
                }
            } else {
                // Outside the DduLauncher case the once-per-day rule always applies, whatever
                // report type is stored.
                val lastReportDate by DownloadDao(this, HostManager.KEY_REPORT_DATE, "")
                if (!TextUtils.equals(SimpleDateFormat("yyyy-MM-dd").format(Date()), lastReportDate)) {
                    hostManager.report(this)
                }
            }
        }

        Log.d(TAG, "ccc getActiveTime")
        // Runs after either reporting path. ActiveService is started only while nothing is stored
        // under the activation-time key that ShareContentProvider also reads.
        if (AppHelper.isDduLauncher(this)) {
            val at by DownloadDao(this, ShareContentProvider.KEY_ACTIVE_TIME, "")
            if (at.isEmpty()) {
                startService(Intent(this, ActiveService::class.java))
            } else {
                Log.d(TAG, "ccc getActiveTime exist")
            }
        } else {
            Log.d(TAG, "ccc is not desk")
        }
    }

    companion object {
        private const val TAG = "StatisticsIntentService"
    }
}
