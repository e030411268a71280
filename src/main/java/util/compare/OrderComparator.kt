/*
 * Comparator over Comparable values whose direction is set by order. The two shared instances
 * cover both directions, and reversed returns the opposite shared instance instead of wrapping
 * this one.
 */
package util.compare

// order 0 compares in natural order, any other value in reverse order
class OrderComparator(val order: Int) : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val ASCENDING = OrderComparator(0)

        @JvmField
        val DESCENDING = OrderComparator(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
