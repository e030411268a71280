/*
 * One class implements many unrelated callback and factory interfaces. A constructor picks `flag`
 * and `obj`, and most methods cast `obj` to the one type they need, so each instance only works
 * for the methods matching what it was built with; any other call fails with ClassCastException.
 * `flag` chooses a branch only in `accept` and `build(LoadRequest)`. The class also checks for and
 * installs a market update, completes segmented downloads and queries the partition table. A
 * lazily created singleton holds an AutoUpdateTask in `obj` for the update methods.
 */
package app.download2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import autoupdate.AutoUpdateTask
import app.cache2.CacheBuilder
import app.cache2.LruDiskCache
import app.download.SchedulerCallbackRunnable
import com.bumptech.glide.load.data.DataFetcher
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo
import com.talvono.appstore.downloader.model.DownloadTransferModel
import com.talvono.appstore.main.components.holder.BannerColumnHolder
import com.talvono.appstore.telriTo.TelriToActivity
import com.talvono.appstore.search.SearchActivity
import com.talvono.appstore.splash.SplashViewModel
import com.youth.banner.listener.OnPageChangeListener
import app.dialog.DialogCallback
import functional.SingleConsumer
import functional.SingleFunction
import functional.SinglePredicate
import functional.TwoArgFunction
import app.functions.Preconditions
import model.AssetUriLoader as AssetLoader
import model.LocalUriFetcherFactory as ByteSource
import loader.LoadRequest
import model.ModelLoader as ResourceEncoder
import model.AssetFetcherFactory as ResourceFetcherFactory
import model.UriLoader as ResourceFetcherImpl
import model.ModelLoaderFactory as ResourceLoader
import logging.Logger
import app.network.NetworkState
import app.dispatch2.PartitionDatabaseHelper
import app.dispatch2.PartitionInfo
import rx.Notification
import rx.Observer
import app.search.SearchResultCallback
import app.download.task.Dispatcher
import app.download.task.DownloadJob
import app.download.task.SegmentedDownloadTask
import app.download.task.PartitionWriter
import app.update.UpdateUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class DownloadAdapter : SearchResultCallback,
    SingleFunction,
    SinglePredicate,
    SingleConsumer,
    OnPageChangeListener,
    CacheBuilder,
    DialogCallback, ByteSource, ResourceFetcherFactory, ResourceLoader {

    // Selects which behaviour the shared callback methods run
    val flag: Int
    /**
     * The target of every callback. Its type depends on which methods the instance serves, and it
     * stays null when only the `flag` constructor is used.
     */
    var obj: Any? = null

    constructor(flag: Int) {
        this.flag = flag
    }

    constructor(obj: Any?, flag: Int) {
        this.flag = flag
        this.obj = obj
    }

    constructor() {
        this.flag = 8
        this.obj = ArrayList<Any?>()
    }

    /**
     * Flag 13 with a CacheContextHolder; `build()` takes the context from this holder to place the
     * image disk cache.
     */
    constructor(context: Context) {
        this.flag = 13
        this.obj = com.airbnb.lottie.CacheContextHolder(context)
    }

    /**
     * Results are applied only while the search box still has text: the search is marked pending,
     * the view switches to mode 3 and the list is shown. Results that arrive after the input was
     * cleared are dropped.
     */
    override fun onResults(list: List<String>) {
        val searchActivity = obj as SearchActivity
        val original = searchActivity.binding.searchInput.text.toString()
        if (!TextUtils.isEmpty(original)) {
            searchActivity.mHasPendingSearch = true
            searchActivity.switchSearchViewMode(3)
            searchActivity.setPossibleSearch(list)
        }
    }

    /**
     * Hands the comparison of the tested value against `obj` to Preconditions.equalsOrNull.
     */
    override fun test(value: Any?): Boolean = Preconditions.equalsOrNull(value, obj)

    override fun accept(value: Any?) {
        // Flag 4 null-checks the value, wraps it in a Notification and passes it to the
        // SingleConsumer in `obj`. Every other flag passes the raw value to an Observer's onNext.
        when (flag) {
            4 -> {
                Preconditions.requireNonNull(value, "value is null")
                val notification = Notification(value)
                val consumer = obj as SingleConsumer
                consumer.accept(notification)
            }
            else -> {
                val observer = obj as Observer<Any?>
                observer.onNext(value)
            }
        }
    }

    /**
     * Unpacks a two-element array into the two arguments of the TwoArgFunction in `obj`. A
     * three-element array throws "Array of size 2 expected but got 3", and a value that is not an
     * array throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        val objects = value as Array<Any?>
        if (objects.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + objects.size)
        }

        val t1 = objects[0]
        val t2 = objects[1]
        val biFunction = obj as TwoArgFunction
        return biFunction.apply(t1, t2)
    }

    override fun onConfirm() {
        val mTelriToActivity = obj as TelriToActivity
        // Opens the system app-details screen for this package, but only while the activity is
        // still alive. Any failure to start the settings screen is swallowed, so the dialog simply
        // does nothing.
        if (!mTelriToActivity.isFinishing && !mTelriToActivity.isDestroyed) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            try {
                intent.data = Uri.fromParts("package", mTelriToActivity.packageName, null)
                mTelriToActivity.startActivity(intent)
            } catch (ignore: Throwable) {
                //此处忽略异常
            }

        }
    }

    /**
     * Only page selection is forwarded to the holder. The scroll offset and scroll state callbacks
     * below are left empty.
     */
    override fun onPageSelected(pos: Int) {
        val holder = obj as BannerColumnHolder
        holder.onBannerPageSelected(pos)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Marks the splash as finished through postValue, which works from any thread, then logs the
     * message at error level under the view model's tag.
     */
    fun postSplashMessage(message: String?) {
        val cloudViewModel = obj as SplashViewModel
        cloudViewModel.splashFinished.postValue(true)
        Logger.error(cloudViewModel.tag, message)
    }

    /**
     * Does nothing when no market update is stored. After the missing-APK case, the check also
     * needs the network.
     */
    fun checkLocalUpdate() {
        val fileInfo = com.bumptech.glide.AppSettings.storedMarketUpdate()
        if (fileInfo != null) {
            val apkFile = fileInfo.apkFile
            if (!apkFile.exists()) {
                // The market-update flag is cleared when the APK is missing, so checkMarketUpdate
                // installs nothing until the next start sets it again.
                PreferenceStore
                    .getInstance("sp_name_local_setting")
                    .putBoolean("is_update_market", false, false)
                return
            }
            if (!NetworkState.isAvailable) {
                return
            }
            val mAutoUpdateTask: AutoUpdateTask = obj as AutoUpdateTask
            val loadMarketUpdateThread: Thread? = mAutoUpdateTask.checkThread
            // A new check thread starts only when none is stored or the stored one has ended.
            // Calls made while a check is running therefore do not start a second one through this
            // path.
            if (loadMarketUpdateThread == null || !loadMarketUpdateThread.isAlive) {
                val thread = com.blankj.utilcode.util.MarketUpdateCheckThread()
                thread.start()
                mAutoUpdateTask.checkThread = thread
            }
        }
    }

    /**
     * Called as each segment job connects. All bookkeeping runs under the task's lock, so removing
     * a job and testing for an empty set cannot interleave between jobs finishing together.
     */
    fun onDownloadConnected(job: DownloadJob, info: AbstractDownloadFileInfo, success: Boolean) {
        Logger.info("DownTask", "start onConnected")
        val downloadTask = obj as SegmentedDownloadTask
        synchronized(downloadTask) {
            // compareAndSet(true, true) never changes the flag; it only reports whether the task
            // is still valid.
            if (!downloadTask.valid.compareAndSet(true, true)) {
                Logger.error("DownTask: Down_Progress", "下载任务无效-----------")
            } else {
                downloadTask.fileTasks.remove(job)
                downloadTask.mCallBacks.add(Pair(info, success))

                // The last job to leave the set triggers completion. With three jobs, the first
                // two callbacks only record results, and the third marks the task and model 104,
                // stores the downloaded size, posts the callback to the service and dispatches a
                // PartitionWriter.
                if (downloadTask.fileTasks.isEmpty()) {
                    downloadTask.state = 104
                    downloadTask.model.setFinished(downloadTask.taskConfig.getDownloadedSize())
                    downloadTask.model.setStatus(104)
                    val listener = downloadTask.service
                    val downloadTransferModel: DownloadTransferModel = downloadTask.model
                    Dispatcher.post(SchedulerCallbackRunnable(listener, downloadTransferModel, 0))
                    Dispatcher.dispatch(PartitionWriter(downloadTask, 1))
                }
            }
        }
    }

    /**
     * With a non-empty query, the view returns to mode 0 and a toast is shown. onError below does
     * the same with a different string resource.
     */
    override fun onEmpty() {
        val activity = obj as SearchActivity
        val query = activity.binding.searchInput.text.toString()
        if (!TextUtils.isEmpty(query)) {
            activity.switchSearchViewMode(0)
            CommonUtils.showToastRes(2131886566)
        }
    }

    override fun onError() {
        val activity = obj as SearchActivity
        val query = activity.binding.searchInput.text.toString()
        if (!TextUtils.isEmpty(query)) {
            activity.switchSearchViewMode(0)
            CommonUtils.showToastRes(2131886540)
        }
    }

    /**
     * A stored update whose APK is missing is downloaded by an UpdateThread, unless an earlier
     * download thread is still alive. An APK already on disk is installed only when the
     * is_update_market flag is set and the network is available.
     */
    fun checkMarketUpdate() {
        val mAutoUpdateTask: AutoUpdateTask = obj as AutoUpdateTask

        val fileInfo = com.bumptech.glide.AppSettings.storedMarketUpdate() ?: return
        val apkFile = fileInfo.apkFile
        if (!apkFile.exists()) {
            val loadMarketUpdateThread: Thread? = mAutoUpdateTask.downloadThread
            if (loadMarketUpdateThread == null || !loadMarketUpdateThread.isAlive) {
                val thread = UpdateThread(fileInfo, mAutoUpdateTask)
                thread.start()
                mAutoUpdateTask.downloadThread = thread
            }
            return
        }

        val isUpdateMarket = PreferenceStore
            .getInstance("sp_name_local_setting")
            .preferences.getBoolean("is_update_market", false)
        if (isUpdateMarket && NetworkState.isAvailable) {
            // Clearing isAvailable before installing makes later calls to this method, and to
            // checkLocalUpdate, skip their work until something sets it back.
            NetworkState.isAvailable = false
            UpdateUtil.installApkFile(fileInfo, true)
        }
    }

    /**
     * Builds a file-descriptor fetcher that reads the URI through the ContentResolver held in
     * `obj`.
     */
    override fun build(uri: Uri): DataFetcher<*> {
        val resolver = obj as ContentResolver
        return com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(resolver, uri)
    }

    /**
     * Does not touch `obj`, so this works on an instance built with any flag.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(manager, path)
    }

    /**
     * The request is not used. Flag 15 gives an asset loader over the AssetManager in `obj`, and
     * every other flag gives a URI loader. Both use this instance as their fetcher factory.
     */
    override fun build(request: LoadRequest): ResourceEncoder {
        return when (flag) {
            15 -> AssetLoader(obj as AssetManager, this)
            else -> ResourceFetcherImpl(this)
        }
    }

    /**
     * Returns null when the context has no cache directory or the subfolder cannot be created. An
     * existing directory is reused without calling mkdirs.
     */
    override fun build(): LruDiskCache? {
        val context = (obj as com.airbnb.lottie.CacheContextHolder).context
        val cacheFolder = context.cacheDir
        val imageCacheFolder: File? = if (cacheFolder == null) null else File(cacheFolder, "image_manager_disk_cache")
        if (imageCacheFolder == null) {
            return null
        }
        return if (imageCacheFolder.isDirectory || imageCacheFolder.mkdirs()) {
            // The size limit is 1024 * 1024 * 250 = 262,144,000 bytes (250 MiB). The Long operand
            // makes the product a Long.
            LruDiskCache(imageCacheFolder, 1024 * 1024 * 250.toLong())
        } else null
    }

    /**
     * Maps each partition row for the task id into a PartitionInfo, for example pid to id, head to
     * start and tail to end. An id with no rows yields an empty list.
     */
    fun queryPartitions(id: String): ArrayList<PartitionInfo> {
        val partitions = ArrayList<PartitionInfo>()

        val helper = obj as PartitionDatabaseHelper

        val sqLiteDatabase = helper.readableDatabase
        var cursor: Cursor? = null

        try {
            sqLiteDatabase.beginTransaction()

            val sql = "select * from partition where tid = ?"
            val bindingArgs = arrayOf(id)

            cursor = sqLiteDatabase.rawQuery(sql, bindingArgs)
            while (cursor!!.moveToNext()) {
                val sub = PartitionInfo()
                sub.id = cursor.getInt(cursor.getColumnIndexOrThrow("pid"))
                sub.tag = cursor.getString(cursor.getColumnIndexOrThrow("tid"))
                sub.url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                sub.start = cursor.getLong(cursor.getColumnIndexOrThrow("head"))
                sub.end = cursor.getLong(cursor.getColumnIndexOrThrow("tail"))
                sub.finishedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("finished"))
                sub.totalLength = cursor.getLong(cursor.getColumnIndexOrThrow("length"))
                sub.path = cursor.getString(cursor.getColumnIndexOrThrow("path"))
                // If any row fails to read, the exception is swallowed and the rows collected so
                // far are returned.
                partitions.add(sub)
            }
            sqLiteDatabase.setTransactionSuccessful()
        } catch (ignore: Exception) {
            // ignore ex
        } finally {
            // The transaction must be ended even after a failure, and the cursor is closed after
            // it.
            sqLiteDatabase.endTransaction()
            cursor?.close()
        }
        return partitions
    }

    /**
     * Adds up the finished bytes of every partition of the task, so rows with 100 and 250 give
     * 350. No rows give 0, and any exception also gives 0 and discards the partial sum.
     */
    fun getFinishedBytes(id: String): Long {
        var finishedBytes: Long = 0
        val helper = obj as PartitionDatabaseHelper
        val database = helper.readableDatabase
        var cursor: Cursor? = null
        try {
            val sql = "select * from partition where tid = ? "
            val bindingArgs = arrayOf(id)

            cursor = database.rawQuery(sql, bindingArgs)
            while (cursor!!.moveToNext()) {
                finishedBytes += cursor.getLong(cursor.getColumnIndexOrThrow("finished"))
            }
        } catch (ignore: Exception) {
            return 0
        } finally {
            cursor?.close()
        }
        return finishedBytes
    }

    /**
     * Sums one length per distinct path, since all partitions of a file carry that file's full
     * length. Rows (a, 1000), (a, 1000), (b, 500) give 1500. Conflicting lengths give -1, while no
     * rows or an exception give 0.
     */
    fun getTotalLength(id: String): Long {
        val helper = obj as PartitionDatabaseHelper
        val database = helper.readableDatabase
        database.beginTransaction()
        var cursor: Cursor? = null
        try {
            val sql = "select * from partition where tid = ? "
            val bindingArgs = arrayOf(id)

            cursor = database.rawQuery(sql, bindingArgs)

            if (cursor != null && cursor.count > 0) {
                val lengthMap = HashMap<String, Long>()
                while (cursor.moveToNext()) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow("path"))
                    val totalLength = cursor.getLong(cursor.getColumnIndexOrThrow("length"))
                    val oldTotalLength: Long?
                    if (lengthMap.containsKey(path)) {
                        oldTotalLength = lengthMap[path]
                        // Partitions of the same file must agree on its length
                        if (totalLength != oldTotalLength) {
                            // Returning from inside try still runs the finally block, so the
                            // transaction is ended and the cursor closed on every exit.
                            return -1
                        }
                    } else {
                        lengthMap[path] = totalLength
                    }
                }

                var sum: Long = 0
                for ((_, value) in lengthMap) {
                    sum += value
                }
                return sum
            }
        } catch (ignore: Exception) {
            return 0
        } finally {
            database.endTransaction()
            cursor?.close()
        }
        return 0
    }

    companion object {

        /**
         * Lazily created under the class lock with flag 0 and an AutoUpdateTask as `obj`, which is
         * the type checkLocalUpdate and checkMarketUpdate cast to.
         */
        @JvmField
        var instance: DownloadAdapter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DownloadAdapter {
            if (instance == null) {
                instance = DownloadAdapter(0)
                instance!!.obj = AutoUpdateTask(9, false)
            }
            return instance!!
        }
    }
}
