/*
 * Binds entity fields to the parameters of four Room statements that delete or update one row in
 * either the appUpdate table or the download table, with the statement chosen by a kind fixed at
 * construction. Room builds a reusable statement from createQuery and calls bind for each entity
 * before running it, so for every kind both methods must agree on how many placeholders there are
 * and in what order. Deletes bind only the key; updates bind every column in SET order and then
 * the key again for the WHERE clause. Absent fields are bound as SQL NULL rather than skipped,
 * which keeps every later position in place.
 */
package app.db.entity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.bean.DownloadBean;

public final class BeanDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete appUpdate, 1: update appUpdate, 2: delete download, otherwise: update download
    public final int kind;

    /**
     * kind is set once and never changes, so the query text and the binding always refer to the
     * same statement; any value other than 0, 1 or 2 selects the download update.
     */
    public BeanDeleteOrUpdateAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The entity passed in must match the kind: AppUpdateEntity for 0 and 1, DownloadBean for
        // 2 and for every other value. A mismatched object fails at the cast.
        switch (this.kind) {
            case 0:
                // Delete by primary key: the single placeholder is the package name. A null name
                // binds NULL, and since `pkgName = NULL` is never true in SQL, no row is deleted.
                String deletePkgName = ((AppUpdateEntity) obj).pkgName;
                if (deletePkgName == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, deletePkgName);
                    return;
                }
            case 1:
                AppUpdateEntity appUpdateEntity = (AppUpdateEntity) obj;
                // Positions 1 to 18 follow the SET list in createQuery exactly; moving a column in
                // one place without the other would write values into the wrong columns.
                Integer appId = appUpdateEntity.appId;
                if (appId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    // Integer fields are widened to long for binding, so an appId of 7 goes in as
                    // 7L at position 1.
                    supportSQLiteStatement.bindLong(1, appId.intValue());
                }
                String appName = appUpdateEntity.appName;
                if (appName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appName);
                }
                String iconUrl = appUpdateEntity.iconUrl;
                if (iconUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, iconUrl);
                }
                Integer sourceId = appUpdateEntity.sourceId;
                if (sourceId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, sourceId.intValue());
                }
                String trackData = appUpdateEntity.trackData;
                if (trackData == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, trackData);
                }
                // pkgName is written back to itself at position 6; the row is found by the same
                // value at position 19, so this update never moves a record to another key.
                String pkgName = appUpdateEntity.pkgName;
                if (pkgName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, pkgName);
                }
                Long verCode = appUpdateEntity.verCode;
                if (verCode == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // verCode is already a Long and is bound without narrowing; fileSize below is
                    // handled the same way.
                    supportSQLiteStatement.bindLong(7, verCode.longValue());
                }
                String verName = appUpdateEntity.verName;
                if (verName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, verName);
                }
                Long fileSize = appUpdateEntity.fileSize;
                if (fileSize == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, fileSize.longValue());
                }
                String fileMD5 = appUpdateEntity.fileMD5;
                if (fileMD5 == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, fileMD5);
                }
                String fileUrl = appUpdateEntity.fileUrl;
                if (fileUrl == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, fileUrl);
                }
                String configApks = appUpdateEntity.configApks;
                if (configApks == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, configApks);
                }
                String appLabels = appUpdateEntity.appLabels;
                if (appLabels == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, appLabels);
                }
                String updateDesc = appUpdateEntity.updateDesc;
                if (updateDesc == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, updateDesc);
                }
                String updateTime = appUpdateEntity.updateTime;
                if (updateTime == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, updateTime);
                }
                Integer ageLimit = appUpdateEntity.ageLimit;
                if (ageLimit == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, ageLimit.intValue());
                }
                String sceneInfo = appUpdateEntity.sceneInfo;
                if (sceneInfo == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, sceneInfo);
                }
                Integer ignored = appUpdateEntity.ignored;
                if (ignored == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, ignored.intValue());
                }
                // Position 19 fills the WHERE clause. Example: an entity with pkgName "a.b" binds
                // "a.b" at both 6 and 19, so the statement rewrites the one row keyed "a.b". A
                // null pkgName matches no row, so nothing changes.
                String wherePkgName = appUpdateEntity.pkgName;
                if (wherePkgName == null) {
                    supportSQLiteStatement.bindNull(19);
                    return;
                } else {
                    supportSQLiteStatement.bindString(19, wherePkgName);
                    return;
                }
            case 2:
                // The same delete pattern for downloads, keyed by taskId; a null taskId deletes
                // nothing.
                String deleteTaskId = ((DownloadBean) obj).taskId;
                if (deleteTaskId == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, deleteTaskId);
                    return;
                }
            default:
                DownloadBean downloadBean = (DownloadBean) obj;
                // Twenty SET values follow. Several fields are bound to columns with different
                // names, so each column is fixed by position, not by field name.
                String taskId = downloadBean.taskId;
                if (taskId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, taskId);
                }
                String taskAppName = downloadBean.appName;
                if (taskAppName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, taskAppName);
                }
                String taskIconUrl = downloadBean.iconUrl;
                if (taskIconUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, taskIconUrl);
                }
                Integer taskSource = downloadBean.source;
                if (taskSource == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, taskSource.intValue());
                }
                String taskPkgName = downloadBean.pkgName;
                if (taskPkgName == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, taskPkgName);
                }
                // versionCode fills the `verCode` column at position 6.
                Long taskVerCode = downloadBean.versionCode;
                if (taskVerCode == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, taskVerCode.longValue());
                }
                String taskFileUrl = downloadBean.fileUrl;
                if (taskFileUrl == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, taskFileUrl);
                }
                Integer taskState = downloadBean.state;
                if (taskState == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, taskState.intValue());
                }
                String taskFileName = downloadBean.fileName;
                if (taskFileName == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, taskFileName);
                }
                // totalSize goes to the `fileSize` column at position 10, and md5 below goes to
                // `fileMD5` at position 11.
                Long taskFileSize = downloadBean.totalSize;
                if (taskFileSize == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, taskFileSize.longValue());
                }
                String taskFileMD5 = downloadBean.md5;
                if (taskFileMD5 == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, taskFileMD5);
                }
                String taskFileDir = downloadBean.fileDir;
                if (taskFileDir == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, taskFileDir);
                }
                // curSize and sortTime are Longs bound as they are, at positions 13 and 14.
                Long taskCurSize = downloadBean.curSize;
                if (taskCurSize == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, taskCurSize.longValue());
                }
                Long taskSortTime = downloadBean.sortTime;
                if (taskSortTime == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, taskSortTime.longValue());
                }
                String taskTrackData = downloadBean.trackData;
                if (taskTrackData == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, taskTrackData);
                }
                String taskSceneInfo = downloadBean.sceneInfo;
                if (taskSceneInfo == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, taskSceneInfo);
                }
                // installSessionId is the last integer value; positions 18 to 20 take
                // configSplits, dynamicSplits and obbList as TEXT.
                Integer taskInstallSessionId = downloadBean.installSessionId;
                if (taskInstallSessionId == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, taskInstallSessionId.intValue());
                }
                String taskConfigSplits = downloadBean.configSplits;
                if (taskConfigSplits == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, taskConfigSplits);
                }
                String taskDynamicSplits = downloadBean.dynamicSplits;
                if (taskDynamicSplits == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, taskDynamicSplits);
                }
                String taskObbList = downloadBean.obbList;
                if (taskObbList == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, taskObbList);
                }
                // Position 21 is the WHERE key. With a taskId of "t1", positions 1 and 21 both get
                // "t1", so the row keeps its id and only the other 19 columns take the bean's
                // values.
                String whereTaskId = downloadBean.taskId;
                if (whereTaskId == null) {
                    supportSQLiteStatement.bindNull(21);
                    return;
                } else {
                    supportSQLiteStatement.bindString(21, whereTaskId);
                    return;
                }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Placeholder counts per kind: 1 for each delete, 19 for the appUpdate update (18 SET plus
        // WHERE) and 21 for the download update (20 SET plus WHERE). bind fills exactly these
        // positions.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `appUpdate` WHERE `pkgName` = ?";
            case 1:
                // UPDATE OR ABORT undoes only this statement's changes when a constraint fails,
                // and the error is raised to the caller.
                return "UPDATE OR ABORT `appUpdate` SET `appId` = ?,`appName` = ?,`iconUrl` = ?,`sourceId` = ?,`trackData` = ?,`pkgName` = ?,`verCode` = ?,`verName` = ?,`fileSize` = ?,`fileMD5` = ?,`fileUrl` = ?,`configApks` = ?,`appLabels` = ?,`updateDesc` = ?,`updateTime` = ?,`ageLimit` = ?,`sceneInfo` = ?,`ignored` = ? WHERE `pkgName` = ?";
            case 2:
                return "DELETE FROM `download` WHERE `taskId` = ?";
            default:
                // Any kind above 2 or below 0 lands here, matching the default branch in bind.
                return "UPDATE OR ABORT `download` SET `taskId` = ?,`appName` = ?,`iconUrl` = ?,`source` = ?,`pkgName` = ?,`verCode` = ?,`fileUrl` = ?,`state` = ?,`fileName` = ?,`fileSize` = ?,`fileMD5` = ?,`fileDir` = ?,`curSize` = ?,`sortTime` = ?,`trackData` = ?,`sceneInfo` = ?,`installSessionId` = ?,`configSplits` = ?,`dynamicSplits` = ?,`obbList` = ? WHERE `taskId` = ?";
        }
    }
}
