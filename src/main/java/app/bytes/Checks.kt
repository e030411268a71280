package app.bytes

/**
 * Range checks shared by the byte strings and buffers.
 */
object Checks {
    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount describe a range inside
     * size.
     */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /** True when byteCount bytes of a from aOffset equal those of b from bOffset. */
    @JvmStatic
    fun arrayRangeEquals(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false
            }
        }
        return true
    }
}
