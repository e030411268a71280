/*
 * Stores, loads and deletes download task rows through a Room database that getDatabase opens on
 * first use and then shares. Each operation gets the DAO from that shared database. Writes run
 * inside a begin, mark-successful, end transaction. The read runs a raw query and frees its cursor
 * and statement in a finally block. All calls are synchronous, and the builder's
 * allowMainThreadQueries stops Room from rejecting them on the main thread.
 */
package app.download.bean

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import app.db.entity.AppUpdateInsertionAdapter
import app.db.entity.BeanDeleteOrUpdateAdapter
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.download.db.DownloadDatabase
import com.talvono.appstore.download.db.DownloadDatabase_Impl

object DownloadTaskStore {
    /**
     * Writes one bean through the DAO's insertion adapter inside a single transaction.
     */
    fun insertTask(data: DownloadBean) {
        val dao: DownloadDao = getDatabase().downloadDao()
        val db: RoomDatabase = dao.database as DownloadDatabase_Impl
        // Throws if this thread is already inside a suspending Room transaction, where a blocking
        // transaction must not be opened.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (dao.insertionAdapter as AppUpdateInsertionAdapter).insert(data)
            // Marked successful only after insert returns. If insert throws, endTransaction rolls
            // the whole write back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the first row whose taskId equals the given value, copied column by column into a
     * new bean, or null when no row matches.
     */
    fun findByTaskId(value: String): DownloadBean? {
        val dao: DownloadDao = getDatabase().downloadDao()
        // Borrows a pooled statement with one bind slot; the finally block below releases it once
        // the cursor is finished.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM download WHERE taskId=?", 1)
        query.bindString(1, value)
        val db: RoomDatabase = dao.database as DownloadDatabase_Impl
        db.assertNotSuspendingTransaction()
        // Runs the query directly, without copying the cursor and with no cancellation signal.
        val cursor = dbQuery(db, query, false, null)
        val bean: DownloadBean?
        try {
            // Column positions are looked up by name once before any value is read; a missing
            // column throws instead of reading the wrong field.
            val taskIdIndex = getColumnIndexOrThrow(cursor, "taskId")
            val appNameIndex = getColumnIndexOrThrow(cursor, "appName")
            val iconUrlIndex = getColumnIndexOrThrow(cursor, "iconUrl")
            val sourceIndex = getColumnIndexOrThrow(cursor, "source")
            val pkgNameIndex = getColumnIndexOrThrow(cursor, "pkgName")
            val verCodeIndex = getColumnIndexOrThrow(cursor, "verCode")
            val fileUrlIndex = getColumnIndexOrThrow(cursor, "fileUrl")
            val stateIndex = getColumnIndexOrThrow(cursor, "state")
            val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
            val fileSizeIndex = getColumnIndexOrThrow(cursor, "fileSize")
            val fileMD5Index = getColumnIndexOrThrow(cursor, "fileMD5")
            val fileDirIndex = getColumnIndexOrThrow(cursor, "fileDir")
            val curSizeIndex = getColumnIndexOrThrow(cursor, "curSize")
            val sortTimeIndex = getColumnIndexOrThrow(cursor, "sortTime")
            val trackDataIndex = getColumnIndexOrThrow(cursor, "trackData")
            val sceneInfoIndex = getColumnIndexOrThrow(cursor, "sceneInfo")
            val installSessionIdIndex = getColumnIndexOrThrow(cursor, "installSessionId")
            val configSplitsIndex = getColumnIndexOrThrow(cursor, "configSplits")
            val dynamicSplitsIndex = getColumnIndexOrThrow(cursor, "dynamicSplits")
            val obbListIndex = getColumnIndexOrThrow(cursor, "obbList")
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                bean = DownloadBean()
                // taskId is non-null, a null column fails here
                bean.taskId = (if (cursor.isNull(taskIdIndex)) null else cursor.getString(taskIdIndex))!!
                // Every remaining column is checked with isNull first, so an SQL NULL stays null
                // in the bean instead of being read as a value.
                bean.appName = if (cursor.isNull(appNameIndex)) null else cursor.getString(appNameIndex)
                bean.iconUrl = if (cursor.isNull(iconUrlIndex)) null else cursor.getString(iconUrlIndex)
                bean.source = if (cursor.isNull(sourceIndex)) null else cursor.getInt(sourceIndex)
                bean.pkgName = if (cursor.isNull(pkgNameIndex)) null else cursor.getString(pkgNameIndex)
                // Column and field names differ here: verCode fills versionCode, and below
                // fileSize fills totalSize and fileMD5 fills md5.
                bean.versionCode = if (cursor.isNull(verCodeIndex)) null else cursor.getLong(verCodeIndex)
                bean.fileUrl = if (cursor.isNull(fileUrlIndex)) null else cursor.getString(fileUrlIndex)
                bean.state = if (cursor.isNull(stateIndex)) null else cursor.getInt(stateIndex)
                bean.fileName = if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex)
                bean.totalSize = if (cursor.isNull(fileSizeIndex)) null else cursor.getLong(fileSizeIndex)
                bean.md5 = if (cursor.isNull(fileMD5Index)) null else cursor.getString(fileMD5Index)
                bean.fileDir = if (cursor.isNull(fileDirIndex)) null else cursor.getString(fileDirIndex)
                bean.curSize = if (cursor.isNull(curSizeIndex)) null else cursor.getLong(curSizeIndex)
                bean.sortTime = if (cursor.isNull(sortTimeIndex)) null else cursor.getLong(sortTimeIndex)
                bean.trackData = if (cursor.isNull(trackDataIndex)) null else cursor.getString(trackDataIndex)
                bean.sceneInfo = if (cursor.isNull(sceneInfoIndex)) null else cursor.getString(sceneInfoIndex)
                bean.installSessionId =
                    if (cursor.isNull(installSessionIdIndex)) null else cursor.getInt(installSessionIdIndex)
                bean.configSplits = if (cursor.isNull(configSplitsIndex)) null else cursor.getString(configSplitsIndex)
                bean.dynamicSplits =
                    if (cursor.isNull(dynamicSplitsIndex)) null else cursor.getString(dynamicSplitsIndex)
                bean.obbList = if (cursor.isNull(obbListIndex)) null else cursor.getString(obbListIndex)
            } else {
                bean = null
            }
        } finally {
            // Closes the cursor and returns the statement to the pool even when a column lookup
            // throws.
            cursor.close()
            query.release()
        }
        return bean
    }

    /**
     * Deletes the row of this bean's task id inside one transaction; a null bean deletes nothing.
     */
    fun delete(data: DownloadBean?) {
        data ?: return
        val dao: DownloadDao = getDatabase().downloadDao()
        val db: RoomDatabase = dao.database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (dao.deleteOrUpdateAdapter as BeanDeleteOrUpdateAdapter).handle(data)
            // Reached only if handle returns normally; otherwise endTransaction finds the
            // transaction unmarked and does not commit it.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Synchronized so that concurrent first callers build only one database instance, and later
     * calls return the cached one.
     */
    @Synchronized
    fun getDatabase(): DownloadDatabase {
        if (DownloadDbHolder.instance == null) {
            // Builds dduDownload.db from the application's root context and registers the holder's
            // two migrations, so an existing file at an older schema can be upgraded when it
            // opens.
            DownloadDbHolder.instance = Room.databaseBuilder(
                MarketApplication.getRootContext(), DownloadDatabase::class.java, "dduDownload.db"
            ).addMigrations(DownloadDbHolder.migration12).addMigrations(DownloadDbHolder.migration23)
                .allowMainThreadQueries().build()
        }
        // Non-null here because the branch above fills it under the same lock.
        return DownloadDbHolder.instance!!
    }
}
