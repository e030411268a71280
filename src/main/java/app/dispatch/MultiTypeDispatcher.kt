/*
 * Turns a single object into whichever of many small callback, loader, stream-reading and pooling
 * interfaces the caller needs, with [type] choosing the behaviour where more than one exists. Each
 * method casts [target] to the class it expects, so a caller must build the instance with a target
 * that matches the interface it will use, or the cast throws ClassCastException. The int
 * constructor builds the target for types 15, 19 and 22 itself; every other type gets its target
 * from the primary or [ExperimentsBuilder] constructor. Instances of type 22 wrap a type-19
 * instance, and that nested instance is what the URL loader later receives.
 */
package app.dispatch

import adapterlistener.ItemClickListener
import android.Manifest
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.View
import cache.WriteLock
import callbacks.PermissionResultHandler
import com.bumptech.glide.ExperimentsBuilder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.main.components.holder.BannerHolder
import com.talvono.appstore.network.utils.UploadImageUtils
import com.talvono.appstore.telriTo.TelriToDialog
import com.talvono.appstore.search.TagSuggestionsActivity
import com.youth.banner.listener.OnPageChangeListener
import disposable.Disposable
import disposal.DisposableHelper
import download.DownloadInfo
import events.Event
import fragment.Fragment
import fragment.FragmentCallback
import functions.BiConsumer
import functions.BiFunction
import functions.Consumer
import functions.Function
import header.ByteReader
import header.EndOfFileException
import imagelist.ImageItemListener
import load.Encoder
import load.Options
import logging.Logger
import model.AssetFetcherFactory
import model.AssetUriLoader
import model.LocalUriFetcherFactory
import model.ModelLoader
import model.ModelLoaderFactory
import model.ModelLruCache
import model.MultiModelLoaderFactory
import model.UriLoader
import observer.DisposableObserver
import permission.PermissionRequest
import pool.ArrayPool
import scroll.ScrollEdgeCallback
import scroll.ScrollTarget
import app.search.SearchResultCallback
import stream.UrlLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Collections

/**
 * Implements many small callback interfaces at once; [type] selects which behaviour applies
 * and [target] holds the object that behaviour works on.
 */
class MultiTypeDispatcher(@JvmField var target: Any?, @JvmField val type: Int) : SearchResultCallback, ByteReader,
    DataRewinder<Any>, ImageItemListener, Function<Any?, Any?>, FragmentCallback, BiFunction<Any?, Any?, Any?>, Consumer<Any?>, ScrollEdgeCallback,
    OnPageChangeListener, ItemClickListener, ModelLoaderFactory, AssetFetcherFactory, Encoder, LocalUriFetcherFactory {

    companion object {

        /**
         * Shared instance, set by getInstance the first time it finds this null.
         */
        @JvmField
        var instance: MultiTypeDispatcher? = null

        @JvmStatic
        fun getInstance(): MultiTypeDispatcher = instance ?: synchronized(MultiTypeDispatcher::class.java) {
            // The second check inside the lock means two threads that both saw null still create
            // only one instance; the shared one is type 0 with a null target.
            instance ?: MultiTypeDispatcher(0).also { instance = it }
        }

        /** Writes an info line under [tag]. */
        @JvmStatic
        fun log(tag: String, msg: String) {
            Logger.info(tag, msg)
        }
    }

    /**
     * Copies f.experiments into a new HashMap before wrapping it read-only, so later changes to
     * f.experiments do not show through this target.
     */
    constructor(f: ExperimentsBuilder) : this(Collections.unmodifiableMap(HashMap(f.experiments)), 7)

    /**
     * Creates the instance for [type], setting up the [target] that the type needs.
     */
    constructor(type: Int) : this(null, type) {
        // Types not listed keep a null target, which the other constructors or direct assignment
        // to the var must fill in.
        when (type) {
            // Backs obtainPooledBuffer and recyclePooledBuffer.
            15 -> target = java.util.ArrayDeque<WriteLock>()
            19 -> target = ModelLruCache(500L)
            // build on a type-22 instance takes the else branch, so UrlLoader is handed this
            // nested type-19 dispatcher.
            22 -> target = MultiTypeDispatcher(19)
        }
    }

    override fun onResults(list: List<String>) {}

    override fun accept(t: Any?) {
        val b = t as Disposable
        DisposableHelper.attach((target as DisposableObserver), b)
    }

    /**
     * Forwards both values to the target BiConsumer and hands back t unchanged, so the first
     * argument passes through as the result.
     */
    override fun apply(t: Any?, u: Any?): Any? {
        val e = u as Event
        (target as BiConsumer<Any?, Event>).accept(t, e)
        return t
    }

    override fun cleanup() {}

    override fun isScrolledToEnd(): Boolean {
        val g = target as ScrollTarget
        // canScrollHorizontally(1) asks about the positive direction, so false means the view is
        // already at its end.
        return !g.view.canScrollHorizontally(1)
    }

    /**
     * Copies the stream into the file through a buffer borrowed from the ArrayPool target, and
     * returns true only when every write and the close succeed.
     */
    override fun encode(data: Any?, file: File?, options: Options?): Boolean {
        val data1 = data as InputStream
        val options1 = target as ArrayPool
        var out: OutputStream? = null
        var success = false
        val buffer = options1.get(ByteArray::class.java, 65536) as ByteArray
        try {
            out = FileOutputStream(file)
            var read: Int
            // read returns -1 at the end, and only the bytes actually read are written, so a last
            // chunk of 1000 bytes writes 1000, not 65536.
            while (data1.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            // Closing inside the try means a failing close leaves success false.
            out.close()
            success = true
        } catch (e: IOException) {
            // IOException is logged only when debug logging is on for this tag; other exceptions
            // propagate, but finally still runs.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This close covers the failure path; calling close again on a FileOutputStream that
            // is already closed has no effect.
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on every path, so it must not be kept after this
            // method returns.
            options1.put(buffer)
        }
        return success
    }

    override fun onError() {
        Logger.d("${(target as TagSuggestionsActivity).logTag}searchFailure")
        CommonUtils.showToastRes(R.string.search_failure_and_retry)
    }

    /**
     * Asks the target activity for READ_MEDIA_IMAGES before images can be picked.
     */
    override fun onAddImage() {
        val mPermissionList: MutableList<String> = ArrayList()
        mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = target as OneKeyFeedbackActivity
        val request = PermissionRequest(activity)
        request.permissions(mPermissionList)
        request.listener = SubTask(1)
        request.start(PermissionResultHandler(activity, mPermissionList, 1))
    }

    override fun getUInt16(): Int {
        // Big-endian: the first byte read is the high byte, so bytes 0x12 then 0x34 give 0x1234
        // (4660); an end of stream on either read throws from getUInt8.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun rewindAndGet(): Any {
        // Resets position to 0 and returns the same buffer, so a new read starts at the beginning;
        // the limit is untouched.
        return (target as ByteBuffer).also { it.position(0) }
    }

    override fun onDeleteImage(i: Int) {
        val oneKeyFeedbackActivity = target as OneKeyFeedbackActivity

        //移除已经上传的图片
        val url = oneKeyFeedbackActivity.mFeedbackImgList[i].file
        // A null file means nothing was uploaded for this slot, so there is no upload entry to
        // drop and no upload to cancel.
        if (url != null) {
            oneKeyFeedbackActivity.mUploadImageList.remove(oneKeyFeedbackActivity.uploadedImageMap[url])
            if (oneKeyFeedbackActivity.mFeedbackImgList[i].isUploading()) {
                UploadImageUtils.getClient().cancelUpload(url)
            }
        }

        //移除这个item
        oneKeyFeedbackActivity.mFeedbackImgList.removeAt(i)

        //添加默认的图片添加按钮
        var hasAddPicBtn = false
        // The add-picture slot is the entry whose imagePath is null.
        for (j in oneKeyFeedbackActivity.mFeedbackImgList.indices) {
            if (oneKeyFeedbackActivity.mFeedbackImgList[j].imagePath == null) {
                hasAddPicBtn = true
            }
        }
        // For example, deleting one of 3 images leaves 2 items with no add slot, so one is
        // appended and the list has 3 entries again.
        if (oneKeyFeedbackActivity.mFeedbackImgList.size < 3 && !hasAddPicBtn) {
            oneKeyFeedbackActivity.mFeedbackImgList.add(app.feedback.model.FeedbackImage())
        }

        //更新adapter
        if (oneKeyFeedbackActivity.addImageAdapter != null) {
            // The adapter gets the updated list before notifyItemRemoved(i) tells it which row
            // went away.
            oneKeyFeedbackActivity.addImageAdapter!!.images = oneKeyFeedbackActivity.mFeedbackImgList
        }

        //刷新
        oneKeyFeedbackActivity.addImageAdapter?.notifyItemRemoved(i)

        //确定按钮是否可点击
        oneKeyFeedbackActivity.binding.btnSubmit.isEnabled = oneKeyFeedbackActivity.isChooseQuestion() && !oneKeyFeedbackActivity.isImageExistUploadingOrUploadFailed()
    }

    override fun onRetryUpload(i: Int) {
        // 重新上传
        val oneKeyFeedbackActivity = target as OneKeyFeedbackActivity
        // State goes back to 0 and the row is refreshed before the upload restarts with the same
        // file and imagePath.
        oneKeyFeedbackActivity.mFeedbackImgList[i].uploadState = 0
        if (oneKeyFeedbackActivity.addImageAdapter != null) {
            oneKeyFeedbackActivity.addImageAdapter!!.images = oneKeyFeedbackActivity.mFeedbackImgList
        }
        oneKeyFeedbackActivity.addImageAdapter?.notifyItemChanged(i)
        val path = oneKeyFeedbackActivity.mFeedbackImgList[i].file
        oneKeyFeedbackActivity.uploadImage(path, oneKeyFeedbackActivity.mFeedbackImgList[i].imagePath)
    }

    override fun build(uri: Uri): DataFetcher<*> {
        return StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    /**
     * Returns a byte in 0..255; the end of stream throws EndOfFileException instead of returning
     * -1.
     */
    override fun getUInt8(): Short {
        val ch = (target as InputStream).read()
        if (ch != -1) {
            return ch.toShort()
        }
        throw EndOfFileException()
    }

    override fun build(x: MultiModelLoaderFactory): ModelLoader {
        // Type 18 passes this as the asset fetcher factory (buildFetcher) and type 21 as the local
        // URI fetcher factory (build(uri)); any other type needs a dispatcher as target, as type
        // 22 sets up.
        return when (type) {
            18 -> AssetUriLoader(target as AssetManager, this)
            21 -> UriLoader(this)
            else -> UrlLoader(target as MultiTypeDispatcher)
        }
    }

    override fun isScrolledToStart(): Boolean {
        val g = target as ScrollTarget
        // A negative direction asks about the start, so false means the view cannot scroll back
        // any further.
        return !g.view.canScrollHorizontally(-1)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    override fun onPageSelected(position: Int) {
        (target as BannerHolder).onBannerPageSelected(position)
    }

    /**
     * Uses the manager passed in, not the target.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return StreamAssetPathFetcher(manager, path)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val clickedPackageName = (target as TelriToDialog).adapter.data[position].packageName
    }

    override fun onEmpty() {
        Logger.d("${(target as TagSuggestionsActivity).logTag}searchNotFound")
        CommonUtils.showToastRes(R.string.can_not_find_the_word)
    }

    /**
     * The download and install state changes of the task manager, sent on to the Messenger client.
     */
    fun notifyDownloadInfoChanged(task: DownloadInfo?, what: Int, resultCode: Int) =
        notifyDownInfoChanged(task, what, resultCode)

    fun notifyDownInfoChanged(downLoadInfo: DownloadInfo?, what: Int, resultCode: Int) {
        // The target may be null; the log line is written either way.
        Logger.d("downInfoChanged>>>>>Messenger=" + target as Messenger?)
        val mMessenger = target as Messenger?
        if (mMessenger != null) {
            try {
                val msg = Message.obtain()
                msg.what = what
                msg.obj = downLoadInfo
                msg.arg1 = resultCode
                mMessenger.send(msg)
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Counts the bytes actually skipped: a negative n gives 0, and the result is smaller than n
     * only when the stream ends first.
     */
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }

        var toSkip = n
        while (toSkip > 0) {
            // InputStream.skip may return 0 before the end, so a single read below tells a stall
            // from the end; for n=10, a skip of 4 leaves 6, then a skip of 0 plus a successful
            // read leaves 5.
            val skipped = (target as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else if ((target as InputStream).read() == -1) {
                // Skipped 0 bytes, at end of stream.
                break
            } else {
                --toSkip
            }
        }
        return n - toSkip
    }

    override fun toString(): String {
        return when (type) {
            // Type 8 appends the target fragment; type 13 wraps the target string, so "abc"
            // becomes "<abc>".
            8 -> """${super.toString()}{fragment=${(target as Fragment)}}"""
            13 -> "<${(target as String)}>"
            else -> super.toString()
        }
    }

    fun obtainPooledBuffer(): WriteLock {
        // Takes a pooled WriteLock under the deque's lock, or makes a new one when the pool is
        // empty; only type 15 has this deque as target.
        return synchronized((target as java.util.ArrayDeque<WriteLock?>)) { (target as java.util.ArrayDeque<WriteLock?>).poll() } ?: return WriteLock()
    }

    fun recyclePooledBuffer(buffer: WriteLock) {
        synchronized((target as java.util.ArrayDeque<WriteLock?>)) {
            // The pool keeps at most 10 entries; an instance returned when 10 are already held is
            // dropped.
            if ((target as Collection<WriteLock?>).size < 10) {
                (target as java.util.ArrayDeque<WriteLock?>).offer(buffer)
            }
        }
    }

    /**
     * Casts the value to the target class, or sorts the list with the target comparator.
     */
    override fun apply(list: Any?): Any? {
        when (type) {
            5 -> {
                // Class.cast lets null through and throws ClassCastException when the value is not
                // of that class.
                val result_5 = (target as Class<*>).cast(list)
                return result_5
            }
        }

        // default type
        list as MutableList<Any?>
        // Sorts the list in place and returns that same list, not a copy.
        Collections.sort(list, target as Comparator<Any?>)
        return list
    }
}
