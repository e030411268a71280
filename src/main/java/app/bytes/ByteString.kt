package app.bytes

import java.io.Serializable
import java.security.MessageDigest

/**
 * An immutable sequence of bytes. [data] is never changed after construction; [utf8] caches the
 * text form once it has been decoded or was known at creation.
 */
open class ByteString(@JvmField val data: ByteArray) : Serializable {

    /** Zero until [hashCode] has run. */
    @Transient
    @JvmField
    var cachedHashCode: Int = 0

    /** The text these bytes were made from or decoded to, if known. */
    @Transient
    var utf8: String? = null

    /** The UTF-8 text of these bytes. */
    open fun utf8(): String {
        var result = utf8
        if (result == null) {
            result = String(toByteArray(), Charsets.UTF_8)
            utf8 = result
        }
        return result
    }

    /** The bytes encoded as standard Base64 with padding. */
    open fun base64(): String {
        val alphabet = Base642.STANDARD_ALPHABET
        val out = StringBuilder((data.size + 2) / 3 * 4)
        var i = 0
        while (i + 2 < data.size) {
            val n = (data[i].toInt() and 0xff shl 16) or (data[i + 1].toInt() and 0xff shl 8) or
                (data[i + 2].toInt() and 0xff)
            out.append(alphabet[n shr 18 and 0x3f].toInt().toChar())
            out.append(alphabet[n shr 12 and 0x3f].toInt().toChar())
            out.append(alphabet[n shr 6 and 0x3f].toInt().toChar())
            out.append(alphabet[n and 0x3f].toInt().toChar())
            i += 3
        }
        when (data.size - i) {
            1 -> {
                val n = data[i].toInt() and 0xff shl 16
                out.append(alphabet[n shr 18 and 0x3f].toInt().toChar())
                out.append(alphabet[n shr 12 and 0x3f].toInt().toChar())
                out.append("==")
            }
            2 -> {
                val n = (data[i].toInt() and 0xff shl 16) or (data[i + 1].toInt() and 0xff shl 8)
                out.append(alphabet[n shr 18 and 0x3f].toInt().toChar())
                out.append(alphabet[n shr 12 and 0x3f].toInt().toChar())
                out.append(alphabet[n shr 6 and 0x3f].toInt().toChar())
                out.append('=')
            }
        }
        return out.toString()
    }

    /** The digest of these bytes under [algorithm], for example "SHA-256". */
    open fun digest(algorithm: String): ByteString {
        return ByteString(MessageDigest.getInstance(algorithm).digest(data))
    }

    /** A copy with the ASCII letters A-Z made lower case; this string when there are none. */
    open fun toAsciiLowercase(): ByteString {
        for (i in data.indices) {
            val c = data[i]
            if (c < 'A'.code.toByte() || c > 'Z'.code.toByte()) continue
            val lowercase = data.copyOf()
            lowercase[i] = (c + 32).toByte()
            for (j in i + 1 until lowercase.size) {
                val d = lowercase[j]
                if (d < 'A'.code.toByte() || d > 'Z'.code.toByte()) continue
                lowercase[j] = (d + 32).toByte()
            }
            return ByteString(lowercase)
        }
        return this
    }

    open fun getByte(pos: Int): Byte = data[pos]

    open fun getSize(): Int = data.size

    /** A copy of the bytes. */
    open fun toByteArray(): ByteArray = data.copyOf()

    /** True when byteCount bytes from offset equal those of other from otherOffset. */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        return offset >= 0 && offset <= data.size - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            Checks.arrayRangeEquals(data, offset, otherOffset, other, byteCount)
    }

    /** Appends the first byteCount bytes of this string to [buffer]. */
    open fun write(byteCount: Int, buffer: ByteQueue) {
        buffer.write(data, 0, byteCount)
    }

    /** True when the first byteCount bytes of this string equal those of [byteString]. */
    open fun startsWith(byteString: ByteString, byteCount: Int): Boolean {
        return byteString.rangeEquals(0, data, 0, byteCount)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is ByteString && other.getSize() == data.size && other.rangeEquals(0, data, 0, data.size)
    }

    override fun hashCode(): Int {
        val result = cachedHashCode
        if (result != 0) return result
        return data.contentHashCode().also { cachedHashCode = it }
    }

    override fun toString(): String {
        if (data.isEmpty()) return "[size=0]"
        val hex = StringBuilder()
        for (b in data) {
            hex.append(HEX_DIGITS[b.toInt() shr 4 and 0xf]).append(HEX_DIGITS[b.toInt() and 0xf])
        }
        return "[hex=$hex]"
    }

    companion object {
        private const val serialVersionUID = 1L

        private val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /** The empty byte string. */
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}
