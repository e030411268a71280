/*
 * Supplies Room with an INSERT statement and the code that fills its placeholders from one entity
 * object. Room gets the SQL from createQuery, and then bind is called for each object being
 * inserted. Both methods switch on the same entityType, so they always pick the same table. The
 * positional indexes in bind must stay aligned with the column lists in createQuery: index n fills
 * the n-th named column. Each field is null-checked; a null becomes SQL NULL, Integer and Long
 * values go through bindLong, and strings go through bindString.
 */
package app.db.entity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.bean.DownloadBean;

// Serves both the appUpdate and the download table, chosen by entityType.
public final class AppUpdateInsertionAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects the appUpdate branch; any other value falls into the default branch for the
     * download table. It is fixed at construction, so one adapter only ever writes to one table.
     */
    public final int entityType;

    public AppUpdateInsertionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.entityType = i;
    }

    /**
     * obj must match entityType, either an AppUpdateEntity for 0 or a DownloadBean otherwise. A
     * mismatched object fails the cast with ClassCastException before anything is bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.entityType) {
            case 0:
                // Indexes here follow the appUpdate column list: 1 is appId, 2 is appName, and so
                // on up to 18, which is ignored.
                AppUpdateEntity appUpdateEntity = (AppUpdateEntity) obj;
                if (appUpdateEntity.appId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    // Integers are widened to long because bindLong is the only integer binder.
                    // For example, appId 42 is stored as the integer 42.
                    supportSQLiteStatement.bindLong(1, (long) appUpdateEntity.appId.intValue());
                }
                if (appUpdateEntity.appName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appUpdateEntity.appName);
                }
                if (appUpdateEntity.iconUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, appUpdateEntity.iconUrl);
                }
                if (appUpdateEntity.sourceId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, (long) appUpdateEntity.sourceId.intValue());
                }
                if (appUpdateEntity.trackData == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appUpdateEntity.trackData);
                }
                if (appUpdateEntity.pkgName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, appUpdateEntity.pkgName);
                }
                if (appUpdateEntity.verCode == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // verCode is already a Long; the cast only unboxes it for bindLong.
                    supportSQLiteStatement.bindLong(7, (long) appUpdateEntity.verCode.longValue());
                }
                if (appUpdateEntity.verName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, appUpdateEntity.verName);
                }
                if (appUpdateEntity.fileSize == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, (long) appUpdateEntity.fileSize.longValue());
                }
                if (appUpdateEntity.fileMD5 == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, appUpdateEntity.fileMD5);
                }
                if (appUpdateEntity.fileUrl == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, appUpdateEntity.fileUrl);
                }
                if (appUpdateEntity.configApks == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, appUpdateEntity.configApks);
                }
                if (appUpdateEntity.appLabels == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, appUpdateEntity.appLabels);
                }
                if (appUpdateEntity.updateDesc == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, appUpdateEntity.updateDesc);
                }
                if (appUpdateEntity.updateTime == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, appUpdateEntity.updateTime);
                }
                if (appUpdateEntity.ageLimit == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindLong(16, (long) appUpdateEntity.ageLimit.intValue());
                }
                if (appUpdateEntity.sceneInfo == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, appUpdateEntity.sceneInfo);
                }
                // Both branches of the last field return. Without this, case 0 would fall through
                // into default and cast the AppUpdateEntity to DownloadBean, which would throw.
                if (appUpdateEntity.ignored == null) {
                    supportSQLiteStatement.bindNull(18);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(18, (long) appUpdateEntity.ignored.intValue());
                    return;
                }
            default:
                // DownloadBean field names do not always match the download columns. versionCode
                // fills verCode, totalSize fills fileSize, and md5 fills fileMD5. The positions
                // still follow the column list in createQuery.
                DownloadBean downloadBean = (DownloadBean) obj;
                if (downloadBean.taskId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, downloadBean.taskId);
                }
                if (downloadBean.appName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, downloadBean.appName);
                }
                if (downloadBean.iconUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, downloadBean.iconUrl);
                }
                if (downloadBean.source == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, (long) downloadBean.source.intValue());
                }
                if (downloadBean.pkgName == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadBean.pkgName);
                }
                if (downloadBean.versionCode == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // versionCode goes into the column named verCode, the sixth in the download
                    // list.
                    supportSQLiteStatement.bindLong(6, (long) downloadBean.versionCode.longValue());
                }
                if (downloadBean.fileUrl == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, downloadBean.fileUrl);
                }
                if (downloadBean.state == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, (long) downloadBean.state.intValue());
                }
                if (downloadBean.fileName == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, downloadBean.fileName);
                }
                if (downloadBean.totalSize == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    // totalSize goes into the fileSize column, the tenth.
                    supportSQLiteStatement.bindLong(10, (long) downloadBean.totalSize.longValue());
                }
                if (downloadBean.md5 == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    // md5 goes into the fileMD5 column, the eleventh.
                    supportSQLiteStatement.bindString(11, downloadBean.md5);
                }
                if (downloadBean.fileDir == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, downloadBean.fileDir);
                }
                // curSize and sortTime, at indexes 13 and 14, are Long values bound as integers.
                if (downloadBean.curSize == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, (long) downloadBean.curSize.longValue());
                }
                if (downloadBean.sortTime == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, (long) downloadBean.sortTime.longValue());
                }
                if (downloadBean.trackData == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, downloadBean.trackData);
                }
                if (downloadBean.sceneInfo == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, downloadBean.sceneInfo);
                }
                if (downloadBean.installSessionId == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    // installSessionId is an Integer, widened to long like the other int fields.
                    supportSQLiteStatement.bindLong(17, (long) downloadBean.installSessionId.intValue());
                }
                if (downloadBean.configSplits == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, downloadBean.configSplits);
                }
                if (downloadBean.dynamicSplits == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, downloadBean.dynamicSplits);
                }
                // obbList is the twentieth and last placeholder. The return here ends bind for the
                // download branch.
                if (downloadBean.obbList == null) {
                    supportSQLiteStatement.bindNull(20);
                    return;
                } else {
                    supportSQLiteStatement.bindString(20, downloadBean.obbList);
                    return;
                }
        }
    }

    /**
     * OR ABORT is SQLite's default conflict handling. A constraint violation stops this one
     * statement, undoes its changes and raises an error, instead of replacing or skipping the row.
     */
    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                // There are 18 placeholders, one for each bind index 1 to 18 in case 0.
                return "INSERT OR ABORT INTO `appUpdate` (`appId`,`appName`,`iconUrl`,`sourceId`,`trackData`,`pkgName`,`verCode`,`verName`,`fileSize`,`fileMD5`,`fileUrl`,`configApks`,`appLabels`,`updateDesc`,`updateTime`,`ageLimit`,`sceneInfo`,`ignored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // There are 20 placeholders, matching bind indexes 1 to 20 in the default branch.
                return "INSERT OR ABORT INTO `download` (`taskId`,`appName`,`iconUrl`,`source`,`pkgName`,`verCode`,`fileUrl`,`state`,`fileName`,`fileSize`,`fileMD5`,`fileDir`,`curSize`,`sortTime`,`trackData`,`sceneInfo`,`installSessionId`,`configSplits`,`dynamicSplits`,`obbList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
