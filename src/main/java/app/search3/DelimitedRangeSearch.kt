/*
 * Finds the next delimiter in a text at or after a start position and returns its index with the
 * match length. When kind is 0, delimiters is a CharArray searched with indexOfAny, so a match
 * always has length 1. Any other kind treats delimiters as a list of strings. The object is itself
 * a (CharSequence, Int) function, so it can be passed wherever such a function is expected.
 */
package app.search3

class DelimitedRangeSearch(
    private val kind: Int,
    private val delimiters: Any,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {

    // Returns the index of the next delimiter at or after p2 and its length, or null if none is found
    override fun invoke(p1: CharSequence, p2: Int): Pair<Int, Int>? {
        when (kind) {
            0 -> {
                // When kind is 0, delimiters must be a CharArray or this cast throws.
                val delimiters = delimiters as CharArray
                val index = p1.indexOfAny(delimiters, p2, ignoreCase)
                return if (index < 0) null else index to 1
            }

            else -> {
                @Suppress("UNCHECKED_CAST") val delimiters = delimiters as List<String>
                val startIndex = p2
                val charSequence = p1
                val ignoreCase = ignoreCase
                var result = null as Pair<Int, String>?

                run {
                    // A single delimiter matched case-sensitively uses plain indexOf; every other
                    // case scans positions one by one.
                    if (ignoreCase || delimiters.size != 1) {
                        val isCharSequence = charSequence is String
                        // A negative start is clamped to 0. Positions run through length
                        // inclusive, and at length only an empty delimiter can match; for "ab"
                        // from 0, positions 0, 1 and 2 are tried.
                        var index = startIndex.coerceAtLeast(0)
                        val lastIndex = charSequence.length
                        val increment = 1
                        val indices = (index..lastIndex step increment)
                        if (isCharSequence) {
                            // A start beyond the length gives an empty range and no match.
                            if (indices.isEmpty()) {
                                result = null
                            } else {
                                while (true) {
                                    // At each position the first list entry that matches wins, so
                                    // with ["a", "ab"] at a position holding "ab" the length
                                    // returned is 1.
                                    val matchingItem = delimiters.firstOrNull { item ->
                                        item.regionMatches(
                                            0,
                                            charSequence as String,
                                            index,
                                            item.length,
                                            ignoreCase
                                        )
                                    }
                                    if (matchingItem != null) {
                                        result = index to matchingItem
                                        break
                                    }
                                    if (index == lastIndex) {
                                        result = null
                                        break
                                    }
                                    index += increment
                                }
                            }
                        } else if (indices.isEmpty()) {
                            result = null
                        } else {

                            // Same scan as above, using the CharSequence overload of regionMatches
                            // for input that is not a String.
                            while (true) {
                                val matchingItem = delimiters.firstOrNull { item ->
                                    item.regionMatches(
                                        0,
                                        charSequence,
                                        index,
                                        item.length,
                                        ignoreCase
                                    )
                                }
                                if (matchingItem != null) {
                                    result = index to matchingItem
                                    break
                                }
                                if (index == lastIndex) {
                                    result = null
                                    break
                                }
                                index += increment
                            }
                        }
                    } else {
                        // Reached only when case is respected and the list has exactly one entry.
                        val singleDelimiter = delimiters.single()
                        val index = charSequence.indexOf(
                            singleDelimiter,
                            startIndex
                        )
                        result = if (index < 0) null else index to singleDelimiter
                    }
                }

                val found = result
                // The matched string is reduced to its length; for example, "::" found at 4
                // becomes (4, 2).
                return if (found != null) found.first to found.second.length else null
            }
        }
    }
}
