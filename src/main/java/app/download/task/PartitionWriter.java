/*
 * Runs one of two jobs for a SegmentedDownloadTask: kind 0 only starts the task, while any other
 * kind first plans its partitions. Planning turns each file in the owner's callback list into one
 * or two PartitionInfo entries. Each entry is added to the file info and to the owner's partition
 * list. When the partition table has no rows for the task id, all entries are inserted in one
 * transaction, and then the task is started.
 */
package app.download.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bumptech.glide.AppSettings;
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo;

import app.dispatch2.MultiHandler;
import app.dispatch2.PartitionDatabaseHelper;
import app.dispatch2.PartitionInfo;
import app.download2.DownloadAdapter;
import kotlin.Pair;

public final class PartitionWriter implements Runnable {

    public final int kind;

    public final SegmentedDownloadTask owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SegmentedDownloadTask.start(owner);
                break;
            default:
                //每一个任务开始下载，说明任务刚开始下载
                for (Pair item : (java.util.List<Pair>) owner.mCallBacks) {
                    AbstractDownloadFileInfo info = (AbstractDownloadFileInfo) item.getFirst();
                    Boolean isRange = (Boolean) item.getSecond();
                    // 分割文件，提前设置好本地文件
                    long length = info.getFileSize();
                    // Only files that support ranges and are at least 104,857,600 bytes (100 MiB)
                    // are split into two partitions. Every other file gets one partition covering
                    // 0 to length.
                    if (isRange && length >= (100 * (1 << 20))) {
                        long blockSize = length / 2;
                        for (int i = 0; i < 2; i++) {
                            long start = blockSize * i;
                            // The first partition ends 10 bytes past the halfway point, so it
                            // overlaps the second. For 209,715,200 bytes, blockSize is
                            // 104,857,600, giving parts 0 to 104,857,610 and 104,857,600 to
                            // 209,715,200.
                            long end = (i == 1) ? length : (start + blockSize + 10);
                            int partId = AppSettings.partitionId(info.getFileUrl(), start, end);
                            // Both partitions point at the same temp file, and both record the
                            // full file length as totalLength.
                            PartitionInfo partInfo = new PartitionInfo(partId, owner.taskId, info.getFileUrl(), start, end, length, info.getTempFile().getAbsolutePath());
                            //刚开始下载的时候，先将片段的info添加到AbstractDownloadFileInfo文件当中
                            info.addPartialInfo(partInfo);
                            // 将将要下载的小块添加到下载任务列表中
                            owner.SubpackageTasks.add(partInfo);
                        }
                    } else {
                        /**
                         * 如果文件不满足分片下载的条件，在这里只是添加一个分片信息
                         */
                        // 提取块的pid
                        int partId = AppSettings.partitionId(info.getFileUrl(), 0, length);
                        PartitionInfo partInfo = new PartitionInfo(partId, owner.taskId, info.getFileUrl(), 0, length, length, info.getTempFile().getAbsolutePath());

                        info.addPartialInfo(partInfo);
                        owner.SubpackageTasks.add(partInfo);
                    }
                }
                // 判断是否存在此下载任务并持久化当前分段任务信息...
                MultiHandler dbManager = owner.dbManager;
                String taskId = owner.taskId;
                boolean exist;
                // The check takes the lock on the database handler, and any row for this task id
                // counts as existing.
                synchronized (dbManager) {
                    DownloadAdapter adapter = (DownloadAdapter) dbManager.target;
                    Cursor cursor = null;
                    try {
                        cursor = ((PartitionDatabaseHelper) adapter.getObj()).getReadableDatabase()
                                .rawQuery("select * from partition where tid = ?", new String[]{taskId});
                        exist = cursor.moveToNext();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Rows are inserted only when none exist for this task id. Rows already present
                // are left unchanged.
                if (!exist) {
                    // 不存在则插入数据库
                    SQLiteDatabase db = ((PartitionDatabaseHelper) ((DownloadAdapter) owner.dbManager.target).getObj()).getWritableDatabase();
                    try {
                        // If any insert throws, setTransactionSuccessful is skipped, so
                        // endTransaction rolls back every row. The exception is swallowed and
                        // start still runs.
                        db.beginTransaction();
                        // One compiled statement is rebound for each partition, and it stores the
                        // partition's current finishedBytes as finished.
                        SQLiteStatement statement = db.compileStatement("insert into partition(pid,tid,url,head,tail,finished,length,path) values(?, ?, ?, ?, ?, ?, ?, ?)");
                        try {
                        for (PartitionInfo part : (java.util.List<PartitionInfo>) owner.SubpackageTasks) {
                            statement.bindLong(1, part.id);
                            statement.bindString(2, part.tag);
                            statement.bindString(3, part.url);
                            statement.bindLong(4, part.start);
                            statement.bindLong(5, part.end);
                            statement.bindLong(6, part.finishedBytes);
                            statement.bindLong(7, part.totalLength);
                            statement.bindString(8, part.path);
                            statement.execute();
                        }
                        } finally {
                            statement.close();
                        }
                        db.setTransactionSuccessful();
                    } catch (Throwable ignored) {
                    }
                    db.endTransaction();
                }
                // The task is started whether the insert ran, was skipped or failed.
                SegmentedDownloadTask.start(owner);
        }
    }

    /**
     * Kind 0 only starts the owner, and any other kind plans partitions first.
     */
    public PartitionWriter(SegmentedDownloadTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
