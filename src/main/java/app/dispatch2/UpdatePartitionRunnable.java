/*
 * Writes the number of bytes downloaded for one segment into the partition table. run takes the
 * DownloadAdapter target of the MultiHandler and gets its PartitionDatabaseHelper through getObj.
 * It then sets finished on the row whose tid and pid match. The values are fixed at construction,
 * so the write can be posted and run later.
 */
package app.dispatch2;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.download2.DownloadAdapter;

public final class UpdatePartitionRunnable implements Runnable {
    public final MultiHandler helper;
    public final String tag;
    public final int pid;
    public final long finished;

    public UpdatePartitionRunnable(MultiHandler helper, String tag, int pid, long finished) {
        this.helper = helper;
        this.tag = tag;
        this.pid = pid;
        this.finished = finished;
    }

    @Override
    public final void run() {
        DownloadAdapter adapter = (DownloadAdapter) helper.target;
        String tag = this.tag;
        int pid = this.pid;
        long finished = this.finished;
        PartitionDatabaseHelper databaseHelper = (PartitionDatabaseHelper) adapter.getObj();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            SQLiteStatement stat = db.compileStatement("update partition set finished = ? where tid = ? and pid = ? ");
            try {
                stat.bindLong(1, finished);
                stat.bindString(2, tag);
                stat.bindLong(3, pid);
                stat.execute();
            } finally {
                stat.close();
            }
            // Reached only if execute did not throw. An SQLException skips it and is swallowed, so
            // endTransaction rolls back and the stored count keeps its old value. If no row
            // matches, nothing changes.
            db.setTransactionSuccessful();
        } catch (SQLException ignored) {
        } finally {
            db.endTransaction();
        }
    }
}
