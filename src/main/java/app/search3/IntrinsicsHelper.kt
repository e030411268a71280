package app.search3

/**
 * Small text checks shared by the pages that open links.
 */
object IntrinsicsHelper {

    /** True when the text is empty or only whitespace. */
    @JvmStatic
    fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** True when [text] ends with [suffix], case as given. */
    @JvmStatic
    fun hasSuffix(suffix: String, text: String?): Boolean = text != null && text.endsWith(suffix)
}
