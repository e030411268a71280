/*
 * A WorkManager task that posts a message to the running RuntimeService's handler, if one exists,
 * when it runs while the screen is off. It reports success either way, so WorkManager does not
 * retry it.
 */
package com.talvono.appstore.appupdate.zeroflow

import android.content.Context
import android.os.PowerManager

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.talvono.appstore.download.service.RuntimeService

import logging.Logger

class ZeroFlowScheduledWorker(val mContext: Context, params: WorkerParameters) : Worker(mContext, params) {
    override fun doWork(): Result {
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager?

        if (powerManager != null && !powerManager.isInteractive) {// 检查设备是否处于熄屏状态
            Logger.verbose("zeroFlow auto_update_timed_task_dowork")
            RuntimeService.getInstance()?.runtimeHandler?.sendEmptyMessage(301)
        }
        return Result.success()
    }
}
