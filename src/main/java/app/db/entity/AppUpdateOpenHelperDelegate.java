/*
 * Drives Room's lifecycle hooks for a one-table database: it creates, drops, opens and validates
 * the appUpdate table, whose columns match those written by the appUpdate update statement in
 * BeanDeleteOrUpdateAdapter. Creation writes that table plus Room's master table holding a fixed
 * identity hash. Dropping removes only appUpdate and then gives any registered callbacks
 * onDestructiveMigration. Opening hands the connection to the owning database object, then starts
 * its invalidation tracker, then notifies callbacks. Validation rebuilds the expected column
 * layout in code and compares it with what SQLite reports for the live table, so the CREATE
 * statement and the column map must be changed together.
 */
package app.db.entity;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvono.appstore.download.updates.db.AppUpdateDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppUpdateOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database; every hook reads its callback list through it, and onOpen hands it the
     * opened connection.
     */
    public final AppUpdateDataBase_Impl database;

    public AppUpdateOpenHelperDelegate(AppUpdateDataBase_Impl database) {
        // 2 is the schema version given to Room; when the stored version differs, Room goes
        // through its migration hooks such as onPreMigrate before validating the schema.
        super(2);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // pkgName is the only NOT NULL column and the sole primary key, so two update records for
        // the same package name cannot coexist; every other column may hold NULL.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `appUpdate` (`appId` INTEGER, `appName` TEXT, `iconUrl` TEXT, `sourceId` INTEGER, `trackData` TEXT, `pkgName` TEXT NOT NULL, `verCode` INTEGER, `verName` TEXT, `fileSize` INTEGER, `fileMD5` TEXT, `fileUrl` TEXT, `configApks` TEXT, `appLabels` TEXT, `updateDesc` TEXT, `updateTime` TEXT, `ageLimit` INTEGER, `sceneInfo` TEXT, `ignored` INTEGER, PRIMARY KEY(`pkgName`))");
        // Room's bookkeeping table keeps a single row under a fixed id; INSERT OR REPLACE
        // overwrites that row on every create, and Room later compares the stored hash with the
        // one it expects for this schema.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9898887e5511cc4844b783f46ea107e7')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        AppUpdateDataBase_Impl appUpdateDataBase_Impl = this.database;
        // Only appUpdate is dropped here; room_master_table is left in place.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `appUpdate`");
        // A null callback list means no callbacks are notified; otherwise the size is read once
        // and each callback in the list gets onDestructiveMigration in list order.
        List list = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl);
        if (list != null) {
            int size = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        AppUpdateDataBase_Impl appUpdateDataBase_Impl = this.database;
        // Called after the tables exist; each registered callback gets onCreate in list order, and
        // a null list skips the loop.
        List list = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl);
        if (list != null) {
            int size = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        AppUpdateDataBase_Impl appUpdateDataBase_Impl = this.database;
        // The connection is handed to the database object first, the invalidation tracker is
        // initialised on it second, and only then do callbacks receive onOpen.
        AppUpdateDataBase_Impl.setDatabase(appUpdateDataBase_Impl, supportSQLiteDatabase);
        appUpdateDataBase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl);
        if (list != null) {
            int size = AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AppUpdateDataBase_Impl.getCallbacks(appUpdateDataBase_Impl).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Nothing to restore after a migration; the schema built here has no FTS tables.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes any FTS sync triggers Room keeps, so migrations run against the plain table.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected layout, sized to the 18 columns declared in createAllTables; each Column gives
        // name, declared type, not-null flag, primary-key position (0 for none) and default value
        // (none here).
        HashMap hashMap2 = new HashMap(18);
        hashMap2.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0, null, 1));
        hashMap2.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        hashMap2.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        hashMap2.put("sourceId", new TableInfo.Column("sourceId", "INTEGER", false, 0, null, 1));
        hashMap2.put("trackData", new TableInfo.Column("trackData", "TEXT", false, 0, null, 1));
        // pkgName is the only column with not-null true and primary-key position 1, matching
        // PRIMARY KEY(`pkgName`).
        hashMap2.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, 1));
        hashMap2.put("verCode", new TableInfo.Column("verCode", "INTEGER", false, 0, null, 1));
        hashMap2.put("verName", new TableInfo.Column("verName", "TEXT", false, 0, null, 1));
        hashMap2.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, 1));
        hashMap2.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, 1));
        hashMap2.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        hashMap2.put("configApks", new TableInfo.Column("configApks", "TEXT", false, 0, null, 1));
        hashMap2.put("appLabels", new TableInfo.Column("appLabels", "TEXT", false, 0, null, 1));
        hashMap2.put("updateDesc", new TableInfo.Column("updateDesc", "TEXT", false, 0, null, 1));
        hashMap2.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, 1));
        hashMap2.put("ageLimit", new TableInfo.Column("ageLimit", "INTEGER", false, 0, null, 1));
        hashMap2.put("sceneInfo", new TableInfo.Column("sceneInfo", "TEXT", false, 0, null, 1));
        hashMap2.put("ignored", new TableInfo.Column("ignored", "INTEGER", false, 0, null, 1));
        // No foreign keys and no indices are expected, so the live table must have none either for
        // the comparison to pass.
        final TableInfo tableInfo = new TableInfo("appUpdate", hashMap2, new HashSet(0), new HashSet(0));
        // TableInfo.read asks SQLite for the live table's columns, foreign keys and indices.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "appUpdate");
        // Any difference in a column's name, type, nullability or key position makes the two
        // layouts unequal.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message names the table and the entity class it maps to, then prints the
        // expected and found layouts so the differing column can be spotted.
        return new RoomOpenHelper.ValidationResult(false, "appUpdate(com.talvono.appstore.download.updates.db.AppUpdateBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
