package json

/**
 * The escapes of a JSON string: for each ASCII character, its escape text, or null when it is
 * written as is. Control characters become \u00XX, except the ones JSON names (\t \b \n \r \f).
 */
object JsonUtf8Writer {
    @JvmField
    val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (i in 0..0x1f) {
            table[i] = String.format("\\u%04x", i)
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
