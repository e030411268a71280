/*
 * Creates and migrates the SQLite table partition, where each row stores one byte range of a
 * download. A row holds its pid key, tid, url, head and tail offsets, bytes finished, total length
 * and file path. onCreate builds the table on a fresh database. onUpgrade copies rows from the old
 * download_partial table into the new layout.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public final class PartitionDatabaseHelper extends SQLiteOpenHelper {

    public PartitionDatabaseHelper(Context context, String name
            , SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The "if not exists" clause lets this same statement run again safely in the upgrade's
        // failure branch.
        db.execSQL("create table if not exists partition(pid integer primary key, " +
                "tid text, url text, head long, tail long, finished long, length long, path text)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled; any other pair of versions leaves the
        // schema untouched.
        if (oldVersion == 1 && newVersion == 2) {
            Cursor c = null;
            try {
                // Rows go into a temporary table first, and download_partial is dropped only after
                // every row has been copied.
                db.execSQL("CREATE TABLE IF NOT EXISTS download_partial_temp " +
                        "(pid integer primary key, tid text, url text, head long, tail long, finished long, length long, path text)");
                c = db.rawQuery("select * from download_partial", null);
                if (c != null && c.moveToFirst()) {
                    SQLiteStatement stat = db.compileStatement("insert into download_partial_temp(pid,tid,url,head,tail,finished,length,path) values(?, ?, ?, ?, ?, ?, ?, ?)");
                    do {
                        // The old columns tag and uri become tid and url. path has no source
                        // column, so it is bound as an empty string.
                        stat.bindString(2, c.getString(c.getColumnIndexOrThrow("tag")));
                        String uri = c.getString(c.getColumnIndexOrThrow("uri"));
                        stat.bindString(3, uri);
                        long head = c.getLong(c.getColumnIndexOrThrow("head"));
                        stat.bindLong(4, head);
                        long tail = c.getLong(c.getColumnIndexOrThrow("tail"));
                        stat.bindLong(5, tail);
                        stat.bindLong(6, c.getLong(c.getColumnIndexOrThrow("finished")));
                        stat.bindLong(7, c.getLong(c.getColumnIndexOrThrow("length")));
                        stat.bindString(8, "");
                        // pid is not copied but recomputed from url, head and tail. Two old rows
                        // giving the same pid make the insert throw and send control to the catch
                        // branch.
                        stat.bindLong(1, com.bumptech.glide.AppSettings.partitionId(uri, head, tail));
                        stat.execute();
                    }
                    while (c.moveToNext());
                }
                db.execSQL("DROP TABLE download_partial");
                db.execSQL("ALTER TABLE download_partial_temp RENAME to partition");
            } catch (Throwable throwable) {
                db.execSQL("drop table if exists download_partial");
                db.execSQL("drop table if exists download_partial_temp");
                db.execSQL("create table if not exists partition(pid integer primary key, " +
                        "tid text, url text, head long, tail long, finished long, length long, path text)");
            } finally {
                // The cursor is closed on success and on failure alike.
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
