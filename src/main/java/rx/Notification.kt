package rx

/**
 * One signal of a stream as a value: an item, an error, or (both null) the completion.
 */
class Notification(@JvmField val value: Any?) {
    val isOnComplete: Boolean get() = value == null
    val isOnError: Boolean get() = value is Throwable
    val isOnNext: Boolean get() = value != null && value !is Throwable

    override fun equals(other: Any?): Boolean = other is Notification && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = when {
        value == null -> "OnCompleteNotification"
        value is Throwable -> "OnErrorNotification[$value]"
        else -> "OnNextNotification[$value]"
    }
}
