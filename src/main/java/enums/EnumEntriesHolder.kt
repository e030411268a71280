/*
 * Acts as the serialized form of EnumEntries: it keeps only the array's element class, and
 * readResolve rebuilds the list from that class's enum constants.
 */
package enums

import java.io.Serializable

class EnumEntriesHolder<T : Enum<T>>(entries: Array<T>) : Serializable {
    @JvmField
    val enumClass: Class<*> = entries.javaClass.componentType!!

    private fun readResolve(): Any {
        val enumConstants: Array<out Any?> = enumClass.enumConstants
        return EnumEntries(enumConstants as Array<T>)
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
