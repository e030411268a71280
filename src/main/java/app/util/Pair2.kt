package app.util

import java.io.Serializable

class Pair2(@JvmField val first: Any?, @JvmField val second: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair2) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * Hash is 31 * hash(first) + hash(second), with null counting as 0, so equal pairs hash alike.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "($first, $second)"

}
