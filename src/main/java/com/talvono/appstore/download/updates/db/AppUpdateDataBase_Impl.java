/*
 * Concrete Room database for app updates, built like the download one: it builds the open helper
 * around AppUpdateOpenHelperDelegate, tracks the `appUpdate` table and wipes it on request. It
 * lazily assembles a single AppUpdateList DAO by wiring in its database reference, adapters and
 * delete-all statement. Static helpers give the delegate access to protected RoomDatabase state.
 */
package com.talvono.appstore.download.updates.db;

import app.db.entity.AppUpdateDeleteAllStatement;
import app.db.entity.AppUpdateInsertionAdapter;
import app.db.entity.AppUpdateList;
import app.db.entity.AppUpdateOpenHelperDelegate;
import app.db.entity.BeanDeleteOrUpdateAdapter;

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

public final class AppUpdateDataBase_Impl extends AppUpdateDataBase {
    /**
     * Volatile so the lock-free fast path in appUpdateDao() only sees a DAO whose fields were all
     * set before it was published.
     */
    public volatile AppUpdateList appUpdateDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate gets this instance so it can call the static helpers below; the two strings
        // are the schema hashes that RoomOpenHelper checks.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new AppUpdateOpenHelperDelegate(this), "9898887e5511cc4844b783f46ea107e7", "17c7f80278c6bc95aadf1e06670e1c4e");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Invalidation tracking covers just the `appUpdate` table, with no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "appUpdate");
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, because deleting and vacuuming block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `appUpdate`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL is flushed into the main file before VACUUM, which SQLite refuses inside a
            // transaction, hence the inTransaction check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(AppUpdateList.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final AppUpdateList appUpdateDao() {
        if (this.appUpdateDao != null) {
            return this.appUpdateDao;
        } else {
            synchronized(this) {
                if (this.appUpdateDao == null) {
                    // The fields are filled in directly, and the DAO goes to the volatile field
                    // only after all of them are set.
                    AppUpdateList dao = new AppUpdateList();
                    dao.database = this;
                    dao.insertionAdapter = new AppUpdateInsertionAdapter(this, 0);
                    // One adapter class serves both deletion and update, and the two differ only
                    // in the integer argument, 0 versus 1.
                    dao.deletionAdapter = new BeanDeleteOrUpdateAdapter(this, 0);
                    dao.updateAdapter = new BeanDeleteOrUpdateAdapter(this, 1);
                    dao.deleteAllStatement = new AppUpdateDeleteAllStatement(this);
                    this.appUpdateDao = dao;
                }

                return this.appUpdateDao;
            }
        }
    }

    // RoomDatabase keeps its callbacks, database and invalidation tracker set-up protected, and the
    // open helper delegate lives in another package; these give it access to exactly those.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AppUpdateDataBase_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(AppUpdateDataBase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase database) {
        super.internalInitInvalidationTracker(database);
    }
}
