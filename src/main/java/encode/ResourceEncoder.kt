package encode

import java.io.File

/**
 * Writes a loaded resource to a file.
 */
interface ResourceEncoder {
    /** How the resource is stored, as a code. */
    fun getStrategy(options: EncodeOptions): Int

    /** Writes [data] to [file]; false when it could not be written. */
    fun encode(data: Any?, file: File?, options: EncodeOptions): Boolean
}
