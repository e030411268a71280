/*
 * Bundles download persistence, byte and cipher-suite helpers, and many small callback
 * implementations into one class. The `kind` passed to the constructor picks the behaviour in a
 * few methods. The companion reads every row of the download table through Room into DownloadBean
 * objects and wraps each in a DownloadTask, dropping rows for status-6 tasks whose files are gone
 * and whose package is not installed. saveTask maps a task back into a bean and inserts or updates
 * it by task key. forJavaName and registerCipherSuite share the CipherSuite.instances map, and
 * getInstance lazily creates one shared helper with kind 0.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.bytes.ByteString
import app.bytes.Checks
import app.cache.DownloadTask
import app.db.entity.BeanDeleteOrUpdateAdapter
import app.download.bean.DownloadBean
import app.download.bean.DownloadTaskStore as DownloadDbHolder
import app.download3.DownloadTaskUtils
import app.glide.GlideRequestManager
import app.glide.PackageIconLoaderFactory
import app.http.CipherSuite
import app.http.HostResolver
import app.install.InstallSessionManager
import app.permission.gradient.PermissionCallback
import app.permission.gradient.PermissionInterceptor
import app.permission.gradient.PermissionRequester
import callback.HelperCallback
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.gson.Gson
import encode.EncodeOptions
import encode.ResourceEncoder
import functional.SingleAction
import functional.SingleConsumer
import functional.SinglePredicate
import io.buffer.hexDigitToInt
import lifecycle.RequestLifecycle
import lifecycle.RequestTreeNode
import loader.DataLoader
import loader.DataLoaderFactory
import loader.LoadRequest
import logging.Logger
import pool.BitmapProvider
import progress.ProgressListener
import resource.Resource
import rx.UnhandledErrorException
import dravilio.SplitType
import tracking.ActivityRecord
import com.bumptech.glide.util.ByteBufferUtil as ByteBufferUtils
import video.DataSourceSetter
import widget.ViewBoundListener
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * kind is fixed at construction and is branched on only by test (5), createRequestManager (9) and
 * the permission methods, where both branches of each `when` do the same thing.
 */
class DownloadHelper(@JvmField val kind: Int) : PermissionInterceptor, DataSourceSetter, ProgressListener,
    SinglePredicate, SingleConsumer, SingleAction, ResourceEncoder, HostResolver, DataLoaderFactory,
    HelperCallback, RequestTreeNode, PermissionCallback, ViewBoundListener, BitmapProvider {

    override fun onProgress(progress: Int) {
    }

    override fun setSource(
        mediaMetadataRetriever: MediaMetadataRetriever,
        any: Any?
    ) {
        // The argument must be an AssetFileDescriptor, since any other type fails the cast with
        // ClassCastException. The retriever reads only the startOffset..length window of the
        // descriptor's file, so media stored inside a larger file is read from the right place.
        val descriptor = any as AssetFileDescriptor
        mediaMetadataRetriever.setDataSource(
            descriptor.fileDescriptor,
            descriptor.startOffset,
            descriptor.length
        )
    }

    override fun release(any: Any?) {}

    companion object {
        @JvmStatic
        fun typeOf(typeStr: String): SplitType {
            // Compares labels case-insensitively in declaration order and returns the first match,
            // so "Base" and "base" resolve to the same constant; text matching no label yields
            // SplitType.UNKNOWN rather than an exception.
            for (type in SplitType.values()) {
                if (type.label.equals(typeStr, ignoreCase = true)) {
                    return type
                }
            }
            return SplitType.UNKNOWN
        }


        @JvmField
        var instance: DownloadHelper? = null

        @JvmStatic
        fun getInstance(): DownloadHelper {
            // Double-checked locking: the outer check skips the lock once the helper exists, and
            // the inner check stops two threads that both passed the outer check from each
            // creating a helper.
            if (null == instance) {
                synchronized(DownloadHelper::class.java) {
                    if (null == instance) {
                        instance = DownloadHelper(0)
                    }
                }
            }
            return instance!!
        }

        // 查询所有下载项
        @JvmStatic
        fun queryDownloadTasks(): ArrayList<DownloadTask> {
            val result = ArrayList<DownloadTask>()
            val dao = DownloadDbHolder.getDatabase().downloadDao()
            // Raw query with zero bind arguments, taken from Room's statement pool; it must be
            // handed back with release(), which the finally block does.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM download", 0)
            val db: RoomDatabase = dao.database
            // Room rejects this blocking read if the calling thread is inside a suspending
            // transaction.
            db.assertNotSuspendingTransaction()
            // The cursor is used directly rather than copied, and no cancellation signal is
            // passed.
            val cursor = query(db, query, false, null)
            val all: ArrayList<DownloadBean>
            try {
                // Column positions are resolved once by name before the loop; a renamed or missing
                // column throws IllegalArgumentException here, before any row is read.
                val indexTaskId = getColumnIndexOrThrow(cursor, "taskId")
                val indexAppName = getColumnIndexOrThrow(cursor, "appName")
                val indexIconUrl = getColumnIndexOrThrow(cursor, "iconUrl")
                val indexSource = getColumnIndexOrThrow(cursor, "source")
                val indexPkgName = getColumnIndexOrThrow(cursor, "pkgName")
                val indexVerCode = getColumnIndexOrThrow(cursor, "verCode")
                val indexFileUrl = getColumnIndexOrThrow(cursor, "fileUrl")
                val indexState = getColumnIndexOrThrow(cursor, "state")
                val indexFileName = getColumnIndexOrThrow(cursor, "fileName")
                val indexFileSize = getColumnIndexOrThrow(cursor, "fileSize")
                val indexFileMd5 = getColumnIndexOrThrow(cursor, "fileMD5")
                val indexFileDir = getColumnIndexOrThrow(cursor, "fileDir")
                val indexCurSize = getColumnIndexOrThrow(cursor, "curSize")
                val indexSortTime = getColumnIndexOrThrow(cursor, "sortTime")
                val indexTrackData = getColumnIndexOrThrow(cursor, "trackData")
                val indexSceneInfo = getColumnIndexOrThrow(cursor, "sceneInfo")
                val indexInstallSessionId = getColumnIndexOrThrow(cursor, "installSessionId")
                val indexConfigSplits = getColumnIndexOrThrow(cursor, "configSplits")
                val indexDynamicSplits = getColumnIndexOrThrow(cursor, "dynamicSplits")
                val indexObbList = getColumnIndexOrThrow(cursor, "obbList")
                all = ArrayList(cursor.count)
                while (cursor.moveToNext()) {
                    val bean = DownloadBean()
                    // taskId is required: a NULL value throws NullPointerException at the `!!`,
                    // which aborts the whole query, while the finally block still closes the
                    // cursor.
                    val taskId: String? = if (cursor.isNull(indexTaskId)) null else cursor.getString(indexTaskId)
                    bean.taskId = taskId!!
                    // Every other column maps SQL NULL to Kotlin null instead of the 0 or null
                    // default the cursor getters would return.
                    bean.appName = if (cursor.isNull(indexAppName)) null else cursor.getString(indexAppName)
                    bean.iconUrl = if (cursor.isNull(indexIconUrl)) null else cursor.getString(indexIconUrl)
                    bean.source = if (cursor.isNull(indexSource)) null else cursor.getInt(indexSource)
                    bean.pkgName = if (cursor.isNull(indexPkgName)) null else cursor.getString(indexPkgName)
                    bean.versionCode = if (cursor.isNull(indexVerCode)) null else cursor.getLong(indexVerCode)
                    bean.fileUrl = if (cursor.isNull(indexFileUrl)) null else cursor.getString(indexFileUrl)
                    bean.state = if (cursor.isNull(indexState)) null else cursor.getInt(indexState)
                    bean.fileName = if (cursor.isNull(indexFileName)) null else cursor.getString(indexFileName)
                    bean.totalSize = if (cursor.isNull(indexFileSize)) null else cursor.getLong(indexFileSize)
                    bean.md5 = if (cursor.isNull(indexFileMd5)) null else cursor.getString(indexFileMd5)
                    bean.fileDir = if (cursor.isNull(indexFileDir)) null else cursor.getString(indexFileDir)
                    bean.curSize = if (cursor.isNull(indexCurSize)) null else cursor.getLong(indexCurSize)
                    bean.sortTime = if (cursor.isNull(indexSortTime)) null else cursor.getLong(indexSortTime)
                    bean.trackData = if (cursor.isNull(indexTrackData)) null else cursor.getString(indexTrackData)
                    bean.sceneInfo = if (cursor.isNull(indexSceneInfo)) null else cursor.getString(indexSceneInfo)
                    // This column is written from task.priority in saveTask, so the value read
                    // here is that priority.
                    bean.installSessionId =
                        if (cursor.isNull(indexInstallSessionId)) null else cursor.getInt(indexInstallSessionId)
                    bean.configSplits =
                        if (cursor.isNull(indexConfigSplits)) null else cursor.getString(indexConfigSplits)
                    bean.dynamicSplits =
                        if (cursor.isNull(indexDynamicSplits)) null else cursor.getString(indexDynamicSplits)
                    bean.obbList = if (cursor.isNull(indexObbList)) null else cursor.getString(indexObbList)
                    all.add(bean)
                }
            } finally {
                // Runs even when mapping throws, so the cursor is never leaked and the pooled
                // query is always returned.
                cursor.close()
                query.release()
            }
            // Pruning happens in a second pass after the cursor is closed, so deletes never run
            // while the table is still being read.
            if (all.size > 0) {
                for (bean in all) {
                    val task = DownloadTask(bean)
                    // Only status-6 tasks are checked for their files; tasks in any other status
                    // are returned unconditionally.
                    if (task.status == 6) {
                        if (!DownloadTaskUtils.allFilesExist(task)) {
                            val packageName = task.packageName
                            var installed = false
                            // A null or empty package name skips the lookup, leaving installed
                            // false, so the record is deleted.
                            if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                                try {
                                    val packageManager: PackageManager = com.bumptech.glide.AppHelper.appContext().packageManager
                                    // Looking up a package that is not installed throws
                                    // NameNotFoundException; that and any other exception are
                                    // swallowed, leaving installed false.
                                    if (packageManager.getPackageInfo(packageName!!, 16384) != null) {
                                        installed = true
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // 应用未安装时删除该记录
                            if (!installed) {
                                // For example, a status-6 task whose files are missing and whose
                                // app is absent is removed from the table and left out of the
                                // result; if the app is installed, the task is kept.
                                DownloadDbHolder.delete(bean)
                                continue
                            }
                        }
                        result.add(task)
                    } else {
                        result.add(task)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun saveTask(task: DownloadTask?) {
            if (task == null) return
            // The in-memory map is updated before the database write, so it holds the task even if
            // the write below throws.
            download.DownloadTaskManager.getInstance().tasksByKey[DownloadTaskUtils.getTaskKey(task)] = task
            val bean = DownloadBean()
            // The row key is the same key as the map entry, so rows and map entries line up one to
            // one.
            bean.taskId = DownloadTaskUtils.getTaskKey(task)
            bean.appName = task.label
            bean.source = task.getIAppSource().sourceId
            bean.iconUrl = task.iconUrl
            bean.pkgName = task.packageName
            bean.fileUrl = task.downloadUrl
            bean.totalSize = task.fileSize
            bean.md5 = task.fileMd5
            bean.fileName = task.fileName
            bean.versionCode = task.versionCode
            bean.sortTime = task.lastUpdateTime
            bean.fileDir = task.downloadDir
            bean.curSize = task.obtainDownloadedSize()
            bean.state = task.status
            bean.trackData = task.trackData
            bean.sceneInfo = task.sceneInfo
            bean.installSessionId = task.priority

            // Each list is stored as JSON text in its own column; Gson writes a null list as the
            // text "null".
            bean.configSplits = Gson().toJson(task.splitApks)
            bean.dynamicSplits = Gson().toJson(task.dynamicSplits)
            bean.obbList = Gson().toJson(task.obbList)
            // Whether a row with this task key already exists decides between insert and update.
            if (DownloadDbHolder.findByTaskId(bean.taskId) == null) {
                // 插入新任务
                DownloadDbHolder.insertTask(bean)
            } else {
                val dao = DownloadDbHolder.getDatabase().downloadDao()
                val db: RoomDatabase = dao.database
                db.assertNotSuspendingTransaction()
                // The update runs in an explicit transaction; endTransaction in finally rolls it
                // back unless setTransactionSuccessful was reached.
                db.beginTransaction()
                try {
                    (dao.updateAdapter as BeanDeleteOrUpdateAdapter).handle(bean)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }

        @JvmStatic
        fun DownloadHelper.registerCipherSuite(javaName: String): CipherSuite {
            // Always builds a new suite and overwrites any existing entry under the same name in
            // the shared map.
            val suite = CipherSuite(javaName)
            CipherSuite.instances[javaName] = suite
            return suite
        }

        @JvmStatic
        fun String.decodeHex(): ByteString {
            // Two hex digits make one byte, so odd-length input is rejected before any decoding.
            if (length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $this")
            }
            val result = ByteArray(length / 2)
            for (i in result.indices) {
                // The first digit of each pair gives the high four bits and the second the low
                // four; for example, digit values 10 and 5 give (10 shl 4) + 5 = 165, stored as
                // the byte -91.
                val high = hexDigitToInt(this[i * 2]) shl 4
                result[i] = (hexDigitToInt(this[i * 2 + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun String.encodeUtf8(): ByteString {
            val byteString = ByteString(toByteArray(Charsets.UTF_8))
            // Keeps the source string alongside its encoded bytes in the utf8 field.
            byteString.utf8 = this
            return byteString
        }

        @JvmStatic
        fun ByteArray.toByteString(): ByteString {
            Checks.checkOffsetAndCount(this.size.toLong(), 0L, this.size.toLong())
            // copyOfRange makes a fresh array, so later writes to the receiver do not alter the
            // returned ByteString.
            return ByteString(copyOfRange(0, this.size))
        }

    }

    @Synchronized
    fun forJavaName(javaName: String): CipherSuite {
        val instances = CipherSuite.instances
        var suite = instances[javaName]
        if (suite == null) {
            val codeString =
                if (javaName.startsWith("TLS_", false)) {
                    val substring = javaName.substring(4)
                    "SSL_$substring"
                } else if (javaName.startsWith("SSL_", false)) {
                    val substring = javaName.substring(4)
                    "TLS_$substring"
                } else {
                    javaName
                }
            suite = instances[codeString]
            if (suite == null) {
                // Names with neither prefix, or with no alias entry, get a new suite.
                suite = CipherSuite(javaName)
            }
            instances[javaName] = suite
        }
        return suite
    }

    override fun resolveHostname(hostname: String): List<InetAddress> {
        return try {
            // An UnknownHostException from the lookup itself is not caught and reaches the caller
            // unchanged.
            val addresses: Array<InetAddress> = InetAddress.getAllByName(hostname)
            // Zero results give an empty list, one gives a single-element list, and more give a
            // mutable copy of the array.
            when (addresses.size) {
                0 -> emptyList()
                1 -> listOf(addresses[0])
                else -> addresses.toMutableList()
            }
        } catch (e: NullPointerException) {
            // A NullPointerException raised inside the lookup is rethrown as UnknownHostException,
            // with the original kept as the cause, so callers need to handle only one exception
            // type.
            val unknownHostException =
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    override fun test(t: Any?): Boolean {
        // Returns false for every kind except 5, which throws NullPointerException on every call.
        when (kind) {
            5 -> throw NullPointerException()
            else -> return false
        }
    }

    override fun copyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Allocates a new bitmap on every call; nothing is pooled or reused here or in
        // createBitmap.
        return Bitmap.createBitmap(width, height, config)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override val ratio: Float
        get() = 1f

    override fun getOffset(): Float {
        return 0.0f
    }

    override fun onViewBound(view: View?) {

    }

    /**
     * Returns 1 whatever options are passed.
     */
    override fun getStrategy(options: EncodeOptions): Int {
        return 1
    }

    override fun accept(t: Any?) {
        // Accepts a Throwable or null and reports it wrapped in UnhandledErrorException; a null
        // error is replaced by a NullPointerException as the cause.
        val error = t as Throwable?
        com.bumptech.glide.AppHelper.onError(UnhandledErrorException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $error", error
                ?: NullPointerException()))
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun recycle(bitmap: Bitmap) {
        // Frees the bitmap's pixel memory; the bitmap must not be drawn or read afterwards.
        bitmap.recycle()
    }

    /** 请求权限结果 */
    override fun onPermissionsGranted(list: ArrayList<String>, isAllGranted: Boolean) {
        // Only logs under the "Install" tag; the permission list and flag are ignored.
        Logger.info(
            "Install",
            "app安装中。。。。。。。安装权限 获取成功"
        )
    }

    override fun onPermissionsDenied(list: ArrayList<String>, isAllDenied: Boolean) {
        // Logs only, like the granted case; the installation state itself is not changed here.
        Logger.info(
            "Install",
            "app安装中。。。。。。。安装权限 被拒绝 重置安装状态"
        )
    }

    override fun getRecord(): ActivityRecord {
        // Throws IllegalStateException on every call, as does hasSpace below.
        throw IllegalStateException("not implemented")
    }

    override fun hasSpace(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isReady(value: Float): Boolean {
        return false
    }

    override fun onReset() {
        return
    }

    private fun onRequestFinished(activity: Activity, permissions: ArrayList<String>) {}

    override fun requestPermissions(activity: Activity, permissions: ArrayList<String>, preResults: ArrayList<String>, verifyAll: Boolean, callback: PermissionCallback?) {
        when(this.kind) {
            // Reports preResults as denied straight away without prompting; nothing happens when
            // callback is null.
            1 -> callback?.onPermissionsDenied(preResults, verifyAll)
            else -> callback?.onPermissionsDenied(preResults, verifyAll)
        }
    }

    override fun requestPermissionsSilently(activity: Activity, permissions: ArrayList<String>, preResults: ArrayList<String>, verifyAll: Boolean, callback: PermissionCallback?) {
        when(this.kind) {
            // Reports preResults as granted straight away for every kind.
            1 -> callback?.onPermissionsGranted(preResults, verifyAll)
            else -> callback?.onPermissionsGranted(preResults, verifyAll)
        }
    }

    override fun handlePermissions(activity: Activity, permissions: ArrayList<String>) {
        when(this.kind) {
            1 -> return
            else -> return
        }
    }

    override fun showRationale(activity: Activity, permissions: ArrayList<String>, callback: PermissionCallback?) {
        when(this.kind) {
            // Passes a copy of the list, so later changes to the caller's list do not affect the
            // request. This helper is supplied as the interceptor, so the request's later calls
            // come back into the methods above.
            1 -> PermissionRequester.request(
                activity,
                ArrayList(permissions),
                this,
                callback
            )
            else -> PermissionRequester.request(
                activity,
                ArrayList(permissions),
                this,
                callback
            )
        }
    }

    override fun encode(data: Any?, file: File?, options: EncodeOptions): Boolean {
        // data must be a Resource wrapping a GifDrawable, or the casts throw ClassCastException.
        // The drawable's raw buffer is written to file unchanged.
        val drawable = (data as Resource).get() as GifDrawable
        return try {
            // A null file throws NullPointerException here, which is not caught because only
            // IOException is handled below.
            ByteBufferUtils.toFile(drawable.buffer, file!!)
            true
        } catch (e: IOException) {
            // An IOException returns false and logs a warning only when the GifEncoder tag is
            // loggable at that level.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun build(multiFactory: LoadRequest): DataLoader {
        // Ignores the request and returns a new factory on each call.
        return PackageIconLoaderFactory()
    }

    fun createRequestManager(
        btmLoader: com.bumptech.glide.Glide?,
        reqMgr: RequestLifecycle?,
        lifecycle: RequestTreeNode?,
        context: Context?
    ): com.bumptech.glide.RequestManager? {
        // Kind 9 builds a GlideRequestManager from the arguments as given, nulls included. Every
        // other kind requires all four arguments to be non-null, or the `!!` throws
        // NullPointerException.
        return when(kind) {
            9 -> GlideRequestManager(btmLoader, reqMgr, lifecycle, context)
            else -> com.bumptech.glide.RequestManager(btmLoader!!, reqMgr!!, lifecycle!!, context!!)
        }
    }

}
