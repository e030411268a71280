/*
 * A fixed version value: every instance has code 131328 and prints as 2.1.0, so all instances are
 * equal and compareTo returns 0.
 */
package app.util

class Version : Comparable<Version> {
    @JvmField
    val code = 131328

    override fun compareTo(other: Version) = code - other.code

    override fun equals(other: Any?): Boolean {
        return (other as? Version)?.code == code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString() = "2.1.0"

    companion object {
        @JvmField
        val DEFAULT = Version()
    }
}
