package app.bytes

import java.io.EOFException
import java.nio.charset.Charset

/**
 * A queue of bytes held in a circular list of [BufferSegment]s that starts at [head]. Bytes are
 * appended at the tail (head.prev) and read from the head; used-up segments are unlinked.
 */
class ByteQueue {
    @JvmField
    var head: BufferSegment? = null

    /** The number of readable bytes. */
    @JvmField
    var size: Long = 0L

    /** The byte at [pos], counted from the first readable byte; nothing is consumed. */
    fun getByte(pos: Long): Byte {
        Checks.checkOffsetAndCount(size, pos, 1L)
        var s = head!!
        var offset = pos
        while (offset >= s.limit - s.pos) {
            offset -= s.limit - s.pos
            s = s.next!!
        }
        return s.data[s.pos + offset.toInt()]
    }

    /** Removes the next [byteCount] bytes and decodes them with [charset]. */
    fun readString(byteCount: Long, charset: Charset): String {
        require(byteCount >= 0 && byteCount <= Int.MAX_VALUE) { "byteCount: $byteCount" }
        if (size < byteCount) throw EOFException()
        val bytes = ByteArray(byteCount.toInt())
        var offset = 0
        while (offset < bytes.size) {
            val s = head!!
            val count = minOf(bytes.size - offset, s.limit - s.pos)
            System.arraycopy(s.data, s.pos, bytes, offset, count)
            offset += count
            skip(count.toLong())
        }
        return String(bytes, charset)
    }

    /** Discards the next [byteCount] bytes. */
    fun skip(byteCount: Long) {
        var remaining = byteCount
        while (remaining > 0) {
            val s = head ?: throw EOFException()
            val count = minOf(remaining, (s.limit - s.pos).toLong()).toInt()
            size -= count
            remaining -= count
            s.pos += count
            if (s.pos == s.limit) {
                head = s.pop()
            }
        }
    }

    /** Appends a copy of byteCount bytes of [source] starting at [offset]. */
    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        Checks.checkOffsetAndCount(source.size.toLong(), offset.toLong(), byteCount.toLong())
        var pos = offset
        val end = offset + byteCount
        while (pos < end) {
            val tail = writableSegment()
            val count = minOf(end - pos, tail.data.size - tail.limit)
            System.arraycopy(source, pos, tail.data, tail.limit, count)
            pos += count
            tail.limit += count
        }
        size += byteCount
    }

    /** The tail when this buffer owns it and it has room left, otherwise a new empty tail. */
    private fun writableSegment(): BufferSegment {
        val first = head
        if (first == null) {
            val s = BufferSegment()
            s.next = s
            s.prev = s
            head = s
            return s
        }
        val tail = first.prev!!
        return if (tail.owner && tail.limit < tail.data.size) tail else tail.push(BufferSegment())
    }
}
