/*
 * Rejects text containing characters in the pattern ranges, any surrogate or any OTHER_SYMBOL
 * character, and strips newlines from text it otherwise accepts.
 */
package com.talvono.appstore.corelib.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EmojiInputFilter : InputFilter {

    val newlineRemover = Regex("\n")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val src = source ?: ""
        val matcher = emojiPattern.matcher(src)
        // The pattern runs over the whole source, not only start..end; returning an empty string
        // drops the insertion.
        if (matcher.find()) {
            return ""
        }
        (start until end).forEach {
            val type = Character.getType(source?.get(it) ?: ' ')
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                return ""
            }
        }
        source ?: return null
        if (source.contains("\n")) {
            // Pasting "a\nb" yields "ab"; returning null keeps the input as typed.
            return newlineRemover.replace(source, "")
        }
        return null
    }

    val emojiPattern: Pattern = Pattern.compile(
        "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )
}
