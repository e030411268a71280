package io.buffer

import app.bytes.SegmentedByteString

@JvmField
val HEX_DIGIT_CHARS: CharArray =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Accepts both letter cases; any other character throws IllegalArgumentException.
 */
fun hexDigitToInt(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

fun segmentForPosition(bytes: SegmentedByteString, pos: Int): Int {
    // This handles the case where the position is at the last byte of the segment.
    val adjustedPos = pos + 1
    // inv() turns a binarySearch miss, -(insertion point) - 1, back into the insertion point.
    return bytes.directory.binarySearch(adjustedPos, 0, bytes.segments.size).let { if (it < 0) it.inv() else it }
}
