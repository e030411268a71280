/*
 * Retry step for the service: fetches the active time off the main thread, saves a non-empty value
 * and stops the service, or else schedules message 0 after longInterval.
 */
package app.galletix

import app.download.bean.DownloadDao.Preference
import com.tallalix.statistic.provider.ShareContentProvider
import com.tallalix.statistic.service.ActiveService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActiveService.networkChangeRetry() {
    val activeTime = withContext(Dispatchers.IO) {
        getActiveTime()
    }
    if (!activeTime.isNullOrEmpty()) {
        // 保存激活时间
        var at by Preference(this, ShareContentProvider.KEY_ACTIVE_TIME, "")
        at = activeTime
        stopSelf()
    } else {
        // With a null handler, no retry is scheduled.
        handler?.sendEmptyMessageDelayed(0, longInterval)
    }
}
