/*
 * Orders values in one of four ways, chosen by the mode given at construction: natural order (0),
 * strings compared from index 4 onward (1), PartitionInfo by descending length (2), or
 * SortableItem by ascending order (any other mode). Each call casts both arguments to its mode's
 * type, so an argument of another type makes the cast throw.
 */
package app.functions

import app.dispatch2.PartitionInfo
import ui.SortableItem
import java.util.Comparator

class MultiComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return when (mode) {
            0 -> (obj1 as Comparable<Any?>).compareTo(obj2)
            1 -> {
                // Compares the strings from index 4 on, then by length
                val str1 = obj1 as String
                val str2 = obj2 as String

                val len = minOf(str1.length, str2.length)
                var i = 4  // Characters before index 4 are ignored

                while (i < len) {
                    val c1 = str1[i]
                    val c2 = str2[i]
                    if (c1 != c2) {
                        // Example: "abcdXa" against "zzzzYa" skips the differing first four
                        // characters and returns -1 because X < Y.
                        return if (c1 < c2) -1 else 1
                    }
                    i++
                }

                when {
                    // Strings that agree from index 4 onward sort by length, shorter first.
                    // Example: "abc" against "xyz" gives 0, while "ab" against "abcd" gives -1.
                    str1.length == str2.length -> 0
                    str1.length < str2.length -> -1
                    else -> 1
                }
            }
            2 -> {
                // PartitionInfo comparison, largest first
                val info1 = obj1 as PartitionInfo
                val info2 = obj2 as PartitionInfo

                when {
                    // Larger length sorts first. Equal lengths return 0, so their relative order
                    // is left to the caller's sort.
                    info1.length > info2.length -> -1
                    info1.length < info2.length -> 1
                    else -> 0
                }
            }
            else -> {
                // SortableItem comparison
                val item1 = obj1 as SortableItem
                val item2 = obj2 as SortableItem
                item1.order - item2.order
            }
        }
    }
}
