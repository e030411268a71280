/*
 * Collects static helpers for updating the app and for code that works with it. The largest helper
 * installs a downloaded update APK after checking its signing certificate, either through the
 * system install screen or a PackageInstaller session. Others check archives, free storage and
 * device properties, and parse cookies, cookie dates and media types in the manner of OkHttp.
 * There are also reactive helpers for callable shortcuts, blocking subscription, queue draining
 * and capped request counters, plus small numeric, colour and conversion utilities. The only
 * shared state is the two cached reflective handles for SystemProperties.get, which the property
 * readers fill lazily.
 */
package app.update

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import app.appinfo.AppDownloadInfo
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.ThreadUtils
import app.download3.DownloadTaskUtils
import app.db.entity.AppUpdateEntity
import app.sort.ZeroFlowHelper
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.internal.UTC
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.delimiterOffset
import okhttp3.internal.indexOfControlOrNonAscii
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okhttp3.internal.toCanonicalHost
import okhttp3.internal.trimSubstring
import app.network.NetworkState
import app.download2.ApkUpdateInfo
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

object UpdateUtil {

    /**
     * Cached reflective handle to SystemProperties.get(String), filled by getSystemProperty on API
     * 28 and later. It stays null when the lookup fails, so each later call tries the lookup
     * again. Calls from several threads may each perform the lookup.
     */
    @JvmField
    var sysPropsGetMethod: Method? = null

    /**
     * Separate cache of the same reflective handle, read and written only by getSerialNumber when
     * it reads ro.serialno.
     */
    @JvmField
    var sysPropsGetMethodForSerial: Method? = null

    // The patterns of okhttp3.MediaType and okhttp3.Cookie, which keeps them private.
    private const val MEDIA_TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
    /**
     * Double-quoted parameter value. The group captures the text between the quotes, and that text
     * cannot itself contain a double quote.
     */
    private const val MEDIA_QUOTED = "\"([^\"]*)\""
    /**
     * Type and subtype as two token groups around a slash. For example, text/html gives the groups
     * text and html. It is used with lookingAt, so parameters may follow.
     */
    private val MEDIA_TYPE_SUBTYPE: Pattern = Pattern.compile("$MEDIA_TOKEN/$MEDIA_TOKEN")
    /**
     * Matches one ';' segment, with the name in group 1, an unquoted value in group 2 or a quoted
     * value in group 3. The name=value part is optional, so a bare ';' still matches and group 1
     * is then null.
     */
    private val MEDIA_TYPE_PARAMETER: Pattern = Pattern.compile(";\\s*(?:$MEDIA_TOKEN=(?:$MEDIA_TOKEN|$MEDIA_QUOTED))?")
    /**
     * Two to four digits plus any trailing non-digits, matched against one date token, e.g. 99 or
     * 2024 followed by a comma.
     */
    private val COOKIE_YEAR_PATTERN: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
    /**
     * Case-insensitive month abbreviation. The alternation places every name exactly four
     * characters after the previous one, and parseCookieExpiresDate relies on that spacing to find
     * the month number.
     */
    private val COOKIE_MONTH_PATTERN: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    /**
     * One or two digits with trailing non-digits. The range 1 to 31 is checked after all tokens
     * are read.
     */
    private val COOKIE_DAY_OF_MONTH_PATTERN: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    /**
     * Hours, minutes and seconds of one or two digits each, e.g. 9:05:30. This pattern is tried
     * first on every token.
     */
    private val COOKIE_TIME_PATTERN: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

    /**
     * Installs an update of the running app only when the update's versionCode is higher than the
     * installed one and the expected signature matches the SHA-256 fingerprint of the APK's first
     * signing certificate. On a mismatch it shows a toast and stops. Otherwise it either opens the
     * system install screen, or, when ZeroFlowHelper allows silent installs, writes the file into
     * a PackageInstaller session and commits it.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun installApkFile(
        paramApkUpdateInfo: ApkUpdateInfo,
        paramBoolean: Boolean
    ) {
        // Nothing to do when the installed version is already at least the update's version
        try {
            // The baseline is the installed versionCode of this app's own package. For example,
            // installed 120 with update 120 returns here, while update 121 continues.
            if (MarketApplication.getRootContext().packageManager
                    .getPackageInfo(
                        MarketApplication.getRootContext().packageName,
                        0
                    ).versionCode >= paramApkUpdateInfo.versionCode
            ) {
                return
            }
        } catch (paramException: Exception) {
            // Any failure reading the installed version also ends the call without installing.
            return
        }
        // Filled only when the fingerprint is computed. Otherwise the comparison below uses its
        // initial value.
        var signatureHash = ""
        // Shared flag in NetworkState. This method sets it on every path past the version check
        // and never resets it.
        NetworkState.isInstalling = true
        val localFile: File = paramApkUpdateInfo.getApkFile()
        val localContext: Context? = MarketApplication.getRootContext()
        if (localContext != null) {
            var localObject2 = ""
            try {
                // canonicalPath resolves symlinks and relative parts. If it throws, the path keeps
                // its initial value, and AppSettings.isEmpty then decides whether the archive is
                // read at all.
                localObject2 = localFile.canonicalPath
            } catch (paramException: IOException) {
            }
            val localObject1: String? = paramApkUpdateInfo.signature
            // Becomes true only when an expected signature is present and equals the computed
            // fingerprint. When AppSettings.isEmpty reports the expected signature as empty, the
            // install is refused.
            var localObject3 = false
            // The SHA-256 fingerprint of the APK's signing certificate must match the expected one
            if (!com.bumptech.glide.AppSettings.isEmpty(localObject1)) {
                try {
                    if (!com.bumptech.glide.AppSettings.isEmpty(localObject2)) {
                        // getPackageArchiveInfo parses the APK file without installing it.
                        // GET_SIGNATURES, deprecated and hence suppressed above, asks for the
                        // certificates the APK was signed with.
                        val info = com.bumptech.glide.AppHelper.appContext().packageManager.getPackageArchiveInfo(
                            localObject2,
                            PackageManager.GET_SIGNATURES
                        )
                        if (info != null) {
                            val signs = info.signatures
                            if (signs != null) {
                                // Only the first certificate is fingerprinted. An empty array
                                // throws here, and the catch below handles it.
                                val sign = signs[0]
                                if (sign != null) {
                                    val data = sign.toByteArray()
                                    // The algorithm name is handed to CommonUtils as SHA256. The
                                    // hex form of the digest is what gets compared with the
                                    // expected signature.
                                    val fengerPrint = CommonUtils.getSignatureDigest(
                                        data,
                                        "SHA256"
                                    )
                                    val hex: String? = if (fengerPrint != null) {
                                        CommonUtils.bytesToHex(fengerPrint)
                                    } else {
                                        null
                                    }
                                    if (hex != null) {
                                        signatureHash = hex
                                    }
                                }
                            }
                        }
                    }
                } catch (paramThrowable: Throwable) {
                    // The catch takes any Throwable, so even an OutOfMemoryError while parsing the
                    // archive is logged after a GC hint. The fingerprint then stays unset, and the
                    // signatures do not match.
                    System.gc()
                    Logger.info("SignatureUtilcheckApkInfo: " + paramThrowable.message)
                }
                // ignoreCase false makes this an exact comparison, so the expected hex and the
                // computed hex must use the same letter case.
                localObject3 = localObject1.equals(signatureHash, false)
            }
            if (!localObject3) {
                try {
                    // The toast text comes from a string resource of the app. Any failure to show
                    // it is swallowed, so the log line below still runs.
                    CommonUtils.showToast(Toast.LENGTH_LONG, MarketApplication.getRootContext().getString(2131886571))
                } catch (paramException: Exception) {
                }
                Logger.debug("UpdateUtil : installApkFile Installation failed due to inconsistent app signatures.")
            } else if (!ZeroFlowHelper.canInstallSilently()) {
                try {
                    // ACTION_VIEW with the APK MIME type opens the system installer's confirmation
                    // screen. FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // context that is not an Activity.
                    val intent =
                        Intent("android.intent.action.VIEW")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        val authority = MarketApplication.getRootContext().packageName + ".provider"
                        val uriForFile = FileProvider.getUriForFile(
                            MarketApplication.getRootContext(),
                            authority,
                            localFile
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            uriForFile,
                            "application/vnd.android.package-archive"
                        )
                    } else {
                        // Up to API 23 a plain file URI is still accepted by the installer.
                        intent.setDataAndType(
                            Uri.fromFile(localFile),
                            "application/vnd.android.package-archive"
                        )
                    }
                    localContext.startActivity(intent)
                } catch (paramException: Exception) {
                    Logger.debug("UpdateUtil : installApkFile popup install crash = " + paramException.message)
                }
                // Logged even when starting the activity threw.
                Logger.debug("UpdateUtil : installApkFile popup install")
            } else {
                // InstallingTipRunnable is posted to the main thread only while
                // NetworkState.isHandlerPending is false.
                if (!NetworkState.isHandlerPending) {
                    ThreadUtils.getMainHandler()
                        .post(com.google.android.datatransport.runtime.scheduling.jobscheduling.InstallingTipRunnable(1))
                }
                try {
                    // Built from the canonical path computed above, so setSize reports the
                    // resolved file's length. A missing file reports length 0.
                    val file = File(localObject2)
                    val installer =
                        localContext.packageManager.packageInstaller
                    // MODE_FULL_INSTALL replaces the whole package instead of adding split APKs to
                    // an existing install.
                    val params =
                        PackageInstaller.SessionParams(
                            PackageInstaller.SessionParams.MODE_FULL_INSTALL
                        )
                    params.setSize(file.length())
                    // -1 means that no session exists. If createSession throws an IOException, the
                    // value stays -1 and no install is attempted.
                    var sessionId = -1
                    try {
                        sessionId =
                            installer.createSession(params)
                    } catch (e: IOException) {
                    }
                    if (sessionId != -1) {
                        // The session is committed only when writeApkToSession reports that the
                        // APK was written.
                        if (CommonUtils.writeApkToSession(
                                installer,
                                sessionId,
                                localObject2
                            )
                        ) {
                            CommonUtils.commitInstallSession(
                                localContext,
                                installer,
                                sessionId
                            )
                            // Logged as soon as the commit call returns.
                            Logger.info(
                                "PackageInstallerUtils : $localObject2 start silent install"
                            )
                        }
                    }
                } catch (paramException: Exception) {
                    Logger.info("PackageInstallerUtils :  installApk crash = " + paramException.message)
                }
            }
        }
    }

    @JvmStatic
    fun isMediaContentUri(paramUri: Uri?): Boolean {
        var bool = true
        if (paramUri == null || "content" != paramUri.scheme || "media" != paramUri.authority) {
            bool = false
        }
        return bool
    }

    /**
     * A file counts as a valid archive only if ZipFile can open it and every entry can be read to
     * its end. Any Throwable while opening, listing, reading or closing yields false. A null file
     * also ends in the catch and returns false.
     */
    @JvmStatic
    fun isValidZipFile(paramFile: File?): Boolean {
        Logger.logTagged("doFileVerification", "校验是否为压缩包---------isValidZipFile-----------")
        // One 16 KiB buffer is reused for every entry. Its contents are thrown away, because only
        // the act of decompressing matters.
        val bArr = ByteArray(16384)
        var `in`: InputStream? = null
        try {
            val zip = ZipFile(paramFile)
            try {
                val entries = zip.entries()
                // Reading every entry fully makes a corrupt archive fail
                while (entries.hasMoreElements()) {
                    val nextElement = entries.nextElement() as ZipEntry
                    try {
                        `in` = zip.getInputStream(nextElement)
                        while (`in`.read(bArr, 0, 16384) != -1) {
                        }
                        // Closing after each entry keeps only one entry stream open at a time.
                        // `in` still refers to that closed stream, so the later close calls only
                        // repeat it.
                        `in`.close()
                    } catch (th: Throwable) {
                        Logger.logTagged("doFileVerification", "校验是否为压缩包---------false-----------")
                        try {
                            `in`?.close()
                        } catch (unused: Throwable) {
                        }
                        return false
                    }
                }
            } finally {
                // The archive is closed on every way out of the loop, including the early return
                // of false.
                zip.close()
            }
        } catch (unused2: Throwable) {
            // Reached when opening the archive, listing its entries or closing it throws.
            try {
                Logger.logTagged("doFileVerification", "校验是否为压缩包---------false-----------")
            } finally {
                try {
                    `in`?.close()
                } catch (unused4: Throwable) {
                }
            }
            return false
        }
        // After a clean loop the last stream is already closed. This repeated close ignores
        // anything it throws.
        try {
            `in`?.close()
        } catch (unused: Throwable) {
        }
        Logger.logTagged("doFileVerification", "校验是否为压缩包---------true-----------")
        return true
    }

    /**
     * Combines two JDK tests. isWhitespace covers tab, newline and other whitespace controls but
     * leaves out no-break spaces, while isSpaceChar covers the Unicode space separators, including
     * U+00A0.
     */
    @JvmStatic
    fun isWhitespaceOrSpaceChar(paramChar: Char): Boolean {
        return Character.isWhitespace(paramChar) || Character.isSpaceChar(paramChar)
    }

    /**
     * Joins both parts with one space after a fixed prefix. A null part appears as the text null.
     */
    @JvmStatic
    fun logMessage(paramString1: String?, paramString2: String?) {
        Logger.info("UpdateUtil : $paramString1 $paramString2")
    }

    /**
     * Initial capacity that lets a HashMap hold the given number of entries at the default 0.75
     * load factor without resizing. For example, 12 gives 12 / 0.75 + 1 = 17. Sizes below 3 just
     * get one added, values from 2^30 up give Int.MAX_VALUE, and a negative input is returned
     * unchanged.
     */
    @JvmStatic
    fun hashMapCapacity(paramInt: Int): Int {
        var paramInt = paramInt
        if (paramInt < 0) return paramInt
        if (paramInt < 3) {
            paramInt += 1
        } else if (paramInt < 1073741824) {
            // Float division plus 1 lifts the result above the exact threshold. For example, 3
            // gives 4 + 1 = 5.
            paramInt = (paramInt / 0.75f + 1.0f).toInt()
        } else {
            paramInt = Int.MAX_VALUE
        }
        return paramInt
    }

    /**
     * Turns the IllegalArgumentException that parseMediaType throws for malformed text into null.
     * Other exception types still propagate.
     */
    @JvmStatic
    fun parseMediaTypeOrNull(paramString: String): okhttp3.MediaType? {
        try {
            return parseMediaType(paramString)
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Parses one Set-Cookie value for the request URL, with paramLong as the current time in
     * milliseconds. The segment before the first ';' is the name=value pair, and each later
     * segment is an attribute. Unknown attributes are skipped, and a malformed expires, max-age or
     * domain attribute is ignored without failing the cookie. Null means the pair or the domain is
     * rejected.
     */
    @JvmStatic
    fun parseCookie(paramLong: Long, paramUrlInfo: okhttp3.HttpUrl, paramString: String): okhttp3.Cookie? {
        // i is the end of the name=value pair: the first ';' or, when there is none, the string
        // length.
        val i = paramString.delimiterOffset(';', 0, paramString.length)
        // j equals i when the pair has no '=', e.g. abc; Path=/, and such a pair is rejected.
        val j = paramString.delimiterOffset('=', 0, i)
        if (j == i) {
            return null
        }
        val str1 = paramString.trimSubstring(0, j)
        // The name must be non-empty and contain only printable ASCII. The value gets the same
        // character check but may be empty.
        if (str1.length == 0
            || str1.indexOfControlOrNonAscii() != -1
        ) {
            return null
        }
        val str2 = paramString.trimSubstring(j + 1, i)
        if (str2.indexOfControlOrNonAscii() != -1) return null
        // Attributes start just past the ';'. Without a ';', pos is past the end, so the loop is
        // skipped.
        var pos = i + 1
        val n: Int = paramString.length
        var domain: String? = null
        var path: String? = null
        var secure = false
        var httpOnly = false
        var persistent = false
        var hostOnly = true
        // -1 means no max-age was seen, and Long.MIN_VALUE marks a cookie that has already
        // expired.
        var deltaSeconds = -1L
        // Upper bound for every expiry computed below.
        var expiresAt = 253402300799999L
        while (pos < n) {
            val i1 = paramString.delimiterOffset(';', pos, n)
            val i2 = paramString.delimiterOffset('=', pos, i1)
            val str5 = paramString.trimSubstring(pos, i2)
            // An attribute without '=', such as Secure, gets an empty value.
            val str6: String = if (i2 < i1) {
                paramString.trimSubstring(i2 + 1, i1)
            } else {
                ""
            }
            if (str5.equals("expires", ignoreCase = true)) {
                try {
                    // The value's length is passed as the end index, so the whole value is
                    // tokenized. A date that fails a range check leaves both the expiry and
                    // persistence unchanged.
                    expiresAt = parseCookieExpiresDate(str6.length, str6)
                    persistent = true
                } catch (localIllegalArgumentException: IllegalArgumentException) {
                }
            } else if (str5.equals("max-age", ignoreCase = true)) {
                try {
                    val parsed = str6.toLong()
                    // A zero or negative max-age means the cookie has already expired. For
                    // example, Max-Age=0 stores Long.MIN_VALUE.
                    deltaSeconds = if (parsed > 0L) parsed else Long.MIN_VALUE
                    persistent = true
                } catch (localNumberFormatException: NumberFormatException) {
                    // An integer too large for a long is clamped according to its sign
                    if (Pattern.compile("-?\\d+").matcher(str6).matches()) {
                        deltaSeconds = if (str6.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                        persistent = true
                    }
                }
            } else if (str5.equals("domain", ignoreCase = true)) {
                try {
                    // A trailing dot throws into the catch below. That drops only the domain
                    // attribute, and the cookie stays host-only.
                    if (str6.endsWith(".")) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                    // A leading dot is dropped, so Domain=.example.com behaves like
                    // Domain=example.com. toCanonicalHost normalizes the host and returns null for
                    // an invalid one, which also drops the attribute.
                    val str7: String = str6.removePrefix(".").toCanonicalHost()
                        ?: throw IllegalArgumentException()
                    domain = str7
                    // An accepted domain lets the cookie match subdomains as well. Without one,
                    // the cookie matches only the exact request host.
                    hostOnly = false
                } catch (localIllegalArgumentException: IllegalArgumentException) {
                }
            } else if (str5.equals("path", ignoreCase = true)) {
                path = str6
            } else if (str5.equals("secure", ignoreCase = true)) {
                secure = true
            } else if (str5.equals("httponly", ignoreCase = true)) {
                httpOnly = true
            }
            // Moves past the ';' that ended this attribute. At the end of the string, pos goes
            // past n and the loop stops.
            pos = i1 + 1
        }
        // Max-age overrides expires whenever both are present, because it is applied only after
        // all attributes have been read.
        if (deltaSeconds == Long.MIN_VALUE) {
            expiresAt = Long.MIN_VALUE
        } else if (deltaSeconds != -1L) {
            // Seconds become milliseconds unless that would overflow. 9223372036854775 is
            // Long.MAX_VALUE / 1000, so larger values use Long.MAX_VALUE, and the sum can then
            // wrap negative.
            val expires = paramLong + (if (deltaSeconds <= 9223372036854775L) deltaSeconds * 1000 else Long.MAX_VALUE)
            // A sum below now means the addition wrapped, and a sum above the upper bound is cut
            // down to it. For example, now plus Max-Age=60 gives now + 60000.
            expiresAt = if (expires >= paramLong && expires <= 253402300799999L) expires else 253402300799999L
        }
        // The domain must equal the request host, or be a dot-separated suffix of it on a host
        // that is not an IP address. For example, host a.example.com accepts example.com but
        // rejects ample.com, because the character before that suffix is x, not a dot.
        val host: String = paramUrlInfo.host
        if (domain == null) {
            domain = host
        } else if (host != domain && (!host.endsWith(domain)
                    || host[host.length - domain.length - 1] != '.'
                    || host.canParseAsIpAddress())
        ) {
            return null
        }
        // A domain wider than the host must be at least one label below a public suffix.
        // Domain=com is rejected because getEffectiveTldPlusOne returns null for it.
        if (host.length != domain.length
            && PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain) == null
        ) return null
        // Without a Path attribute that starts with '/', the default is the request path up to its
        // last '/'. For example, /a/b/c gives /a/b, and /a gives /.
        if (path == null || !path.startsWith("/")) {
            val encodedPath: String = paramUrlInfo.encodedPath
            val i1: Int = encodedPath.lastIndexOf('/')
            path = if (i1 != 0) encodedPath.substring(0, i1) else "/"
        }
        val builder = okhttp3.Cookie.Builder().name(str1).value(str2).path(path)
        // Without expires or max-age, expiresAt is never set, so the cookie remains a session
        // cookie.
        if (persistent) builder.expiresAt(expiresAt)
        // hostOnlyDomain matches only the exact host, while domain also matches subdomains.
        if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
        if (secure) builder.secure()
        if (httpOnly) builder.httpOnly()
        return builder.build()
    }

    /**
     * Parses a cookie date loosely. The text is split into tokens of letters, digits and ':', and
     * each token fills the first still-empty field whose pattern matches it, checking time, then
     * day, then month, then year. paramInt is the end index. The result is in epoch milliseconds,
     * UTC, and any missing or out-of-range field throws IllegalArgumentException.
     */
    @JvmStatic
    fun parseCookieExpiresDate(paramInt: Int, paramString: String): Long {
        // Skips leading delimiters to reach the start of the first token.
        var i: Int = delimiterOffsetForDate(paramString, 0, paramInt, false)
        val localMatcher: Matcher = COOKIE_TIME_PATTERN.matcher(paramString)
        var hour = -1
        var minute = -1
        var second = -1
        var dayOfMonth = -1
        var month = -1
        var year = -1
        while (i < paramInt) {
            // j is the end of the current token, meaning the first delimiter after it.
            val j: Int = delimiterOffsetForDate(paramString, i + 1, paramInt, true)
            // region limits matches() to this one token, so a pattern must cover the whole token.
            // Trailing non-digits are absorbed by [^\d]*.
            localMatcher.region(i, j)
            // Each field is filled once, and later matching tokens are ignored. A token like
            // 10:18:14 becomes the time. The first one- or two-digit number becomes the day,
            // because the day pattern is tried before the year pattern.
            if (hour == -1 && localMatcher.usePattern(COOKIE_TIME_PATTERN).matches()) {
                hour = localMatcher.group(1).toInt()
                minute = localMatcher.group(2).toInt()
                second = localMatcher.group(3).toInt()
            } else if (dayOfMonth == -1 && localMatcher.usePattern(COOKIE_DAY_OF_MONTH_PATTERN).matches()) {
                dayOfMonth = localMatcher.group(1).toInt()
            } else if (month == -1 && localMatcher.usePattern(COOKIE_MONTH_PATTERN).matches()) {
                // The lowercased match is searched for in the pattern text itself. jan sits at
                // index 5, giving 5 / 4 = 1, and dec sits at index 49, giving 12. That yields
                // months 1 to 12.
                val str: String = localMatcher.group(1).lowercase(Locale.US)
                // Months are listed in the pattern as four-character groups
                month = COOKIE_MONTH_PATTERN.pattern().indexOf(str) / 4
            } else if (year == -1 && localMatcher.usePattern(COOKIE_YEAR_PATTERN).matches()) {
                year = localMatcher.group(1).toInt()
            }
            // Skips the delimiters after the token to reach the start of the next one.
            i = delimiterOffsetForDate(paramString, j + 1, paramInt, false)
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069.
        if (70 <= year && year < 100) year += 1900
        if (year >= 0 && year < 70) year += 2000
        // A missing year stays -1 and fails here, as does any year before 1601.
        require(1601 <= year)
        require(month != -1)
        require(1 <= dayOfMonth && dayOfMonth < 32)
        require(hour in 0..23)
        require(minute in 0..59)
        require(second in 0..59)
        // With leniency off, computing timeInMillis throws IllegalArgumentException for impossible
        // combinations, such as day 31 in a 30-day month, instead of rolling them into the next
        // month.
        val localGregorianCalendar: Calendar =
            GregorianCalendar(UTC)
                .apply { isLenient = false }
        // These are Calendar field constants: 1 YEAR, 2 MONTH (zero-based, hence month - 1), 5
        // DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14 MILLISECOND.
        localGregorianCalendar.set(1, year)
        localGregorianCalendar.set(2, month - 1)
        localGregorianCalendar.set(5, dayOfMonth)
        localGregorianCalendar.set(11, hour)
        localGregorianCalendar.set(12, minute)
        localGregorianCalendar.set(13, second)
        localGregorianCalendar.set(14, 0)
        return localGregorianCalendar.timeInMillis
    }

    /**
     * Subtracts a produced amount from an outstanding request counter in a compare-and-set retry
     * loop. Long.MAX_VALUE means unbounded and is left as is. A result below zero is reported to
     * AppHelper.onError and stored as 0. For example, 5 requested and 3 produced leaves 2, while 3
     * requested and 5 produced reports -2 and stores 0.
     */
    @JvmStatic
    fun producedCapped(paramAtomicLong: AtomicLong, paramLong: Long) {
        var l1: Long
        var l2: Long
        do {
            l1 = paramAtomicLong.get()
            if (l1 == Long.MAX_VALUE) {
                return
            }
            l2 = l1 - paramLong
            if (l2 < 0L) {
                com.bumptech.glide.AppHelper.onError(IllegalStateException("More produced than requested: $l2"))
                l2 = 0L
            }
        } while (!paramAtomicLong.compareAndSet(l1, l2))
    }

    /**
     * Restores every view to visible and fully opaque, with translation, scale and rotation reset
     * and the pivots at the centre of its measured size. The list is cast without a check, so
     * every element must be a View, or a ClassCastException occurs when that element is reached.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun resetViewsVisibility(paramArrayList: ArrayList<*>?) {
        if (paramArrayList == null) {
            return
        }
        for (view in paramArrayList as ArrayList<View>) {
            view.setVisibility(View.VISIBLE)
            ViewCompat.setAlpha(view, 1f)
            ViewCompat.setPivotX(view, view.getMeasuredWidth() * 0.5f)
            ViewCompat.setPivotY(view, view.getMeasuredHeight() * 0.5f)
            ViewCompat.setTranslationX(view, 0F)
            ViewCompat.setTranslationY(view, 0F)
            ViewCompat.setScaleX(view, 1f)
            ViewCompat.setScaleY(view, 1f)
            ViewCompat.setRotationX(view, 0F)
            ViewCompat.setRotationY(view, 0F)
            ViewCompat.setRotation(view, 0F)
        }
    }

    /**
     * Keeps the receiver's first and last values and direction but uses a new step size.
     * fromClosedRange then recomputes last so that it lands on the step. For example, (10 downTo
     * 1) withStep 3 gives step -3 and the values 10, 7, 4, 1.
     */
    @JvmStatic
    infix fun IntProgression.withStep(step: Int): IntProgression {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }

    /**
     * Null-checks the three callbacks, wraps them in a LambdaObserver with EMPTY_CONSUMER as the
     * fourth argument, and passes it to blockingSubscribeWith. The call therefore occupies the
     * calling thread until that loop ends.
     */
    @JvmStatic
    fun subscribeWithCallbacks(
        source: x5.Observable<Any?>, onNext: a6.Consumer<Any?>,
        onError: a6.Consumer<Throwable>, onComplete: a6.Action,
    ) {
        c6.ObjectHelper.requireNonNull(onNext, "onNext is null")
        c6.ObjectHelper.requireNonNull(onError, "onError is null")
        c6.ObjectHelper.requireNonNull(onComplete, "onComplete is null")
        blockingSubscribeWith(
            source,
            e6.LambdaObserver(
                onNext,
                onError,
                onComplete,
                c6.ObjectHelper.EMPTY_CONSUMER
            )
        )
    }

    /**
     * Runs the source's signals on the calling thread. The source is subscribed with a
     * BlockingObserver over a queue, and this loop hands each queued element to
     * QueuedSignal.accept together with the given observer. The loop ends on disposal, on taking
     * the TERMINATED marker, or when accept returns true.
     */
    @JvmStatic
    fun blockingSubscribeWith(source: x5.Observable<Any?>, observer: x5.Observer<Any?>) {
        val queue = LinkedBlockingQueue<Any>()
        val bs = e6.BlockingObserver<Any?>(queue)
        // The observer receives the BlockingObserver as its subscription before the source starts.
        // Disposing it therefore stops the loop at its next isDisposed check.
        observer.onSubscribe(bs)
        source.subscribe(bs)

        while (!bs.isDisposed()) {
            // Polls first, so take blocks only when nothing is waiting.
            var o = queue.poll()
            if (o == null) {
                try {
                    // If the waiting thread is interrupted, the subscription is disposed and the
                    // observer gets the InterruptedException through onError.
                    o = queue.take()
                } catch (ex: InterruptedException) {
                    bs.dispose()
                    observer.onError(ex)
                    return
                }
            }
            // Disposal is checked again after waking, because it may have happened while the
            // thread was blocked in take.
            if (bs.isDisposed() || o === e6.BlockingObserver.TERMINATED || n6.QueuedSignal.accept(
                    o,
                    observer
                )
            ) {
                break
            }
        }
    }

    /**
     * Rethrows only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError.
     * It returns normally for any other throwable, so callers can then hand that throwable to an
     * observer.
     */
    @JvmStatic
    fun throwIfFatal(t: Throwable): Unit {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }

    /**
     * Throws the exception held by a Failure, such as one made by errorNotification. Any other
     * value, including null, is ignored.
     */
    @JvmStatic
    fun throwIfNotificationError(paramObject: Any?) {
        if (paramObject is app.util.Failure) {
            throw paramObject.exception
        }
    }

    /**
     * Builds a map that keeps insertion order. A duplicate key takes the later value but keeps its
     * first position. No pairs give the shared empty map and one pair gives an immutable singleton
     * map, so only larger results are mutable LinkedHashMaps.
     */
    @JvmStatic
    fun pairsToMap(paramArrayList: ArrayList<Pair<Any?, Any?>>): Map<Any?, Any?> {
        var result: Map<Any?, Any?> = emptyMap()
        val size = paramArrayList.size
        if (size != 0) {
            if (size != 1) {
                // Presized with hashMapCapacity, so for example 12 pairs fit in capacity 17
                // without a rehash.
                val localLinkedHashMap = LinkedHashMap<Any?, Any?>(hashMapCapacity(paramArrayList.size))
                for (res in paramArrayList) localLinkedHashMap.put(res.first, res.second)
                result = localLinkedHashMap
            } else {
                val res = paramArrayList[0]
                result = Collections.singletonMap(res.first, res.second)
            }
        }
        return result
    }

    /**
     * Copies the receiver's first entry into an immutable singleton map. An empty receiver makes
     * next() throw NoSuchElementException.
     */
    @JvmStatic
    fun Map<*, *>.singleEntryMap(): Map<Any?, Any?> {
        val entry = iterator().next()
        return java.util.Collections.singletonMap(entry.key, entry.value)
    }

    /**
     * Shortcut for a receiver that is a Callable. Its value is computed now, mapped to a
     * CompletableSource and subscribed, and a null value completes the observer at once. Returns
     * false when the receiver is not a Callable, so the caller takes its usual path. Returns true
     * once the observer has been served.
     */
    @JvmStatic
    inline fun Any?.subscribeCallableAsCompletable(mapper: a6.Mapper<Any?, *>, observer: x5.CompletableObserver)
            : Boolean {
        val emptyDisposable = b6.EmptyDisposable.INSTANCE
        if (this is Callable<*>) {
            val source: x5.CompletableSource? = try {
                val t = call()
                if (t != null) {
                    val mapped = mapper.apply(t)
                    c6.ObjectHelper.requireNonNull(
                        mapped,
                        "The mapper returned a null CompletableSource")
                    mapped as x5.CompletableSource
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Fatal errors escape. Any other failure, including the mapper returning null,
                // reaches the observer as onSubscribe followed by onError.
                throwIfFatal(e)
                observer.onSubscribe(emptyDisposable)
                observer.onError(e)
                return true
            }
            if (source == null) {
                observer.onSubscribe(emptyDisposable)
                observer.onComplete()
            } else {
                (source as x5.Completable).subscribe(observer)
            }
            return true
        }
        return false
    }

    /**
     * The same Callable shortcut for a Maybe. The mapped MaybeSource is subscribed through
     * MaybeToObserver so that a plain Observer receives its signals. Failures go to
     * EmptyDisposable.error and a null value to EmptyDisposable.complete.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeCallableAsMaybe(
        paramObject: Any?,
        paramSingleFunction: a6.Mapper<Any?, *>,
        paramObserver: x5.Observer<Any?>,
    ): Boolean {
        if (paramObject is Callable<*>) {
            val localMaybeSource: x5.MaybeSource<*>? = try {
                val value = paramObject.call()
                if (value != null) {
                    val mapped = paramSingleFunction.apply(value)
                    c6.ObjectHelper.requireNonNull(
                        mapped,
                        "The mapper returned a null MaybeSource"
                    )
                    mapped as x5.MaybeSource<*>
                } else {
                    null
                }
            } catch (throwable: Throwable) {
                throwIfFatal(throwable)
                b6.EmptyDisposable.error(throwable, paramObserver)
                return true
            }
            if (localMaybeSource == null) {
                b6.EmptyDisposable.complete(paramObserver)
            } else {
                (localMaybeSource as x5.Maybe<Any?>).subscribe(g6.MaybeToObserver(paramObserver))
            }
            return true
        }
        return false
    }

    /**
     * The Single counterpart, where the mapped SingleSource is subscribed through
     * SingleToObserver. The Boolean again tells whether the Callable shortcut handled the
     * observer.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeCallableAsSingle(
        paramObject: Any?, paramSingleFunction: a6.Mapper<Any?, *>,
        paramSingleObserver: x5.Observer<Any?>,
    ): Boolean {
        if (paramObject is Callable<*>) {
            val localSingleSource: x5.SingleSource<*>? = try {
                val value = paramObject.call()
                if (value != null) {
                    val mapped = paramSingleFunction.apply(value)
                    c6.ObjectHelper.requireNonNull(
                        mapped,
                        "The mapper returned a null SingleSource"
                    )
                    mapped as x5.SingleSource<*>
                } else {
                    null
                }
            } catch (throwable: Throwable) {
                throwIfFatal(throwable)
                b6.EmptyDisposable.error(throwable, paramSingleObserver)
                return true
            }
            if (localSingleSource == null) {
                b6.EmptyDisposable.complete(paramSingleObserver)
            } else {
                (localSingleSource as x5.Single<Any?>).subscribe(j6.SingleToObserver(paramSingleObserver))
            }
            return true
        }
        return false
    }

    /**
     * Half-open range, built as this..(to - 1). When to is Int.MIN_VALUE, to - 1 would wrap to
     * Int.MAX_VALUE, so an empty range is returned instead. For example, 2.until(5) is 2..4.
     */
    @JvmStatic
    fun Int.until(to: Int): IntRange {
        return if (to <= Integer.MIN_VALUE) IntRange.EMPTY
        else this.rangeTo(to - 1)
    }

    /**
     * Adds to a request counter in a compare-and-set retry loop and saturates at Long.MAX_VALUE. A
     * counter already at MAX_VALUE stays there, and a sum that overflows to a negative number is
     * stored as MAX_VALUE. For example, MAX_VALUE - 1 plus 5 gives MAX_VALUE.
     */
    @JvmStatic
    fun addCapped(paramAtomicLong: AtomicLong, paramLong: Long) {
        var l1: Long
        var res: Long
        do {
            l1 = paramAtomicLong.get()
            res = Long.MAX_VALUE
            if (l1 == Long.MAX_VALUE) return
            val l2 = l1 + paramLong
            if (l2 >= 0L) {
                res = l2
            }
        } while (!paramAtomicLong.compareAndSet(l1, res))
    }

    /**
     * Accepts radix 2 through 36, the digits 0 to 9 plus the letters a to z. Any other value
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun checkRadix(i: Int) {
        require(i in (2..36)) { "radix $i was not in valid range ${IntRange(2, 36)}" }
    }

    /**
     * Returns 0 when external storage is not mounted or AppHelper gives no download root. Returns
     * 2 when the free space there is below paramLong bytes, and 1 otherwise. Free space is block
     * size times available blocks, using the deprecated int accessors, multiplied as Long so the
     * product cannot overflow.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun checkSdcardStatus(paramLong: Long): Int {
        Log.i("UpdateUtil : ", "checkSdcardIsAvailable(): miniSize = $paramLong")
        val bool = Environment.getExternalStorageState() == "mounted"
        var res = 0
        // run is inline, so the returns inside the block leave checkSdcardStatus itself.
        run {
            Log.i("UpdateUtil : ", "isSdcardAvailable(): $bool")
            if (!bool) {
                return res
            }
            val str: String? = com.bumptech.glide.AppHelper.downloadRootPath()
            if (str == null) {
                return res
            }
            val localStatFs: StatFs = StatFs(str)
            if (localStatFs.getBlockSize().toLong() * localStatFs.getAvailableBlocks() < paramLong) {
                Log.i("UpdateUtil : ", "checkSdcardIsAvailable(): miniSize = $paramLong")
                return 2
            }
        }
        return 1
    }

    /**
     * Decides whether a drain loop must stop, with paramBoolean1 as done and paramBoolean2 as
     * queue-empty. Cancellation comes first: the queue is cleared and the disposable, which must
     * be non-null here, is disposed. When done, a stored error clears the queue and is signalled.
     * Without an error, completion is signalled only once the queue is empty, so queued items are
     * delivered first. True means the observer must receive nothing more.
     */
    @JvmStatic
    fun checkTerminated(
        paramBoolean1: Boolean,
        paramBoolean2: Boolean,
        paramObserver: p6.CompletionObserver<*>,
        paramSimpleQueue: d6.SimpleQueue<*>,
        paramDisposable: y5.Disposable?,
        paramDrainState: e6.QueueDrainState<*, *, *>,
    ): Boolean {
        if (paramDrainState.cancelled) {
            paramSimpleQueue.clear()
            paramDisposable!!.dispose()
            return true
        }
        if (paramBoolean1) {
            val localThrowable: Throwable? = paramDrainState.error
            if (localThrowable != null) {
                paramSimpleQueue.clear()
                paramDisposable?.dispose()
                paramObserver.onError(localThrowable)
                return true
            }
            if (paramBoolean2) {
                paramDisposable?.dispose()
                paramObserver.onComplete()
                return true
            }
        }
        return false
    }

    /**
     * Wraps the throwable in a Failure, which throwIfNotificationError unwraps and throws.
     */
    @JvmStatic
    fun errorNotification(exception: Throwable): app.util.Failure = app.util.Failure(exception)

    /**
     * Scans from i up to paramInt. With paramBoolean false it returns the start of the next token,
     * meaning a letter, a digit, ':', or a control or non-ASCII character other than tab. With
     * paramBoolean true it returns the next delimiter instead. Returns paramInt when nothing is
     * found.
     */
    @JvmStatic
    fun delimiterOffsetForDate(paramString: String, i: Int, paramInt: Int, paramBoolean: Boolean): Int {
        var j = i
        while (j < paramInt) {
            val c = paramString[j]
            val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' || (c <= '9' && '0' <= c)
                    || (c <= 'z' && 'a' <= c) || (c <= 'Z' && 'A' <= c) || c == ':'
            if (dateCharacter == !paramBoolean) {
                return j
            }
            j++
        }
        return paramInt
    }

    /**
     * Base64-decodes the input and decrypts it with AES in CBC mode with PKCS5 padding, using the
     * same key and IV bytes as aesEncrypt, so it reverses that method. Returns null when the input
     * is not valid Base64, when the padding is wrong after decryption, or on any other exception
     * or OutOfMemoryError. Mode 2 is Cipher.DECRYPT_MODE.
     */
    @JvmStatic
    fun aesDecrypt(paramArrayOfByte: ByteArray): ByteArray? {
        try {
            val localSecretKeySpec = SecretKeySpec(
                "AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(),
                "AES"
            )
            val localIvParameterSpec = IvParameterSpec("IV_PLACEHOLDER16".toByteArray())
            val localCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            localCipher.init(2, localSecretKeySpec, localIvParameterSpec)
            // Flag 0 is Base64.DEFAULT, which also accepts the single-line NO_WRAP output of
            // aesEncrypt.
            val paramArrayOfByte = Base64.decode(paramArrayOfByte, 0)
            return localCipher.doFinal(paramArrayOfByte, 0, paramArrayOfByte.size)
        } catch (paramArrayOfByte: Exception) {
            paramArrayOfByte.printStackTrace()
        } catch (paramArrayOfByte: OutOfMemoryError) {
            System.gc()
            paramArrayOfByte.printStackTrace()
        }
        return null
    }

    /**
     * Converts density-independent pixels with the display density and truncates the result. For
     * example, 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    @JvmStatic
    fun dpToPx(context: Context, paramFloat: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paramFloat, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Delivers queued items to the observer from one draining thread and merges extra drain
     * requests counted in pendingDrains. checkTerminated runs before every batch and every item,
     * and each polled item goes to QueueDrainState.accept. When the queue is empty, the handled
     * count is subtracted, and the method returns only if pendingDrains reaches zero. Otherwise it
     * drains again for requests that arrived in the meantime.
     */
    @JvmStatic
    fun drainLoop(
        paramQueue: z1.SpscLinkedQueue<Any?>,
        paramObserver: p6.CompletionObserver<Any?>,
        paramDisposable: y5.Disposable?,
        paramDrainState: e6.QueueDrainState<Any?, Any?, Any?>,
    ) {
        // i is the number of drain requests this pass accounts for. It starts at 1 for the call
        // that entered.
        var i = 1
        while (!checkTerminated(
                paramDrainState.done, paramQueue.isEmpty(),
                paramObserver,
                paramQueue, paramDisposable, paramDrainState
            )
        ) {
            while (true) {
                // done is read before polling. If it were read afterwards, an item added just
                // before done was set could be missed and completion signalled ahead of it.
                val bool = paramDrainState.done
                val localObject = paramQueue.poll()
                val empty = localObject == null
                if (checkTerminated(
                        bool, empty,
                        paramObserver,
                        paramQueue, paramDisposable, paramDrainState
                    )
                ) return
                if (empty) {
                    // Leave once no further work was requested meanwhile
                    i = paramDrainState.pendingDrains.addAndGet(-i)
                    // For example, if two requests arrive during a pass, pendingDrains goes from 3
                    // to 2 and i becomes 2. The outer loop then runs again, and the next empty
                    // queue subtracts 2, reaching 0.
                    if (i == 0) return
                    break
                }
                paramDrainState.accept(paramObserver, localObject)
            }
        }
    }

    /**
     * Encrypts with AES/CBC/PKCS5 padding (mode 1 is ENCRYPT_MODE) and returns single-line Base64,
     * or null on any exception. Padding grows the ciphertext to the next multiple of 16 bytes,
     * adding a whole block when the input is already aligned. For example, 16 bytes in gives 32
     * bytes out, which is 44 Base64 characters.
     */
    @JvmStatic
    fun aesEncrypt(paramArrayOfByte: ByteArray): ByteArray? {
        return try {
            val localSecretKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(StandardCharsets.UTF_8), "AES")
            val localIvParameterSpec = IvParameterSpec("IV_PLACEHOLDER16".toByteArray(StandardCharsets.UTF_8))
            val localCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            localCipher.init(1, localSecretKeySpec, localIvParameterSpec)
            Base64.encode(localCipher.doFinal(paramArrayOfByte, 0, paramArrayOfByte.size), Base64.NO_WRAP)
        } catch (paramException: Exception) {
            paramException.printStackTrace()
            null
        }
    }

    /**
     * Identical characters always match, and with paramBoolean false nothing else does. Otherwise
     * the characters are compared after upper-casing, and then again after lower-casing those
     * upper-case forms. This also catches characters whose upper-case forms differ but whose
     * lower-case forms agree.
     */
    @JvmStatic
    fun charsEqualIgnoreCase(paramChar1: Char, paramChar2: Char, paramBoolean: Boolean): Boolean {
        if (paramChar1 == paramChar2) return true
        if (!paramBoolean) return false
        val upper1 = Character.toUpperCase(paramChar1)
        val upper2 = Character.toUpperCase(paramChar2)
        return if (upper1 != upper2 && Character.toLowerCase(upper1) != Character.toLowerCase(upper2)) false else true
    }

    /**
     * Blends two ARGB colours channel by channel using the receiver as the fraction, truncating
     * each channel toward zero: 0 gives pFrom and 1 gives pTo. For example, 0.5 between 0xFF000000
     * and 0xFFFFFFFF gives 255 * 0.5 = 127.5, truncated to 127 in each colour channel, so the
     * result is 0xFF7F7F7F.
     */
    @JvmStatic
    inline fun Float.interpolateColor(pFrom: Int, pTo: Int): Int {
        val aFrom = pFrom shr 24 and 0xff
        val rFrom = pFrom shr 16 and 0xff
        val gFrom = pFrom shr 8 and 0xff
        val bFrom = pFrom and 0xff
        val aTo = pTo shr 24 and 0xff
        val rTo = pTo shr 16 and 0xff
        val gTo = pTo shr 8 and 0xff
        val bTo = pTo and 0xff
        val a: Int = aFrom + ((aTo - aFrom) * this).toInt()
        val r: Int = rFrom + ((rTo - rFrom) * this).toInt()
        val g: Int = gFrom + ((gTo - gFrom) * this).toInt()
        val b: Int = bFrom + (this * (bTo - bFrom)).toInt()
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * Maps the protocol names used by Java's SSL APIs to OkHttp's TlsVersion. Any other text,
     * including a name that differs only in letter case, throws IllegalArgumentException.
     */
    @JvmStatic
    fun String.tlsVersionForJavaName(): okhttp3.TlsVersion {
        return when (this) {
            "TLSv1.3" -> okhttp3.TlsVersion.TLS_1_3
            "TLSv1.2" -> okhttp3.TlsVersion.TLS_1_2
            "TLSv1.1" -> okhttp3.TlsVersion.TLS_1_1
            "TLSv1" -> okhttp3.TlsVersion.TLS_1_0
            "SSLv3" -> okhttp3.TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $this")
        }
    }

    /**
     * Copies download metadata into a new AppUpdateEntity field by field. A null packageName is
     * stored as empty text, and configApks holds the JSON built by
     * DownloadTaskUtils.getAabInfoJson.
     */
    @JvmStatic
    fun toTaskInfo(info: AppDownloadInfo): AppUpdateEntity = with(info) {
        val appUpdateEntity = AppUpdateEntity()
        appUpdateEntity.appId = refId
        appUpdateEntity.appName = name
        appUpdateEntity.iconUrl = imgUrl
        appUpdateEntity.sourceId = source.sourceId
        appUpdateEntity.trackData = trackData
        appUpdateEntity.pkgName = packageName ?: ""
        appUpdateEntity.verCode = versionCode
        appUpdateEntity.verName = versionName
        appUpdateEntity.fileSize = fileSize
        appUpdateEntity.fileMD5 = md5
        appUpdateEntity.fileUrl = downUrl
        appUpdateEntity.configApks = DownloadTaskUtils.getAabInfoJson(this)
        appUpdateEntity.appLabels = newLabelName
        appUpdateEntity.updateDesc = verUptDes
        appUpdateEntity.updateTime = verUptTime
        appUpdateEntity.ageLimit = minVersion
        appUpdateEntity.sceneInfo = channel
        appUpdateEntity.ignored = status
        appUpdateEntity
    }

    /**
     * Checks the text against the type/subtype pattern and then every parameter segment, throwing
     * IllegalArgumentException that names the part that does not fit. The returned value comes
     * from OkHttp's toMediaType on the original string.
     */
    @JvmStatic
    fun parseMediaType(paramString: String): okhttp3.MediaType {
        val matcher: Matcher = MEDIA_TYPE_SUBTYPE.matcher(paramString)
        if (!(matcher.lookingAt())) throw IllegalArgumentException(
            "No subtype found for: \"" + paramString + '"'
        )
        val str1: String = matcher.group(1).lowercase(Locale.US)
        val str2: String = matcher.group(2).lowercase(Locale.US)
        val list: MutableList<String?> = ArrayList()
        val matcher2: Matcher = MEDIA_TYPE_PARAMETER.matcher(paramString)
        // Parameters are read from just after type/subtype, one ';' segment at a time, until the
        // end of the text.
        var j = matcher.end()
        while (j < paramString.length) {
            matcher2.region(j, paramString.length)
            if ((matcher2.lookingAt())) {
                val str3: String? = matcher2.group(1)
                // A bare ';', as in text/plain;, has no name and is skipped.
                if (str3 == null) {
                    j = matcher2.end()
                    continue
                }
                var str4: String? = matcher2.group(2)
                // Group 3 holds a double-quoted value without its quotes.
                if (str4 == null) {
                    str4 = matcher2.group(3)
                } else if (str4.startsWith("'") && str4.endsWith("'") && str4.length > 2) {
                    // Strip the single quotes around a quoted value
                    str4 = str4.substring(1, str4.length - 1)
                }
                list.add(str3)
                list.add(str4)
                j = matcher2.end()
                continue
            }
            // Any segment that does not start with ';' fails here, e.g. text/plain charset=utf-8.
            throw IllegalArgumentException(
                "Parameter is not formatted correctly: \"" + paramString.substring(
                    j
                ) + "\" for: \"" + paramString + '"'
            )
        }
        return paramString.toMediaType()
    }

    /**
     * Reads the device serial and returns the lowercase MD5 hex of its upper-cased text, or empty
     * text when no serial is found. From API 26 it uses Build.getSerial, and a failure there, such
     * as a missing phone-state permission, yields empty text. Below API 26 it reads ro.serialno
     * from SystemProperties by reflection.
     */
    @JvmStatic
    inline fun getSerialNumber(): String {
        val sdkInt = Build.VERSION.SDK_INT
        var str: String = ""
        val serial: String?
        if (sdkInt >= Build.VERSION_CODES.O) { // 26
            serial = try {
                Build.getSerial()
            } catch (e: Exception) {
                ""
            }
        } else {
            var test: Any? = null
            if (sdkInt >= Build.VERSION_CODES.P) { // 28
                test = try {
                    if (sysPropsGetMethodForSerial == null) {
                        try {
                            sysPropsGetMethodForSerial =
                                Class.forName("android.os.SystemProperties").getMethod(
                                    "get",
                                    String::class.java
                                )
                        } catch (e: ClassNotFoundException) {
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val method = sysPropsGetMethodForSerial
                    var value: String? = null
                    if (method != null) {
                        try {
                            value = method.invoke(null, "ro.serialno") as String?
                        } catch (e: IllegalArgumentException) {
                        } catch (e: IllegalAccessException) {
                        } catch (e: InvocationTargetException) {
                        }
                    }
                    if (!TextUtils.isEmpty(value)) value else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                try {
                    val c = Class.forName("android.os.SystemProperties")
                    val obj = c.newInstance()
                    val get = c.getMethod("get", String::class.java)
                    // get is a static method, so the instance passed as receiver is ignored by
                    // reflection. Any failure along the way is printed and leaves test null.
                    test = get.invoke(obj, "ro.serialno")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            serial = test?.toString() ?: ""
        }
        if (!TextUtils.isEmpty(serial)) {
            str = serial!!
        }
        if (!TextUtils.isEmpty(str)) {
            // Upper-casing before hashing makes serials that differ only in letter case produce
            // the same hash.
            val upperString = str.uppercase(Locale.getDefault())
            str = com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(upperString).lowercase(Locale.getDefault())
        }
        return str
    }

    /**
     * Returns the file with the given name inside getUpdateDir(). A null name appears in the path
     * as the text null.
     */
    @JvmStatic
    fun getSelfUpdateFile(paramString: String?): File {
        return File(getUpdateDir() + File.separator + paramString)
    }

    /**
     * The UpdateSelf folder under AppHelper's download root. A null root appears in the path as
     * the text null.
     */
    @JvmStatic
    fun getUpdateDir(): String {
        return com.bumptech.glide.AppHelper.downloadRootPath() + "/UpdateSelf"
    }

    @JvmStatic
    fun hashConcatenated(param: String?, param2: String?, param3: String?, param4: String?): String {
        val sign = param + param2 + param3 + param4
        return if (!TextUtils.isEmpty(sign)) {
            com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString("@$sign@".uppercase(Locale.getDefault())).lowercase(Locale.getDefault())
        } else {
            ""
        }
    }

    /**
     * Resolves the activity that handles MAIN with category HOME and returns its package.
     * MATCH_DEFAULT_ONLY limits the match to activities declaring CATEGORY_DEFAULT. When nothing
     * resolves, !! throws and the catch returns unmatch.
     */
    @JvmStatic
    fun getDefaultLauncherPackage(context: Context): String {
        return try {
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )!!.activityInfo.packageName
        } catch (ignored: Exception) {
            "unmatch"
        }
    }

    /**
     * Returns the lowercase MD5 hex of the upper-cased IMEI, or empty text. No IMEI is read below
     * API 26. Any exception while getting the service or the IMEI returns empty text at once.
     */
    @JvmStatic
    inline fun getImei(context: Context): String {
        var str: String = ""
        val test: String?
        try {
            val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            test = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26
                retrofit2.Api26Helper.getImei(tm)
            } else {
                ""
            }
        } catch (ignored: Exception) {
            return str
        }
        if (!TextUtils.isEmpty(test)) {
            str = test!!
        }
        return if (!TextUtils.isEmpty(str)) {
            com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(str.uppercase(Locale.getDefault())).lowercase(Locale.getDefault())
        } else {
            str
        }
    }

    /**
     * Returns the Java class behind the KClass, replacing primitive classes such as int with
     * wrapper types such as java.lang.Integer. The receiver must be a
     * ClassBasedDeclarationContainer, or the cast throws ClassCastException.
     */
    @JvmStatic
    fun KClass<*>.toBoxedJavaClass(): Class<*> {
        val jClass: Class<*> = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            return jClass
        } else {
            // Primitive Class objects are named by their Java keywords, including void, which maps
            // to java.lang.Void.
            return when (jClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> jClass
            }
        }
    }

    /**
     * Returns the last value actually reached when stepping from paramInt1 toward paramInt2 by
     * paramInt3, using non-negative remainders so that negative bounds work. For example, start 1,
     * end 10, step 4: 10 mod 4 = 2 and 1 mod 4 = 1, a difference of 1, so last is 9 (1, 5, 9). An
     * empty direction returns the end unchanged, and a zero step throws.
     */
    @JvmStatic
    fun progressionLastElement(paramInt1: Int, paramInt2: Int, paramInt3: Int): Int {
        var last = paramInt2
        if (paramInt3 > 0) {
            if (paramInt1 < paramInt2) {
                val endMod = paramInt2 % paramInt3
                val endPositive = if (endMod < 0) endMod + paramInt3 else endMod
                val startMod = paramInt1 % paramInt3
                val diff = (endPositive - (if (startMod < 0) startMod + paramInt3 else startMod)) % paramInt3
                last -= if (diff < 0) diff + paramInt3 else diff
            }
        } else {
            // Only reachable with paramInt3 at most 0, so this rejects exactly zero.
            if (paramInt3 >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (paramInt1 > paramInt2) {
                val stepAbs = -paramInt3
                val startMod = paramInt1 % stepAbs
                val startPositive = if (startMod < 0) startMod + stepAbs else startMod
                val endMod = paramInt2 % stepAbs
                val diff = (startPositive - (if (endMod < 0) endMod + stepAbs else endMod)) % stepAbs
                // Mirror of the positive case. For example, start 10, end 1, step -4 gives 10 mod
                // 4 = 2 and 1 mod 4 = 1, so last is 1 + 1 = 2 (10, 6, 2).
                last += if (diff < 0) diff + stepAbs else diff
            }
        }
        return last
    }

    /**
     * Reads an Android system property through the hidden SystemProperties.get and returns
     * paramString2 when it cannot be read. Below API 28 each call does a fresh reflective lookup,
     * and only a null result gives the default, so an empty value is returned as it is. From API
     * 28 the cached handle is used, and an empty value also gives the default.
     */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getSystemProperty(paramString1: String, paramString2: String): String {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { // 28
                val localClass: Class<*> = Class.forName("android.os.SystemProperties")
                val localObject2 = localClass.newInstance()
                val localMethod = localClass.getMethod("get", String::class.java)
                val localObject: Any? = localMethod.invoke(localObject2, paramString1)
                return localObject?.toString() ?: paramString2
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return paramString2
        }
        try {
            // A lookup that fails leaves the cache null, so the next call tries it again.
            if (sysPropsGetMethod == null) {
                try {
                    sysPropsGetMethod = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                } catch (e: ClassNotFoundException) {
                } catch (e: NoSuchMethodException) {
                }
            }
            val method = sysPropsGetMethod
            var value: String? = null
            if (method != null) {
                try {
                    value = method.invoke(null, paramString1) as String?
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }
            }
            if (!TextUtils.isEmpty(value)) {
                return value!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return paramString2
    }

    @JvmStatic
    inline fun getPartnerChannel(): String {
        // Thin inline wrapper over getSystemProperty with a fixed fallback, so on API 28 and later
        // an empty property also yields that fallback.
        return getSystemProperty("ro.build.partner.channel_no", "ACME_ACME")
    }

    @JvmStatic
    inline fun getPartnerCustomer(): String {
        // Same wrapper for the partner customer property, with its own fixed fallback.
        return getSystemProperty("ro.build.partner.customer_br", "acme001")
    }

}
