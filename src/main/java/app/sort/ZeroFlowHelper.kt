/*
 * Stores upcoming zero-flow update times from an update response and schedules one background job
 * for the next of them. saveZeroFlowTimestamps runs only when canInstallSilently allows it. It
 * drops past times, sorts the rest ascending and turns seconds into milliseconds. It saves them as
 * JSON in the sp_name_zero_flow preferences and then calls scheduleZeroFlowDownload, which reads
 * that same JSON back. The response's package whitelist is saved alongside as a flattened
 * comma-separated string.
 */
package app.sort

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import androidx.core.content.PermissionChecker
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appupdate.zeroflow.ZeroFlowScheduledWorker
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.network.response.GetAppsUpdateResp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class ZeroFlowHelper {
    companion object {
        @JvmStatic
        fun saveZeroFlowTimestamps(resp: GetAppsUpdateResp) {
            // Returning here saves nothing, so the stored times and whitelist are left as they
            // were.
            if (!canInstallSilently()) return
            // A null list becomes empty, which stores "[]" and later schedules no work.
            val zeroFlowTimestampList: MutableList<Long> = resp.zeroFlowTimestamp as MutableList<Long>?
                ?: mutableListOf()
            Logger.log("zeroFlow zeroFlowTimestampList = $zeroFlowTimestampList")
            val currentTime = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            Logger.log("zeroFlow currentTime = ${sdf.format(Date(currentTime))}")


            //移除过期的时间戳
            for (index in zeroFlowTimestampList.indices.reversed()) {
                // Server values are seconds, so they are scaled to milliseconds only for this
                // comparison while the list still holds seconds. Walking indices backwards keeps
                // the remaining indices valid after removeAt.
                val time: Long = zeroFlowTimestampList[index] * 1000
                Logger.log("zeroFlow zeroFlowTime = ${sdf.format(Date(time))}")
                if (time < currentTime) {
                    zeroFlowTimestampList.removeAt(index)
                }
            }
            val sortedTimestamps = zeroFlowTimestampList.toTypedArray()
            // Sorts ascending through the kind-0 comparator, so [300, 100] becomes [100, 300].
            Arrays.sort(sortedTimestamps, FunctionComparator(SwitchFunction(0), 0))
            // 按升序写回，并换算为毫秒
            val iterator = zeroFlowTimestampList.listIterator()
            // Overwrites each list slot in order with the sorted value times 1000. Array and list
            // have the same size, so next() never runs out, and the stored list is ascending
            // milliseconds.
            for (timestamp in sortedTimestamps) {
                iterator.next()
                iterator.set(timestamp * 1000)
            }
            val zeroFlowTime = Gson().toJson(zeroFlowTimestampList)
            PreferenceStore.getInstance("sp_name_zero_flow")
                .putString("auto_update_time_list", zeroFlowTime, true)
            // Scheduling reads the string saved just above, so the save must come first.
            scheduleZeroFlowDownload()
            if (resp.zeroWhitePkg != null) {
                // The toString form, such as "[a, b]", is stripped of brackets and spaces to
                // "a,b".
                val zeroWhitePkg = resp.zeroWhitePkg.toString()
                val whiteList = zeroWhitePkg.replace("[", "")
                val whiteList1 = whiteList.replace("]", "")
                val whiteList2 = whiteList1.replace(" ", "")
                PreferenceStore.getInstance("sp_name_zero_flow")
                    .putString("sp_auto_zero_white_pkg", whiteList2, true)
                Logger.debug("白名单>>>>>$whiteList2")
            } else {
                PreferenceStore.getInstance("sp_name_zero_flow")
                    .putString("sp_auto_zero_white_pkg", "", false)
                Logger.debug("白名单>>>>>null")
            }
        }

        /**
         * Returns true when either the INSTALL_PACKAGES permission is granted to this process or
         * the ro.build.support_si property equals "1". Any exception from the permission check
         * counts as not granted.
         */
        @JvmStatic
        fun canInstallSilently(): Boolean {
            val rootContext = MarketApplication.getRootContext()
            var canInstall: Boolean = try {
                val result = PermissionChecker.checkPermission(
                    rootContext,
                    "android.permission.INSTALL_PACKAGES",
                    Process.myPid(),
                    Process.myUid(),
                    rootContext.packageName
                )
                val flag = result == PackageManager.PERMISSION_GRANTED
                flag
            } catch (e: Exception) {
                false
            }
            val context = MarketApplication.getRootContext()
            // A null root context skips the property check and counts it as off.
            val silentInstallSwitch = if (context == null) {
                false
            } else {
                val silentInstall = CommonUtils.getSystemProperty("ro.build.support_si", null)
                TextUtils.equals(silentInstall, "1")
            }

            Logger.logTag(
                "ls_silentInstallSwitch",
                "silentInstallSwitch = $silentInstallSwitch isCanSilentInstall = $canInstall"
            )

            canInstall = if (canInstall || silentInstallSwitch) {
                true
            } else {
                false
            }
            return canInstall
        }

        /**
         * Queues one ZeroFlowScheduledWorker that waits until the first stored time later than now
         * and needs a connected network. Nothing is queued when no list is stored or no time lies
         * ahead.
         */
        @JvmStatic
        fun scheduleZeroFlowDownload() {
            val zeroFlowTime = PreferenceStore.getInstance("sp_name_zero_flow")
                .getString("auto_update_time_list")
            val context: Context = MarketApplication.getRootContext()
            if (TextUtils.isEmpty(zeroFlowTime)) {
                Logger.log("zeroFlow auto_update_time_list_is_null")
                return
            }
            val networkConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            //遍历记录的开始时间，找出第一个晚于当前时间的时间，开启worker
            val currentTime = System.currentTimeMillis()
            val timeListType: Type = object : TypeToken<MutableList<Long>>() {}.type
            val timeList = Gson().fromJson<MutableList<Long>>(zeroFlowTime, timeListType)
            // The list was saved ascending, so the first later element is the nearest upcoming
            // time. For example, now 1000 with [500, 1500, 3000] picks 1500 and a delay of 500 ms.
            val timestamp = timeList.firstOrNull {
                it > currentTime
            } ?: -1L
            val timeDifference: Long = if (timestamp == -1L) {
                -1
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                Logger.log("zeroFlow at ${sdf.format(Date(timestamp))} to start zeroFlowDownload")
                timestamp - currentTime
            }
            if (timeDifference > 0) {
                // Earlier tagged work is cancelled only when a new job is about to be queued, so a
                // pending job survives when every stored time has passed.
                WorkManager.getInstance(context).cancelAllWorkByTag("BACKGROUND_WORK_TAG")
                Logger.log("zeroFlow auto_update_timed_task_start")
                val workRequest: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(ZeroFlowScheduledWorker::class.java)
                        .addTag("BACKGROUND_WORK_TAG")
                        .setInitialDelay(
                            timeDifference,
                            TimeUnit.MILLISECONDS
                        )
                        .setConstraints(networkConstraints)
                        .build()
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }
    }
}
