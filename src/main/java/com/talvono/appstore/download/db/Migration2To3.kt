/*
 * Migrates the download table from schema 2 to 3 by rebuilding it under a temporary name. Rows
 * with confApks set have their directory passed to AppHelper.deleteTree and their row deleted, and
 * their task ids are collected. After the cursor closes, each collected id goes to
 * MultiHandler.deletePartition. The remaining rows are copied column by column into
 * download_temp_2, the old table is dropped and the new one is renamed to download. The four new
 * columns stay null for copied rows, and confApks is not carried over.
 */
package com.talvono.appstore.download.db

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bumptech.glide.AppHelper
import com.talvono.appstore.app.MarketApplication
import app.dispatch2.MultiHandler
import logging.Logger
import app.network.NetworkState
import java.io.File

class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        //created a new table
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'download_temp_2' (taskId TEXT PRIMARY KEY NOT NULL,appName TEXT," +
                    "iconUrl TEXT,source INTEGER,trackData TEXT,pkgName TEXT,verCode INTEGER,fileName TEXT," +
                    "fileSize INTEGER,fileMD5 TEXT,fileUrl TEXT,fileDir TEXT,state INTEGER,curSize INTEGER," +
                    "sortTime INTEGER,sceneInfo TEXT,installSessionId INTEGER," +
                    "configSplits TEXT,dynamicSplits TEXT,obbList TEXT " +
                    ")"
        )

        // tasks that still carry config apks: delete their files and rows
        Logger.debug("query confApks not null ======= start")
        // The ids are gathered here and handed to MultiHandler only after the cursor is closed,
        // not from inside the loop.
        var listTaskIds = mutableListOf<String>()
        database.query("SELECT taskId,fileDir FROM download WHERE confApks IS NOT NULL")?.let {
            try {
                while (it.moveToNext()) {
                    val indexDir = it.getColumnIndex("fileDir")
                    val indexTask = it.getColumnIndex("taskId")
                    // getColumnIndex returns -1 for an unknown column, and such rows are skipped.
                    if (indexDir >= 0 && indexTask >= 0) {
                        val fileDir = it.getString(indexDir)
                        val taskId = it.getString(indexTask)

                        // A row whose fileDir equals NetworkState.NO_FILE_DIR is kept: its
                        // directory is left alone, its row is not deleted, and it is copied into
                        // the new table below.
                        if (NetworkState.NO_FILE_DIR != fileDir) {
                            AppHelper.deleteTree(File(fileDir))
                            database.delete("download", "taskId=?", arrayOf(taskId))

                            listTaskIds.add(taskId)
                        }
                    }
                }
            } catch (e: SQLException) {
                // An SQLException ends the loop early and is only logged, so ids collected so far
                // are still passed on and the rebuild continues.
                Logger.debug("delete data fail cause " + e.message)
            } finally {
                it.close()
            }
        }
        Logger.debug("query confApks not null ======= end")

        if (listTaskIds.size > 0) {
            listTaskIds.forEach {
                MultiHandler.getInstance(MarketApplication.getRootContext())
                    .deletePartition(it)
            }
        }

        /**
        2.将旧表中的数据按指定列 插入到新表中
        INSERT INTO _table_name(_column_name)
        SELECT _column_name FROM _table_name
        INSERT INTO —— 插入到某表的关键字
        SELECT —— 选择某表数据的关键字
         */

        //migrate data to new table
        database.execSQL(
            "INSERT INTO download_temp_2 (taskId,appName,iconUrl,source,trackData,pkgName," +
                    "verCode,fileName,fileSize,fileMD5,fileUrl,fileDir,state,curSize,sortTime,sceneInfo)" +
                    "SELECT taskId,appName,iconUrl,source,trackData,pkgName,verCode,fileName,fileSize,fileMD5," +
                    "fileUrl,fileDir,state,curSize,sortTime,sceneInfo" +
                    " FROM download"
        )

        /**
        3.删除旧表
        DROP TABLE _table_name
        DROP TABLE —— 删除表的关键字
         */
        //开始删除旧表
        database.execSQL("DROP TABLE download")

        /**
        4.将新表 重命名 成旧表的表名
        ALTER TABLE _table_name RENAME to
        ALTER TABLE —— 更改表名的关键字
         */
        //修改新表表名
        database.execSQL("ALTER TABLE download_temp_2 RENAME to download")
    }
}
