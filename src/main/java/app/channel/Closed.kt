/*
 * Marks a closed channel that carries an optional cause, with equality, hashing and printing all
 * based on that cause.
 */
package app.channel

class Closed(@JvmField val cause: Throwable?) : Sentinel() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
