@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.download6

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import bitmap.BitmapEncoder
import bitmap.BitmapResource
import bitmap.DecodeCallbacks
import bitmap.RecyclableBufferedInputStream
import cache.WriteLock
import install.InstallResultCallback
import channels.AbstractChannel
import channels.ChannelSymbols
import channels.Closed
import channels.ReceiveHasNext
import channels.RemoveReceiveOnCancel
import com.bumptech.glide.load.data.DataFetcher
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.corelib.base.loadretry.LoadingAndRetryLayout
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.download.install.aab.InstallResultReceiver
import com.talvono.appstore.splash.SplashActivity
import com.talvono.appstore.wishlist.AddWishListActivity
import result.InstallResult as InstallStatus
import app.permission.gradient.PermissionCallback
import disposable.Disposable
import app.download3.DownloadTaskUtils
import engine.Resource
import engine.SourceGenerator
import app.cache.DownloadTask as DownloadEvent
import exceptions.Exceptions
import functions.BiConsumer
import functions.BiFunction
import functions.Function
import fuseable.SimplePlainQueue
import app.functions.Preconditions as ObjectHelper
import app.install2.InstallManager
import app.install2.InstallStatus as InstallState
import json.JsonUtf8Writer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.internal.bindCancellationFun
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutineReusable
import load.Options
import load.ResourceEncoder
import loadretry.LoadingAndRetryCallback
import logging.Logger
import download.DownloadTaskManager
import me.imid.swipebacklayout.lib.SwipeBackLayout
import model.LoadData
import observable.ObservableMap
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import okio.ByteString
import pool.WriteLockPool
import queue.LinkedQueueNode
import recycle.BitmapPool
import recycle.Node
import recycle.Poolable
import app.registry.DecoderEntry
import rx.Observable
import rx.ObservableSource
import rx.Scheduler
import rx.SingleObserver
import schedulers.Timed
import app.install.InstallSessionManager
import swipe.SwipeBackListener
import app.download3.AppDownloadTask
import util.ExceptionPassthroughInputStream
import util.MultiClassKey
import app.functions.Preconditions
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class DispatchHolder : PermissionCallback, ResourceEncoder<BitmapDrawable>, DecodeCallbacks, Function<Any?, Any?>,
    BiConsumer<Any?, Any?>, SingleObserver<Any?>, SimplePlainQueue<Any?>, DataFetcher.DataCallback<Any?> {
    /**
     * Chooses the behaviour of the overloaded methods below; it is fixed at construction, while
     * first and second may be reassigned later.
     */
    val kind: Int
    @JvmField var first: Any? = null
    var second:Any? = null

    companion object {
        @JvmField
        var instance: DispatchHolder? = null

        /**
         * Streams one file into the session under the file's own name, declaring its full length
         * up front, and fsyncs before closing so the data is persisted before a commit.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyToSession(file: File, session: PackageInstaller.Session) {
            var outputStream: OutputStream? = null
            var inputStream: FileInputStream? = null
            try {
                outputStream = session.openWrite(file.name, 0, file.length())
                inputStream = FileInputStream(file)
                // Copies in 16 KiB chunks until read returns a negative count at end of file.
                val buffer = ByteArray(16384)
                while (true) {
                    val length = inputStream.read(buffer)
                    if (length < 0) {
                        break
                    }
                    outputStream.write(buffer, 0, length)
                }
                session.fsync(outputStream)
            } catch (th: Throwable) {
                try {
                    th.printStackTrace()
                } finally {
                    outputStream?.close()
                    inputStream?.close()
                }
                throw th
            }
            outputStream?.close()
            inputStream?.close()
        }

        /**
         * Lazily creates a shared kind 0 holder whose slots stay null; synchronized so concurrent
         * first calls cannot create two instances.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DispatchHolder {
            if (instance == null) {
                instance = DispatchHolder(0, false)
            }

            return instance!!
        }

        /**
         * 获取下载文件大小
         */
        @JvmStatic
        fun getDownloadSize(task: AppDownloadTask): Long {
            val builder = OkHttpClient.Builder()
            //设置超时时间
            builder.connectTimeout(10, TimeUnit.SECONDS)
            val httpClient = builder.build()
            val requestBuilder = Request.Builder()
            //消除okhttp的gzip干扰
            requestBuilder.addHeader("Accept-Encoding", "identity")
            val download_link = task.iAppFileUrl
            requestBuilder.url(download_link)
            requestBuilder.head()
            // use closes the response on both branches so the connection is released.
            return httpClient.newCall(requestBuilder.build()).execute().use { response ->
                if (response.isSuccessful) {
                    response.body!!.contentLength()
                } else 0
            }
        }

        /**
         * Builds a kind 19 holder pairing a copy of the given strings with an okio Options of
         * their JSON-quoted UTF-8 forms, for matching quoted names byte by byte.
         */
        @JvmStatic fun toJsonArray(vararg values: String): DispatchHolder {
            val stringsAsJson: Array<ByteString?> = kotlin.arrayOfNulls(values.size)

            try {
                val buffer: Buffer = Buffer()
                for (i in values.indices) {
                    val string =  values[i]

                    val replacements = JsonUtf8Writer.REPLACEMENT_CHARS
                    buffer.writeByte('"'.code)
                    var last = 0
                    val length = string.length
                    for (i2 in 0 until length) {
                        val c = string.get(i2)
                        var replacement: String?
                        if (c.code < 128) {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // Flushes the unescaped run between the previous replacement and this
                        // character before writing the replacement, so the order of characters is
                        // kept.
                        if (last < i2) {
                            buffer.writeUtf8(string, last, i2)
                        }
                        buffer.writeUtf8(replacement!!)
                        last = i2 + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(string, last, length)
                    }
                    buffer.writeByte('"'.code)
                    // Drops the opening quote, so each stored ByteString is the escaped text
                    // followed by only the closing quote; for example "ab" is stored as the three
                    // bytes ab".
                    buffer.readByte()
                    // Reading the whole size also empties the buffer, so the next string starts
                    // from nothing.
                    stringsAsJson[i] = buffer.readByteString(buffer.size)
                }
                @Suppress("UNCHECKED_CAST")
                return DispatchHolder(values.clone(), okio.Options.of(*(stringsAsJson as Array<ByteString>)), 19)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Sets up the data structure each kind relies on; kind 0 and any unlisted kind get the else
     * branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 11 keeps the insertion order of keys in first and a list of entries per key in
            // second, for getListForKey and findRegisteredClasses.
            11 -> {
                first = ArrayList<String>()
                second = HashMap<String, MutableList<Any?>>()
            }
            // Kind 18 is the linked queue: first is the producer end, second the consumer end, and
            // both start on the same empty sentinel node, which isEmpty reads as empty.
            18 -> {
                val reference = AtomicReference<LinkedQueueNode>()
                first = reference
                val reference1 = AtomicReference<LinkedQueueNode>()
                second = reference1
                val node = LinkedQueueNode()
                reference1.lazySet(node)
                reference.getAndSet(node)
            }
            // Kind 25 is the grouped linked map: first is the sentinel head of a circular list and
            // second maps each key to its node.
            25 -> {
                first = Node(null)
                second = HashMap<Poolable, Node>()
            }
            // Kind 29 maps keys to write locks in first and keeps a pool of spare locks in second,
            // the number 15 being passed to the pool.
            29 -> {
                first = HashMap<String, WriteLock>()
                second = WriteLockPool(15)
            }
            else -> {
                // The default kind keeps a map from class triples to resource class lists in
                // second, used by putResourceClasses.
                first = AtomicReference<Any?>()
                second = ArrayMap<MultiClassKey, List<Class<*>>>()
            }
        }
    }

    /**
     * Takes second before first; the boolean is only there to tell this constructor apart and is
     * ignored.
     */
    constructor(second:Any? ,kind: Int,first: Any? ,aa:Boolean) {
        this.kind =kind
        this.second = second
        this.first = first
    }

    constructor(first:Any? ,second: Any?,kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }


    /**
     * Kind 28 install task: second lists the file from getBaseApkFile first, then every file from
     * getApkFiles, in the order they are written into the session.
     */
    constructor(downloadEvent: DownloadEvent) {
        kind = 28
        first = downloadEvent

        val urlList = ArrayList<Any?>()
        second = urlList
        urlList.add(DownloadTaskUtils.getBaseApkFile(downloadEvent))
        urlList.addAll(DownloadTaskUtils.getApkFiles(downloadEvent))
    }

    /**
     * Kind 27 installer: uses the application root context for the package installer and reports
     * progress and results to the given callback.
     */
    constructor(callback: InstallResultCallback) {
        kind = 27
        first = MarketApplication.getRootContext()
        second = callback
    }

    constructor(activity: Activity) {
        kind = 24
        first = activity
    }

    /**
     * Kind 21 channel iterator: second caches the last polled element, and POLL_FAILED means
     * nothing is cached, so the first hasNext polls the channel.
     */
    constructor(channel: AbstractChannel<*>) {
        kind = 21
        first = channel
        second = ChannelSymbols.POLL_FAILED
    }

    /**
     * Leaves first and second null; methods that need them must only be used after the slots are
     * assigned.
     */
    constructor(kind: Int,bool: Boolean) {
        this.kind = kind
    }

    /**
     * Puts a LoadingAndRetryLayout where wrapView was, then adds retry, empty and loading views
     * chosen by the callback. Both slots are overwritten: first becomes the layout and second the
     * callback.
     */
    fun wrapWithLoadingAndRetry(wrapView: View, deliveryStrategy: LoadingAndRetryCallback) : LoadingAndRetryLayout {
        val context = wrapView.context
        second = deliveryStrategy
        first = LoadingAndRetryLayout(context, null)
        val wrapLayout = first as LoadingAndRetryLayout
        if (wrapView.parent != null) {
            val viewParent = wrapView.parent
            val parent = viewParent as ViewGroup
            val childCount = parent.childCount
            // Finds wrapView's position among its siblings so the wrapper takes the same slot; if
            // it is not found the index falls back to 0.
            var index = 0
            while (true) {
                if (index >= childCount) {
                    index = 0
                    break
                } else if (parent.getChildAt(index) === wrapView) {
                    break
                } else {
                    ++index
                }
            }
            // wrapView must be removed from its parent before it can be added to the wrapper, and
            // the wrapper reuses its layout params so it is sized as wrapView was.
            parent.removeView(wrapView)
            val layoutParams = wrapView.layoutParams
            parent.addView(wrapLayout, index, layoutParams)
        }

        val l = wrapLayout.contentView
        if (l != null) {
            Log.w(
                "LoadingAndRetryLayout",
                "you have already set a retry view and would be instead of this new one." )
        }

        // Removes any earlier content view before adding the new one, so the wrapper holds one
        // content child.
        val oldWrapView = wrapLayout.contentView
        wrapLayout.removeView(oldWrapView)
        wrapLayout.addView(wrapView)
        wrapLayout.contentView = wrapView

        val customRetryView: View?
        if ((second as LoadingAndRetryCallback).customRetryLayoutId() == 0 && (second as LoadingAndRetryCallback).customRetryView() == null && (second as LoadingAndRetryCallback).customRetryLayoutId() == 0) {
            customRetryView =
                wrapLayout.inflater.inflate(R.layout.layout_default_retry, wrapLayout, false)
            wrapLayout.setRetryView(customRetryView)
        } else if ((second as LoadingAndRetryCallback).customRetryLayoutId() != 0) {
            customRetryView = wrapLayout.inflater.inflate(
                (second as LoadingAndRetryCallback).customRetryLayoutId(),
                wrapLayout,
                false
            )
            wrapLayout.setRetryView(customRetryView)
        } else {
            customRetryView = (second as LoadingAndRetryCallback).customRetryView()!!
            wrapLayout.setRetryView(customRetryView)
        }

        // Only the retry and loading views are passed back to the callback after creation; the
        // empty view is not.
        if (customRetryView != null) {
            (second as LoadingAndRetryCallback?)?.onRetryViewCreated(customRetryView)
        }
        val customEmptyView: View?
        if (((second as LoadingAndRetryCallback).customEmptyLayoutId() == 0) && ((second as LoadingAndRetryCallback).customEmptyView() == null) && ((second as LoadingAndRetryCallback).customEmptyLayoutId() == 0)) {
            customEmptyView = wrapLayout.inflater.inflate(R.layout.layout_default_retry, wrapLayout, false)
            wrapLayout.setEmptyView(customEmptyView)
        } else if ((second as LoadingAndRetryCallback).customEmptyLayoutId() != 0) {
            customEmptyView = wrapLayout.inflater.inflate((second as LoadingAndRetryCallback).customEmptyLayoutId(), wrapLayout, false) as View
            wrapLayout.setEmptyView(customEmptyView)
        } else {
            customEmptyView = (second as LoadingAndRetryCallback).customEmptyView()!!
            wrapLayout.setEmptyView(customEmptyView)
        }


        val customLoadingView: View?
        if (((second as LoadingAndRetryCallback).customLoadingLayoutId() == 0) && ((second as LoadingAndRetryCallback).customLoadingView() == null) && ((second as LoadingAndRetryCallback).customLoadingLayoutId() == 0)) {
            customLoadingView =
                wrapLayout.inflater.inflate(R.layout.layout_loading, wrapLayout, false)
            wrapLayout.setLoadingView(customLoadingView)
        } else if ((second as LoadingAndRetryCallback).customLoadingLayoutId() != 0) {
            customLoadingView = wrapLayout.inflater.inflate(
                (second as LoadingAndRetryCallback).customLoadingLayoutId(),
                wrapLayout,
                false
            )
            wrapLayout.setLoadingView(customLoadingView)
        } else {
            customLoadingView = (second as LoadingAndRetryCallback).customLoadingView()!!
            wrapLayout.setLoadingView(customLoadingView)
        }

        if (customLoadingView != null) {
            (second as LoadingAndRetryCallback?)?.onLoadingViewCreated(customLoadingView)
        }
        return wrapLayout
    }


    /**
     * Needs a kind 24 holder and must run before attachSwipeBackLayout, which reads the
     * SwipeBackLayout stored here in second.
     */
    fun setupSwipeBack(){
        val activity =  first as Activity
        // Clears the window and decor backgrounds so the activity below shows through while this
        // one is swiped away.
        activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity.window.decorView.setBackgroundDrawable(null)
        second = SwipeBackLayout(activity)
        val layout = second as SwipeBackLayout
        val listener = SwipeBackListener(this)
        layout.addSwipeListener(listener)
    }


    /**
     * Attaches SwipeBackLayout
     */
    fun attachSwipeBackLayout() {
        // The layout takes the theme's window background onto the decor child, moves that child
        // into itself and puts itself into the decor in the child's place.
        (second as SwipeBackLayout).attachToActivity(first as Activity)
    }





    /**
     * Builds a sample notification whose title and text are marker strings, inflates its content
     * view and lets captureNotificationColors record the colours of those two text views.
     */
    fun initNotificationColors() {
        try {
            // Outside the main thread the thrown exception is caught below and ignored, so the
            // call silently records nothing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("Can not init this method outside ui thread")
            }

            val builder: Notification.Builder = Notification.Builder(MarketApplication.getRootContext())
            builder.setContentTitle("NOTIFY_TITLE")
            builder.setContentText("NOTIFY_TEXT")
            builder.setSmallIcon(R.drawable.ic_statusbar_notify)
            val notification: Notification = builder.build()
            // From Android N the content view must be built explicitly, since the built
            // notification's contentView may be null there.
            val contentView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) builder.createContentView() else notification.contentView
            val content = contentView.apply(MarketApplication.getRootContext(), null) as ViewGroup
            captureNotificationColors(content)

        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Walks the view tree depth-first; the title colour goes to first and the text colour to
     * second as Int values, and a marker that is not found leaves its slot unchanged.
     */
    fun captureNotificationColors(notify: ViewGroup) {
        val count = notify.childCount
        for (i in 0 until count) {
            val view = notify.getChildAt(i)
            if (view is TextView) {
                val tv = view
                if (tv.text == "NOTIFY_TITLE") {
                    first = tv.textColors.defaultColor
                } else if (tv.text == "NOTIFY_TEXT") {
                    second  =tv.textColors.defaultColor
                }

            } else if (view is ViewGroup) {
                captureNotificationColors(view)
            }

        }
    }

    /**
     * Writes the task's files into an install session and commits it.
     */
    fun startInstallSession(task: DispatchHolder) {
        var session: PackageInstaller.Session? = null
        try {
            val packageInstaller = (first as Context).packageManager.packageInstaller
            // 1 is PackageInstaller.SessionParams.MODE_FULL_INSTALL, so the session replaces the
            // whole package.
            val mode = 1
            val params = PackageInstaller.SessionParams(mode)
            params.setAppPackageName((task.first as DownloadEvent).packageName)

            // The !! throws when the task is not known to the manager, which sends control to the
            // failure path.
            val downloadDetailInfo = DownloadTaskManager.getInstance().getTaskByKey(DownloadTaskUtils.getTaskKey(task.first as DownloadEvent))!!
            val sessionId: Int
            // A priority of -1 always gets a new session; any other priority asks
            // InstallSessionManager for a session id it may reuse.
            if (downloadDetailInfo.priority == -1) {
                sessionId = packageInstaller.createSession(params)
            } else {
                sessionId = InstallSessionManager.getInstance().getOrCreateSessionId(downloadDetailInfo)
            }
            Logger.e(
                "Install",
                "createSessionId[" + (task.first as DownloadEvent).packageName + "]=" + sessionId
            )
            session = packageInstaller.openSession(sessionId)
            Logger.d("Install", "------------------read Begin--------$sessionId")
            // Writes every file of the task into the same session, so a base APK and its splits
            // are installed together by one commit.
            if (task.second as ArrayList<File>? != null && (task.second as ArrayList<File>).isNotEmpty()) {
                for (file in  task.second as ArrayList<File>) {
                    copyToSession(
                        file,
                        session
                    )
                }
            }
            Logger.d("Install", "------------------read end--------")
            val callback = second as InstallResultCallback
            // The callback is registered under the session id before the commit, so a result
            // arriving for that session can find it.
            synchronized(InstallManager.instance) {
                InstallManager.callbacks[sessionId] = callback
            }
            (second as InstallResultCallback).onResult(
                InstallStatus(
                    -1,
                    (task.first as DownloadEvent).packageName,
                    InstallState.WAITING_INSTALL_FEEDBACK,
                    "Installing..."
                )
            )
            // Reports progress for the task with false before the commit is sent.
            ExternalDownloadUtils.notifyDownloadProgress(downloadDetailInfo, false)
            val intent = Intent(first as Context,InstallResultReceiver::class.java)
            intent.action = "com.talvono.appstore.intent.action_INSTALL_SESSION_COMPLETE_TEST"
            // FLAG_MUTABLE lets the system installer add its status extras to the broadcast, and
            // FLAG_UPDATE_CURRENT refreshes an existing intent with request code 18.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    first as Context,
                    18,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            session.commit(pendingIntent.intentSender)
            session.close()
        } catch (e: Throwable) {
            Logger.d("Install", "app失败")

            // Clears the stored session id and abandons the half-written session, so a later
            // attempt starts from a fresh session.
            InstallSessionManager.getInstance().resetSessionId(DownloadTaskUtils.getTaskKey(task.first as DownloadEvent))
            session?.abandon()

            // Falls back to toString when the throwable has no message, so the callback always
            // receives some text.
            var errorMessage = e.message
            (second as InstallResultCallback).onResult(
                InstallStatus(
                    -1,
                    (task.first as DownloadEvent).packageName,
                    InstallState.UNKNOWN_ERROR,
                    if (errorMessage != null) errorMessage else e.toString()
                )
            )

            e.printStackTrace()
        }

    }

    /**
     * Kind 11: records the key's first use in the order list and returns the live list for the
     * key, creating it when missing; callers add to the returned list directly.
     */
    fun getListForKey(key: String): MutableList<Any?> {
        synchronized(this) {
            val keyOrder = first as ArrayList<String>
            if (!keyOrder.contains(key)) {
                keyOrder.add(key)
            }
            val pendingData = second as HashMap<String, MutableList<Any?>>
            var values = pendingData[key]
            if (values == null) {
                values = ArrayList()
                pendingData[key] = values
            }
            return values
        }
    }

    /**
     * Visits keys in their recorded order and collects each entry's resourceClass when aClass can
     * be used as the entry's data class and aClass2 can hold that resource class, skipping
     * duplicates. For example, with aClass String and aClass2 Object, an entry from CharSequence
     * to Bitmap adds Bitmap once.
     */
    @Synchronized
    fun findRegisteredClasses(aClass: Class<*>, aClass2: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (key in first as ArrayList<String>) {
            val entries = (second as HashMap<String, List<DecoderEntry>>)[key] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(aClass) && aClass2.isAssignableFrom(entry.resourceClass)
                    && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    /**
     * Locks the map itself rather than this holder, so readers of the same map must also lock on
     * it.
     */
    fun putResourceClasses(modelClass: Class<*>, resourceClass: Class<*>, transcodeClass: Class<*>, resourceClasses: List<Class<*>>) {
        synchronized(second as ArrayMap<MultiClassKey, List<Class<*>>>) {
            (second as ArrayMap<MultiClassKey, List<Class<*>>>).put(MultiClassKey(modelClass, resourceClass, transcodeClass), resourceClasses)
        }
    }

    /**
     * Adds a value for the key, creating its entry at the tail of the list if needed.
     */
    fun addToLinkedList(key: Poolable, value: Any?) {
        val map = second as HashMap<Poolable, Node>
        var entry = map[key]
        if (entry == null) {
            // A new node goes just before the head sentinel, at the least recently used end,
            // because the list runs from head.next (most recent) to head.prev (least recent).
            entry = Node(key)
            entry.prev = entry
            val m = first as Node
            entry.prev = m.prev
            entry.next = m
            m.prev = entry
            entry.prev!!.next = entry
            map[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values!!.add(value)
    }

    // Finds or creates an entry, moves it to the head of the list and pops its last value.
    fun removeLeastRecent(k: Poolable): Any? {
        val map = second as HashMap<Poolable, Node>
        var entry = map[k]
        if (entry == null) {
            entry = Node(k)
            map[k] = entry
        } else {
            k.offer()
        }
        val prev = entry.prev!!
        prev.next = entry.next
        entry.next!!.prev = prev
        val head = first as Node
        entry.prev = head
        entry.next = head.next
        entry.next!!.prev = entry
        entry.prev!!.next = entry
        val values = entry.values
        // With no values the node still moves and null is returned; otherwise the last added value
        // is removed and returned.
        var size = if (values != null) values.size else 0
        var result: Any? = null
        if (size > 0) {
            size--
            result = entry.values!!.removeAt(size)
        }
        return result
    }

    /**
     * Removes and returns a value of the least recently used entry that has one,
     * dropping the entries without values on the way, or null if there is none.
     */
    fun evictLeastRecent(): Any? {
        // Iterate through all keys from least recently accessed to most recently accessed.
        var result: Any? = null
        var current: Node = (first as Node).prev!!
        while (current != first) {
            // Pop a value off the end of the deque
            var removed: Any? = null
            if (current.values != null && current.values!!.size > 0) {
                removed = current.values!!.removeAt(current.values!!.size - 1)
            }
            if (removed != null) {
                result = removed
                break
            }
            // This key doesn't have any values
            // Remove the key from the linked list
            val m = current
            m.prev!!.next = m.next
            m.next!!.prev = m.prev
            // Remove the key from the map
            val key = m.key
            (second as HashMap<Poolable, Node>).remove(key)
            // The removed node's key is handed to offer() once it is out of both the list and the
            // map.
            key!!.offer()
            current = current.prev!!
        }
        return result
    }

    /**
     * Releases the write lock held for the given key.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val entry = (first as HashMap<String, WriteLock>)[safeKey]
            com.bumptech.glide.util.Preconditions.checkNotNull(entry, "Argument must not be null")
            writeLock = entry as WriteLock
            val interestedThreads: Int = writeLock.interestedThreads
            check(interestedThreads >= 1) {
                ("Cannot release a lock that is not held"
                        + ", safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads)
            }
            writeLock.interestedThreads = interestedThreads-1
            if (writeLock.interestedThreads == 0) {
                val removed = (first as HashMap<String, WriteLock>).remove(safeKey)
                // Confirms the map still held this same lock object before it is reused through
                // the pool.
                check(removed == writeLock) {
                    ("Removed the wrong lock"
                            + ", expected to remove: " + writeLock
                            + ", but actually removed: " + removed
                            + ", safeKey: " + safeKey)
                }
                (second as WriteLockPool).offer(removed)
            }
        }
        // Unlocking happens after the holder's monitor is released, so other threads can look up
        // locks while this one is released.
        writeLock.lock.unlock()
    }

    /**
     * Kind 21: answers from the cached element when there is one. Otherwise it polls once and then
     * suspends until an element or a close arrives. A closed channel gives false when it closed
     * normally and throws the close cause otherwise.
     */
    suspend fun hasNext(): Boolean {
        val pollFailed = ChannelSymbols.POLL_FAILED
        val current = second
        if (current !== pollFailed) {
            if (current is Closed<*>) {
                if (current.closeCause != null) {
                    throw recoverStackTrace(current.receiveException)
                }
                return false
            }
            return true
        }
        val channel = first as AbstractChannel<Any?>
        val polled = channel.pollInternal()
        second = polled
        if (polled !== pollFailed) {
            if (polled is Closed<*>) {
                if (polled.closeCause != null) {
                    throw recoverStackTrace(polled.receiveException)
                }
                return false
            }
            return true
        }
        // The receiver is enqueued so a later send resumes this coroutine; if enqueueing is
        // refused, the channel is polled again and the loop retries until one of the two succeeds.
        return suspendCancellableCoroutineReusable { cont ->
            val receive = ReceiveHasNext(this, cont)
            while (true) {
                if (channel.enqueueReceive(receive)) {
                    // Cancelling the waiting coroutine takes its receiver back out of the
                    // channel's queue.
                    cont.invokeOnCancellation(RemoveReceiveOnCancel(channel, receive))
                    return@suspendCancellableCoroutineReusable
                }
                val next = channel.pollInternal()
                second = next
                if (next is Closed<*>) {
                    if (next.closeCause == null) {
                        cont.resume(false)
                    } else {
                        cont.resumeWithException(next.receiveException)
                    }
                    return@suspendCancellableCoroutineReusable
                }
                if (next !== pollFailed) {
                    val onUndeliveredElement = channel.onUndeliveredElement
                    // The element is bound to the cancellation so onUndeliveredElement sees it if
                    // the coroutine is cancelled after being resumed, instead of the element being
                    // dropped.
                    cont.resume(true, onUndeliveredElement?.bindCancellationFun(next, cont.context))
                    return@suspendCancellableCoroutineReusable
                }
            }
        }
    }

    /**
     * Kinds 1 and 20 open an image picker from the stored activity, 16 runs the granted action in
     * first, and 17 starts the splash flow with the stored elapsed value. Every other kind starts
     * the install of task second with installer first on an IO coroutine.
     */
    override fun onPermissionsGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        when (kind) {
            1 -> {
                val intent = Intent("android.intent.action.PICK")
                intent.type = "image/*"
                // Failures to start the picker are ignored, so the grant ends without a result.
                try {
                    (first as OneKeyFeedbackActivity).startActivityForResult(intent, 0)
                } catch (e: Throwable) {
                }
            }
            16 -> (first as Function0<*>).invoke()
            17 -> {
                val elapsed = (second as Ref.LongRef).element
                (first as SplashActivity).start(elapsed)
            }
            20 -> {
                val intent = Intent("android.intent.action.PICK")
                intent.type = "image/*"
                try {
                    (first as AddWishListActivity).startActivityForResult(intent, 0)
                } catch (e: Throwable) {
                }
            }
            else -> {
                val task = second as DispatchHolder
                val installer = first as DispatchHolder
                GlobalScope.launch(Dispatchers.IO) {
                    installer.startInstallSession(task)
                }
            }
        }
    }

    /**
     * Kinds 1 and 20 show the settings dialog only when the user chose not to be asked again,
     * passing the permission list in second. Kind 16 runs the fallback in second, and 17 continues
     * the same way as when granted. Every other kind reports CANCELED for the task's package to
     * the installer's callback without starting a session.
     */
    override fun onPermissionsDenied(permissions: ArrayList<String>, doNotAskAgain: Boolean) {
        when (kind) {
            1 -> if (doNotAskAgain) {
                (first as OneKeyFeedbackActivity).showExternalStoragePermissionSettingDialog(second as ArrayList<String>)
            }
            16 -> {
                Logger.log("\u662f\u5426\u62d2\u7edd\u8fc7----" + doNotAskAgain)
                (second as Function0<*>).invoke()
            }
            17 -> {
                val elapsed = (second as Ref.LongRef).element
                (first as SplashActivity).start(elapsed)
            }
            20 -> if (doNotAskAgain) {
                (first as AddWishListActivity).showExternalStoragePermissionSettingDialog(second as ArrayList<String>)
            }
            else -> {
                Logger.d(
                    "Install",
                    "app\u5b89\u88c5\u4e2d\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u5b89\u88c5\u6743\u9650 \u88ab\u62d2\u7edd \u91cd\u7f6e\u5b89\u88c5\u72b6\u6001"
                )
                val installer = first as DispatchHolder
                val status = InstallStatus(
                    -1,
                    ((second as DispatchHolder).first as DownloadEvent).packageName,
                    InstallState.CANCELED,
                    "Install failed \u5b89\u88c5\u6743\u9650 \u88ab\u62d2\u7edd"
                )
                (installer.second as InstallResultCallback).onResult(status)
            }
        }
    }

    /**
     * Wraps the drawable's bitmap in a resource bound to the pool in first and lets the encoder in
     * second write it to the file.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val bitmapResource = BitmapResource(data.get().bitmap, first as BitmapPool)
        return (second as BitmapEncoder).encode(bitmapResource, file, options)
    }

    /**
     * Returns the same strategy value whatever the options.
     */
    override fun getEncodeStrategy(options: Options): Int {
        return 2
    }

    /**
     * When the passthrough stream caught an exception during decoding, any decoded bitmap is
     * returned to the pool before the exception is rethrown, so the bitmap is reused rather than
     * lost.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool) {
        val exception = (second as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Fixes the stream's mark limit once the bounds have been read; the stream's own monitor
     * guards it against other users of the same stream.
     */
    override fun onObtainBounds() {
        val stream = first as RecyclableBufferedInputStream
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    /**
     * Kind 5 stamps the value with the scheduler's current time in the stored unit. Kind 12
     * combines the stored outer value with t. Kind 13 maps t to an inner source whose values are
     * combined with t. Any other kind applies the selector in first to the observable t and
     * observes the result on the scheduler in second.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            5 -> {
                val unit = first as TimeUnit
                val now = (second as Scheduler).now(unit)
                return Timed(t, now, unit)
            }
            12 -> return (first as BiFunction<Any?, Any?, Any?>).apply(second, t)
            13 -> {
                val source = (second as Function<Any?, Any?>).apply(t)
                ObjectHelper.requireNonNull(source, "The mapper returned a null ObservableSource")
                val combiner = first
                // The inner kind 12 holder captures the combiner and this outer value, so each
                // inner value u is turned into combiner(t, u).
                val inner = DispatchHolder(combiner, t, 12)
                return ObservableMap(source as ObservableSource<Any?>, inner, 3)
            }
            else -> {
                val observable = t as Observable<Any?>
                val source = (first as Function<Any?, Any?>).apply(observable)
                ObjectHelper.requireNonNull(source, "The selector returned a null ObservableSource")
                return Observable.wrap(source as ObservableSource<Any?>).observeOn(second as Scheduler)
            }
        }
    }

    /**
     * Builds a map entry from t2: the function in second gives the key and the one in first the
     * value, and an existing key is overwritten.
     */
    override fun accept(t1: Any?, t2: Any?) {
        (t1 as MutableMap<Any?, Any?>).put(
            (second as Function<Any?, Any?>).apply(t2),
            (first as Function<Any?, Any?>).apply(t2)
        )
    }

    /**
     * Kind 4 has no downstream observer, so the subscription is not passed on.
     */
    override fun onSubscribe(d: Disposable) {
        if (kind == 4) {
            return
        }
        (first as SingleObserver<Any?>).onSubscribe(d)
    }

    override fun onSuccess(t: Any?) {
        // Kind 4 follows the OBB move after an install: the install is reported whatever the move
        // returned.
        if (kind == 4) {
            com.bumptech.glide.AppHelper.notifyPackageInstalled(second as Context, first as String?)
            return
        }
        // Applies the mapper in second and passes the result to the observer in first. A null
        // result or a thrown error is sent to onError instead, and fatal errors are rethrown by
        // throwIfFatal.
        val mapped: Any?
        try {
            mapped = (second as Function<Any?, Any?>).apply(t)
            ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.")
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            onError(e)
            return
        }
        (first as SingleObserver<Any?>).onSuccess(mapped)
    }

    /**
     * For kind 4 a failure is logged and the package is still reported as installed, the same as
     * on success.
     */
    override fun onError(e: Throwable) {
        if (kind == 4) {
            Logger.error("PackageOperateReceiver : obb move failed, " + e.message)
            com.bumptech.glide.AppHelper.notifyPackageInstalled(second as Context, first as String?)
            return
        }
        (first as SingleObserver<Any?>).onError(e)
    }

    /**
     * Kind 18: getAndSet claims the tail atomically, so several producers can offer at once, and
     * the old tail is then linked to the new node. Null is refused because poll uses null to mean
     * empty.
     */
    override fun offer(value: Any?): Boolean {
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val node = LinkedQueueNode()
        node.value = value
        (first as AtomicReference<LinkedQueueNode>).getAndSet(node).lazySet(node)
        return true
    }

    /**
     * Supports a single consumer: the consumed node becomes the new sentinel and its value is
     * cleared so it holds no reference.
     */
    override fun poll(): Any? {
        val consumer = second as AtomicReference<LinkedQueueNode>
        val current = consumer.get()
        val next = current.get()
        if (next != null) {
            val value = next.value
            next.value = null
            consumer.lazySet(next)
            return value
        }
        // The producer end has moved but the link is not yet written, because a producer is
        // between getAndSet and lazySet, so this waits until the link appears.
        if (current !== (first as AtomicReference<*>).get()) {
            var node: LinkedQueueNode?
            do {
                node = current.get()
            } while (node == null)
            val value = node.value
            node.value = null
            consumer.lazySet(node)
            return value
        }
        return null
    }

    /**
     * The queue is empty when the consumer's sentinel is also the producer's tail.
     */
    override fun isEmpty(): Boolean {
        return (second as AtomicReference<*>).get() === (first as AtomicReference<*>).get()
    }

    /**
     * Drains by polling until poll returns null or the queue reads as empty.
     */
    override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * Ignores the callback unless the generator is still on this same load. Cacheable data is
     * stored and the job rescheduled so it is written to the disk cache first. Otherwise,
     * including null data, the result goes straight to the callback with the original key.
     */
    override fun onDataReady(data: Any?) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData<*>
        val current = generator.loadData
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.helper.diskCacheStrategy
            if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.dataSource)) {
                generator.dataToCache = data
                generator.cb.reschedule()
            } else {
                val sourceKey = loadData.sourceKey
                val fetcher = loadData.fetcher
                val dataSource = fetcher.dataSource
                val originalKey = generator.originalKey
                generator.cb.onDataFetcherReady(sourceKey, data, fetcher, dataSource, originalKey)
            }
        }
    }

    /**
     * A failure is reported only for the generator's current load; stale failures are dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = second as SourceGenerator
        val loadData = first as LoadData<*>
        val current = generator.loadData
        if (current != null && current === loadData) {
            val originalKey = generator.originalKey
            val fetcher = loadData.fetcher
            val dataSource = fetcher.dataSource
            generator.cb.onDataFetcherFailed(originalKey, e, fetcher, dataSource)
        }
    }

    /**
     * Returns a human readable String for this map.
     */
    override fun toString(): String {

        // Kind 25 lists nodes from most to least recent with their value counts, for example
        // "GroupedLinkedMap( {a:2}, {b:0} )". The trailing ", " is cut only when there is at least
        // one node.
        if (kind == 25) {
            val sb = StringBuilder()
            sb.append("GroupedLinkedMap( ")
            var hasAtLeastOneItem = false
            var current = (first as Node).next
            while (current != (first as Node)) {
                hasAtLeastOneItem = true
                sb.append('{')
                    .append(current!!.key)
                    .append(':')
                    .append(if (current.values != null) current.values!!.size else 0)
                    .append("}, ")
                current = current.next
            }
            if (hasAtLeastOneItem) {
                sb.delete(sb.length - 2, sb.length)
            }
            return sb.append(" )").toString()
        }
        return super.toString()
    }
}
