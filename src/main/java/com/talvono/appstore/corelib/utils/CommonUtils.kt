/*
 * Collects helpers used across the store app: view sizing and backgrounds, toasts and
 * soft-keyboard control, ordering app lists by install state, routing banner clicks, turning
 * assembly data into display items, writing and committing package-installer sessions, hashing,
 * AES encryption, CPU sampling from /proc/stat, and building an encoded device parameter string.
 * Many helpers take the application context from MarketApplication.getRootContext() or
 * AppHelper.appContext() rather than from a caller. The shared mutable state is the toast field,
 * which showToast cancels and replaces, and the three CPU fields, which getCpuUsagePercent carries
 * from one call to the next so that each reading is a delta against the previous one. An installer
 * session is filled by writeApkToSession and then committed by commitInstallSession with a
 * broadcast PendingIntent. buildAssemblyItem and buildSpecialAssemblyItem both pass image lists
 * through removeDuplicateAdApps before wrapping them.
 */
package com.talvono.appstore.corelib.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.ResultReceiver
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import model.AssInfoBean
import com.bumptech.glide.AppHelper
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.appdetail.video.FullScreenVideoActivity
import com.talvono.appstore.corelib.base.activity.BaseVBActivity
import com.talvono.appstore.corelib.widgets.ZyEditText
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.activity.PageAssemblyActivity
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.AssemblyInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.telriTo.TelriToActivity
import com.talvono.appstore.report.uniform.bean.ReportEventBean
import com.talvono.appstore.setting.WebViewCommonActivity
import com.google.gson.Gson
import app.startup.AppConfig
import dravilio.DeviceType
import app.cache.DownloadTask
import logging.Logger
import app.network.NetworkState
import app.report.AppEventReporter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CommonUtils {
    /**
     * Used as the index of the first signature in getSignatureHash, as the empty flags value
     * passed to hideSoftInputFromWindow, and as the zero compared against CPU readings.
     */
    const val ZERO = 0
    /**
     * Stays true until the first getCpuUsagePercent call. That call only records a /proc/stat
     * baseline in the two fields below, so it has no earlier sample to compare against.
     */
    var firstCpuSample = true
    /**
     * Previous busy-time sum and idle time from /proc/stat. getCpuUsagePercent subtracts them from
     * the current reading to get the usage since its last call.
     */
    var lastTotalCpuTime = 0.0
    var lastIdleCpuTime = 0.0
    lateinit var cachedValue1: String
    lateinit var cachedValue2: String
    lateinit var cachedValue3: String
    /**
     * The toast currently shown by showToast, kept so the next call can cancel it. Rapid messages
     * therefore replace each other instead of queueing.
     */
    @JvmField
    var toast: Toast? = null

    /** True for a null or empty collection. */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /** The partner properties, read once by whoever needs them first (ro.build.partner.*). */
    @JvmField
    var channelNo: String? = null
    @JvmField
    var customerNo: String? = null
    @JvmField
    var customerBr: String? = null

    /** This app's launcher entry; the package alone when it has none. */
    @JvmStatic
    fun getApplicationInfo(): android.content.ComponentName {
        val context = MarketApplication.getRootContext()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
            ?: android.content.ComponentName(context.packageName, "")
    }

    /** The screen a launcher's quick view of the update badge opens: update management. */
    @JvmStatic
    fun getApplicationDetailSettings(): android.content.ComponentName =
        android.content.ComponentName(MarketApplication.getRootContext(), com.talvono.appstore.appupdate.MarketUpdateActivity::class.java)

    /** Paints [view]'s background with the colour resource [colorRes]. */
    @JvmStatic
    fun setBackgroundColorRes(view: View, colorRes: Int) {
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * Generic twin of isEmpty for lists, and it gives the same result.
     */
    @JvmStatic
    fun <T> isListEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun isInvalidIndex(id: Int, list: List<*>): Boolean {
        // The checks short-circuit, so an empty or null list makes every index invalid. For a list
        // of size 3, ids 0..2 are valid and -1 or 3 are invalid.
        return isListEmpty(list) || id < 0 || id >= list.size
    }

    /**
     * 主界面是否在前台
     */
    fun isMainActivityOnTop(context: Context): Boolean {
        // Scans up to 20 tasks. On recent Android versions this call returns only the caller's own
        // tasks, so in practice the check looks at this app's tasks.
        val runningTaskInfos =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(
                20
            )
        for (info in runningTaskInfos) {
            if (info.baseActivity != null) {
                val baseActivity = info.baseActivity!!
                // A task rooted at MainActivity or the detail screen counts as foreground, even
                // when another activity sits on top of it.
                if (((MainActivity::class.java.name == baseActivity.className)
                    || (NewAppDetailVBActivity::class.java.name == baseActivity.className))
                ) {
                    return true
                }
            }
            // If the root does not match, the task still counts when MainActivity is the top
            // activity. The detail screen on top of some other root does not count.
            if (info.topActivity != null) {

                val topActivity = info.topActivity!!
                if (MainActivity::class.java.name == topActivity.className) {
                    return true
                }
            }

        }
        // Reached when no task matches, including when the task list is empty.
        return false
    }

    /**
     * 是否竖屏
     */
    @JvmStatic
    fun isPortrait(): Boolean {
        // Reads the application's resources, so the result follows the app-level configuration
        // rather than any single activity's.
        return MarketApplication.getRootContext().resources
            .configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 是否平板设备
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // A TABLET type from DeviceUtils decides the result first. Otherwise the smallest screen
        // width decides it: 600dp counts as a tablet and 599dp does not.
        return if (DeviceType.TABLET === DeviceType.fromValue(DeviceUtils.getDeviceType(context))) {
            true
        } else context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, two characters per byte, or
     * null if anything throws.
     */
    fun md5(input: String): String? {
        return try {
            val digest = java.security.MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray(charset("UTF-8")))
            val hexString = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "ff" and not
                // "ffffffff". A single-digit result such as "a" is padded to "0a" just below.
                val hex = java.lang.Integer.toHexString(0xFF and byte.toInt())
                if (hex.length < 2) {
                    hexString.append("0")
                }
                hexString.append(hex)
            }
            hexString.toString()
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * Any unparsable text, including an empty string, yields 0.0. The CPU parsing relies on this
     * to tolerate odd /proc/stat fields.
     */
    fun parseDoubleOrZero(numberStr: String): Double {
        return try {
            numberStr.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

    /**
     * The receiver is an opacity from 0 to 1. It is scaled to 0..255, clamped, and placed in the
     * top byte while the colour's RGB is kept. For example, 0.2f gives 51, i.e. 0x33RRGGBB, and
     * 1.5f gives 382, which is clamped to 255.
     */
    fun Float.toColorLightAlpha(@ColorInt color: Int): Int {
        val alpha = (255 * this).toInt().coerceIn(0, 255)
        // Kotlin infix functions share one precedence level and run left to right, so this is
        // (alpha shl 24) or (RGB bits).
        return alpha shl 24 or (0x00FFFFFF and color)
    }

    @JvmStatic
    fun View.applyGradientBackground(@ColorInt color: Int) {
        // 设置渐变背景
        try {
            // Five stops. The first two are fully transparent, the first of them white, and the
            // rest rise to 5%, 10% and 20% of the colour, giving a faint tint that fades out.
            val colors = intArrayOf(
                0.00f.toColorLightAlpha(0xFFFFFF),
                0.00f.toColorLightAlpha(color),
                0.05f.toColorLightAlpha(color),
                0.10f.toColorLightAlpha(color),
                0.20f.toColorLightAlpha(color)
            )
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors
            )
            gradientDrawable.cornerRadius = 0f
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            // This overrides the LEFT_RIGHT orientation passed to the constructor, so the stops
            // run from the bottom (transparent) to the top (20% tint).
            gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            this.background = gradientDrawable
        } catch (e: Exception) {
            // On failure the error is only logged, and the view keeps whatever background it had.
            Logger.e("GlideUtils", "loadPaletteImage Exception = ${e.message}")
        }
    }

    /**
     * 设置view的宽高
     */
    @JvmStatic
    fun setViewSize(view: View?, width: Int, height: Int) {
        if (view == null) {
            return
        }
        // A view without layout params, for example one not yet added to a parent, is left
        // unchanged. The values can also be MATCH_PARENT or WRAP_CONTENT.
        if (view.layoutParams != null) {
            val params = view.layoutParams
            params.width = width
            params.height = height
            // Changing the params alone does not re-measure the view. requestLayout schedules the
            // new size.
            view.requestLayout()
        }
    }

    @JvmStatic
    fun showToast(duration: Int, message: String?) {
        val context = MarketApplication.getRootContext()
        // Cancelling the previous toast first means only the newest message stays on screen.
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        toast?.cancel()
        toast = Toast.makeText(context, message, duration)
        toast?.show()
    }

    @JvmStatic
    fun showToastRes(resId: Int) {
        // A missing resource or any other failure is swallowed, and no toast is shown.
        try {
            val message = MarketApplication.getRootContext().getString(resId)
            showToast(Toast.LENGTH_SHORT, message)
        } catch (e: Exception) {
        }
    }

    fun showKeyboard(text: ZyEditText) {
        try {
            val imm =
                MarketApplication.getRootContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                // Makes the view focusable and focused before asking for the keyboard, since the
                // input method attaches to the focused view.
                text.isFocusable = true
                text.isFocusableInTouchMode = true
                text.requestFocus()
                // Handler() binds to the calling thread's Looper, so this must run on a Looper
                // thread. The empty ResultReceiver ignores the show result.
                val newHandler = Handler()
                imm.showSoftInput(text, 0, object : ResultReceiver(newHandler) {})
                // After the show request, a forced toggle is also issued. Any exception in the
                // sequence is swallowed.
                imm.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Reorders the list in place into three groups: not installed, installed at a lower version,
     * and installed at the same or higher version. Order within each group is kept. For example,
     * [A installed v5 vs server v6, B not installed, C installed v7 vs server v6] becomes [B, A,
     * C].
     */
    fun sortAppsByInstallState(context: Context, list: MutableList<AppInfoBto>?) {
        if (list == null || list.isEmpty())
            return
        val needInstallAppList = ArrayList<AppInfoBto>()
        val needUpgradeAppList = ArrayList<AppInfoBto>()
        val installedAppList = ArrayList<AppInfoBto>()

        val packageManager: PackageManager = context.packageManager
        for (i in 0 until list.size) {
            val appInfo = list[i]
            // Null entries are skipped here and, because the list is cleared and rebuilt from the
            // three groups, they are dropped from the result.
            appInfo ?: continue
            val packageName = appInfo.packageName
            try {
                // A missing package makes getPackageInfo throw NameNotFoundException. The catch
                // below files that app as needing install.
                val info = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_CONFIGURATIONS
                )
                if (info != null) {
                    val versionCode = info.versionCode
                    // This uses the int versionCode of the installed package. A version equal to
                    // or above the server's counts as installed.
                    if (versionCode < appInfo.getVersionCode()) {
                        needUpgradeAppList.add(appInfo)
                    } else {
                        installedAppList.add(appInfo)
                    }
                } else {
                    needInstallAppList.add(appInfo)
                }
            } catch (e: Exception) {
                needInstallAppList.add(appInfo)
            }
        }

        list.clear()
        if (!needInstallAppList.isEmpty()) {
            list.addAll(needInstallAppList)
        }
        if (!needUpgradeAppList.isEmpty()) {
            list.addAll(needUpgradeAppList)
        }
        if (!installedAppList.isEmpty()) {
            list.addAll(installedAppList)
        }
    }

    /**
     * Same three-group ordering as sortAppsByInstallState, applied to each banner's adAppInfo and
     * using longVersionCode on Android P and later.
     */
    fun sortImageAssInfoByInstallState(mList: MutableList<ImageAssInfoBto>) {
        try {
            val needInstallAppList = ArrayList<ImageAssInfoBto>()
            val needUpgradeAppList = ArrayList<ImageAssInfoBto>()
            val installedAppList = ArrayList<ImageAssInfoBto>()
            for (imageAssInfoBto in mList) {
                // An entry without adAppInfo makes !! throw. The outer catch then leaves the whole
                // list in its original order, since clearing only happens after the loop.
                val packageName = imageAssInfoBto.adAppInfo?.getPackageName()!!
                val versionCode: Long = imageAssInfoBto.adAppInfo?.getVersionCode()!!
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = AppHelper.appContext().packageManager.getPackageInfo(
                        packageName, PackageManager.GET_CONFIGURATIONS
                    )
                } catch (e: Throwable) {
                }
                // Codes: 0 means not installed (lookup failed), 1 means the installed version is
                // older than the banner's, and 2 means the same or newer.
                val installedType = if (packageInfo != null) {
                    val installedVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                    if (installedVersionCode < versionCode) 1 else 2
                } else {
                    0
                }
                when (installedType) {
                    0 -> {
                        //需要安装
                        needInstallAppList.add(imageAssInfoBto)
                    }

                    1 -> {
                        //需要升级
                        needUpgradeAppList.add(imageAssInfoBto)
                    }

                    else -> {
                        //已安装
                        installedAppList.add(imageAssInfoBto)
                    }
                }
            }
            // Reuses the install list as the result buffer, appending upgrades and then installed
            // items before copying back into mList.
            needInstallAppList.addAll(needUpgradeAppList)
            needInstallAppList.addAll(installedAppList)
            mList.clear()
            mList.addAll(needInstallAppList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun handleBannerClick(
        context: Context,
        bto: ImageAssInfoBto,
        sceneList: ArrayList<SceneInfo>
    ) {
        // linkType selects the destination: 0 opens an assembly page, 1 an app detail page (only
        // when adAppInfo is present), 2 a web view, 6 a full-screen video, and 7 the TelriTo
        // screen after reporting. Any other value does nothing.
        val type = bto.linkType

        if (0 == type) {
            PageAssemblyActivity.start(context, bto.imageName, bto.link, sceneList)
        } else if (1 == type) {
            if (bto.adAppInfo != null) {
                val adAppInfo = bto.adAppInfo!!
                AppEventReporter.reportDetailClick(sceneList, adAppInfo)
                NewAppDetailVBActivity.commonStart(
                    context, CommonDetailBean(
                        -1,
                        adAppInfo.trackData,
                        adAppInfo.packageName,
                        sceneList
                    )
                )
            }
        } else if (2 == type) {
            // The web view gets NEW_TASK and CLEAR_TOP, so it can start from a non-activity
            // context and brings an existing instance forward.
            WebViewCommonActivity.openWebView(
                context,
                bto.imageName,
                bto.link,
                false,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        } else if (6 == type) {
            FullScreenVideoActivity.start(
                context, bto.videoUrl,
                bto.adAppInfo, sceneList
            )
        } else if (7 == type) {
            // Gson serialises the whole scene list into the JSON string that is set on the event
            // before it is reported.
            val sceneJson = Gson().toJson(sceneList)
            val beanList = ArrayList<ReportEventBean>()
            val bean = ReportEventBean()
            bean.eid = "clickTelriTo"
            // scene holds the JSON form while reportToFirebase runs. It is then replaced by
            // sceneInfoListToJson's result, which is what gets reported and logged.
            bean.scene = sceneJson
            beanList.add(bean)
            AppEventReporter.reportToFirebase("clickTelriTo", bean)
            bean.scene = AppEventReporter.sceneInfoListToJson(sceneList)
            AppEventReporter.reportStatic(bean)
            Logger.e(
                "UniformEventReporter",
                "\u70b9\u51fb\u8fdb\u5165\u4e00\u952e\u5b89\u88c5\u4e0a\u62a5...\u573a\u666f\u503c = "
                        + bean.scene + ", eid = " + bean.eid
            )
            // The TelriTo screen starts with intent_is_go_home set to false.
            val intent = Intent(context, TelriToActivity::class.java)
            intent.putExtra("intent_is_go_home", false)
            context.startActivity(intent)
        }
    }

    /**
     * The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    fun applyBlurBackground(
        context: Context,
        view: TextView,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int
    ) {
        val colors = intArrayOf(
            0.2f.toColorLightAlpha(endColor),
            0.5f.toColorLightAlpha(endColor),
            1.0f.toColorLightAlpha(endColor),
            0.8f.toColorLightAlpha(startColor),
            startColor
        )

        val output = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val cv = Canvas()
        val paint = Paint()
        cv.setBitmap(output)

        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // A vertical gradient from the top (colors[0], endColor at 20% opacity) to the bottom
        // (colors[1], endColor at 50%). CLAMP holds the end colours beyond the range.
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            output.height.toFloat(),
            colors[0],
            colors[1],
            Shader.TileMode.CLAMP
        )
        paint.setShader(linearGradient)
        cv.drawRect(
            RectF(
                0f,
                0f,
                output.width.toFloat(),
                output.height.toFloat()
            ), paint
        )

        // RenderScript blurs the painted gradient: the bitmap is the input allocation, pattern
        // receives the result, and copyTo writes it back into the same bitmap.
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(
            rs, output,
            Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
        )
        val pattern = Allocation.createTyped(rs, input.type)
        // Set the blur radius
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        // The blur radius is in pixels. ScriptIntrinsicBlur accepts values up to 25.
        script.setRadius(20f)
        script.forEach(pattern)
        pattern.copyTo(output)
        // Destroying the RenderScript context releases its resources. The allocations are not used
        // after this point.
        rs.destroy()

        val bitmapDrawable = BitmapDrawable(output)
        view.background = bitmapDrawable
    }

    /**
     * 自适应屏幕方向：
     */
    fun adaptScreenOrientation(activity: BaseVBActivity<*>) {
        Logger.info("m", "adaptiveScreenOrientation>>>>>start")
        // Posting to the decor view defers the change to the UI thread after the current layout
        // pass, when display metrics reflect the attached window.
        activity.window?.decorView?.post { activity.requestedOrientation = getTargetOrientation(activity) }
    }

    /**
     *
     * 获取应当采用的屏幕方向类型
     *
     * 取值 ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     * 或者 ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     */
    private fun getTargetOrientation(activity: BaseVBActivity<*>): Int {
        // Non-tablets are always forced to portrait.
        if (!isTablet(activity)) {
            // 只支持平板
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val metrics = activity.resources.displayMetrics
        // The ratio is width over height. 1600x2560 gives 0.625 and stays portrait; 2560x1400
        // gives about 1.83 and switches to landscape; 1080x2000 gives 0.54 and also switches to
        // landscape.
        val ratio: Double = (metrics.widthPixels.toDouble() / metrics.heightPixels)
        return if (ratio <= 0.55 || ratio >= 1.82) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 横屏
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 纵屏
        }
    }

    /**
     * Two lowercase hex characters per byte, so {0x01, 0xAB} becomes "01ab". append(0) adds the
     * digit "0" to pad single-character values.
     */
    fun bytesToHex(bytes: ByteArray): String {
        return try {
            val hexString = StringBuilder(bytes.size)
            for (b in bytes) {
                val hex = java.lang.Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length < 2) {
                    hexString.append(0)
                }
                hexString.append(hex)
            }
            hexString.toString()
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getProgressPercent(task: DownloadTask?): Int {
        if (task == null)
            return 0
        val totalSize = task.getTotalSize()
        // The percentage is truncated, then capped at 100. For example, 512 of 1024 gives 50, and
        // 1023 of 1024 gives 99.9, which becomes 99.
        val v = (task.downloadedSize.toFloat() / totalSize * 100f).toInt()
        return if (v >= 100) 100 else v
    }

    /**
     * Maps a server show type to a display type: 1→11, 2→50, 38→21, 69→22, 68→23, 64→25, 71→24,
     * and 72 or 73→26. It returns null for an unknown type or a missing or empty image list.
     */
    fun buildAssemblyItem(assShowType: Int, item: AssemblyInfoBto): AssInfoBean? {
        when (assShowType) {
            1 -> {
                if (item.imgList != null) {
                    // Deduplication changes item.imgList in place, so the caller's AssemblyInfoBto
                    // loses its repeated apps as well.
                    removeDuplicateAdApps(item.imgList)
                    // Removing duplicates keeps at least one entry, so this check only rejects a
                    // list that was empty to begin with.
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 11
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            2 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            assName = item.assName
                            petName = item.petName
                            assId = item.assId
                            imgList = item.imgList
                            this.type = 50
                        }
                    }
                }
            }

            38 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 21
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            69 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 22
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            68 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 23
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            64 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 25
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            71 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 24
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }

            72, 73 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.type = 26
                            // For types 72 and 73, the name and pet name are carried only when
                            // showClient is 1. Otherwise both are set to null.
                            if (item.showClient == 1) {
                                this.assName = item.assName
                                this.petName = item.petName
                            } else {
                                this.assName = null
                                this.petName = null
                            }
                            this.imgList = item.imgList
                            this.assId = item.assId
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Same pattern as buildAssemblyItem for two further show types: 60→31 and 67→33. Null
     * otherwise.
     */
    fun buildSpecialAssemblyItem(assShowType: Int, item: AssemblyInfoBto): AssInfoBean? {
        when (assShowType) {
            60 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                            this.type = 31
                        }
                    }
                }
            }
            67 -> {
                if (item.imgList != null) {
                    removeDuplicateAdApps(item.imgList)
                    if (item.imgList != null && item.imgList!!.isNotEmpty()) {
                        return AssInfoBean().apply {
                            this.assName = item.assName
                            this.petName = item.petName
                            this.imgList = item.imgList
                            this.assId = item.assId
                            this.type = 33
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * Opens session i and writes the whole file into an entry named after the file, declared with
     * the file's length, in 64 KiB chunks.
     */
    fun writeApkToSession(installer: PackageInstaller, i: Int, pathToApk: String): Boolean {
        val apkFile = File(pathToApk)
        try {
            installer.openSession(i).use { session ->
                session.openWrite(apkFile.name, 0, apkFile.length()).use { packageInSession ->
                    FileInputStream(apkFile).use { inputStream ->
                        val buffer = ByteArray(65536)
                        var n: Int
                        while (inputStream.read(buffer).also { n = it } != -1) {
                            packageInSession.write(buffer, 0, n)
                        }
                        // fsync flushes the written bytes to the session before the stream closes,
                        // so a later commitInstallSession sees the complete APK.
                        session.fsync(packageInSession)
                        // Returning inside the use blocks still closes the file stream, the
                        // session stream and the session object. Closing a session does not
                        // abandon it, so it can be reopened and committed.
                        return true
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException becomes false. Other exceptions, such as those from an invalid
            // session id, propagate to the caller.
            return false
        }
    }

    /**
     * Returns dividend/divisor truncated toward zero at two decimals, or 0.0 when the divisor is
     * 0.0. For example, 10/3 gives 3.33, 2/3 gives 0.66 and -10/3 gives -3.33.
     */
    fun safeDivide(dividend: Double, divisor: Double): Double {
        if (0.0 == divisor) {
            return 0.0 // 如果除数为0，返回0
        }

        // Building from the decimal string keeps 0.1 as exactly 0.1. BigDecimal(0.1) would carry
        // the binary expansion 0.1000000000000000055…
        val bigDividend = BigDecimal(dividend.toString())
        val bigDivisor = BigDecimal(divisor.toString())

        return try {
            val result = bigDividend.divide(bigDivisor, 2, RoundingMode.DOWN)
            result.toDouble()
        } catch (e: Exception) {
            0.0 // 捕获所有异常并返回默认值
        }
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val displayMetrics = MarketApplication.getRootContext().resources.displayMetrics
        // For example, with a density of 2.75, 10dp gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (dp * displayMetrics.density + 0.5f).toInt() // + 0.5f 为了四舍五入
    }

    // Callers in both languages also pass whole dp values; the result is the same as for Float.
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        // Returns null for a null drawable.
        drawable ?: return null

        // A BitmapDrawable hands back its own bitmap instance, so changing the result changes the
        // drawable's pixels.
        return if (drawable is BitmapDrawable) {
            // 如果是 BitmapDrawable，直接返回它的 Bitmap
            drawable.bitmap
        } else {
            // 其他类型的 Drawable，手动创建 Bitmap 并绘制
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight

            // Drawables without positive intrinsic sizes, such as a plain ColorDrawable reporting
            // -1, make createBitmap throw. Opaque drawables use RGB_565, which takes half the
            // memory and has no alpha.
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )

            val canvas = Canvas(bitmap)
            // setBounds changes the drawable's own bounds as a side effect of drawing it into the
            // bitmap.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)

            bitmap
        }
    }

    /**
     * 强制将 Drawable 转换为 Bitmap。
     *
     * @param drawable 要转换的 Drawable。
     * @return 转换后的 Bitmap。
     */
    fun forceDrawableToBitmap(drawable: Drawable): Bitmap {
        // Unlike drawableToBitmap, this always draws into a fresh bitmap, even for a
        // BitmapDrawable. It needs positive intrinsic width and height.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // 创建一个 Bitmap，不透明时使用 RGB_565
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )

        // 使用 Canvas 来绘制 Drawable 内容
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Returns Base64(iv followed by AES-CBC/PKCS5 ciphertext), or null on any exception, such as a
     * key that is not 16, 24 or 32 bytes or an IV that is not 16 bytes. For example, 20 data bytes
     * pad to 32 bytes of ciphertext, plus a 16-byte IV makes 48 bytes, which encodes to 64 Base64
     * characters.
     */
    fun aesEncryptBase64(keyBytes: ByteArray?, ivString: String, data: ByteArray): ByteArray? {
        try {
            val secretKeySpec = SecretKeySpec(keyBytes, "AES")
            // The IV comes from the string's bytes in the platform default charset, which is UTF-8
            // on Android.
            val iv = ivString.toByteArray()
            val paramSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, paramSpec)
            val encryptedData = cipher.doFinal(data, 0, data.size)
            val combinedData =
                ByteArray(iv.size + encryptedData.size) // size is 16+sizeof(encrypted data)
            System.arraycopy(iv, 0, combinedData, 0, iv.size)
            System.arraycopy(encryptedData, 0, combinedData, iv.size, encryptedData.size)
            // Base64.DEFAULT adds line breaks, including a trailing newline, to the output.
            return Base64.encode(combinedData, Base64.DEFAULT)
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Keeps the first entry for each package name and removes later ones in place through the
     * iterator. Null entries are left where they are. For example, [A, B, A] becomes [A, B].
     */
    fun removeDuplicateAppInfos(list: MutableList<AppInfoBto>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val hashSet: MutableSet<String> = HashSet()
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val appInfo = iterator.next()
            appInfo ?: continue
            if (hashSet.contains(appInfo.packageName)) {
                iterator.remove()
            } else {
                hashSet.add(appInfo.packageName)
            }
        }
    }

    /**
     * Same first-wins rule keyed on the banner's adAppInfo package name. Entries without adAppInfo
     * are always kept.
     */
    fun removeDuplicateAdApps(list: MutableList<ImageAssInfoBto>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val hashSet: MutableSet<String> = HashSet()
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val bto = iterator.next()
            val banner = bto.adAppInfo
            banner ?: continue
            if (hashSet.contains(banner.getPackageName())) {
                iterator.remove()
            } else {
                hashSet.add(banner.getPackageName())
            }
        }
    }

    /**
     * Hashes only the first signing certificate with the MessageDigest algorithm named by type,
     * returned as lowercase hex. It returns "" when the package is missing, has no signatures, or
     * the algorithm is unknown.
     */
    fun getSignatureHash(packageName: String, type: String?): String {
        var hash = ""
        try {
            val pInfo = AppHelper.appContext().packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = pInfo?.signatures
            if (pInfo != null && signatures != null && signatures[ZERO] != null) {
                val signatureBytes: ByteArray = signatures[ZERO]!!.toByteArray()
                val signatureBytes1 = getSignatureDigest(signatureBytes, type)
                signatureBytes1?.let { hash = bytesToHex(it) }
            }
        } catch (e: Exception) {
            System.gc()
            Logger.error("SignatureUtil" + "checkApkInfo: " + e.message)
        }
        return hash
    }

    /**
     * Returns whole-number CPU usage from the first /proc/stat line. After splitting on single
     * spaces, index 1 is the empty token after "cpu", and indices 2..8 are user, nice, system,
     * idle, iowait, irq and softirq. The busy sum excludes idle (index 5). Usage = 100 × busy
     * delta / (busy + idle delta); for example, busy +30 and idle +70 gives 30.
     */
    fun getCpuUsagePercent(): Int {
        var cpuUsage = 0.0
        // The first call only stores a baseline, leaves cpuUsage at 0, and so falls through to the
        // sampled measurements below.
        if (firstCpuSample) {
            //第一次获取
            firstCpuSample = false
            var reader: RandomAccessFile? = null //第一次读取
            try {
                reader = RandomAccessFile("/proc/stat", "r")
                val line: String = reader.readLine()
                val toks = line.split(" ".toRegex())
                val newArray: Array<String> =
                    toks.dropLastWhile { it.isEmpty() }.toTypedArray()
                lastIdleCpuTime = parseDoubleOrZero(newArray[5])
                lastTotalCpuTime = (parseDoubleOrZero(newArray[2])
                        + parseDoubleOrZero(newArray[3])
                        + parseDoubleOrZero(newArray[4])
                        + parseDoubleOrZero(newArray[6])
                        + parseDoubleOrZero(newArray[8])
                        + parseDoubleOrZero(newArray[7]))
            } catch (e: IOException) {
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        } else {
            var reader: RandomAccessFile? = null
            try {
                reader = RandomAccessFile("/proc/stat", "r")
                val load: String = reader.readLine()
                val toks = load.split(" ".toRegex())
                val newArray: Array<String> =
                    toks.dropLastWhile { it.isEmpty() }.toTypedArray()
                val idleCpuTime = parseDoubleOrZero(newArray[5])
                val totalCpuTime = (parseDoubleOrZero(newArray[2])
                        + parseDoubleOrZero(newArray[3])
                        + parseDoubleOrZero(newArray[4])
                        + parseDoubleOrZero(newArray[6])
                        + parseDoubleOrZero(newArray[8])
                        + parseDoubleOrZero(newArray[7]))
                val dif = (totalCpuTime + idleCpuTime
                        - (lastTotalCpuTime + lastIdleCpuTime))

                // No elapsed ticks since the last call gives 0, which then triggers the fresh
                // sample below.
                if (0.0 != dif) {
                    cpuUsage = safeDivide(100.0 * (totalCpuTime - lastTotalCpuTime), dif)
                    if (cpuUsage < 0.0) {
                        //如果是负数的话，重置为0
                        cpuUsage = 0.0
                    }
                    // Clamps the result into 0..100.
                    if (cpuUsage > 100) {
                        cpuUsage = 100.0
                    }
                } else {
                    cpuUsage = 0.0
                }

                // The baseline is updated only after a successful read, so the next call measures
                // from this point.
                lastTotalCpuTime = totalCpuTime
                lastIdleCpuTime = idleCpuTime
            } catch (e: IOException) {
                cpuUsage = 0.0
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }

        // A non-zero delta result is returned, truncated (37.9 becomes 37). Zero, including any
        // value under 1, moves on to a fresh measurement.
        if (cpuUsage.toInt() != 0) {
            return cpuUsage.toInt()
        }

        try {
            var reader: RandomAccessFile? = null
            var load: String?
            var toks: List<String>
            var tempArray: Array<String>
            reader = RandomAccessFile("/proc/stat", "r")
            load = reader.readLine()
            toks = load!!.split(" ".toRegex())
            tempArray = toks.dropLastWhile { it.isEmpty() }.toTypedArray()
            val idleCpuTime = parseDoubleOrZero(tempArray[5])
            val totalCpuTime = (parseDoubleOrZero(tempArray[2])
                    + parseDoubleOrZero(tempArray[3])
                    + parseDoubleOrZero(tempArray[4])
                    + parseDoubleOrZero(tempArray[6])
                    + parseDoubleOrZero(tempArray[8])
                    + parseDoubleOrZero(tempArray[7]))

            try {
                // Blocks the calling thread for 360 ms between two reads, so this method should
                // not run on the main thread.
                Thread.sleep(360)
            } catch (e: Exception) {
            }
            // Rewinding and reading again gives a second snapshot, because /proc/stat content is
            // generated when it is read.
            reader.seek(0)
            load = reader.readLine()
            reader.close()
            toks = load!!.split(" ".toRegex())
            tempArray = toks.dropLastWhile { it.isEmpty() }.toTypedArray()
            val idleCpuTimeTemp = parseDoubleOrZero(tempArray[5])
            val totalCpuTimeTemp = (parseDoubleOrZero(tempArray[2])
                    + parseDoubleOrZero(tempArray[3])
                    + parseDoubleOrZero(tempArray[4])
                    + parseDoubleOrZero(tempArray[6])
                    + parseDoubleOrZero(tempArray[8])
                    + parseDoubleOrZero(tempArray[7]))
            cpuUsage = safeDivide(
                100.0
                        * (totalCpuTimeTemp - totalCpuTime),
                (totalCpuTimeTemp
                        + idleCpuTimeTemp
                        - (totalCpuTime + idleCpuTime))
            )
        } catch (ex: IOException) {
            cpuUsage = 0.0
        }
        if (cpuUsage.toInt() != ZERO) {
            return cpuUsage.toInt()
        }

        // 仅按 user、system、irq 时间计算占用率
        try {
            val reader = RandomAccessFile("/proc/stat", "r")
            var load = reader.readLine()
            var toks = load!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val userTime1 = parseDoubleOrZero(toks[2])
            val systemTime1 = parseDoubleOrZero(toks[4])
            val irqTime1 = parseDoubleOrZero(toks[7])
            val idleCpuTime1 = parseDoubleOrZero(toks[5])

            try {
                Thread.sleep(360)
            } catch (e: Exception) {
            }
            reader.seek(0)
            load = reader.readLine()
            reader.close()

            toks = load!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val userTime2 = parseDoubleOrZero(toks[2])
            val systemTime2 = parseDoubleOrZero(toks[4])
            val irqTime2 = parseDoubleOrZero(toks[7])
            val idleCpuTime2 = parseDoubleOrZero(toks[5])

            val userDiff = userTime2 - userTime1
            val systemDiff = systemTime2 - systemTime1
            val irqDiff = irqTime2 - irqTime1
            // Rounding half-up to two decimals before toInt truncates lets 0.995 become 1.00 and
            // return 1 instead of 0.
            cpuUsage = BigDecimal(
                ((userDiff + systemDiff + irqDiff)
                        * 100.0
                        /
                        (userDiff + irqDiff + systemDiff + (idleCpuTime2 - idleCpuTime1)))
            ).setScale(2, RoundingMode.HALF_UP).toDouble()
        } catch (ex: IOException) {
            // If /proc/stat cannot be opened or read, the IOException paths give 0.
            cpuUsage = 0.0
        }
        return cpuUsage.toInt()
    }

    /**
     * Calls the non-SDK android.os.SystemProperties.get(key, default) through reflection. The
     * receiver passed to invoke is ignored for this static method. Any failure, including API
     * restrictions on newer releases, returns defaultValue.
     */
    fun getSystemProperty(property: String, defaultValue: String?): String? {
        var value: String? = defaultValue
        try {
            @SuppressLint("PrivateApi") val c = MarketApplication.getRootContext().classLoader
                .loadClass("android.os.SystemProperties")
            @SuppressLint("BlockedPrivateApi") val get =
                c.getMethod("get", String::class.java, String::class.java)
            value = get.invoke(c, property, defaultValue) as String?
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return value
    }

    fun buildDeviceInfoParam(): String {

        //----------------构建设备参数------------------------
        val model = Build.MODEL.replace("[;\\s+]".toRegex(), "")
        val device = "device=$model"

        val androidVer = Build.VERSION.RELEASE.replace(";".toRegex(), " ")
        val androidVersion = "android_version=$androidVer"

        val resources = MarketApplication.getRootContext().resources
        val config = resources.configuration
        val dm = resources.displayMetrics
        // Width comes from screenWidthDp times density, and height is scaled by the pixel aspect
        // ratio. For example, 411dp × 2.625 = 1078.875, which gives 1079; with 1080x2400 pixels
        // the height is 2400 × 1078.875 / 1080 + 0.5 = 2398.
        val screenWidthPx = config.screenWidthDp.toDouble() * dm.density
        val scaleWidth = (screenWidthPx + 0.5).toInt()
        val scaleHeight =
            (dm.heightPixels * screenWidthPx / dm.widthPixels + 0.5).toInt()
        val resolution = "${scaleWidth}x$scaleHeight"

        val resolutionParam = "resolution=$resolution"

        val androidId = SenderDataProvider.getAndroidId(MarketApplication.getRootContext())
        // Falls back to AppConfig.guid when no Android id is available.
        val uid = "aptoide_uid=" + (if (TextUtils.isEmpty(androidId)) AppConfig.guid else androidId)

        val args = Arrays.asList(
            "aptoide_version=aptoide-api-7",
            device,
            androidVersion,
            resolutionParam,
            uid,
            "oemid=YOUR_OEM_ID",
            "ip_address=${NetworkState.ipAddress}"
        )
        // The pairs are joined as key=value&key=value before encoding.
        val joinUrl = TextUtils.join("&", args)
        // Base64.DEFAULT inserts newlines, which the last replacement strips.
        val encodeToString = Base64.encodeToString(joinUrl.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        var encode = encodeToString
        // Strips the "=" padding and maps "/" to "*" and "+" to "_", so a decoder must reverse the
        // mapping and restore the padding.
        encode = encode.replace("=", "")
        encode = encode.replace("/", "*")
        encode = encode.replace("+", "_")
        encode = encode.replace("\n", "")


        return encode
    }

    /**
     * Returns null on any failure, for example a null or unknown algorithm name in getInstance, or
     * null input bytes.
     */
    fun getSignatureDigest(signatureBytes: ByteArray?, type: String?): ByteArray? {
        try {
            val messageDigest = MessageDigest.getInstance(type)
            messageDigest.update(signatureBytes)
            return messageDigest.digest()
        } catch (t: Throwable) {
            Logger.d("SignatureUtil" + "getSignatureBytes: " + t.message)
            return null
        }
    }

    /**
     * Reads to end of stream in 1 KiB chunks and always closes the stream. A null stream, or an
     * IOException partway through, gives an empty array, because result is only set after the
     * loop.
     */
    fun readStreamToBytes(inputStream: InputStream?): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var result = ByteArray(0)
        var length = 0
        try {
            while (inputStream != null && inputStream.read(buffer)
                    .also { length = it } != -1
            ) {
                outputStream.write(buffer, 0, length)
            }
            result = outputStream.toByteArray()
        } catch (e: IOException) {
        } finally {
            try {
                inputStream?.close()
                outputStream.close()
            } catch (e: IOException) {
            }
        }
        return result
    }

    /**
     * 清楚焦点，关闭键盘
     */
    @JvmStatic
    fun clearFocusAndHideKeyboard(activity: Activity?) {
        // Prefers the window's focused view, since hiding the keyboard needs a window token from a
        // view in that window.
        var view: View? = activity?.window!!.currentFocus

        if (view == null) {
            try {
                // With nothing focused, a zero-size EditText tagged keyboardTagView is found or
                // added at index 0 of the decor view and focused. Later calls reuse it through the
                // tag.
                view = activity.window!!.decorView.findViewWithTag<View>("keyboardTagView")
                if (view == null) {
                    view = EditText(activity.window.context)
                    try {
                        view.tag = "keyboardTagView"
                        (activity.window.decorView as ViewGroup).addView(view, 0, 0)
                    } catch (ignored: Throwable) {
                        // If the helper view cannot be attached, the hide is still attempted with
                        // the unattached view and the method returns.
                        hideSoftInput(view)
                        return
                    }
                }
                try {
                    view.requestFocus()
                } catch (ignored: Throwable) {
                }
            } catch (ignored: Throwable) {
            }
        }

        hideSoftInput(view)
    }

    /**
     * A null focusView makes !! throw, and the catch turns that into a no-op. ZERO means no hide
     * flags.
     */
    fun hideSoftInput(focusView: View?) {
        try {
            val context = MarketApplication.getRootContext()
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    ?: return

            inputManager.hideSoftInputFromWindow(focusView!!.windowToken, ZERO)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Commits the session; the install outcome arrives as a broadcast with the
     * PACKAGE_INSTALLER_COMPLETE action. The fixed request code 1 means each commit reuses the
     * same PendingIntent identity.
     */
    fun commitInstallSession(context: Context, installer: PackageInstaller, sessionId: Int) {
        try {
            installer.openSession(sessionId).use { session ->

                // Create a PendingIntent and use it to generate the IntentSender
                val action = "com.talvono.appstore.action.PACKAGE_INSTALLER_COMPLETE"
                val intent =
                    Intent("com.talvono.appstore.action.PACKAGE_INSTALLER_COMPLETE").apply {
                        setAction(action)
                    }
                // Android 13 and later get FLAG_IMMUTABLE. Earlier versions get
                // FLAG_UPDATE_CURRENT, which refreshes the extras of an existing PendingIntent
                // with the same request code.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    1,
                    intent, flags
                )

                session.commit(pendingIntent.intentSender)
            }
        } catch (e: IOException) {
            // On IOException the session stays uncommitted and only a log line is written.
            Logger.error("PackageInstallerUtils :  install crash = " + e.message)
        }
    }

    fun isNightMode(): Boolean {
        val configuration = MarketApplication.getInstance().resources.configuration
        // Within the night mask, "yes" is 0x20 and "no" is 0x10, so testing the 0x20 bit alone
        // separates night from day.
        return (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
    }
}
