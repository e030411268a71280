/*
 * Pairs a value with the time it was seen; two are equal only when value, time and unit all match.
 */
package schedulers

import java.util.concurrent.TimeUnit

/**
 * A value with the time it was seen at, in [unit].
 */
class Timed<T>(@JvmField val value: T, @JvmField val time: Long, @JvmField val unit: TimeUnit) {
    override fun equals(other: Any?): Boolean =
        other is Timed<*> && value == other.value && time == other.time && unit == other.unit

    override fun hashCode(): Int {
        var h = value?.hashCode() ?: 0
        // Xors time with itself shifted right 31 bits, so its high bits also reach the int hash.
        h = h * 31 + (time ushr 31 xor time).toInt()
        h = h * 31 + unit.hashCode()
        return h
    }

    override fun toString(): String = "Timed[time=$time, unit=$unit, value=$value]"
}
