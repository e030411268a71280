package com.talvono.appstore.download.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds the download table rather than altering it in place, because SQLite's ALTER TABLE
 * cannot change a table's primary key.
 */
class Migration1To2 : Migration(1, 2) {

    /**
     * The new key is pkgName||'_'||verCode, e.g. "a.b" and 3 give "a.b_3". A NULL pkgName or
     * verCode gives a NULL key, which the NOT NULL key rejects. filePath moves to fileDir and
     * scene to sceneInfo; source and confApks start NULL.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        /**
        1. 创建 临时表
        CREATE TABLE IF NOT EXISTS _table_name (column_name data_type PRIMARY KEY)
        CREATE —— 创建的关键字
        IF NOT EXISTS —— 只有当表名不存在时才创建
        */
        database.execSQL("CREATE TABLE IF NOT EXISTS 'download_temp' (taskId TEXT PRIMARY KEY NOT NULL,appName TEXT,iconUrl TEXT,source INTEGER,trackData TEXT,pkgName TEXT,verCode INTEGER,confApks TEXT,fileName TEXT,fileSize INTEGER,fileMD5 TEXT,fileUrl TEXT,fileDir TEXT,state INTEGER,curSize INTEGER,sortTime INTEGER,sceneInfo TEXT)")
        /**
        2.将旧表中的数据按指定列 插入到新表中
        2.1INSERT INTO _table_name(_column_name)
        2.2SELECT _column_name FROM _table_name
        INSERT INTO —— 插入到某表的关键字
        SELECT —— 选择某表数据的关键字
         */
        database.execSQL("INSERT INTO download_temp (taskId,appName,iconUrl,trackData,pkgName,verCode,fileName,fileSize,fileMD5,fileUrl,fileDir,state,curSize,sortTime,sceneInfo)"
                            + "SELECT (pkgName||'_'||verCode),appName,iconUrl,trackData,pkgName,verCode,fileName,fileSize,fileMD5,fileUrl,filePath,state,curSize,sortTime,scene FROM download")
        /**
        3.删除旧表
        DROP TABLE _table_name
        DROP TABLE —— 删除表的关键字
         */
        database.execSQL("DROP TABLE download")
        /**
        4.将新表 重命名 成旧表的表名
        ALTER TABLE _table_name RENAME to
        ALTER TABLE —— 更改表名的关键字
         */
        database.execSQL("ALTER TABLE download_temp RENAME to download")
    }
}
