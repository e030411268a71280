package app.download.bean

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.room.RoomDatabase
import app.db.entity.AppUpdateInsertionAdapter
import app.db.entity.BeanDeleteOrUpdateAdapter
import app.dispatch.DownloadHelper
import app.http.SwitchFunction0
import app.permission.gradient.PermissionCallback
import kotlin.reflect.KProperty

/**
 * Plays one of four roles, picked by the constructor used:
 * - the Room DAO of the download table (constructed with the database),
 * - a permission request for an activity (constructed with the activity): the permissions are set
 *   first, and the request starts when its callback is given,
 * - the holder of a main tab's views (activity, response, icon and title),
 * - through [invoke], a property stored in the "overseas_statistics_cfg" preferences.
 */
open class DownloadDao {
    /** The context of the preferences, or the activity of a permission request or tab. */
    @JvmField var context: Any? = null
    @JvmField var activity: Any? = null
    @JvmField var frameResp: Any? = null
    @JvmField var iconView: Any? = null
    @JvmField var titleView: Any? = null

    // Room DAO role: the database and the statement adapters of the download table.
    lateinit var database: RoomDatabase
    @JvmField var insertionAdapter: Any? = null
    @JvmField var updateAdapter: Any? = null
    @JvmField var deleteOrUpdateAdapter: Any? = null

    /** The permissions a request asks for, in the order they were given. */
    @JvmField val requestList = ArrayList<String>()

    /**
     * Setting the callback starts the request, and the outcome goes to the new callback.
     */
    var callback: PermissionCallback? = null
        set(value) {
            field = value
            request(value)
        }

    constructor(roomDatabase: RoomDatabase) {
        database = roomDatabase
        insertionAdapter = AppUpdateInsertionAdapter(roomDatabase, 1)
        // Kind 2 deletes a download row; any kind above 2 updates one.
        deleteOrUpdateAdapter = BeanDeleteOrUpdateAdapter(roomDatabase, 2)
        updateAdapter = BeanDeleteOrUpdateAdapter(roomDatabase, 3)
    }

    constructor(activity: Activity?) {
        this.activity = activity
        context = activity
    }

    constructor(activity: Any?, frameResp: Any?, iconView: Any?, titleView: Any?) {
        this.activity = activity
        context = activity
        this.frameResp = frameResp
        this.iconView = iconView
        this.titleView = titleView
    }

    /** Context only: the preference role ([Preference]) builds on this. */
    constructor(context: Context?, unused: Boolean) {
        this.context = context
    }

    fun permissions(list: Collection<String>): DownloadDao {
        for (permission in list) {
            if (!requestList.contains(permission)) {
                requestList.add(permission)
            }
        }
        return this
    }

    fun setPermissions(list: Collection<String>) {
        permissions(list)
    }

    fun requestPermissions(list: Collection<String>) {
        permissions(list)
    }

    /**
     * Permissions already held are reported granted at once. Otherwise the request goes through a
     * PermissionFragment on the activity, and DownloadHelper reports the outcome to [callback].
     */
    fun request(callback: PermissionCallback?) {
        val host = activity as Activity? ?: return
        val permissions = ArrayList(requestList)
        if (permissions.all { isGranted(host, it) }) {
            callback?.onPermissionsGranted(permissions, true)
            return
        }
        DownloadHelper(1).showRationale(host, permissions, callback)
    }

    /**
     * Kind 5 of SwitchFunction0 opens the preferences of this object's context.
     */
    val preferences: SharedPreferences
        get() = SwitchFunction0(this, 5).invoke() as SharedPreferences

    /**
     * One stored value: an absent key reads as [def], and the type of [def] picks the typed getter
     * and setter of the preferences.
     */
    class Preference<T>(context: Context?, @JvmField val key: String, @JvmField val def: T) :
        DownloadDao(context, false) {

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val sp = preferences
            return when (def) {
                is Long -> sp.getLong(key, def)
                is Int -> sp.getInt(key, def)
                is Boolean -> sp.getBoolean(key, def)
                is Float -> sp.getFloat(key, def)
                is String -> sp.getString(key, def)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            } as T
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = preferences.edit()
            when (value) {
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                else -> throw IllegalArgumentException("This type can not be saved into Preferences")
            }
            editor.apply()
        }
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(service: Context?, key: String, def: T): Preference<T> =
            Preference(service, key, def)

        @JvmStatic
        fun requestPermissions(activity: Activity?, permissions: List<*>, callback: PermissionCallback?) {
            val request = DownloadDao(activity)
            for (permission in permissions) {
                if (permission is String) request.requestList.add(permission)
            }
            request.callback = callback
        }

        /**
         * Installing other apps and managing all files are special permissions: the system
         * settings grant them, so they are read from their own checks.
         */
        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean {
            return when {
                permission == "android.permission.REQUEST_INSTALL_PACKAGES" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                    context.packageManager.canRequestPackageInstalls()
                permission == "android.permission.MANAGE_EXTERNAL_STORAGE" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    Environment.isExternalStorageManager()
                else -> context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
