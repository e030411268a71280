package app.http

/**
 * Constants of URL percent-encoding.
 */
object UrlCodec {
    /** Upper-case hex digits, as percent escapes are written. */
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
}
