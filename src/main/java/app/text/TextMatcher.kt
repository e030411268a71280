package app.text

import java.util.regex.Pattern

/**
 * Whole-text regular expression matching.
 */
object TextMatcher {
    /** True when all of [text] matches [pattern]. */
    @JvmStatic
    fun matches(pattern: String, text: CharSequence): Boolean = Pattern.matches(pattern, text)
}
