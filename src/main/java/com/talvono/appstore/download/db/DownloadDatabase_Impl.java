/*
 * Concrete Room database for downloads: it builds the SQLite open helper around an external
 * delegate, tracks invalidations for the single `download` table, wipes that table on request, and
 * lazily creates one shared DownloadDao. Static helpers expose protected RoomDatabase state to
 * that delegate.
 */
package com.talvono.appstore.download.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.bean.DownloadDao;
import app.download.bean.DownloadDbOpenHelper;

public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Volatile so that the unsynchronized first check in downloadDao() sees a DAO fully published
     * by another thread.
     */
    public volatile DownloadDao downloadDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // DownloadDbOpenHelper receives this database so it can reach the static helpers below;
        // the two strings are the schema hashes that Room passes to RoomOpenHelper for validation
        // on open.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new DownloadDbOpenHelper(this), "ac58535faa9cacf29bf9d96f321ac2f8", "17926c2dc9532bbedabb9dbf039401f4");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Only the `download` table is observed, and no shadow tables or views map onto it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "download");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `download`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete failed, so the transaction is never left
            // open.
            super.endTransaction();
            // The checkpoint flushes the write-ahead log before VACUUM runs; SQLite cannot VACUUM
            // inside a transaction, so the step is skipped while an outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // DownloadDao needs no type converters.
        typeConverters.put(DownloadDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final DownloadDao downloadDao() {
        if (this.downloadDao != null) {
            return this.downloadDao;
        } else {
            synchronized(this) {
                if (this.downloadDao == null) {
                    this.downloadDao = new DownloadDao(this);
                }

                return this.downloadDao;
            }
        }
    }

    // RoomDatabase keeps its callbacks, database and invalidation tracker set-up protected, and the
    // open helper delegate lives in another package; these give it access to exactly those.
    public static List<? extends RoomDatabase.Callback> getCallbacks(DownloadDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(DownloadDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        super.internalInitInvalidationTracker(database);
    }
}
