/*
 * Builds an in-memory version-1 download table keyed by pkgName, adds rows with insert, runs
 * Migration1To2 on the open database and reads the result. A row with a version code comes out
 * keyed by taskId "package_versionCode". Its filePath moves to fileDir and its scene to sceneInfo,
 * state is kept, and the new source and confApks columns are null. A row without a version code
 * makes the migration throw a constraint error.
 */
package com.talvono.appstore.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Migration1To2Test {

    private SupportSQLiteOpenHelper helper;
    private SupportSQLiteDatabase db;

    @Before
    public void openVersionOne() {
        // name(null) gives an unnamed in-memory database, so each test starts from an empty table
        // and nothing survives close().
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase d) {
                        d.execSQL("CREATE TABLE download (pkgName TEXT PRIMARY KEY,appName TEXT,iconUrl TEXT,"
                                + "trackData TEXT,verCode INTEGER,fileName TEXT,fileSize INTEGER,fileMD5 TEXT,"
                                + "fileUrl TEXT,filePath TEXT,state INTEGER,curSize INTEGER,sortTime INTEGER,scene TEXT)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase d, int oldVersion, int newVersion) {
                    }
                }).build());
        db = helper.getWritableDatabase();
    }

    @After
    public void close() {
        helper.close();
    }

    private void insert(String pkg, Integer verCode) {
        // Uses bound parameters: filePath /data/apks, scene home and state 2 are the values
        // checked after migration, and a null verCode binds as SQL NULL.
        db.execSQL("INSERT INTO download (pkgName,appName,verCode,filePath,scene,state) VALUES (?,?,?,?,?,?)",
                new Object[]{pkg, "App", verCode, "/data/apks", "home", 2});
    }

    @Test
    public void rowsMoveToTheNewKeyAndColumns() {
        insert("a.b", 3);
        new Migration1To2().migrate(db);
        try (Cursor c = db.query("SELECT taskId,fileDir,sceneInfo,source,confApks,state FROM download")) {
            assertTrue(c.moveToFirst());
            // Example: pkgName a.b with verCode 3 gives taskId a.b_3.
            assertEquals("a.b_3", c.getString(0));
            assertEquals("/data/apks", c.getString(1));
            assertEquals("home", c.getString(2));
            assertTrue(c.isNull(3));
            assertTrue(c.isNull(4));
            assertEquals(2, c.getInt(5));
            assertFalse(c.moveToNext());
        }
    }

    @Test(expected = SQLiteConstraintException.class)
    public void aRowWithoutVersionCodeIsRefused() {
        // A row with a NULL verCode must make the migration fail rather than build a key from a
        // missing version.
        insert("a.b", null);
        new Migration1To2().migrate(db);
    }
}
