package com.talvono.appstore.corelib.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Shared input filters of the app's text boxes.
 */
object InputFilters {

    /**
     * The wish form's note box: no emoji or other symbols, no line breaks.
     */
    @JvmField
    val noteFilter: InputFilter = EmojiInputFilter()

    /**
     * The wish form's app-name box: no emoji or other symbols, no line breaks.
     */
    @JvmField
    val nameFilter: InputFilter = EmojiInputFilter()

    /**
     * Keeps a text box from starting with blanks: whitespace typed or pasted at the start of the
     * text is dropped; blanks after the first other character are kept.
     */
    @JvmField
    val blankFilter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            source ?: return null
            if (dstart != 0) {
                return null
            }
            var first = start
            while (first < end && Character.isWhitespace(source[first])) {
                first++
            }
            return if (first == start) null else source.subSequence(first, end)
        }
    }
}
