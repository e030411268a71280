/*
 * Lazily builds one shared Room database for update records, and writes a single update entity
 * through the DAO's update adapter inside a transaction. saveRecord calls getDatabase itself, so
 * callers need no setup before using it.
 */
package app.db.entity

import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.download.updates.db.AppUpdateDataBase
import com.talvono.appstore.download.updates.db.AppUpdateDataBase_Impl
import com.talvono.appstore.download.updates.db.AppUpdateDbMigration1To2

object AppUpdateDbManager {

    @JvmField
    val migration1To2 = AppUpdateDbMigration1To2()

    @JvmField
    var database: AppUpdateDataBase? = null

    /**
     * Synchronized so that two threads can't each build a database while the field is still null.
     * Main-thread queries are allowed on the database this returns.
     */
    @Synchronized
    fun getDatabase(): AppUpdateDataBase {
        if (database == null) {
            database = Room.databaseBuilder(MarketApplication.getRootContext(), AppUpdateDataBase::class.java, "appUpdate.db")
                .addMigrations(migration1To2)
                .allowMainThreadQueries()
                .build()
        }
        val database = database
        return database!!
    }

    fun saveRecord(appUpdate: AppUpdateEntity) {
        val appUpdateList = getDatabase().appUpdateDao()
        val __db: RoomDatabase = appUpdateList.database as AppUpdateDataBase_Impl
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            (appUpdateList.updateAdapter as BeanDeleteOrUpdateAdapter).handle(appUpdate)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
