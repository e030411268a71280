/*
 * Keeps one object whose three untyped slots take a different role for each type code, so one
 * class serves as a download queue, a notification helper, an image type and bitmap source, a disk
 * cache writer, a drawable transcoder, a mask animation set and a grouping collector. Each
 * constructor fixes type and fills the slots, and most instance methods cast the slots to what
 * their role expects, so a method only works on an instance built for that role. In the queue role
 * (type 11), enqueue and reload route each download to an active list (statuses 6, 7 and 8) or to
 * a pending list. A map keyed by package name plus version sits beside the pending list. Insertion
 * keeps each list ordered by status and last update time, and settles two entries of one package
 * by checking which version is installed.
 */
package app.download6

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation as PathAnimation
import dravilio.SplitType as FileKind
import com.bumptech.glide.load.resource.bitmap.BitmapResource as BitmapHolder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as BufferedImageStream
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.RewindableImageSource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.downloader.model.DownloadApkFileInfo
import com.airbnb.lottie.model.content.Mask as MaskEntry
import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.ImageHeaderParser as ImageTypeParser
import com.bumptech.glide.load.engine.Resource as HeldResource
import functions.Mapper
import functions.PairConsumer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import app.cache.DownloadTask as DownloadInfo
import app.ui.IntPair as NotificationSlot
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapStore
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as BytePool
import download.DownloadTaskManager
import app.download5.QueueEntry
import transcode.BitmapTranscoder
import transcode.GifTranscoder
import transcode.Transcoder
import com.bumptech.glide.util.Preconditions as Arguments
import verify.ApkVerifier

/**
 * Serves as a PairConsumer through accept and as a Transcoder through transcode, reading its
 * collaborators from the three slots in both cases.
 */
class DownloadQueue : PairConsumer, Transcoder
{
    // Fixed once by a constructor: 2 and 3 image sources, 5 masks, 7 apk file records, 10 disk
    // cache write, 11 download queue, 9 all slots null, any other value from the int constructor
    // notification helper; the four-argument constructor takes any value.
    val type: Int
    // What the three slots hold depends on [type]
    @JvmField var pendingTasks :Any? = null
    @JvmField var activeTasks :Any?= null
    var holder:Any? = null

    // Stores the four values as given; used where the slots are filled from outside, such as the
    // pool, bitmap transcoder and gif transcoder that transcode reads.
    constructor(pendingTasks: Any?, type: Int, activeTasks: Any?, holder: Any?) {
        this.type = type
        this.pendingTasks = pendingTasks
        this.activeTasks = activeTasks
        this.holder = holder
    }

    // Type 10: source goes to holder as the encoder, stage to activeTasks as the data and target
    // to pendingTasks as the options, matching what write reads.
    constructor(source: Any?, stage: Any?, target: Any?) {
        type = 10
        holder = source
        activeTasks = stage
        pendingTasks = target
    }

    /**
     * Kind 10 writes a disk cache entry: the encoder in holder writes the data in activeTasks to
     * [file] with the options in pendingTasks. True when the file was written.
     */
    fun write(file: File): Boolean =
        (holder as load.Encoder).encode(activeTasks, file, pendingTasks as load.Options?)

    // Type 5: builds two index-aligned lists from the masks, a path animation from each mask
    // path's keyframes in pendingTasks and an opacity animation at the same index in activeTasks;
    // an empty list gives two empty lists.
    constructor(masks: List<*>) {
        type = 5
        holder = masks
        pendingTasks = ArrayList<Any?>(masks.size)
        activeTasks = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val paths = pendingTasks as ArrayList<Any?>
            val path = (masks[i] as MaskEntry).maskPath
            paths.add(PathAnimation(path.keyframes))
            val opacity = (masks[i] as MaskEntry).opacity
            (activeTasks as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    // Type 7: keeps the task id and download directory as strings and starts an empty list that
    // addApkFileInfo appends to.
    constructor(taskId: String, downloadDir: String) {
        type = 7
        pendingTasks = taskId
        activeTasks = downloadDir
        holder = ArrayList<Any?>()
    }

    // A BitmapDrawable's bitmap is wrapped with the pool in pendingTasks and passed to the bitmap
    // transcoder in activeTasks, a GifDrawable goes whole to the gif transcoder in holder, and any
    // other drawable gives null.
    override fun transcode(resource: HeldResource<Drawable>, options: DecodeOptions): HeldResource<ByteArray>?
    {
        val drawable = resource.get() as Drawable?
        return if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapHolder.obtain(drawable.bitmap, pendingTasks as BitmapStore)!!
            (activeTasks as BitmapTranscoder).transcode(bitmapResource, options)
        } else if (drawable is GifDrawable) {
            @Suppress("UNCHECKED_CAST")
            (holder as GifTranscoder).transcode(resource as HeldResource<GifDrawable>, options)
        } else null
    }

    // Process-wide state shared by all instances: the singleton, the notification slots and the
    // last posted notification id.
    companion object {
        @JvmField
        var sInstance :DownloadQueue?= null
        /**
         * Replaced by each construction that takes the default branch with a non-null root
         * context.
         */
        @JvmField
        var sSlots : Array<NotificationSlot?>? = null
        /**
         * -1 means no notification id is recorded, so cancelCurrentNotification does nothing.
         */
        @JvmField
        var sDefaultId = -1

        /**
         * Synchronized, so concurrent first calls build one instance; it is built with type 0 and
         * so takes the notification helper branch.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DownloadQueue {
            if (sInstance == null) {
                sInstance = DownloadQueue(0)
            }
            return sInstance as DownloadQueue
        }

        /**
         * 返回packageName的索引
         */
        @JvmStatic
        fun indexOfTask(list: ArrayList<*>?, packageName: String?, versionCode: Long): Int {
            if (list == null || TextUtils.isEmpty(packageName)) return -1
            val snapshot = list.clone() as ArrayList<Any?>
            val count = snapshot.size
            if (count <= 0) return -1
            for (i in 0 until count) {
                val info = (snapshot[i] as QueueEntry).info
                if (packageName == info.packageName && versionCode == info.versionCode) {
                    return i
                }
            }
            return -1
        }

        /**
         * Works only on API 26 and above: creates the foreground channel, then promotes the
         * service with notification id 1; any exception is swallowed, leaving the service in the
         * background.
         */
        @JvmStatic
        fun showForegroundNotification(service: Service) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.createNotificationChannel(retrofit2.Api26Helper.newForegroundChannel(service.getString(2131886456)))
                    service.startForeground(1, retrofit2.Api26Helper.setForegroundChannel(retrofit2.Api26Helper.newForegroundBuilder(service)).build())
                } catch (ignore: Exception) {
                }
            }
        }
    }

    private fun idle() {}

    // Type 9 leaves all slots null; type 11 makes the empty active list, pending list and key map
    // of the queue.
    constructor(type: Int) {
        this.type = type
        when (type) {
            9 -> {
            }
            11 -> {
                pendingTasks = ArrayList<Any?>()
                activeTasks = ArrayList<Any?>()
                holder = HashMap<String, Any?>()
            }
            else -> {
                // Without a root context only holder is set, to null, so the notification methods
                // return early or do nothing.
                val rootContext = MarketApplication.getRootContext()
                holder = rootContext
                if (rootContext != null) {
                    activeTasks = intArrayOf(2131362970, 2131362971, 2131362972, 2131362973, 2131362974)
                    pendingTasks = rootContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    sSlots = arrayOfNulls<NotificationSlot>(2)
                    // The increment comes before first is set, so slot 0 gets 1 and slot 1 gets 2.
                    var i = 0
                    while (i < 2) {
                        val slot = NotificationSlot()
                        sSlots!![i] = slot
                        i++
                        slot.first = i
                    }
                }
            }
        }
    }

    // Type 2: the pool goes to activeTasks, the parsers to holder, and the stream is wrapped with
    // the pool as a rewindable source in pendingTasks; a null pool or parser list throws before
    // anything uses it.
    constructor(stream: InputStream?, f: ArrayList<*>?, e: BytePool?) {
        type = 2
        Arguments.checkNotNull(e, "Argument must not be null")
        activeTasks = e
        Arguments.checkNotNull(f, "Argument must not be null")
        holder = f
        pendingTasks = RewindableImageSource(stream, e)
    }

    // Type 3 uses a different slot layout from type 2: pool in pendingTasks, parsers in
    // activeTasks and the descriptor source in holder, which is why getImageType and decodeBitmap
    // branch on type.
    constructor(p: ParcelFileDescriptor?, e: ArrayList<*>?, d: BytePool?) {
        type = 3
        Arguments.checkNotNull(d, "Argument must not be null")
        pendingTasks = d
        Arguments.checkNotNull(e, "Argument must not be null")
        activeTasks = e
        holder = RewindableImageSource(p)
    }

    // Statuses 6, 7 and 8 go to the active list and -1 is dropped; every other status goes to the
    // pending list. An entry is skipped when one with the same package and version is already
    // there. With an empty package name the duplicate check is bypassed, so the entry is always
    // offered for insertion.
    fun enqueue(info: DownloadInfo) {
        val status = info.status
        val packageName = info.packageName
        val version = info.versionCode
        when (status) {
            6, 7, 8 -> {
                val activeList = activeTasks as ArrayList<Any?>?
                if (activeList == null || TextUtils.isEmpty(packageName)
                    || activeList.size <= 0 || indexOfTask(activeList, packageName, version) < 0
                ) insertActiveSorted(info)
            }

            -1 -> {
            }

            else -> {
                val pendingList = pendingTasks as ArrayList<Any?>?
                if (pendingList == null || TextUtils.isEmpty(packageName)
                    || pendingList.size <= 0 || indexOfTask(pendingList, packageName, version) < 0
                ) addPending(info)
            }
        }
    }

    // Appends a file record for a type 7 instance, tagging it with the download directory kept in
    // activeTasks.
    fun addApkFileInfo(pkgName: String, versionCode: Long, apkType: FileKind, apkName: String, apkSize: Long, apkUrl: String, apkMd5: String) {
        (holder as ArrayList<Any?>).add(DownloadApkFileInfo(pkgName, versionCode, apkType, apkName, apkSize, apkUrl, apkMd5, activeTasks as String))
    }

    // Wraps info in a new entry and places it in the active list. A fixed package name with status
    // 8 is never added, and an entry that is not ready is added only when the verifier accepts it,
    // with a verifier exception counted as a rejection.
    fun insertActiveSorted(info: DownloadInfo?) {
        val list = activeTasks as ArrayList<Any?>? ?:return
        if (info == null) return
        if ("com.talvono.appstore" == info.packageName && info.status == 8) return
        val task = QueueEntry(info)
        task.refreshState()
        if (!task.ready) {
            try { task.verified = ApkVerifier.isValid(task.info) } catch (ignore: Exception) { task.verified = false}
            if (!task.verified) return
        }
        task.setPending(false)
        // Status 6 entries are placed among the other status 6 entries, most recently updated
        // first, unless this entry is ready and the one it would pass is not. Other statuses go in
        // ascending update time, before the first newer entry whose status is not 6. Example:
        // non-6 times 100 and 300 with a new 200 put it at index 1.
        val isApk = task.info.status == 6
        var replaced = false
        var i = 0
        // The loop does not stop after inserting; replaced stops a second insertion while later
        // entries of the same package are still checked.
        while (i < list.size) {
            val other = (list[i] as QueueEntry).info
            val current = task.info
            if (other.packageName.equals(current.packageName)) {
                val otherVersion = other.versionCode
                val currentVersion = current.versionCode
                // When the new version is not newer, the entry is dropped unless the installed app
                // has exactly that version; a missing package makes getPackageInfo throw, which
                // leaves installed false.
                if (currentVersion <= otherVersion) {
                    // Kept when the installed app already has this version
                    val rootContext = MarketApplication.getRootContext()
                    var installed = false
                    if (rootContext != null) {
                        try {
                            val packageInfo = rootContext.packageManager.getPackageInfo(current.packageName, 16384)
                            if (packageInfo != null) {
                                // longVersionCode exists only from API 28, so older releases
                                // compare the int versionCode widened to long.
                                installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    currentVersion == packageInfo.longVersionCode
                                } else {
                                    currentVersion == packageInfo.versionCode.toLong()
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    if (!installed) {
                        removeFromActive(current)
                        return
                    }
                } else {
                    // The existing entry is older: unless its version is the one installed, it is
                    // removed and the index stepped back, so the entry that moves into its place
                    // is not skipped.
                    val rootContext = MarketApplication.getRootContext()
                    var installed = false
                    if (rootContext != null) {
                        try {
                            val packageInfo = rootContext.packageManager.getPackageInfo(other.packageName, 16384)
                            if (packageInfo != null) {
                                installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    otherVersion == packageInfo.longVersionCode
                                } else {
                                    otherVersion == packageInfo.versionCode.toLong()
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    if (!installed) {
                        removeFromActive(other)
                        i--
                    }
                }
            } else if (!replaced) {
                if (isApk) {
                    val mInFrontOf: Boolean = task.ready && !(list[i] as QueueEntry).ready
                    if (other.status == 6 && !mInFrontOf && other.lastUpdateTime < current.lastUpdateTime) {
                        list.add(i, task)
                        replaced = true
                    }
                } else {
                    if (other.status != 6 && other.lastUpdateTime > current.lastUpdateTime) {
                        list.add(i, task)
                        replaced = true
                    }
                }
            }
            i++
        }
        // Appended at the end when no position was found, including into an empty list.
        if (!replaced) {
            list.add(task)
        }
    }

    // Rebuilds both lists from every stored download task, routed by status like enqueue but with
    // no duplicate check; the key map is cleared only when a pending list exists.
    fun reload() {
        val activeList = activeTasks as ArrayList<Any?>?
        activeList?.clear()
        val pendingList = pendingTasks as ArrayList<Any?>?
        if (pendingList != null) {
            (holder as HashMap<*,*>).clear()
            pendingList.clear()
        }

        MarketApplication.getRootContext()
        val list = com.bumptech.glide.AppHelper.allDownloadTasks() as ArrayList<DownloadInfo>
        if (list.size > 0) {
            for (info in list) when (info.status) {
                6, 7, 8 ->  insertActiveSorted(info)
                -1 -> {
                }
                else ->  addPending(info)
            }
        }
    }

    // Active entry already present: it is only marked not updated. Absent: it is inserted into the
    // active list and removed from the pending list and map, and the removal happens even when
    // insertActiveSorted declines the entry.
    fun moveToActive(info: DownloadInfo?) {
        if (info == null) return
        val activeList = activeTasks as ArrayList<Any?>?
        val version = info.versionCode
        val packageName = info.packageName
        var i = -1
        if (activeList != null && !TextUtils.isEmpty(packageName)) {
            i = indexOfTask(activeList, packageName, version)
        }
        if (i < 0) {
            insertActiveSorted(info)
            removeTask(version, packageName)
        } else {
            val task = (activeTasks as ArrayList<Any?>)[i] as QueueEntry? ?: return
            task.setUpdated(false)
        }
    }

    // Returns null for a missing list or an index outside 0 until size rather than throwing.
    fun getActiveTask(pos: Int): QueueEntry? {
        val activeList = activeTasks as ArrayList<Any?>? ?: return null

        return if (pos < activeList.size && pos >= 0) {
            activeList[pos] as QueueEntry
        } else null
    }

    fun getActiveCount(): Int {
        val activeList = activeTasks as ArrayList<Any?>? ?: return 0
        return activeList.size
    }

    fun getPendingTask(pos: Int): QueueEntry? {
        val pendingList = pendingTasks as ArrayList<Any?>? ?: return null

        return if (pos < pendingList.size && pos >= 0) pendingList[pos] as QueueEntry else null
    }

    // Counts pending entries whose status is 1 or 4; 0 when there is no pending list.
    fun countFinished(): Int {
        val pendingList = pendingTasks as ArrayList<QueueEntry>? ?: return 0
        var num = 0
        for (task in pendingList) {
            if (task.info.status == 1 || task.info.status == 4) {
                num++
            }
        }
        return num
    }
    // Removes only the first entry matching package and version; an empty name, no match or null
    // info change nothing.
    fun removeFromActive(info: DownloadInfo?) {
        val activeList = activeTasks as ArrayList<Any?>? ?: return
        if (info == null) return
        val i = indexOfTask(activeList, info.packageName, info.versionCode)
        if (i < activeList.size && i >= 0) activeList.removeAt(i)
    }

    // Wraps info in a new entry flagged pending and lets insertTask order it.
    fun addPending(info: DownloadInfo?) {
        val pendingList = pendingTasks as ArrayList<Any?>? ?: return
        if (info == null) return
        // 创建一个新的task,方便更新状态
        val task = QueueEntry(info)
        task.setPending(true)
        insertTask(pendingList, task)
        // insertTask can drop the entry, so the map is updated only when this exact object is in
        // the list; an existing map value for the key is kept. Example: package p, version 12
        // gives key p12.
        if (pendingList.none { it === task }) return
        (holder as HashMap<String, Any?>)["${info.packageName}${info.versionCode}"].run{
            if(this == null)  (holder as HashMap<String, Any?>)["${info.packageName}${info.versionCode}"] = task
        }
    }

    // Replaces the info of the pending entry with the same package and version and flags it
    // updated; null info, an empty name or no match return without change.
    fun updateTask(info: DownloadInfo?) {
        val pendingList = pendingTasks as ArrayList<Any?>?
        var i = -1
        if (pendingList != null && info != null) {
            val packageName = info.packageName
            if (!TextUtils.isEmpty(packageName)) {
                i = indexOfTask(pendingList, packageName, info.versionCode)
            }
        }
        if (i < 0) return
        val task = pendingList!![i] as QueueEntry
        task.info = info!!
        task.setUpdated(true)
    }

    // Removes the first matching pending entry and its map key; a null list still clears the key,
    // so holder must be the map.
    fun removeTask(version: Long, name: String?) {
        val pendingList = pendingTasks as ArrayList<Any?>?
        val i = indexOfTask(pendingList, name, version)
        if (pendingList != null && i < pendingList.size && i >= 0) {
            pendingList.removeAt(i)
        }
        (holder as HashMap<String, Any?>).remove("$name$version")
    }

    // Orders the pending list with the same status and update time rules as insertActiveSorted,
    // but returns right after inserting. An exception on one entry only skips that entry.
    fun insertTask(list: ArrayList<Any?>, task: QueueEntry) {
        val count = list.size
        val isApk = task.info.status == 6
        var i = 0
        while (i < count) {
            // A failing entry is skipped
            try {
                val other = (list[i] as QueueEntry).info
                val current = task.info
                val packageName = current.packageName
                // Versions are compared only when both entries share a package and that package is
                // also the root context's own package name; other same-package entries fall
                // through to the ordering rules.
                if (other.packageName.equals(packageName)
                    && MarketApplication.getRootContext().packageName.equals(packageName)
                ) {
                    val otherVersion = other.versionCode
                    val currentVersion = current.versionCode
                    if (currentVersion <= otherVersion) {
                        val rootContext = MarketApplication.getRootContext()
                        var installed = false
                        if (rootContext != null) {
                            try {
                                val packageInfo = rootContext.packageManager.getPackageInfo(packageName, 16384)
                                if (packageInfo != null) {
                                    installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        currentVersion == packageInfo.longVersionCode
                                    } else {
                                        currentVersion == packageInfo.versionCode.toLong()
                                    }
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                        // The new entry's version is neither newer nor installed: its task is
                        // removed through the task manager and from the pending list and map, and
                        // it is never inserted.
                        if (!installed) {
                            DownloadTaskManager.getInstance().removeTask(current)
                            removeTask(currentVersion, current.packageName)
                            return
                        }
                    } else {
                        val otherName = other.packageName
                        val rootContext = MarketApplication.getRootContext()
                        var installed = false
                        if (rootContext != null) {
                            try {
                                val packageInfo = rootContext.packageManager.getPackageInfo(otherName, 16384)
                                if (packageInfo != null) {
                                    installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        otherVersion == packageInfo.longVersionCode
                                    } else {
                                        otherVersion == packageInfo.versionCode.toLong()
                                    }
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                        // The older existing entry is not the installed version: it is removed
                        // through the task manager and from the pending list, and the index steps
                        // back so the next entry is not skipped.
                        if (!installed) {
                            DownloadTaskManager.getInstance().removeTask(other)
                            removeTask(otherVersion, otherName)
                            i--
                        }
                    }
                } else if (!isApk) {
                    if (other.status != 6 && other.lastUpdateTime > current.lastUpdateTime) {
                        list.add(i, task)
                        return
                    }
                } else {
                    if (other.status == 6) {
                        val mInFrontOf: Boolean = task.ready && !(list[i] as QueueEntry).ready
                        if (!mInFrontOf && other.lastUpdateTime < current.lastUpdateTime) {
                            list.add(i, task)
                            return
                        }
                    }
                }
            } catch (ignore: Exception) {
            }
            i++
        }
        // Reached when no ordering rule matched; count is read once before the loop.
        list.add(task)
    }

    // Uses the notification manager a default-branch instance keeps in pendingTasks; nothing when
    // there is none.
    fun cancelAllNotifications() {
        val manager = pendingTasks as NotificationManager?
        manager?.cancelAll()
    }

    /**
     * Cancels the update notification last posted, under sDefaultId; nothing when none was.
     */
    fun cancelCurrentNotification() {
        val manager = pendingTasks as NotificationManager? ?: return
        if (sDefaultId != -1) {
            manager.cancel(sDefaultId)
        }
    }

    // Type 2 resets the buffered stream to its start and lets the helper run the parsers. Type 3
    // tries each parser on a fresh stream over the rewound descriptor and returns the first type
    // other than UNKNOWN; an empty parser list or all parsers failing to recognise the data gives
    // UNKNOWN.
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType? {
        return if(type == 2) {
            val stream = (pendingTasks as RewindableImageSource).stream!!
            stream.reset()
            com.bumptech.glide.AppSettings.imageType(stream, holder as ArrayList<*>?, activeTasks as BytePool?)
        }else{
            val source = holder as RewindableImageSource
            val pool = pendingTasks as BytePool?
            val parsers = activeTasks as ArrayList<Any?>
            val count = parsers.size
            for (i in 0 until count) {
                val parser = parsers[i] as ImageTypeParser
                var stream: BufferedImageStream? = null
                val imageType = try {
                    stream = BufferedImageStream(FileInputStream(source.rewindDescriptor().fileDescriptor), pool!!)
                    parser.getType(stream)
                } catch (throwable: Throwable) {
                    try {
                        stream?.close()
                    } catch (ignored: IOException) {
                    }
                    source.rewindDescriptor()
                    throw throwable
                }
                try {
                    stream?.close()
                } catch (ignored: IOException) {
                }
                // Rewinding after every parser lets the next parser or a later decode start at the
                // beginning of the file.
                source.rewindDescriptor()

                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) return imageType
            }
            ImageHeaderParser.ImageType.UNKNOWN
        }
    }

    // Type 2 resets the stream before decoding and type 3 rewinds the descriptor, so a decode
    // after getImageType reads from the start; BitmapFactory returns null when the data cannot be
    // decoded.
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
       return if(type == 2) {
            val stream = (pendingTasks as RewindableImageSource).stream!!
            stream.reset()
            BitmapFactory.decodeStream(stream, null, options)
        } else BitmapFactory.decodeFileDescriptor(
            (holder as RewindableImageSource).rewindDescriptor().fileDescriptor,
            null,
            options
        )
    }

    // Groups a value into the map: the mapper in holder gives the key, the mapper in pendingTasks
    // creates that key's collection the first time the key appears, and the mapper in activeTasks
    // gives the element added. Example: two values with the same key create one collection holding
    // both mapped elements.
    override fun accept(target: Any?, value: Any?) {
        val map = target as MutableMap<Any?, Any?>
        val str = (holder as Mapper).apply(value)
        var list = map[str] as MutableCollection<Any?>?
        if (list == null) {
            list = (pendingTasks as Mapper).apply(str) as MutableCollection<Any?>
            map[str] = list
        }
        list.add((activeTasks as Mapper).apply(value))
    }
}
