package random

/**
 * One java.util.Random per thread, so threads never contend for the same generator. [kind] is
 * kept for the callers that tell their holders apart; every kind gives a plain Random.
 */
class RandomThreadLocal(@JvmField val kind: Int) : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
