/*
 * Rebuilds AppUpdateManager's in-memory update list and its package-keyed map from the DAO's rows,
 * replacing both on every call.
 */
package app.update2

import app.appinfo.AppDownloadInfo
import app.db.entity.AppUpdateDbManager
import logging.Logger
import com.bumptech.glide.AppSettings
import com.google.gson.Gson

class LoadUpdatesFromDbTask(private val state: AppUpdateManager) {

    /**
     * 从db状态机中恢复状态（每次初始化）
     */
    fun run() {
        val appUpdateDao = AppUpdateDbManager.getDatabase().appUpdateDao()
        // The query runs on the caller's thread, because run does not switch dispatcher.
        val updates = appUpdateDao.updates
        val arrayList = ArrayList<AppDownloadInfo>()
        // LinkedHashMap keeps the database order. A repeated package name keeps its first position
        // but maps to the later entry, while the list holds both entries.
        val hashMap = LinkedHashMap<String, AppDownloadInfo>()
        if (updates.isNotEmpty()) {
            for (updateEntity in updates) {
                val info = AppDownloadInfo(updateEntity)
                val packageName = info.packageName
                // Entries for which AppSettings.isEmpty(packageName) is true go into neither the list nor the
                // map.
                if (AppSettings.isEmpty(packageName)) {
                    continue
                }
                arrayList.add(info)
                hashMap[packageName!!] = info
            }
        }
        state.updateList = arrayList
        state.updateMap = hashMap
        Logger.v("Sql", Gson().toJson(state.updateList))
    }

}
