package header

/**
 * Reads an image header a byte at a time.
 */
interface ByteReader {
    /** Two bytes, high byte first. */
    fun getUInt16(): Int

    /** One byte as 0..255; throws [EndOfFileException] at the end of the data. */
    fun getUInt8(): Short

    /** Skips up to [n] bytes and returns how many were skipped. */
    fun skip(n: Long): Long
}
