package load

import java.io.File

/**
 * Writes data to a file.
 */
interface Encoder {
    /** Writes [data] to [file]; false when it could not be written. */
    fun encode(data: Any?, file: File?, options: Options?): Boolean
}
