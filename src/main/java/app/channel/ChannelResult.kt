/*
 * Wraps any value, including null, so results compare and hash by that value; a Closed value
 * prints as itself, any other as Value(...).
 */
package app.channel

class ChannelResult(value: Any?) {
    @JvmField val value = value

    override fun equals(other: Any?): Boolean = other is ChannelResult && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    companion object {
        @JvmField val EMPTY = Sentinel()
    }
}
