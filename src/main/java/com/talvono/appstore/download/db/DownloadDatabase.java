/*
 * Declares the Room database that holds the download table at schema version 3, with one DAO
 * accessor.
 */
package com.talvono.appstore.download.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.download.bean.DownloadBean;
import app.download.bean.DownloadDao;

@Database(entities = {DownloadBean.class}, version = 3, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    public abstract DownloadDao downloadDao();

}
