/*
 * Collects many small interfaces into one class whose members mostly do nothing, return fixed
 * values or pass input through, with the integer variant choosing behavior in the few members that
 * branch on it. The companion object holds a lazily created shared instance and Glide-based
 * helpers: loadImage cleans up string URLs, sends ".gif" URLs to loadGif, and otherwise builds
 * ImageOptions with a center crop, optional rounded corners, placeholders, a size override and a
 * disk cache strategy. It also holds URL query and percent-encoding helpers, where parseQuery and
 * buildQuery convert between a query string and a flat name/value list, and decode and encode
 * return a plain substring unless some character needs work, switching to an okio Buffer from that
 * point on. An install-session singleton and a device-type lookup round it out.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInstaller
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import androidx.collection.ArraySet
import animation.AnimatableValue
import animation.AnimatableValueParser
import animation.FixedAnimatableValue
import okio.Buffer as Buffer2
import app.download6.DownloadQueue
import app.http.AuthenticatorDefaults
import app.http.RequestHook
import app.http.UrlCodec
import app.install.InstallSessionManager
import app.permission.gradient.PermissionCallback
import app.permission.gradient.PermissionFragment
import app.permission.gradient.PermissionRequester
import bitmap.BitmapReadyListener
import bitmap.ByteBufferDataSource
import bitmap.CenterCropTransform
import bitmap.MediaInitializer
import bitmap.RoundedCornersTransform
import app.cache2.DiskCache
import callbacks.ViewCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import engine.CacheStrategy
import engine.PooledResource
import factory.ObjectFactory
import functional.SingleConsumer
import functional.SingleFunction
import functional.SinglePredicate
import lifecycle.Lifecycle
import lifecycle.LifecycleHost
import lifecycle.LifecycleListener
import load.DownloadDatabaseHolder
import load.KeyUpdater
import load.MultiTransform
import okhttp3.internal.parseHexDigit
import request.ImageOptions
import dravilio.DeviceType
import transition.Transition
import java.io.File
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashMap

/**
 * Shared implementation behind several small interfaces; [variant] selects the behavior
 * where they differ.
 */
class UrlImageLoader(@JvmField val variant: Int) : MediaInitializer<Any?>, BitmapReadyListener, DiskCache,
    SingleConsumer, SingleFunction, SinglePredicate, AuthenticatorDefaults, RequestHook,
    LifecycleHost, Lifecycle, PermissionRequester, AnimatableValueParser, KeyUpdater<Any?>, ViewCallback,
    ObjectFactory<Any> {

    /**
     * The no-arg constructor fixes variant at 8, which matches none of the values tested in this
     * class (2, 5, 6, 18), so every branching member takes its else path.
     */
    constructor() : this(8) {
        ArraySet<Any>()
        HashMap<Any, Any>()
    }

    private fun startPermissionRequest(activity: Activity, permissions: ArrayList<String>) {
    }

    private fun showPermissionRationale(activity: Activity, permissions: ArrayList<String>) {
    }

    private fun onViewAttached(view: View) {
    }
    private fun onViewDetached(view: View) {
    }
    /**
     * Lookups always miss: null is returned for every holder, and put below stores nothing.
     */
    override fun get(holder: DownloadDatabaseHolder): File? {
        return null
    }

    override fun accept(t: Any?) {
    }
    override fun apply(t: Any?): Any? {
        return t
    }
    override fun onResourceReady(resource: Bitmap, converter: Transition<in Bitmap>?) {
    }
   /**
    * Accepts every input, including null.
    */
   override fun test(t: Any?): Boolean {
        return true
   }
   override fun update(resource: ByteArray, value: Any?, id: MessageDigest) {
   }
   /**
    * Returns a new PooledResource on each call; nothing is pooled or reused here.
    */
   override fun create(): Any {
        return PooledResource()
    }
    override fun removeListener(listener: LifecycleListener) {
    }
    override fun clear() {
    }
    /**
     * Calls onStart at once and keeps no reference to the listener, so removeListener has nothing
     * to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }
    override fun put(holder: DownloadDatabaseHolder, queue: DownloadQueue) {
    }
    /**
     * Variant 2 expects the source to be a ByteBuffer and wraps it in ByteBufferDataSource; every
     * other variant expects a ParcelFileDescriptor and passes its raw descriptor. A null source or
     * one of the other type throws from the cast.
     */
    override fun initialize(retriever: MediaMetadataRetriever, source: Any?) {
        when (variant) {
            2 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }
    override fun handleView(view: View) {
    }
    override fun showRationale(
        activity: Activity, permissions: ArrayList<String>,
        callback: PermissionCallback?
    ) {
        // Hands PermissionFragment a copy of the list, so changes the caller makes to its own list
        // later do not reach the request, and passes this object as the requester.
        when (variant) {
            18 -> PermissionFragment.beginRequest(activity, ArrayList(permissions), this, callback)
            else -> PermissionFragment.beginRequest(activity, ArrayList(permissions), this, callback)
        }
    }
    override fun requestPermissions(
        activity: Activity, permissions: ArrayList<String>,
        permissionList: ArrayList<String>, permissionName: Boolean,
        callback: PermissionCallback?
    ) {
        // Reports the permissions as granted straight to the callback without prompting the user;
        // with a null callback nothing happens.
        when (variant) {
            18 -> callback?.onPermissionsGranted(permissionList, permissionName)
            else -> callback?.onPermissionsGranted(permissionList, permissionName)
        }
    }
    override fun requestPermissionsSilently(
        activity: Activity, permissions: ArrayList<String>,
        permissionList: ArrayList<String>, permissionName: Boolean,
        callback: PermissionCallback?
    ) {
        // Reports the permissions as denied straight to the callback; with a null callback nothing
        // happens.
        when (variant) {
            18 -> callback?.onPermissionsDenied(permissionList, permissionName)
            else -> callback?.onPermissionsDenied(permissionList, permissionName)
        }
    }
    override fun openSettings(activity: Activity, permissions: ArrayList<String>) {
    }
    /**
     * Builds a new FixedAnimatableValue on every call rather than sharing one.
     */
    override fun call(): AnimatableValue {
        return FixedAnimatableValue(16)
    }

    override fun toString(): String {
        return when (variant) {
            5 -> "EmptyConsumer"
            6 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    /**
     * Locks on this loader and creates the InstallSessionManager singleton once, filling its
     * shared static fields with the app's PackageInstaller and full-install session params before
     * returning it; later calls return that same instance.
     */
    @Synchronized fun getInstallSession(): InstallSessionManager {
        if (InstallSessionManager.instance == null) {
            InstallSessionManager.instance = InstallSessionManager()
            InstallSessionManager.packageInstaller = MarketApplication.getRootContext().packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            InstallSessionManager.sessionParams = params
        }
        return InstallSessionManager.instance!!
    }

    // Kotlin callers reach the loaders through getInstance(), as Java does; these forward to the
    // companion functions. The JVM names differ from the static ones, which keep theirs for Java.
    @JvmName("loadOnInstance")
    fun load(context: Context?, imageView: ImageView?, resource: Any?) =
        Companion.load(context, imageView, resource)

    @JvmName("loadImageOnInstance")
    fun loadImage(context: Context?, image: ImageView?, iconThumb: Any?, width: Int, height: Int,
                  imageRadius: Int, vararg applyOptions: Int) =
        Companion.loadImage(context, image, iconThumb, width, height, imageRadius, *applyOptions)

    @JvmName("loadGifOnInstance")
    fun loadGif(post: String?, image: ImageView?, width: Int, height: Int) =
        Companion.loadGif(post, image, width, height)

    companion object {
        @JvmField
        @Volatile
        var instance: UrlImageLoader? = null

        // Uses double-checked locking: the unlocked null check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing threads from both creating
        // one. The shared instance uses variant 0.
        @JvmStatic
        fun getInstance(): UrlImageLoader {
            if (instance == null) {
                // if instance is null, initialize
                synchronized(UrlImageLoader::class.java) {
                    if (instance != null) return instance!!
                    instance = UrlImageLoader(0)
                    val app = MarketApplication.getRootContext()
                    app.getResources().getDimensionPixelSize(R.dimen.leftpanel_width)
                    app.getResources().getDimensionPixelSize(R.dimen.detail_view_apkname_maxwidth)
                    app.getResources().getDimensionPixelSize(R.dimen.gallerygridview_item_width)
                    app.getResources().getDimensionPixelSize(R.dimen.gallerygridview_item_height)
                    app.getResources().getDimensionPixelSize(R.dimen.galleryitem_image_imglist_height)
                    app.getResources().getDimensionPixelSize(R.dimen.galleryitem_image_imglist_width)
                }
            }
            return instance!!
        }

        @JvmStatic
        fun load(context: Context?, imageView: ImageView?, resource: Any?) {
            // Loads with no size override (0, 0), a 12 dp corner radius, and default_receivemsg as
            // both placeholder and error drawable, because loadImage reuses a single id for both.
            loadImage(context, imageView, resource, 0, 0, 12, R.drawable.default_receivemsg)
        }
        // Here readerResetRefreshDCTMS acts as the corner radius in dp, and drawableIds supplies
        // an optional placeholder id followed by an optional error id.
        @JvmStatic
        fun loadImage(
                context: Context?,
                image: ImageView?,
                iconThumb: Any?,
                width: Int,
                height: Int,
                readerResetRefreshDCTMS: Int,
                vararg drawableIds: Int
        ) {
            // Without a view or context there is nowhere to load into, so the call returns
            // silently.
            if (image == null || context == null)
                return
            if (iconThumb is String) {
                var post: String = iconThumb.trim { it <= ' ' }
                if (!post.startsWith("http:") && !post.startsWith("https:")) {
                    post = "http:$post"
                }
                // The check is case-sensitive and looks at the whole string, so "a.GIF" or
                // "a.gif?x=1" takes the still-image path below.
                if (post.endsWith(".gif")) {
                    loadGif(post, image, width, height)
                    return
                }
                val requestOptions = ImageOptions()
                // Any exception while starting the Glide request abandons the load and leaves the
                // view untouched.
                val targetNew = try {
                    val builder = Glide.with(context).load(post)
                    if (readerResetRefreshDCTMS > 0) {
                        // The crop runs before the rounding, so the corners are cut on the final
                        // cropped bitmap; a radius of 12 yields
                        // RoundedCornersTransform(dpToPx(12)).
                        requestOptions.transform(
                            MultiTransform(
                                CenterCropTransform(),
                                RoundedCornersTransform(CommonUtils.dpToPx(readerResetRefreshDCTMS))
                            )
                        )
                    } else {
                        requestOptions.transform(MultiTransform(CenterCropTransform()))
                    }
                    builder
                } catch (ie: Exception) {
                    return
                }

                // GIF content that reaches this path is shown as a still frame.
                requestOptions.set(GifOptions.DISABLE_ANIMATION, true)
                // One id serves as both placeholder and error; with two or more, the first is the
                // placeholder and the second the error image, and any further ids are ignored.
                if (drawableIds.size > 0) {
                    requestOptions.placeholder(drawableIds[0])
                    if (drawableIds.size > 1)
                        requestOptions.error(drawableIds[1])
                    else
                        requestOptions.error(drawableIds[0])
                }
                // The override applies only when both sizes are nonzero, so width 100 with height
                // 0 loads at Glide's own size.
                if (width != 0 && height != 0) {
                    requestOptions.override(width, height)
                }
                requestOptions.diskCacheStrategy(CacheStrategy.STANDARD)
                targetNew.apply(requestOptions).into(image)
            } else {
                // Non-string models go straight to Glide with only the crop and corner transform:
                // width, height and drawableIds are ignored, and no cache strategy is set.
                val requestOptions = ImageOptions()
                val targetNew = try {
                    val builder = Glide.with(context).load(iconThumb)
                    if (readerResetRefreshDCTMS > 0) {
                        requestOptions.transform(
                            MultiTransform(
                                CenterCropTransform(),
                                RoundedCornersTransform(CommonUtils.dpToPx(readerResetRefreshDCTMS))
                            )
                        )
                    } else {
                        requestOptions.transform(MultiTransform(CenterCropTransform()))
                    }
                    builder
                } catch (ie: Exception) {
                    return
                }
                targetNew.apply(requestOptions).into(image)
            }

        }
        @JvmStatic
        fun loadGif(post: String?, image: ImageView?, width: Int, height: Int) {
            // Loads an animated GIF with no transform or placeholder; any exception is swallowed,
            // and a null view does nothing.
            try {
                if (image != null && image.getContext() != null) {
                    val model = Glide.with(image.getContext()).asGif().load(post)
                    val options = ImageOptions()
                    if (width != 0 && height != 0) {
                        options.override(width, height)
                    }
                    // lock() makes the options immutable once the cache strategy is set.
                    options.diskCacheStrategy(CacheStrategy.STANDARD).lock()
                    model.apply(options).into(image)
                }
            } catch (e: Exception) {
            }
        }
        // True only when position i holds '%' followed by two hex digits before limit: in "a%2Fb"
        // with i 1 and limit 5 it is true, while "%2" at the end is false because i + 2 must be
        // below limit.
        @JvmStatic
        fun isPercentEncodedAt(i: Int, limit: Int, pos: String): Boolean {
            return i + 2 < limit && pos[i] == '%'
                    && pos[i + 1].parseHexDigit() != -1
                    && pos[i + 2].parseHexDigit() != -1
        }
        // Joins the flat list pair by pair without escaping: ["a","1","b",null] becomes "a=1&b". A
        // list of odd length throws at i + 1.
        @JvmStatic
        fun buildQuery(namesAndValues: ArrayList<String?>, out: StringBuilder) {
            for (i in 0 until namesAndValues.size step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                if (i > 0) out.append('&')
                out.append(name)
                if (value != null) {
                    out.append('=')
                    out.append(value)
                }
            }
        }
        // Splits without decoding into a flat name/value list: "a=1&b&c=" gives [a, "1", b, null,
        // c, ""]. Because the loop runs while pos <= length, "" gives ["", null] and "a&" ends
        // with an empty name paired with null.
        @JvmStatic
        fun parseQuery(query: String): ArrayList<String?> {
            val namesAndValues: ArrayList<String?> = ArrayList()
            var pos = 0
            while (pos <= query.length) {
                var ampersandOffset = query.indexOf('&', pos)
                if (ampersandOffset == -1) ampersandOffset = query.length
                val equalsOffset: Int = query.indexOf('=', pos)
                // An '=' that lies beyond the next '&' belongs to a later pair, so this pair has
                // no value.
                if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                    namesAndValues.add(query.substring(pos, ampersandOffset))
                    namesAndValues.add(null) // No value for this name.
                } else {
                    namesAndValues.add(query.substring(pos, equalsOffset))
                    namesAndValues.add(query.substring(equalsOffset + 1, ampersandOffset))
                }
                pos = ampersandOffset + 1
            }
            return namesAndValues
        }
        // Returns a plain substring unless a '%', or a '+' when plusIsSpace is set, appears; in
        // that case the untouched prefix is copied and the rest is decoded into a byte buffer.
        @JvmStatic
        fun String.decode(
                startIndex: Int = 0,
                endIndex: Int = this.length,
                plusIsSpace: Boolean = false
        ): String {
            for (i in startIndex until endIndex) {
                val c = this[i]
                if (c == '%' || c == '+' && plusIsSpace) {
                    // Slow path: the character at i requires decoding!
                    val out = Buffer2()
                    out.writeUtf8(this, startIndex, i)
                    var j = i
                    while (j < endIndex) {
                        val cj = this.codePointAt(j)
                        // Decodes "%41" to the byte 0x41. A '%' without two hex digits before
                        // endIndex, as in "%zz", is copied literally.
                        if (cj == '%'.code && j + 2 < endIndex) {
                            val d1 = this[j + 1].parseHexDigit()
                            val d2 = this[j + 2].parseHexDigit()
                            if (d1 != -1 && d2 != -1) {
                                // Decoded bytes collect in the buffer and are read back as UTF-8,
                                // so "%C3%A9" yields the single character é.
                                out.writeByte((d1 shl 4) + d2)
                                // Advances past '%' and its two hex digits, three characters in
                                // all.
                                j += 2 + Character.charCount(cj)
                                continue
                            }
                        } else if (cj == '+'.code && plusIsSpace) {
                            out.writeByte(' '.code)
                            j++
                            continue
                        }
                        out.writeUtf8CodePoint(cj)
                        j += Character.charCount(cj)
                    }
                    return out.readUtf8()
                }
            }

            // Fast path: no characters in [startIndex..endIndex) required decoding.
            return this.substring(startIndex, endIndex)
        }
        // Scans code points and returns a substring when nothing needs escaping; alreadyEncoded
        // keeps existing '%' escapes, strict makes that apply only to valid triplets, plusIsSpace
        // escapes '+', and unsafeNonAscii leaves non-ASCII characters as they are.
        @JvmStatic
        fun String.encode(
                startIndex: Int = 0,
                endIndex: Int = this.length,
                encodeSet: String,
                alreadyEncoded: Boolean = false,
                strict: Boolean = false,
                plusIsSpace: Boolean = false,
                unsafeNonAscii: Boolean = false
        ): String {
            var i = startIndex
            while (i < endIndex) {
                val codePoint = this.codePointAt(i)
                // Escaping is triggered by control characters, DEL, non-ASCII unless
                // unsafeNonAscii is set, any character in encodeSet, '%' unless it is kept as an
                // existing escape, and '+' when plusIsSpace is set.
                if (codePoint < 0x20 ||
                        codePoint == 0x7f ||
                        codePoint >= 0x80 && !unsafeNonAscii ||
                        encodeSet.indexOf(codePoint.toChar()) != -1 ||
                        codePoint == '%'.code &&
                        (!alreadyEncoded || strict && !isPercentEncodedAt(i, endIndex, this)) ||
                        codePoint == '+'.code && plusIsSpace) {
                    // Slow path: the character at i requires encoding!
                    val out = Buffer2()
                    // The prefix before i needed no escaping and is copied as is; the remainder is
                    // escaped from i onward.
                    out.writeUtf8(this, startIndex, i)
                    encodeUtf8CodePoint(
                            out,
                            this,
                            i,
                            endIndex,
                            encodeSet,
                            alreadyEncoded,
                            strict,
                            plusIsSpace,
                            unsafeNonAscii
                    )
                    return out.readUtf8()
                }
                i += Character.charCount(codePoint)
            }

            // Fast path: no characters in [startIndex..endIndex) required encoding.
            return this.substring(startIndex, endIndex)
        }
        // Repeats the escaping rules of encode for each code point from pos to limit and writes
        // the result to out. With alreadyEncoded set, tab, line feed, form feed and carriage
        // return are dropped.
        private fun encodeUtf8CodePoint(
            out: Buffer2,
            input: String,
            pos: Int,
            limit: Int,
            encodeSet: String,
            alreadyEncoded: Boolean,
            strict: Boolean,
            plusIsSpace: Boolean,
            unsafeNonAscii: Boolean
        ) {
            var pos: Int = pos
            var encodedCharBuffer: Buffer2? = null // Lazily allocated.
            while (pos < limit) {
                val codePoint: Int = input.codePointAt(pos)
                if (alreadyEncoded
                    && (codePoint == '\t'.code || codePoint == '\n'.code || codePoint == '\u000c'
                            .code || codePoint == '\r'
                        .code)
                ) {
                    // Skip this character.
                } else if (codePoint == '+'.code && plusIsSpace) {
                    // Keep '+' as is when already encoded, else write it as '%2B'.
                    out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                } else if (codePoint < 0x20 ||
                    codePoint == 0x7f ||
                    codePoint >= 0x80 && !unsafeNonAscii ||
                    encodeSet.indexOf(codePoint.toChar()) != -1 ||
                    codePoint == '%'.code &&
                    (!alreadyEncoded || strict && !isPercentEncodedAt(pos, limit, input))
                ) {
                    // Percent encode this character.
                    if (encodedCharBuffer == null) {
                        // Created on first use and reused afterwards, since each code point's
                        // bytes are fully drained before the next one.
                        encodedCharBuffer = Buffer2()
                    }
                    // The code point is written as UTF-8 and each byte becomes '%' plus two hex
                    // digits from UrlCodec.HEX_DIGITS, so é (bytes 0xC3 0xA9) takes six
                    // characters.
                    encodedCharBuffer.writeUtf8CodePoint(codePoint)
                    while (!encodedCharBuffer.exhausted()) {
                        val b: Byte = encodedCharBuffer.readByte()
                        out.writeByte('%'.code)
                        // The byte sign-extends when widened, so the mask is needed: 0xC3 is -61,
                        // shr 4 gives -4, and and 0xf gives 12, the high nibble C.
                        out.writeByte(UrlCodec.HEX_DIGITS[b.toInt() shr 4 and 0xf].code)
                        out.writeByte(UrlCodec.HEX_DIGITS[b.toInt() and 0xf].code)
                    }
                } else {
                    // This character doesn't need encoding. Just copy it over.
                    out.writeUtf8CodePoint(codePoint)
                }
                // Steps by charCount so that a surrogate pair is handled as one code point.
                pos += Character.charCount(codePoint)
            }
        }
        // Lowercases the input with Kotlin's locale-independent lowercase and returns the first
        // entry, in declaration order, whose typeName matches ignoring case or whose aliases
        // contain the lowercased text; otherwise it returns UNKNOWN. The alias check is
        // case-sensitive, so it matches only aliases stored in lowercase.
        @JvmStatic
        fun findByType(typeStr: String): DeviceType {
            val deviceType = typeStr.lowercase()

            for (device in DeviceType.entries) {
                if (device.typeName.equals(deviceType, ignoreCase = true) ||
                    device.aliases.contains(deviceType)) {
                    return device
                }
            }

            return DeviceType.UNKNOWN
        }
    }
}
