package app.bytes

/**
 * A piece of a [ByteQueue]: the bytes data[pos until limit] are readable. The segments of a buffer
 * form a circular list through [next] and [prev]. A shared segment's array is also used elsewhere
 * (for example by a [SegmentedByteString]); only the owner may append bytes after limit.
 */
class BufferSegment(
    @JvmField val data: ByteArray,
    @JvmField var pos: Int,
    @JvmField var limit: Int,
    @JvmField var shared: Boolean,
    @JvmField var owner: Boolean
) {
    @JvmField
    var next: BufferSegment? = null

    @JvmField
    var prev: BufferSegment? = null

    /** An empty segment of [SIZE] bytes that this buffer owns. */
    constructor() : this(ByteArray(SIZE), 0, 0, false, true)

    /** Unlinks this segment and returns the one after it, or null when it was the only one. */
    fun pop(): BufferSegment? {
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /** Links [segment] in right after this one and returns it. */
    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    companion object {
        /** The size of the array of a new segment. */
        const val SIZE = 8192
    }
}
