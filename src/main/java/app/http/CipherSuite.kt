package app.http

/**
 * A TLS cipher suite, known by its Java name. Suites are looked up and cached in [instances].
 */
class CipherSuite(@JvmField val javaName: String) {

    override fun toString(): String = javaName

    companion object {
        /** Every suite made so far, by the name it was asked for. */
        @JvmField
        val instances: MutableMap<String, CipherSuite> = LinkedHashMap()
    }
}
