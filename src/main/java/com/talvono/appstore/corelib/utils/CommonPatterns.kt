package com.talvono.appstore.corelib.utils

import android.os.Build
import android.text.Html
import java.util.regex.Pattern

/**
 * Text patterns shared by the list and detail screens: server descriptions come as plain text
 * with line breaks or as simple HTML, and are shown through Html.fromHtml.
 */
object CommonPatterns {

    /**
     * Tabs and line breaks, the characters cleaned out of one-line messages.
     */
    @JvmField
    val pattern: Pattern? = Pattern.compile("\t|\r|\n")

    private val lineBreaks = Regex("\r\n|\r|\n")

    /**
     * Makes a description safe for Html.fromHtml: null becomes "", and plain line breaks become
     * <br> so they survive the HTML parsing.
     */
    @JvmStatic
    fun normalizeHtml(s: String?): String = s?.replace(lineBreaks, "<br>") ?: ""

    @JvmStatic
    fun toHtml(s: String?): String = normalizeHtml(s)

    /**
     * The text of an HTML description without its markup.
     */
    @JvmStatic
    fun toPlainText(html: String?): CharSequence {
        val source = normalizeHtml(html)
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
        return spanned.toString().trim()
    }
}
