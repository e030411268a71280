/*
 * Declares the Room database that holds app update entities at schema version 2, with one accessor
 * for its list DAO.
 */
package com.talvono.appstore.download.updates.db;

import app.db.entity.AppUpdateEntity;
import app.db.entity.AppUpdateList;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AppUpdateEntity.class}, version = 2, exportSchema = false)
public abstract class AppUpdateDataBase extends RoomDatabase {

    public abstract AppUpdateList appUpdateDao();

}
