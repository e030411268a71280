package load

import engine.Resource
import java.io.File

/**
 * Writes a loaded resource to a file. getEncodeStrategy tells what the disk cache keeps: 0 the
 * source, 1 the transformed resource, 2 nothing.
 */
interface ResourceEncoder<T> {
    fun encode(data: Resource<T>, file: File, options: Options): Boolean

    fun getEncodeStrategy(options: Options): Int
}
