/*
 * Presents an enum's constants as a read-only list that serializes as an EnumEntriesHolder.
 * Lookups use a constant's ordinal as its index instead of scanning, and a constant counts as
 * found only if it sits at its own ordinal, so lastIndexOf equals indexOf.
 */
package enums

import java.io.Serializable

class EnumEntries<T : Enum<T>>(
    @JvmField val entries: Array<T>
) : AbstractList<T>(), SubTask, Serializable {
    override val size: Int get() = entries.size

    private fun writeReplace(): Any = EnumEntriesHolder(entries)

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // The identity check rejects a constant whose ordinal slot holds something else.
        return entries.getOrNull(ordinal) === element
    }

    override fun get(index: Int): T {
        val length = entries.size
        if (index !in 0 until length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
