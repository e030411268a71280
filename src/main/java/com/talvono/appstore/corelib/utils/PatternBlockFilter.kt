/*
 * Drops any insertion whose source text matches blockedPattern anywhere and otherwise keeps it as
 * typed; blockedPattern must be set before the first edit.
 */
package com.talvono.appstore.corelib.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class PatternBlockFilter : InputFilter {
    lateinit var blockedPattern: Pattern

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val matcher = blockedPattern.matcher(source)
        if (matcher.find()) {
            return ""
        }
        return null
    }
}
