/*
 * Room open-helper delegate for schema version 3 of a database holding a single `download` table.
 * It creates and drops that table, records the schema identity hash, and checks on open that the
 * on-disk table matches the expected columns. It also relays create, open and
 * destructive-migration events to the callbacks registered on the DownloadDatabase_Impl it was
 * built with.
 */
package app.download.bean;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvono.appstore.download.db.DownloadDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadDbOpenHelper extends RoomOpenHelper.Delegate {
    public final DownloadDatabase_Impl database;

    public DownloadDbOpenHelper(DownloadDatabase_Impl database2) {
        // The version passed up must agree with the schema that createAllTables and
        // onValidateSchema describe; Room compares it with the on-disk version to decide whether
        // migrations run.
        super(3);
        this.database = database2;
    }

    public void createAllTables(SupportSQLiteDatabase database2) {
        database2.execSQL("CREATE TABLE IF NOT EXISTS `download` (`taskId` TEXT NOT NULL, `appName` TEXT, `iconUrl` TEXT, `source` INTEGER, `pkgName` TEXT, `verCode` INTEGER, `fileUrl` TEXT, `state` INTEGER, `fileName` TEXT, `fileSize` INTEGER, `fileMD5` TEXT, `fileDir` TEXT, `curSize` INTEGER, `sortTime` INTEGER, `trackData` TEXT, `sceneInfo` TEXT, `installSessionId` INTEGER, `configSplits` TEXT, `dynamicSplits` TEXT, `obbList` TEXT, PRIMARY KEY(`taskId`))");
        database2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the identity hash in row id 42 and compares it with its expected hash when
        // opening the database.
        database2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac58535faa9cacf29bf9d96f321ac2f8')");
    }

    /**
     * Room calls this when it discards the old schema instead of migrating: the table is dropped
     * first, then each registered callback gets onDestructiveMigration with the emptied database.
     */
    public void dropAllTables(SupportSQLiteDatabase database2) {
        database2.execSQL("DROP TABLE IF EXISTS `download`");
        // The callback list may be null when none were registered; its size is read once, so
        // callbacks added during the loop are not visited.
        if (DownloadDatabase_Impl.getCallbacks(this.database) != null) {
            int size = DownloadDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacks(this.database).get(i);
                callback.onDestructiveMigration(database2);
            }
        }
    }

    public void onCreate(SupportSQLiteDatabase database2) {
        if (DownloadDatabase_Impl.getCallbacks(this.database) != null) {
            int size = DownloadDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacks(this.database).get(i);
                callback.onCreate(database2);
            }
        }
    }

    /**
     * The raw database is attached to the DownloadDatabase_Impl and the invalidation tracker is
     * set up before any onOpen callback runs, so callbacks that query through the database find it
     * ready.
     */
    public void onOpen(SupportSQLiteDatabase database2) {
        DownloadDatabase_Impl.setDatabase(this.database, database2);
        this.database.internalInitInvalidationTracker(database2);
        if (DownloadDatabase_Impl.getCallbacks(this.database) != null) {
            int size = DownloadDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacks(this.database).get(i);
                callback.onOpen(database2);
            }
        }
    }

    public void onPreMigrate(SupportSQLiteDatabase database2) {
        // Removes Room's full-text-search sync triggers before a migration runs; the download
        // table is an ordinary table, so this has an effect only if such triggers exist.
        DBUtil.dropFtsSyncTriggers(database2);
    }

    public void onPostMigrate(SupportSQLiteDatabase database2) {
    }

    /**
     * Builds the expected shape of the download table column by column and compares it with what
     * SQLite reports for the existing table; a match returns success, and a mismatch returns
     * failure with both descriptions.
     */
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database2) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(20);
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin; only taskId is NOT NULL with primary-key position 1, and the other nineteen
        // are nullable with position 0, matching the CREATE statement.
        hashMap.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, 1));
        hashMap.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        hashMap.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        hashMap.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, 1));
        hashMap.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        hashMap.put("verCode", new TableInfo.Column("verCode", "INTEGER", false, 0, null, 1));
        hashMap.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        hashMap.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        hashMap.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        hashMap.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, 1));
        hashMap.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, 1));
        hashMap.put("fileDir", new TableInfo.Column("fileDir", "TEXT", false, 0, null, 1));
        hashMap.put("curSize", new TableInfo.Column("curSize", "INTEGER", false, 0, null, 1));
        hashMap.put("sortTime", new TableInfo.Column("sortTime", "INTEGER", false, 0, null, 1));
        hashMap.put("trackData", new TableInfo.Column("trackData", "TEXT", false, 0, null, 1));
        hashMap.put("sceneInfo", new TableInfo.Column("sceneInfo", "TEXT", false, 0, null, 1));
        hashMap.put("installSessionId", new TableInfo.Column("installSessionId", "INTEGER", false, 0, null, 1));
        hashMap.put("configSplits", new TableInfo.Column("configSplits", "TEXT", false, 0, null, 1));
        hashMap.put("dynamicSplits", new TableInfo.Column("dynamicSplits", "TEXT", false, 0, null, 1));
        hashMap.put("obbList", new TableInfo.Column("obbList", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index created on this table outside Room
        // would make validation fail.
        TableInfo tableInfo = new TableInfo("download", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo read = TableInfo.read(database2, "download");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure text lists the expected table and then the one found, so a log shows both
        // next to each other.
        StringBuilder append = new StringBuilder("download(com.talvono.appstore.download.db.DownloadBean).\n Expected:\n");
        return new RoomOpenHelper.ValidationResult(false, append.append(tableInfo) + "\n Found:\n" + read);
    }
}
