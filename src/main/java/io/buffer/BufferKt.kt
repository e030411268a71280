/*
 * Byte-queue helpers for reading a line and for matching the queue's leading bytes against a set
 * of options encoded as an int trie. Both walk a circular list of segments that starts at head.
 * readUtf8Line consumes the line and its terminator, while select only reads bytes in place and
 * never advances the queue.
 */
package io.buffer

import app.bytes.ByteQueue
import app.bytes.BufferSegment
import app.bytes.SegmentList

/**
 * Lowercase ASCII hex digits, so index n holds the byte for nibble value n.
 */
@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray()

/**
 * newline is the index of a '\n' byte, and the text before it is returned while the terminator is
 * consumed; for "ab\r\n", newline is 3 and byte 2 is '\r', so "ab" is read and 2 bytes are
 * skipped.
 */
fun ByteQueue.readUtf8Line(newline: Long): String {
    // The newline > 0 check keeps getByte from being asked for index -1 when the line is empty.
    return if (newline > 0 && getByte(newline - 1L) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(newline - 1L, Charsets.UTF_8)
        skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(newline, Charsets.UTF_8)
        skip(1L)
        result
    }
}

/**
 * Returns the index of the option whose bytes match the start of the queue. If the walk stops
 * early, it returns the last option fully matched along the way (prefix), or -1 if there is none.
 * It returns -2 when selectTruncated is set and the data runs out before a decision.
 */
fun ByteQueue.select(options: SegmentList, selectTruncated: Boolean): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var s: BufferSegment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    // Each node is read as trie[i], a header, then trie[i+1], an option index already completed at
    // this point or -1; after a match, a child value >= 0 is a final option index and a negative
    // one is the negated trie index of the next node.
    val trie = options.directory
    var stackIndex = 0
    var prefix = -1

    scanTrie@ while (true) {
        val this_trieIndex = stackIndex++
        var thisNode = trie[this_trieIndex]

        val possiblePrefixOfDeepestRemainingOption = stackIndex++
        val possibleTopOfTrie = trie[possiblePrefixOfDeepestRemainingOption]

        if (possibleTopOfTrie != -1) {
            prefix = possibleTopOfTrie
        }

        if (s == null) break

        // A negative header -n means the next n trie entries are bytes that must all match in
        // order, and isDeepestRemainingOption marks the index just past them.
        if (thisNode < 0) {
            // Scan: a run of bytes that must all match.
            var isDeepestRemainingOption = stackIndex + (thisNode * -1)

            while (true) {
                var dataByte = data[pos++].toInt() and 0xff
                val currentTrieIndex = stackIndex++

                if (dataByte != trie[currentTrieIndex]) {
                    return prefix
                }

                val matchComplete = stackIndex == isDeepestRemainingOption

                // At a segment's limit the walk moves to the next segment, and arriving back at
                // head means the queue is exhausted.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        // Out of data partway through the run, so leave the walk and report
                        // truncation or the last prefix.
                        if (!matchComplete) break@scanTrie
                        // The run matched exactly at the end of the data, and s = null lets the
                        // child below still be returned if it is an option; otherwise the next
                        // pass stops.
                        s = null
                    }
                }

                if (matchComplete) {
                    thisNode = trie[stackIndex]
                    break
                }
            }
        } else {
            // Select: one byte chosen among several possible targets.
            var dataByte = data[pos++].toInt() and 0xff
            // A header n >= 0 lists n candidate bytes, and each candidate's child sits n entries
            // after it.
            val possibleTargetsLength = thisNode
            val possibleTargetsTrieIndexAfterLength = stackIndex + possibleTargetsLength

            while (true) {
                if (stackIndex == possibleTargetsTrieIndexAfterLength) {
                    // No candidate equals the byte, so the best earlier prefix is the answer.
                    return prefix
                }

                if (dataByte == trie[stackIndex]) {
                    thisNode = trie[stackIndex + possibleTargetsLength]

                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }

                stackIndex++
            }
        }

        if (thisNode >= 0) {
            return thisNode
        }

        // A negative child is the negated index of the next node, so the walk continues there.
        stackIndex = -thisNode
    }

    return if (selectTruncated) -2 else prefix
}
