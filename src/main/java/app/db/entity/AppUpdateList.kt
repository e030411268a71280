/*
 * AppUpdateList plays two roles over the same untyped fields. As the Room DAO returned by
 * appUpdateDao, it reads, inserts, deletes and clears rows of the appUpdate table, and each write
 * runs in its own transaction. As the update screen's model, it holds the pending updates, a
 * lookup by package name, and icon holders for packages that have a live download task. refresh
 * rebuilds that model from AppUpdateManager's list: it keeps unfinished entries whose offered
 * version is newer than the installed one and keeps the badge count in step. The typed properties
 * are casts over the Any? fields, so each field must hold the matching type before its getter is
 * read.
 */
package app.db.entity

import android.content.Context
import android.os.Build
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import app.appinfo.AppDownloadInfo
import app.appinfo.IconHolder
import app.download3.DownloadTaskUtils
import app.download6.DownloadQueue
import app.update2.AppUpdateManager
import com.bumptech.glide.AppHelper
import com.talvono.appstore.app.MarketApplication
import java.text.DecimalFormat

class AppUpdateList {

    // Icon holders keyed by package name, or the Room database when used as the DAO
    @JvmField
    var dbOrHolderMap: Any? = null

    // Items shown in the update list
    @JvmField
    var items: Any? = null

    // Update items keyed by package name
    @JvmField
    var itemMap: Any? = null

    // Entity adapter when used as the DAO
    @JvmField
    var updateAdapter: Any? = null

    /**
     * Backs titles and holds whatever array titles was last set to.
     */
    @JvmField
    var extra: Any? = null

    // The update screen's names for the fields above
    @JvmField
    var context: Context? = null

    /** Group titles of the update screen. */
    @Suppress("UNCHECKED_CAST")
    var titles: Array<String>
        get() = extra as Array<String>
        set(value) {
            extra = value
        }

    /**
     * The cast only runs on read, so this getter throws ClassCastException unless dbOrHolderMap
     * currently holds a HashMap.
     */
    @Suppress("UNCHECKED_CAST")
    var packageStates: HashMap<String?, IconHolder>
        get() = dbOrHolderMap as HashMap<String?, IconHolder>
        set(value) {
            dbOrHolderMap = value
        }

    @Suppress("UNCHECKED_CAST")
    var appList: ArrayList<AppDownloadInfo>
        get() = items as ArrayList<AppDownloadInfo>
        set(value) {
            items = value
        }

    @Suppress("UNCHECKED_CAST")
    var appsByPackage: HashMap<String?, AppDownloadInfo>
        get() = itemMap as HashMap<String?, AppDownloadInfo>
        set(value) {
            itemMap = value
        }

    // DAO role: set by AppUpdateDataBase_Impl.appUpdateDao()
    @JvmField
    var database: Any? = null

    /**
     * Must be an AppUpdateInsertionAdapter by the time insert runs, because the cast happens
     * there.
     */
    @JvmField
    var insertionAdapter: Any? = null

    @JvmField
    var deletionAdapter: Any? = null

    /**
     * One shared statement holder; deleteAll acquires a statement from it and releases it on every
     * call.
     */
    @JvmField
    var deleteAllStatement: Any? = null

    /** Every stored update row. */
    val updates: List<AppUpdateEntity>
        get() {
            val db = database as RoomDatabase
            // The query has no bind arguments, so it is acquired with zero slots. It is released
            // in the finally block, after the cursor is closed.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM appUpdate", 0)
            db.assertNotSuspendingTransaction()
            val cursor = queryDatabase(db, query, false, null)
            try {
                // Presized from the cursor's row count.
                val result = ArrayList<AppUpdateEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val e = AppUpdateEntity()
                    // These local helpers look up each column by name and throw if it is missing.
                    // They map SQL NULL to Kotlin null, so a NULL integer column gives null rather
                    // than the 0 that getInt would return.
                    fun str(col: String): String? {
                        val i = getColumnIndexOrThrow(cursor, col)
                        return if (cursor.isNull(i)) null else cursor.getString(i)
                    }
                    fun int(col: String): Int? {
                        val i = getColumnIndexOrThrow(cursor, col)
                        return if (cursor.isNull(i)) null else cursor.getInt(i)
                    }
                    fun long(col: String): Long? {
                        val i = getColumnIndexOrThrow(cursor, col)
                        return if (cursor.isNull(i)) null else cursor.getLong(i)
                    }
                    e.appId = int("appId")
                    e.appName = str("appName")
                    e.iconUrl = str("iconUrl")
                    e.sourceId = int("sourceId")
                    e.trackData = str("trackData")
                    e.pkgName = str("pkgName")
                    e.verCode = long("verCode")
                    e.verName = str("verName")
                    e.fileSize = long("fileSize")
                    e.fileMD5 = str("fileMD5")
                    e.fileUrl = str("fileUrl")
                    e.configApks = str("configApks")
                    e.appLabels = str("appLabels")
                    e.updateDesc = str("updateDesc")
                    e.updateTime = str("updateTime")
                    e.ageLimit = int("ageLimit")
                    e.sceneInfo = str("sceneInfo")
                    e.ignored = int("ignored")
                    result.add(e)
                }
                return result
            } finally {
                cursor.close()
                query.release()
            }
        }

    fun insert(entity: AppUpdateEntity) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        // The transaction commits only if the adapter call returns. An exception skips
        // setTransactionSuccessful, so endTransaction rolls the write back.
        db.beginTransaction()
        try {
            (insertionAdapter as AppUpdateInsertionAdapter).insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun delete(entity: AppUpdateEntity) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (deletionAdapter as BeanDeleteOrUpdateAdapter).handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun deleteAll() {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val statement = deleteAllStatement as AppUpdateDeleteAllStatement
        // The statement is acquired before the transaction starts and released after
        // endTransaction, so it is returned even when the delete throws.
        val stmt = statement.acquire()
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    /**
     * Only category 0 has items. Any other category, or a position outside 0 until getCount(),
     * gives null; with 3 items, for example, positions 3 and -1 both return null.
     */
    fun getItem(category: Int, position: Int): AppDownloadInfo? {
        if (category != 0) {
            return null
        }
        return if (position < getCount() && position >= 0) (items as ArrayList<*>)[position] as AppDownloadInfo else null
    }

    fun getPackageName(position: Int): String? {
        val data = getItem(0, position) ?: return null
        return data.packageName
    }

    /**
     * Zero while items is still null, which is the case before refresh has assigned it.
     */
    fun getCount(): Int {
        val list = items as ArrayList<*>?
        if (list == null) {
            return 0
        }
        return list.size
    }

    /**
     * Falls back to a string resource when the item is missing or its size is 0 or less. Otherwise
     * it picks a unit by threshold: 512 gives "512.00B", 2048 gives "2.00KB" (2048 / 1024), and
     * 3145728 gives "3.00MB" (divided by 1048576). KB and MB values pass through Float first, so
     * they keep only about seven significant digits.
     */
    fun getSizeText(position: Int): String {
        var sizeText = MarketApplication.getRootContext().getString(2131886502)
        val data = getItem(0, position)
        if (data != null) {
            val fileSize = data.fileSize
            if (fileSize > 0L) {
                sizeText = if (fileSize < 1024L) {
                    "${DecimalFormat("#.00").format(fileSize)}B"
                } else if (fileSize < 1048576L) {
                    "${DecimalFormat("#.00").format((fileSize / 1024.0).toFloat().toDouble())}KB"
                } else {
                    "${DecimalFormat("#.00").format((fileSize / 1.048576E6).toFloat().toDouble())}MB"
                }
            }
        }
        return sizeText
    }

    fun refresh() {
        val manager = AppUpdateManager.getInstance()
        // Filtering works on a copy, so entries removed here stay in manager.updateList.
        val resultList = ArrayList<AppDownloadInfo>()
        resultList.addAll(manager.updateList)
        val iterator = resultList.iterator()
        var update = 0
        while (iterator.hasNext()) {
            val info = iterator.next()
            // 再次校验并过滤掉不需要显示在更新列表中的数据
            if (!info.isStatusFinished()) {
                // 比较版本号
                val context = manager.context
                // Holds the installed version code, or null when the lookup returns nothing or
                // throws, as it does for a package that isn't installed. From API 28 on it reads
                // the long version code; older releases widen the int one.
                val installedCode: Long? = try {
                    val installedInfo = context.packageManager.getPackageInfo(info.packageName ?: "", 16384)
                    if (installedInfo == null) {
                        null
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        installedInfo.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        installedInfo.versionCode.toLong()
                    }
                } catch (e: Throwable) {
                    null
                }
                // An entry is kept only when the package is installed and its offered versionCode
                // is strictly greater. With installed 10, an offer of 10 is dropped and an offer
                // of 11 is kept and counted. Finished entries, uninstalled packages and equal or
                // older versions all fall through to remove.
                if (installedCode != null && info.versionCode > installedCode) {
                    update++
                    continue
                }
            }
            iterator.remove()
        }

        //更新角标
        val count = manager.count
        // When the count has changed, it is stored, and then either notifications are cancelled
        // (zero updates) or the badge is shown for the kept list. If the count is unchanged and
        // zero, notifications are cancelled again.
        if (update != count) {
            manager.count = update
            if (update == 0) {
                DownloadQueue.getInstance().cancelAllNotifications()
            } else {
                AppUpdateManager.showBadge(resultList)
            }
        } else if (count == 0) {
            DownloadQueue.getInstance().cancelAllNotifications()
        }

        // Both maps are cleared and refilled so they match the new items, and both must already
        // hold HashMaps or the casts throw. If two entries share a package name, the later one
        // wins.
        items = resultList
        (itemMap as HashMap<*, *>).clear()
        (dbOrHolderMap as HashMap<*, *>).clear()
        resultList.forEach {
            (itemMap as HashMap<String?, AppDownloadInfo>)[it.packageName] = it
        }

        val currentList = items as ArrayList<*>?
        val size = currentList?.size ?: 0
        // An icon holder is added only for packages whose task key finds a download task; other
        // packages get no entry.
        for (i in 0 until size) {
            val info = (items as ArrayList<*>)[i] as AppDownloadInfo
            val task = AppHelper.findDownloadTask(DownloadTaskUtils.getTaskKey(info))
            if (task != null) {
                (dbOrHolderMap as HashMap<String?, IconHolder>)[info.packageName] = IconHolder(task)
            }
        }
    }
}
