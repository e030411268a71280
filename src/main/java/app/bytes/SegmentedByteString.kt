/*
 * Presents bytes spread over several arrays as one ByteString, mapping a logical position through
 * directory to a segment and an index inside it. Range operations find a starting segment with
 * segmentForPosition and walk forward, each step bounded by the end of the range or of the
 * segment. digest, hashCode and write read the arrays in place, while utf8, toString,
 * toAsciiLowercase, toByteArray and serialization first join them through copyBytes.
 */
package app.bytes

import io.buffer.segmentForPosition
import java.security.MessageDigest
import kotlin.math.min

/**
 * A byte string made of several segments. The first half of [directory] holds the cumulative end
 * position of each segment, the second half the start offset of each segment in its array.
 */
class SegmentedByteString(
    @field:Transient @JvmField val segments: Array<ByteArray>,
    @field:Transient @JvmField val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * Java serialization writes the returned plain ByteString, holding the joined bytes, in place
     * of this object, because the segment fields are transient.
     */
    private fun writeReplace(): Any {
        return ByteString(copyBytes())
    }

    /**
     * Each segment slice goes straight into the digest: its length is its cumulative end minus the
     * previous end, and it is read from the segment's own offset.
     */
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var segmentIndex = 0
        var previousEnd = 0
        while (segmentIndex < segmentCount) {
            val segmentOffset = directory[segmentCount + segmentIndex]
            val segmentEnd = directory[segmentIndex]
            messageDigest.update(segments[segmentIndex], segmentOffset, segmentEnd - previousEnd)
            segmentIndex++
            previousEnd = segmentEnd
        }
        val digestBytes = messageDigest.digest()
        return ByteString(digestBytes)
    }

    /**
     * The last cumulative end is the total length, so at least one segment is required.
     */
    override fun getSize(): Int {
        return this.directory[segments.size - 1]
    }

    override fun utf8(): String {
        return ByteString(copyBytes()).utf8()
    }

    override fun toByteArray(): ByteArray {
        return copyBytes()
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj !== this) {
            obj is ByteString && (obj.getSize() == getSize() && startsWith(obj, getSize()))
        } else true
    }

    override fun getByte(pos: Int): Byte {
        // Checks one byte at pos against the total length before the segment is looked up.
        Checks.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segmentIndex = segmentForPosition(this, pos)
        // Example: segment A at offset 2 holding 3 bytes and segment B at offset 0 holding 4 bytes
        // give directory [3, 7, 2, 0]. Pos 5 falls in segment 1, which starts at 3, so it reads
        // B[5 - 3 + 0] = B[2]. Pos 1 reads A[1 - 0 + 2] = A[3].
        return this.segments[segmentIndex][pos - (if (segmentIndex == 0) 0 else this.directory[segmentIndex - 1]) + this.directory[segmentIndex + segments.size]]
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        var offset = offset
        var otherPos = otherOffset
        // Out-of-range arguments give false instead of an exception.
        if (offset < 0 || offset > getSize() - byteCount || otherPos < 0 || otherPos > other.size - byteCount) {
            return false
        }
        val endOffset = offset + byteCount
        var segmentIndex = segmentForPosition(this, offset)
        while (offset < endOffset) {
            val segmentStart = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentStart
            val segmentOffset = directory[segments.size + segmentIndex]
            // The step stops at the end of the range or the end of this segment, whichever comes
            // first. With the directory above, offset 2 and byteCount 4 compare 1 byte in segment
            // 0 and then 3 bytes in segment 1.
            val count = min(endOffset, segmentSize + segmentStart) - offset
            if (!Checks.arrayRangeEquals(segments[segmentIndex], (segmentOffset + offset) - segmentStart, otherPos, other, count)) {
                return false
            }
            otherPos += count
            offset += count
            segmentIndex++
        }
        return true
    }

    override fun startsWith(byteString: ByteString, byteCount: Int): Boolean {
        val remaining = getSize() - byteCount
        // A prefix longer than this string cannot match, so a negative remainder gives false.
        if (remaining >= 0) {
            val firstSegment = segmentForPosition(this, 0)
            var pos = 0
            var segmentIndex = firstSegment
            var otherPos = 0
            while (pos < byteCount) {
                val segmentStart = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
                val segmentSize = directory[segmentIndex] - segmentStart
                val count = min(byteCount, segmentSize + segmentStart) - pos
                // Calls the other string's rangeEquals with this segment's array, so each run here
                // is compared with the matching run of the other string.
                if (!byteString.rangeEquals(
                        otherPos,
                        segments[segmentIndex],
                        pos - segmentStart + directory[segmentIndex + segments.size],
                        count
                    )
                ) {
                    return false
                }
                otherPos += count
                pos += count
                segmentIndex++
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A cachedHashCode of 0 means not yet computed, so a string whose hash really is 0 is
        // hashed again on each call.
        var result = cachedHashCode
        if (result != 0) {
            return result
        }
        val segmentCount = segments.size
        result = 1
        var segmentIndex = 0
        var previousEnd = 0
        while (segmentIndex < segmentCount) {
            var pos = directory[segmentCount + segmentIndex]
            val segmentEnd = directory[segmentIndex]
            val segment = segments[segmentIndex]
            val limit = (segmentEnd - previousEnd) + pos
            while (pos < limit) {
                // Folds the signed bytes in logical order with 31, so equal content gives the same
                // hash however it is split into segments.
                result = result * 31 + segment[pos]
                pos++
            }
            segmentIndex++
            previousEnd = segmentEnd
        }
        cachedHashCode = result
        return result
    }

    override fun toAsciiLowercase(): ByteString {
        return ByteString(copyBytes()).toAsciiLowercase()
    }

    override fun base64(): String {
        throw NullPointerException()
    }

    /**
     * Appends the first byteCount bytes to buffer as BufferSegment pieces that wrap the existing
     * arrays and are marked shared and not owner.
     */
    override fun write(byteCount: Int, buffer: ByteQueue) {
        val firstSegment = segmentForPosition(this, 0)
        var pos = 0
        var segmentIndex = firstSegment
        while (pos < byteCount) {
            val segmentStart = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentStart
            val segmentOffset = directory[segments.size + segmentIndex]
            val count = min(byteCount, segmentSize + segmentStart) - pos
            val bufferSegment = BufferSegment(
                segments[segmentIndex],
                (segmentOffset + pos) - segmentStart,
                count + (segmentOffset + pos) - segmentStart,
                shared = true,
                owner = false
            )
            val head = buffer.head
            // An empty buffer gets a one-piece ring that points to itself. Otherwise the piece is
            // pushed onto head.prev, the last piece of the ring.
            if (head == null) {
                bufferSegment.prev = bufferSegment
                bufferSegment.next = bufferSegment
                buffer.head = bufferSegment
            } else {
                head.prev!!.push(bufferSegment)
            }
            pos += count
            segmentIndex++
        }
        buffer.size += byteCount.toLong()
    }

    /**
     * Joins all segments, in directory order, into a new array of getSize() bytes.
     */
    fun copyBytes(): ByteArray {
        val result = ByteArray(getSize())
        val segmentCount = segments.size
        var segmentIndex = 0
        var resultPos = 0
        var previousEnd = 0
        while (segmentIndex < segmentCount) {
            val segmentOffset = directory[segments.size + segmentIndex]
            val segmentEnd = directory[segmentIndex]
            val segment = segments[segmentIndex]
            val byteCount = segmentEnd - previousEnd
            System.arraycopy(segment, segmentOffset, result, resultPos, byteCount)
            resultPos += byteCount
            segmentIndex++
            previousEnd = segmentEnd
        }
        return result
    }

    override fun toString(): String {
        return ByteString(copyBytes()).toString()
    }
}
