/*
 * Rebuilds the appUpdate table for schema version 2: create a new table, copy the rows across,
 * drop the old table, then rename the new one into place. The copy also renames columns: fileMd5
 * becomes fileMD5, verUpDesc becomes updateDesc, verUpTime becomes updateTime, and scene becomes
 * sceneInfo.
 */
package com.talvono.appstore.download.updates.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppUpdateDbMigration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'update_temp' (appId INTEGER,appName TEXT,iconUrl TEXT,sourceId INTEGER,trackData TEXT,pkgName TEXT PRIMARY KEY NOT NULL,verCode INTEGER,verName TEXT,fileSize INTEGER,fileMD5 TEXT,fileUrl TEXT,configApks TEXT,appLabels TEXT,updateDesc TEXT,updateTime TEXT,ageLimit INTEGER,sceneInfo TEXT,ignored INTEGER)"
        )
        // sourceId and configApks are left out of the copy, so every migrated row holds NULL in
        // both.
        database.execSQL(
            "INSERT INTO 'update_temp' (appId,appName,iconUrl,trackData,pkgName,verCode,verName,fileSize,fileMD5,fileUrl,appLabels,updateDesc,updateTime,ageLimit,sceneInfo,ignored) SELECT appId,appName,iconUrl,trackData,pkgName,verCode,verName,fileSize,fileMd5,fileUrl,appLabels,verUpDesc,verUpTime,ageLimit,scene,ignored FROM appUpdate"
        )
        // The drop must come after the copy, or the old rows are lost before they reach
        // update_temp.
        database.execSQL("DROP TABLE appUpdate")
        database.execSQL("ALTER TABLE update_temp RENAME to appUpdate")
    }
}
