package app.search3

import java.nio.charset.Charset

/**
 * The charset the upload answers are read and re-read with.
 */
object CharsetUtil {
    @JvmField
    val getCharset: Charset = Charsets.UTF_8
}
